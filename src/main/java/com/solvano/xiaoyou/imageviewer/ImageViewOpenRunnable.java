/*
 * Posted to the UI thread with the viewer intents built off it, and starts them as one back stack,
 * with the last intent of the list on top.
 */
package com.solvano.xiaoyou.imageviewer;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

class ImageViewOpenRunnable implements Runnable {
    final Activity activity;
    private final List<Intent> intents;

    ImageViewOpenRunnable(Activity activity, List<Intent> intents) {
        this.activity = activity;
        this.intents = intents;
    }

    @Override
    public void run() {
        activity.startActivities(intents.toArray(new Intent[0]));
    }
}
