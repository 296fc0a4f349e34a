/* Stand-in for the AMap map SDK (never served): keeps the camera, markers and lines the app hands it and maps screen points linearly over the visible bounds; no tiles are drawn. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A camera move: a target with a zoom, or bounds to fit. */
public final class CameraUpdate {
    final LatLng target;
    final LatLngBounds bounds;
    final float zoom;

    CameraUpdate(LatLng target, LatLngBounds bounds, float zoom) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
