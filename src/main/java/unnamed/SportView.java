/*
 * Receives live workout updates (GPS signal, heart rate, Bluetooth LE connection, path with
 * calories, location and the finished record) and supplies the host Activity.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public interface SportView extends SubscriptionHost {

    void onGpsSignalChange(final int gpsStatus);
    void onHeartRateChange(final int heartRate);
    void onBleConnectionChange(final boolean on);
    void onGpsPathChange(final List<GpsPoint> points, final float totalCal);
    void onLocation(final GpsPoint point);
    void onSportFinished(final DBWaitingBlock block);

    Activity fetchActivity();
}
