// Plain stand-in for the AMap 2D map SDK's MarkerOptions (com.amap.api.maps2d.model).
package com.amap.api.maps2d.model;

public class MarkerOptions {

    LatLng position;
    String title;

    /** The stand-in map draws nothing, so the anchor is not kept. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** The stand-in map takes no gestures, so nothing can be dragged. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
