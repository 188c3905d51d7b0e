/*
 * Shows a preview of an image file whose local path comes in the "url" extra, and hands taps on
 * the image to ImageViewFinishListener.
 */
package com.solvano.xiaoyou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.ImageView;

public class ImageViewActivity extends Activity {
    /**
     * 需要显示的图片
     */
    ImageView imageView;

    /**
     * 创建图片显示的布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepreview);

        imageView = (ImageView) findViewById(R.id.fileImage);
        String fileUrl = getIntent().getStringExtra("url");
        // An empty path, or a file that cannot be decoded, leaves the image view blank. The path
        // is read as a local file, not fetched over the network.
        if (!TextUtils.isEmpty(fileUrl)) {
            Bitmap bitmap = BitmapFactory.decodeFile(fileUrl);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        imageView.setOnClickListener(new ImageViewFinishListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
