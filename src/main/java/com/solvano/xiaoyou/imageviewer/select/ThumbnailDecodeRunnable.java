/*
 * Decodes one thumbnail on a pool thread, sampled down by the ratio of its longer side to 200. It
 * caches the bitmap when decoding worked and posts the result, null included, to the main thread.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThumbnailDecodeRunnable implements Runnable {
    final BitmapCache bitmapCache;
    private final ImageView view;
    private final String path;
    private final BitmapCache.LoadCallback callback;

    ThumbnailDecodeRunnable(BitmapCache bitmapCache, ImageView view, String path, BitmapCache.LoadCallback callback) {
        this.bitmapCache = bitmapCache;
        this.view = view;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapCache.decode(path, 200);
        // Failures are not cached, so the next load of the path tries again.
        if (bitmap != null) {
            bitmapCache.cache.put(path, bitmap);
        }
        bitmapCache.handler.post(new ThumbnailShowRunnable(view, bitmap, path, callback));
    }
}
