/* Stand-in for the AMap map SDK (never served): keeps the camera, markers and lines the app hands it and maps screen points linearly over the visible bounds; no tiles are drawn. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    public boolean gradient;
    public float width;
    public float zIndex;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions colorValues(List<Integer> values) {
        colors.clear();
        colors.addAll(values);
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
