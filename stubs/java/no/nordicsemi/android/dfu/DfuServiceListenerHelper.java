/*
 * Stand-in for Nordic's Android DFU library (no.nordicsemi.android:dfu, not served by the
 * registry): keeps the registered progress listeners, which DfuBaseService reports to.
 */
package no.nordicsemi.android.dfu;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DfuServiceListenerHelper {
    static final List<DfuProgressListener> LISTENERS = new CopyOnWriteArrayList<>();

    private DfuServiceListenerHelper() {
    }

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        LISTENERS.remove(listener);
    }
}
