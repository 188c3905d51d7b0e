/*
 * Loads a batch of images by URL and hands the caller one map of decoded thumbnails, or a single
 * failure. startLoad sends every URL to ImageByteLoader with one shared listener. Each callback
 * decodes its bytes at thumbSize and stores the bitmap under its key. The bitmaps, loadedCount,
 * total, failed and callback members are inherited, and onLoaded fires when the count of finished
 * keys reaches total.
 */
package com.solvano.xiaoyou;

import android.graphics.Bitmap;

import java.util.List;

class BitmapLoadTask extends BatchBitmapLoader {
    private final int thumbSize;
    private final List urls;

    BitmapLoadTask(List urls, BatchBitmapLoader.Callback callback, int thumbSize) {
        super(urls, callback);
        this.thumbSize = thumbSize;
        this.urls = urls;
    }

    @Override
    void startLoad() {
        // An empty list reports an empty result at once, because no byte callback will ever arrive
        // to reach total.
        if (urls.isEmpty()) {
            callback.onLoaded(bitmaps);
        }

        BitmapLoadCallback bytesListener = new BitmapLoadCallback(thumbSize);
        for (String url : (List<String>) urls) {
            com.image.loader.ImageByteLoader.load(url, bytesListener);
        }
    }

    /**
     * The compareAndSet lets onFailed fire at most once, however many loads report a null key.
     */
    void failLoad() {
        if (failed.compareAndSet(false, true))
            callback.onFailed();
    }

    private class BitmapLoadCallback implements com.image.loader.ImageByteLoader.Listener {
        private final int size;

        BitmapLoadCallback(int size) {
            this.size = size;
        }

        @Override
        public void onBytesLoaded(String key, byte[] bytes) {
            if (key == null) {
                failLoad();
            } else {
                // Missing bytes still count toward total, so the batch completes with a null
                // bitmap under that key instead of stalling.
                Bitmap bmp = bytes == null ? null : BitmapCodec.decode(bytes, size);
                bitmaps.put(key, bmp);
                if (loadedCount.incrementAndGet() == total)
                    callback.onLoaded(bitmaps);
            }
        }
    }
}
