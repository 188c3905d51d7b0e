/*
 * Runs on the main thread and hands a thumbnail to the callback only while the view's tag still
 * equals its path.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailShowRunnable implements Runnable {
    private final ImageView view;
    private final Bitmap bitmap;
    private final String path;
    private final BitmapCache.LoadCallback callback;

    ThumbnailShowRunnable(ImageView view, Bitmap bitmap, String path, BitmapCache.LoadCallback callback) {
        this.view = view;
        this.bitmap = bitmap;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A recycled view that now shows another path has a different tag, so a late result is
        // dropped instead of showing the wrong picture.
        if (path.equals(view.getTag())) {
            callback.onLoaded(view, bitmap, path);
        }
    }
}
