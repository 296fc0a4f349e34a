/*
 * Scans for Bluetooth LE devices and turns each advertisement whose name matches a known BongModel
 * into a NewBindItemModel for a listener. The adapter calls scanCallback, which resolves a name,
 * builds the item through parseScanned and posts delivery onto the main-thread handler, so
 * onDeviceFound always runs on the main looper. scanMode decides which name groups parseScanned
 * accepts. startScan and pauseScan switch the radio scan on and off with the same callback
 * instance. stop also drops queued deliveries and clears the listener, so nothing more is
 * delivered until a new listener is set.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.dalrerel.bong.model.NewBindItemModel;

public final class BongScanner {
    public BluetoothAdapter adapter;
    public Handler handler;
    public ScanListener listener;
    /**
     * One of the ScanMode constants, set to ALL in the constructor. FIT_ONLY skips the bong names,
     * BONG_ONLY skips the fit names, and any other value checks both groups.
     */
    public int scanMode;
    /**
     * Kept as a single instance because stopLeScan must receive the same callback object that
     * startLeScan registered.
     */
    public BluetoothAdapter.LeScanCallback scanCallback;
    public BongScanner() {
        scanMode = ScanMode.ALL;
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public final void onLeScan(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
                // Null devices are dropped without notifying anyone.
                if (bluetoothDevice != null) {
                    String name = bluetoothDevice.getName();
                    // When the system has no cached device name, the name is taken from the raw
                    // advertisement bytes instead.
                    if (TextUtils.isEmpty(name)) {
                        name = AdvNameParser.parseName(scanRecord);
                        TextUtils.isEmpty(name);
                    }
                    final NewBindItemModel newBindItemModel = BongScanner.this.parseScanned(bluetoothDevice, rssi, name);
                    // The listener is checked here on the scan thread and again inside the posted
                    // task, since stop may clear it between posting and running.
                    if (BongScanner.this.listener != null && newBindItemModel != null) {
                        BongScanner.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                final ScanListener current = BongScanner.this.listener;
                                if (current != null) {
                                    current.onDeviceFound(newBindItemModel);
                                }
                            }
                        });
                    }
                }
            }
        };
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Bound to the main looper so listener calls happen on the UI thread, whatever thread
        // delivers the scan results.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stops the radio scan only. The listener and any deliveries already queued on the handler are
     * kept, so startScan can resume with the same listener.
     */
    public final void pauseScan() {
        this.adapter.stopLeScan(this.scanCallback);
    }

    /**
     * Returns null for an empty name or for a name that matches no accepted model. Example: with
     * scanMode BONG_ONLY and a name equal to BONG_FIT.toString(), the fit block is skipped,
     * getBong stays null and null is returned.
     */
    private NewBindItemModel parseScanned(final BluetoothDevice bluetoothDevice, final int rssi, final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        final NewBindItemModel bongItem = new NewBindItemModel();
        // New items start unchecked and unbound, and the address and signal strength come straight
        // from the scan.
        bongItem.setChecking(false);
        bongItem.setBind(false);
        bongItem.setMac(bluetoothDevice.getAddress());
        bongItem.setRssi(rssi);
        // Firmware-update variants are tagged dfu_model and the XX, X and II models are tagged
        // un_support_model, so callers can tell them apart from bindable devices.
        if (this.scanMode != ScanMode.FIT_ONLY) {
            if (TextUtils.equals(BongModel.BONG_2S.toString(), name)) {
                bongItem.setBong(BongModel.BONG_2S);
            } else if (TextUtils.equals(BongModel.BONG_2S_DFU.toString(), name)) {
                bongItem.setMsg("dfu_model");
                bongItem.setBong(BongModel.BONG_2S_DFU);
            } else if (TextUtils.equals(BongModel.BONG_2P.toString(), name)) {
                bongItem.setBong(BongModel.BONG_2P);
            } else if (TextUtils.equals(BongModel.BONG_2P_DFU.toString(), name)) {
                bongItem.setMsg("dfu_model");
                bongItem.setBong(BongModel.BONG_2P_DFU);
            } else if (TextUtils.equals(BongModel.BONG_2PH.toString(), name)) {
                bongItem.setBong(BongModel.BONG_2PH);
            } else if (TextUtils.equals(BongModel.BONG_2PH_DFU.toString(), name)) {
                bongItem.setMsg("dfu_model");
                bongItem.setBong(BongModel.BONG_2PH_DFU);
            } else if (TextUtils.equals(BongModel.BONG_3HR.toString(), name)) {
                bongItem.setBong(BongModel.BONG_3HR);
            } else if (TextUtils.equals(BongModel.BONG_3HR_DFU.toString(), name)) {
                bongItem.setMsg("dfu_model");
                bongItem.setBong(BongModel.BONG_3HR_DFU);
            } else if (TextUtils.equals(BongModel.BONG_X2.toString(), name)) {
                bongItem.setBong(BongModel.BONG_X2);
            } else if (TextUtils.equals(BongModel.BONG_NX2.toString(), name)) {
                bongItem.setBong(BongModel.BONG_NX2);
            } else if (TextUtils.equals(BongModel.BONG_NX2_DFU.toString(), name)) {
                bongItem.setMsg("dfu_model");
                bongItem.setBong(BongModel.BONG_NX2_DFU);
            } else if (TextUtils.equals(BongModel.BONG_XX.toString(), name)) {
                bongItem.setMsg("un_support_model");
                bongItem.setBong(BongModel.BONG_XX);
            } else if (TextUtils.equals(BongModel.BONG_X.toString(), name)) {
                bongItem.setMsg("un_support_model");
                bongItem.setBong(BongModel.BONG_X);
            } else if (TextUtils.equals(BongModel.BONG_II.toString(), name)) {
                bongItem.setMsg("un_support_model");
                bongItem.setBong(BongModel.BONG_II);
            } else if (TextUtils.equals(BongModel.BONG_4.toString(), name)) {
                bongItem.setBong(BongModel.BONG_4);
            } else if (TextUtils.equals(BongModel.BONG_4_DFU.toString(), name)) {
                bongItem.setBong(BongModel.BONG_4_DFU);
                bongItem.setMsg("dfu_model");
            } else if (TextUtils.equals(BongModel.BONG_V.toString(), name)) {
                bongItem.setBong(BongModel.BONG_V);
            } else if (TextUtils.equals(BongModel.BONG_V_DFU.toString(), name)) {
                bongItem.setBong(BongModel.BONG_V_DFU);
                bongItem.setMsg("dfu_model");
            } else if (TextUtils.equals(BongModel.BONG_VR.toString(), name)) {
                bongItem.setBong(BongModel.BONG_VR);
            } else if (TextUtils.equals(BongModel.BONG_VR_DFU.toString(), name)) {
                bongItem.setBong(BongModel.BONG_VR_DFU);
                bongItem.setMsg("dfu_model");
            }
        }
        if (this.scanMode != ScanMode.BONG_ONLY) {
            if (TextUtils.equals(BongModel.BONG_FIT.toString(), name)) {
                bongItem.setBong(BongModel.BONG_FIT);
            } else if (TextUtils.equals(BongModel.BONG_FIT_DFU.toString(), name)) {
                bongItem.setMsg("dfu_model");
                bongItem.setBong(BongModel.BONG_FIT_DFU);
            }
        }
        // A null getBong is how an unmatched name is detected, since every matching branch sets
        // it.
        if (bongItem.getBong() == null) {
            return null;
        }
        return bongItem;
    }

    public final void startScan() {
        this.adapter.startLeScan(this.scanCallback);
        new StringBuilder("onResume startLeScan ").append(this.scanCallback);
    }

    /**
     * removeCallbacksAndMessages with a null token clears every pending task on this handler,
     * including queued onDeviceFound deliveries, before the scan stops and the listener is
     * released.
     */
    public final void stop() {
        this.handler.removeCallbacksAndMessages(null);
        this.adapter.stopLeScan(this.scanCallback);
        this.listener = null;
    }

    /**
     * Values for scanMode, with 3 as the constructor default.
     */
    public static final class ScanMode
    {
        public static final int BONG_ONLY = 1;
        public static final int FIT_ONLY = 2;
        public static final int ALL = 3;
    }

    /**
     * Receives found devices on the main thread. ScanStopRunnable and ScanTimeoutRunnable invoke
     * the stop and timeout callbacks.
     */
    public interface ScanListener
    {
        void onDeviceFound(final NewBindItemModel newBindItemModel);

        void onScanStopped();

        void onScanTimeout();
    }
}
