// Plain stand-in for the AMap 2D map SDK's PolylineOptions (com.amap.api.maps2d.model).
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions {

    final List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions add(LatLng... points) {
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /** The stand-in map draws nothing, so the colour is not kept. */
    public PolylineOptions color(int color) {
        return this;
    }
}
