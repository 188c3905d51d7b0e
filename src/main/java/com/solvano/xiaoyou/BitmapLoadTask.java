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
        if (urls.isEmpty()) {
            callback.onLoaded(super.bitmaps);
        }

        BitmapLoadCallback callback = new BitmapLoadCallback(thumbSize);
        for (String url : (List<String>) urls) {
            com.image.loader.ImageByteLoader.load(url, callback);
        }
    }

    void finishLoad() {
        if (super.failed.compareAndSet(false, true))
            super.callback.onFailed();
    }

    private class BitmapLoadCallback implements com.image.loader.ImageByteLoader.Listener {
        private final int size;

        BitmapLoadCallback(int size) {
            this.size = size;
        }

        @Override
        public void onBytesLoaded(String key, byte[] cache) {
            if (key == null) {
                finishLoad();
            } else {
                Bitmap bmp = cache == null ? null : BitmapCodec.decode(cache, size);
                bitmaps.put(key, bmp);
                if (loadedCount.incrementAndGet() == total)
                    callback.onLoaded(bitmaps);
            }
        }
    }
}
