package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects the devices an LE scan sees under one advertised name (a band's DFU twin) with their
 * signal strength, so that the updater can pick the one to update.
 */
public final class BleScanner {
    public interface ScanFinishListener {
        void onScanFinished();
    }

    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Map<BluetoothDevice, Integer> devices = new HashMap<>();
    private final String name;

    public final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, byte[] record) {
            String found = device == null ? null : device.getName();
            if (TextUtils.isEmpty(found)) {
                found = AdvNameParser.parseName(record);
            }
            if (TextUtils.equals(name, found)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        devices.put(device, rssi);
                    }
                });
            }
        }
    };

    public BleScanner(BongModel model) {
        this.name = model.toString();
    }

    /** A bonded device under the name, which may not advertise while it is connected. */
    public BluetoothDevice findConnectedDevice() {
        if (adapter == null || adapter.getBondedDevices() == null) {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (TextUtils.equals(name, device.getName())) {
                return device;
            }
        }
        return null;
    }

    /** The device heard with the strongest signal, or null when none was. */
    public BluetoothDevice getBestDevice() {
        BluetoothDevice best = null;
        int bestRssi = Integer.MIN_VALUE;
        for (Map.Entry<BluetoothDevice, Integer> entry : devices.entrySet()) {
            if (entry.getValue() > bestRssi) {
                best = entry.getKey();
                bestRssi = entry.getValue();
            }
        }
        return best;
    }
}
