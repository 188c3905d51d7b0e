// Plain stand-in for the AMap 2D map SDK's MapView (com.amap.api.maps2d): the real SDK needs a key
// and AMap's servers. It draws nothing; its map keeps what the app adds so that the app runs.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Always the same map. */
    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; the SDK's MapView sets up its map in onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
