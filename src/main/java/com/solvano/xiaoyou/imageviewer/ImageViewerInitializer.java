/*
 * Configures the shared ImageLoader with memory and disk caching, and starts full-screen viewing
 * on a worker thread. init must run before open, since ImageFetchRunnable uses the loader
 * singleton and the options field set here.
 */
package com.solvano.xiaoyou.imageviewer;

import android.app.Activity;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader and shows pictures full screen.
 */
public class ImageViewerInitializer {

    /**
     * Shared with ImageFetchRunnable. Disk caching must stay on, because the viewers are opened
     * from cached file paths, not from the URLs.
     */
    static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /** Called once when the application starts, before any screen loads an image. */
    public static void init(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Fetches the pictures from index on into the disk cache, then opens one ImageViewActivity per
     * picture, the one at index on top; a tap closes it and shows the next. Pictures that fail to
     * load are left out.
     */
    public static void open(final Activity activity, int index, final String[] urls) {
        // A new thread per call, so the synchronous loads never block the caller's UI thread.
        new Thread(new ImageFetchRunnable(activity, index, urls)).start();
    }
}
