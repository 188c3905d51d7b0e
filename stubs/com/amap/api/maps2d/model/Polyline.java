// Plain stand-in for the AMap 2D map SDK's Polyline (com.amap.api.maps2d.model).
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<LatLng>(options.points);
    }

    /** The stand-in map draws nothing, so the width is not kept. */
    public void setWidth(float width) {
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
