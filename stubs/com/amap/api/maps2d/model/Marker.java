// Plain stand-in for the AMap 2D map SDK's Marker (com.amap.api.maps2d.model).
package com.amap.api.maps2d.model;

public class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
