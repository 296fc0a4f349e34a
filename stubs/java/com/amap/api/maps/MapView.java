/* Stand-in for the AMap map SDK (never served): keeps the camera, markers and lines the app hands it and maps screen points linearly over the visible bounds; no tiles are drawn. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/** Draws the lines and markers on a plain background; reports the map loaded after onCreate. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        post(new Runnable() {
            @Override
            public void run() {
                if (map.loadedListener != null) {
                    map.loadedListener.onMapLoaded();
                }
            }
        });
    }

    /**
     * onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy do nothing here, while the
     * SDK's map view needs them to run and free its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    private Point toScreen(LatLng p) {
        LatLngBounds b = map.visibleBounds();
        double dLat = Math.max(1e-9, b.northeast.latitude - b.southwest.latitude);
        double dLng = Math.max(1e-9, b.northeast.longitude - b.southwest.longitude);
        return new Point((int) ((p.longitude - b.southwest.longitude) / dLng * getWidth()),
                (int) ((b.northeast.latitude - p.latitude) / dLat * getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE6));
        for (Polyline line : map.polylines) {
            paint.setStrokeWidth(line.options.width);
            Point last = null;
            for (int i = 0; i < line.options.points.size(); i++) {
                Point p = toScreen(line.options.points.get(i));
                paint.setColor(i < line.options.colors.size() ? line.options.colors.get(i) : Color.BLUE);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                }
                last = p;
            }
        }
        paint.setColor(Color.RED);
        for (Marker m : map.markers) {
            if (m.visible && m.position != null) {
                Point p = toScreen(m.position);
                // Each marker is a red dot of radius 8 here, whatever its icon, where the SDK
                // draws the marker's icon.
                canvas.drawCircle(p.x, p.y, 8, paint);
            }
        }
    }
}
