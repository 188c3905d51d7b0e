// Plain stand-in for the AMap 2D map SDK's camera change (com.amap.api.maps2d.CameraUpdate).
package com.amap.api.maps2d;

public class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
