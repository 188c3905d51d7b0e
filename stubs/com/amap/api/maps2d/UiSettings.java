// Plain stand-in for the AMap 2D map SDK's UiSettings (com.amap.api.maps2d): the stand-in map has
// no gestures or controls, so the settings change nothing.
package com.amap.api.maps2d;

public class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }
}
