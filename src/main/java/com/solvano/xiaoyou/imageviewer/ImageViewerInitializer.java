package com.solvano.xiaoyou.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.solvano.xiaoyou.ImageViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the image loader and shows pictures full screen.
 */
public class ImageViewerInitializer {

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
        new Thread() {
            @Override
            public void run() {
                final List<Intent> intents = new ArrayList<Intent>();
                for (int i = urls.length - 1; i >= index; i--) {
                    ImageLoader.getInstance().loadImageSync(urls[i], options);
                    File file = DiskCacheUtils.findInCache(urls[i], ImageLoader.getInstance().getDiskCache());
                    if (file != null) {
                        intents.add(new Intent(activity, ImageViewActivity.class).putExtra("url", file.getPath()));
                    }
                }
                if (!intents.isEmpty()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivities(intents.toArray(new Intent[0]));
                        }
                    });
                }
            }
        }.start();
    }
}
