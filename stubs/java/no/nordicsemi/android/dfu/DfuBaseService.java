/*
 * Stand-in for Nordic's Android DFU library (no.nordicsemi.android:dfu, not served by the
 * registry): the update service, declared in the manifest. It checks the firmware and init
 * files it was given and reports to the registered listeners; the DFU transfer itself needs a
 * band's bootloader over Bluetooth, which this host does not have, so a start with both files
 * present ends in ERROR_DEVICE_DISCONNECTED after the connection attempt.
 */
package no.nordicsemi.android.dfu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.io.File;

public class DfuBaseService extends Service {
    public static final int TYPE_APPLICATION = 0x04;
    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
    public static final int ERROR_TYPE_OTHER = 0;
    static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
    static final String EXTRA_DEVICE_NAME = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME";
    static final String EXTRA_KEEP_BOND = "no.nordicsemi.android.dfu.extra.EXTRA_KEEP_BOND";
    static final String EXTRA_FILE_TYPE = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE";
    static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
    static final String EXTRA_INIT_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String address = intent == null ? null : intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        for (DfuProgressListener l : DfuServiceListenerHelper.LISTENERS) {
            l.onDfuProcessStarting(address);
        }
        String file = intent == null ? null : intent.getStringExtra(EXTRA_FILE_PATH);
        String init = intent == null ? null : intent.getStringExtra(EXTRA_INIT_FILE_PATH);
        boolean found = file != null && new File(file).isFile() && (init == null || new File(init).isFile());
        for (DfuProgressListener l : DfuServiceListenerHelper.LISTENERS) {
            if (found) {
                l.onDeviceConnecting(address);
                l.onError(address, ERROR_DEVICE_DISCONNECTED, ERROR_TYPE_OTHER, "No DFU target reachable");
            } else {
                l.onError(address, ERROR_FILE_NOT_FOUND, ERROR_TYPE_OTHER, "Firmware file not found");
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
