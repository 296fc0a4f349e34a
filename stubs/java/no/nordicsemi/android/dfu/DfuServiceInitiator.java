/*
 * Stand-in for Nordic's Android DFU library (no.nordicsemi.android:dfu, not served by the
 * registry): collects what an update needs and starts the DFU service with it.
 */
package no.nordicsemi.android.dfu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class DfuServiceInitiator {
    private final String deviceAddress;
    private String deviceName;
    private boolean keepBond;
    private int fileType;
    private String filePath;
    private String initFilePath;

    public DfuServiceInitiator(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public DfuServiceInitiator setDeviceName(String name) {
        this.deviceName = name;
        return this;
    }

    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        this.keepBond = keepBond;
        return this;
    }

    public DfuServiceInitiator setBinOrHex(int fileType, String path) {
        this.fileType = fileType;
        this.filePath = path;
        return this;
    }

    public DfuServiceInitiator setInitFile(String path) {
        this.initFilePath = path;
        return this;
    }

    public ComponentName start(Context context, Class<? extends DfuBaseService> service) {
        Intent intent = new Intent(context, service);
        intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(DfuBaseService.EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(DfuBaseService.EXTRA_KEEP_BOND, keepBond);
        intent.putExtra(DfuBaseService.EXTRA_FILE_TYPE, fileType);
        intent.putExtra(DfuBaseService.EXTRA_FILE_PATH, filePath);
        intent.putExtra(DfuBaseService.EXTRA_INIT_FILE_PATH, initFilePath);
        return context.startService(intent);
    }
}
