/*
 * Stand-in for the host's LocationManager as a device gives it to this app (target SDK 28): a
 * Robolectric shadow, registered in src/test/resources/robolectric.properties. Robolectric on SDK 35
 * refuses the old GpsStatus listener ("GpsStatus APIs not supported"), which a device still accepts
 * for apps that target SDK 30 or lower; for such an app the listener is kept in Robolectric's own
 * list, so the GNSS status that a test simulates reaches it (a newer target is refused as before).
 * Everything else is Robolectric's ShadowLocationManager (fixes come from its simulateLocation).
 */
package stubs.gps;

import android.location.GpsStatus;
import android.location.LocationManager;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (!oldTarget()) {
            return super.addGpsStatusListener(listener);
        }
        Set<GpsStatus.Listener> listeners = ReflectionHelpers.getField(this, "gpsStatusListeners");
        synchronized (listeners) {
            listeners.add(listener);
        }
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (!oldTarget()) {
            super.removeGpsStatusListener(listener);
            return;
        }
        Set<GpsStatus.Listener> listeners = ReflectionHelpers.getField(this, "gpsStatusListeners");
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** A device keeps the GpsStatus API for apps that target SDK 30 (R) or lower. */
    private static boolean oldTarget() {
        return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 30;
    }
}
