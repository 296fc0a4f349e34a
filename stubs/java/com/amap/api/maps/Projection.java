/* Stand-in for the AMap map SDK (never served): keeps the camera, markers and lines the app hands it and maps screen points linearly over the visible bounds; no tiles are drawn. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Linear mapping of the view onto the visible bounds: top-left is north-west. */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        LatLngBounds b = map.visibleBounds();
        float w = Math.max(1, map.view.getWidth()), h = Math.max(1, map.view.getHeight());
        double lat = b.northeast.latitude - (b.northeast.latitude - b.southwest.latitude) * point.y / h;
        double lng = b.southwest.longitude + (b.northeast.longitude - b.southwest.longitude) * point.x / w;
        return new LatLng(lat, lng);
    }
}
