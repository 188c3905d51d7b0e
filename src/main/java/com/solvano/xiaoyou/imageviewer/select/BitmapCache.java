/*
 * Supplies picker thumbnails. load answers at once from an in-memory LRU keyed by path, or queues
 * a ThumbnailDecodeRunnable on the shared AsyncTask pool, which decodes, caches and posts the
 * result back through the main-thread handler. Callers must set the view's tag to the path first,
 * since the posted result is shown only while the tag still matches.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Thumbnails of local pictures, decoded off the main thread and kept by path.
 */
public class BitmapCache {

    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * sizeOf is not overridden, so the limit counts entries, not bytes: at most 100 thumbnails.
     */
    final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(100);

    /**
     * Hands the thumbnail of path, decoded at thumbnail size, to the callback on the main thread, while
     * the view's tag is still path. thumbPath is not used: nothing sets ImageItem.thumbnailPath.
     */
    public void load(final ImageView view, final String thumbPath, final String path, final LoadCallback callback) {
        Bitmap cached = cache.get(path);
        if (cached != null) {
            callback.onLoaded(view, cached, path);
            return;
        }
        // Blanks a recycled view so it does not show its previous picture while this one decodes.
        view.setImageBitmap(null);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new ThumbnailDecodeRunnable(this, view, path, callback));
    }

    static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass reads only the size. The sample size is the whole-number ratio of the
        // longer side to maxSize, at least 1. For 4000x3000 and maxSize 200 that is 20, which the
        // decoder rounds down to the power of two 16, giving about 250x187.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface LoadCallback {
        /** bitmap is null when the picture could not be decoded. */
        void onLoaded(ImageView view, Bitmap bitmap, String path);
    }
}
