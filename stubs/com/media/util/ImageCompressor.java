/*
 * Stand-in for the outside media helper library's image compressor: decodes and scales the image
 * at a local path off the main thread with the app's ImageUtils, and reports the bitmap (or the
 * failure) to its Callback on the main thread.
 */
package com.media.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solvano.xiaoyou.util.ImageUtils;

public class ImageCompressor extends AsyncTask<String, Void, Bitmap> {

    public interface Callback {
        void onSuccess(Bitmap bmp);

        void onFailure();
    }

    private final Callback callback;
    private boolean failed;

    public ImageCompressor(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        try {
            return ImageUtils.loadBitmap(paths[0]);
        } catch (Throwable e) {
            failed = true;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (failed) {
            callback.onFailure();
        } else {
            callback.onSuccess(bitmap);
        }
    }
}
