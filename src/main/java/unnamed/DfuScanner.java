/*
 * Watches BLE scan results for the bound band's DFU-mode address, which is the stored band address
 * with its hex suffix incremented by AppUtils. The first match notifies dfuListener once; the scan
 * is stopped in most other cases, and ScanStopper stops it from a posted Runnable.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * bong dfu设备扫描类
 */
public final class DfuScanner {

	public interface DfuCallback {
		void onDfuDeviceFound();
	}

	public AtomicBoolean found = new AtomicBoolean(false);
	public Handler handler = new Handler(Looper.getMainLooper());
	public DfuCallback dfuListener;
	public BluetoothAdapter adapter;

	/**
	 * Only runs the DFU check when the user is logged in, a band is bound and the BLE manager is
	 * idle; otherwise the scan stops at once. Unrelated devices are ignored and scanning
	 * continues. Seeing the bound band itself, under its stored address, ends the scan. adapter
	 * and dfuListener must be set before scanning starts.
	 */
	public BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			new StringBuilder("onLeScan address:[").append(device.getAddress()).append("] rssi:[").append(rssi).append("] name:[").append(device.getName()).append("]");

			boolean flag = BongApp.getComponent().getUserManager().isLoggedIn() && BongApp.getComponent().getUserManager().getUser().isBind() &&
					!BongApp.getComponent().getBleManager().isBusy();
			if (flag) {
				String currentMac = device.getAddress();
				String macInSp = BongApp.getComponent().getUserManager().getUser().getBong().getMac();
				boolean isDfuDevice = TextUtils.equals(AppUtils.incrementHexSuffix(macInSp), currentMac);

				// getAndSet lets only the first matching result notify. Nothing here resets found,
				// so later matches on this instance fall into the else branch and keep scanning.
				// After notifying, control falls through and stops the scan.
				if (isDfuDevice && !found.getAndSet(true)) {
					Log.e("DfuBleHelper", "onLeScan: 发现 dfu 设备");
					dfuListener.onDfuDeviceFound();
				} else {
					if (TextUtils.equals(macInSp, currentMac)) {
						handler.removeCallbacksAndMessages(null);
						adapter.stopLeScan(scanCallback);
					}
					return;
				}
			}

			handler.removeCallbacksAndMessages(null);
			adapter.stopLeScan(scanCallback);
		}
	};

	public static final class ScanStopper implements Runnable {
		final DfuScanner scanner;
		final DfuScanner.DfuCallback callback;

		public ScanStopper(DfuScanner dfuScanner, DfuScanner.DfuCallback dfuCallback) {
			scanner = dfuScanner;
			callback = dfuCallback;
		}

		@Override
		public void run() {

			// Clears every pending callback and message on the main-thread handler before stopping
			// the scan.
			scanner.handler.removeCallbacksAndMessages(null);
			scanner.adapter.stopLeScan(scanner.scanCallback);
		}
	}
}
