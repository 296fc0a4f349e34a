/* Stand-in for the AMap map SDK (never served): keeps the camera, markers and lines the app hands it and maps screen points linearly over the visible bounds; no tiles are drawn. */
package com.amap.api.maps.model;

public final class Marker {
    public final MarkerOptions options;
    public LatLng position;
    public boolean visible = true;
    public float rotation;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRotateAngle(float rotation) {
        this.rotation = rotation;
    }
}
