package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvano.xiaoyou.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen pictures one at a time, starting at the position passed under the extra "".
 * A tap on the picture shows the next one; the button removes the one shown. The removed paths
 * are left in removedImages for the caller.
 */
public class PhotoActivity extends Activity implements View.OnClickListener {

    public static List removedImages = new ArrayList();

    ImageView imageView;
    Button deleteButton;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removedImages.clear();
        position = getIntent().getIntExtra("", 0);
        imageView = new ImageView(this);
        imageView.setOnClickListener(this);
        deleteButton = new Button(this);
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(deleteButton);
        setContentView(layout);
        showPhoto();
    }

    void showPhoto() {
        List<String> paths = SelectedImages.selectedPaths;
        if (paths.isEmpty()) {
            finish();
            return;
        }
        position = position % paths.size();
        imageView.setImageBitmap(ImageUtils.loadBitmap(paths.get(position)));
    }

    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            removedImages.add(SelectedImages.selectedPaths.remove(position));
        } else {
            position++;
        }
        showPhoto();
    }
}
