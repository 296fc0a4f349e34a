/* Stand-in for the Google Maps SDK (not served): keeps what the app hands it; no tiles are drawn. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: a target (point or bounds) with zoom or padding, or a scroll in pixels. */
public final class CameraUpdate {
    final LatLng target;
    final LatLngBounds bounds;
    final float zoom;
    final float scrollX, scrollY;

    CameraUpdate(LatLng target, LatLngBounds bounds, float zoom, float scrollX, float scrollY) {
        this.target = target;
        this.bounds = bounds;
        this.zoom = zoom;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
}
