/*
 * Turns orientation-sensor azimuth readings into a rotation for a map marker, adjusted for how the
 * screen is turned. The caller sets marker or googleMarker and brackets use with startListening
 * and stopListening. onSensorChanged applies a new rotation no more often than every 100 ms and
 * only when it moves 3 degrees or more from the last applied one.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import cn.dalrerel.bong.BongApp;

import com.amap.api.maps.model.Marker;

public final class CompassRotationTracker implements SensorEventListener {

    private final UserManager userManager;
    private SensorManager sensorManager;
    private Sensor rotationSensor;
    public Marker marker;
    public com.google.android.gms.maps.model.Marker googleMarker;
    private float rotation;
    /**
     * Minimum gap in ms between applied rotations. lastUpdate moves on only when a rotation is
     * actually applied.
     */
    private final int sampleIntervalMs = 100;
    private long lastUpdate = 0;
    private Context context;

    public CompassRotationTracker(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        userManager = BongApp.getComponent().getUserManager();
    }

    public final void startListening() {
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public final void stopListening() {
        sensorManager.unregisterListener(this, rotationSensor);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Readings that arrive within 100 ms of the last applied rotation are dropped before any
        // work, including the display lookup.
        if (System.currentTimeMillis() - lastUpdate >= sampleIntervalMs) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION: {
                    float rawRotation = event.values[0];
                    int disp = 0;
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display display = windowManager.getDefaultDisplay();
                    switch (display.getRotation()) {
                        case Surface.ROTATION_0:
                            disp = 0;
                            break;
                        case Surface.ROTATION_90:
                            disp = 90;
                            break;
                        case Surface.ROTATION_180:
                            disp = 180;
                            break;
                        case Surface.ROTATION_270:
                            disp = -90;
                            break;
                    }
                    // The screen offset is added and the sum is folded into -180..180. Azimuth 300
                    // on a ROTATION_0 screen gives 300 and then -60. ROTATION_270 uses -90, so
                    // azimuth 10 gives -80.
                    float newRotation = (rawRotation + disp) % 360;
                    if (newRotation > 180) {
                        newRotation -= 360;
                    } else if (newRotation < -180) {
                        newRotation += 360;
                    }
                    // ignore changes of less than 3 degrees
                    if (Math.abs(rotation - newRotation) < 3) {
                        return;
                    } else {
                        rotation = newRotation;
                        if (Float.isNaN(rotation)) {
                            rotation = 0;
                        }
                        // Markers are turned by 360 minus the rotation, so a rotation of -60 gives
                        // 420 and a rotation of 30 gives 330.
                        if (TextUtils.equals("international", "prod")) {
                            if (googleMarker != null) {
                                googleMarker.setRotation(360f - rotation);
                            }
                        } else {
                            if (marker != null) {
                                marker.setRotateAngle(360f - rotation);
                            }
                        }
                        lastUpdate = System.currentTimeMillis();
                    }
                }
                break;
            }
        }
    }
}
