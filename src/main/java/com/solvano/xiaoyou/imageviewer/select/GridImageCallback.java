/*
 * Puts a decoded thumbnail into a grid cell. A null bitmap is logged under the grid adapter's tag
 * and still set, which leaves the cell blank.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

/**
 * Shows a loaded thumbnail in a cell of the picture grid.
 */
class GridImageCallback implements BitmapCache.LoadCallback {
    final GridImageAdapter adapter;

    GridImageCallback(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(ImageView view, Bitmap bitmap, String path) {
        if (bitmap == null) {
            Log.e(adapter.TAG, "no thumbnail for " + path);
        }
        view.setImageBitmap(bitmap);
    }
}
