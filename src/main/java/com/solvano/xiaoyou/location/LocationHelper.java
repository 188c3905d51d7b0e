/*
 * Singleton that asks the best enabled provider for one fix on the main looper. The fix goes to a
 * GeocodeRunnable thread, whose answer returns through deliver as a PlaceDeliverRunnable on the
 * main handler. context and listener are shared with those runnables. stop clears the listener, so
 * answers still pending after it are dropped.
 */
package com.solvano.xiaoyou.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds where the device is, once, and tells province, city, district and street on the main
 * thread. Without permission, provider or geocoder they are all "".
 */
public class LocationHelper implements android.location.LocationListener {

    private static LocationHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager manager;
    Context context;
    LocationListener listener;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void start(Context context, LocationListener listener) {
        // Cancels the request of an earlier start, so only the newest listener is called.
        stop();
        // Keeps the application context, not the caller's, for the geocoder.
        this.context = context.getApplicationContext();
        this.listener = listener;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // If the request throws, for instance when no provider is enabled, the catch answers
            // with four empty strings instead.
            manager.requestSingleUpdate(manager.getBestProvider(new Criteria(), true), this, Looper.getMainLooper());
        } catch (Exception e) {
            deliver(new String[] { "", "", "", "" });
        }
    }

    /** Drops the listener and any pending request. */
    public void stop() {
        if (manager != null) {
            manager.removeUpdates(this);
        }
        listener = null;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Geocoding can block on the network, so it runs on its own thread rather than on the main
        // looper the fix arrives on.
        new Thread(new GeocodeRunnable(this, location)).start();
    }

    void deliver(String[] place) {
        handler.post(new PlaceDeliverRunnable(this, place));
    }

    /**
     * Turns null into the empty string.
     */
    static String text(String s) {
        return s == null ? "" : s;
    }

    public interface LocationListener {
        void onLocation(String province, String city, String district, String street);
    }
}
