/*
 * Runs on a worker thread. It loads each picture from index to the end of urls into the image
 * loader's disk cache, then asks the UI thread to open one viewer per cached file.
 */
package com.solvano.xiaoyou.imageviewer;

import android.app.Activity;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solvano.xiaoyou.ImageViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageFetchRunnable implements Runnable {
    final Activity activity;
    private final int index;
    private final String[] urls;

    ImageFetchRunnable(Activity activity, int index, String[] urls) {
        this.activity = activity;
        this.index = index;
        this.urls = urls;
    }

    @Override
    public void run() {
        List<Intent> intents = new ArrayList<Intent>();
        // Walks from the last URL down to index, so the list ends with the picture at index and
        // startActivities puts that one on top. With 5 URLs and index 2, the order is 4, 3, 2.
        for (int i = urls.length - 1; i >= index; i--) {
            ImageLoader.getInstance().loadImageSync(urls[i], ImageViewerInitializer.options);
            // The synchronous load fills the disk cache. A URL that failed to load has no cached
            // file and gets no viewer.
            File file = DiskCacheUtils.findInCache(urls[i], ImageLoader.getInstance().getDiskCache());
            if (file != null) {
                intents.add(new Intent(activity, ImageViewActivity.class).putExtra("url", file.getPath()));
            }
        }
        // When nothing loaded, no activity is started.
        if (!intents.isEmpty()) {
            activity.runOnUiThread(new ImageViewOpenRunnable(activity, intents));
        }
    }
}
