/*
 * An eagerly created singleton that lazily builds one shared Gson and one MediaPlayer for the
 * office raw sound. Both getters are synchronized, so concurrent first calls build a single
 * object.
 */
package com.solvano.xiaoyou.prefs;

import android.media.MediaPlayer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvano.xiaoyou.R;
import com.solvano.xiaoyou.XiaoYouApplication;

public class SharedInstances {
    private static SharedInstances instance = new SharedInstances();
    private Gson gson;
    private MediaPlayer mediaPlayer;

    private SharedInstances() {
    }

    public static SharedInstances getInstance() {
        return instance;
    }

    public synchronized Gson getGson() {
        if (gson == null) {
            // This Gson serializes and deserializes only fields marked with @Expose. ListCache
            // uses it for all its lists.
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        }
        return gson;
    }

    public synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(XiaoYouApplication.getInstance(), R.raw.office);
        }
        return mediaPlayer;
    }
}
