/*
 * Pages through SelectedImages.selectedPaths one picture at a time. PhotoNextListener advances
 * position and PhotoDeleteListener removes the shown path, and both redraw through showPhoto.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.solvano.xiaoyou.R;
import com.solvano.xiaoyou.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen pictures one at a time, starting at the position passed under the extra "".
 * A tap on the picture shows the next one; the button removes the one shown. The removed paths
 * are left in removedImages for the caller.
 */
public class PhotoActivity extends Activity {

    /**
     * Static and cleared on each onCreate, so it holds only the removals of the latest viewing.
     */
    public static List removedImages = new ArrayList();

    ImageView imageView;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removedImages.clear();
        position = getIntent().getIntExtra("", 0);
        setContentView(R.layout.imageviewer_photo);
        imageView = (ImageView) findViewById(R.id.photoImage);
        imageView.setOnClickListener(new PhotoNextListener(this));
        findViewById(R.id.deleteBtn).setOnClickListener(new PhotoDeleteListener(this));
        showPhoto();
    }

    void showPhoto() {
        List<String> paths = SelectedImages.selectedPaths;
        // Closes once every picture has been removed.
        if (paths.isEmpty()) {
            finish();
            return;
        }
        // Wraps the index, so a step past the end or a delete of the last path starts again at 0.
        // With 3 paths, position 3 becomes 0.
        position = position % paths.size();
        imageView.setImageBitmap(ImageUtils.loadBitmap(paths.get(position)));
    }
}
