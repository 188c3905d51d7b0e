/*
 * Wraps Android bitmap decoding and the batch loader behind static calls. init must run before
 * loading so the image loader is ready; loadBitmaps starts a BitmapLoadTask and passes its results
 * through LoadCallbackAdapter, which forwards each callback unchanged to the caller's
 * ImageLoadCallback.
 */
package com.solvano.xiaoyou;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvano.xiaoyou.imageviewer.ImageViewerInitializer;

import java.util.List;
import java.util.Map;

/**
 * Decodes image bytes and loads remote images as bitmaps.
 */
public class BitmapCodec {

    /** Sets up the image loader unless that has been done. */
    public static void init(Context context) {
        // Checking isInited first makes repeated init calls no-ops, so callers may call it before
        // every load.
        if (!ImageLoader.getInstance().isInited()) {
            ImageViewerInitializer.init(context.getApplicationContext());
        }
    }

    public static Bitmap decode(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Decodes at most about maxSize pixels on the longer side. */
    public static Bitmap decode(byte[] data, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Sample size is the longer side divided by maxSize, floored at 1: a 3200x2400 image with
        // maxSize 800 gives 4. maxSize must be positive, since zero throws on the division.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Loads the bitmaps of urls and hands them to callback keyed by url. */
    public static void loadBitmaps(List urls, ImageLoadCallback callback) {
        new BitmapLoadTask(urls, new LoadCallbackAdapter(callback), 800).startLoad();
    }

    public interface ImageLoadCallback {
        void onBitmapsLoaded(Map bitmaps);

        void onLoadFailed();
    }

    private static class LoadCallbackAdapter implements BatchBitmapLoader.Callback {
        private final ImageLoadCallback callback;

        LoadCallbackAdapter(ImageLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoaded(Map bitmaps) {
            callback.onBitmapsLoaded(bitmaps);
        }

        @Override
        public void onFailed() {
            callback.onLoadFailed();
        }
    }
}
