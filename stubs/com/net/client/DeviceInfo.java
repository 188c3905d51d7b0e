/*
 * Stand-in for the outside HTTP helper library's device info: a stable device id (the
 * ANDROID_ID, as apps can no longer read the IMEI) and the screen size, never null.
 */
package com.net.client;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class DeviceInfo {
    private static DeviceInfo instance;

    private final String imei;
    private final String screen;

    private DeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = id == null ? "" : id;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screen = dm.widthPixels + "x" + dm.heightPixels;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    public String getImei() {
        return imei;
    }

    public String getScreen() {
        return screen;
    }
}
