/*
 * Picks the address to update once the fallback scan from startUpdate ends, and hands it to
 * checkFirmwareVersion, which answers through onNeedUpdate.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class ScanFinishCallback implements BleScanner.ScanFinishListener {

  private final BaseFirmwareUpdater updater;
  private final BleScanner scanner;
  private final String dfuMac;

  ScanFinishCallback(BaseFirmwareUpdater updater, BleScanner scanner, String dfuMac) {
    this.updater = updater;
    this.scanner = scanner;
    this.dfuMac = dfuMac;
  }

  @Override
  public void onScanFinished() {
    if (scanner.devices == null)
      scanner.devices = new HashMap<>();
    Map<BluetoothDevice, Integer> resultList = scanner.devices;

    if (resultList == null || resultList.size() == 0) {
      if (updater.callback != null)
        updater.callback.onError(BaseFirmwareUpdater.ERROR_READ_VERSION);
      return;
    }

    // Starts with the strongest device the scanner reports, but any entry whose address equals
    // dfuMac takes its place.
    String mac = null;
    if (scanner.getBestDevice() != null) {
      mac = scanner.getBestDevice().getAddress();
    }

    for (BluetoothDevice device : resultList.keySet()) {
      if (device.getAddress().equals(dfuMac)) {
        mac = dfuMac;
        break;
      }
    }

    Log.e(BaseFirmwareUpdater.TAG, "onScanFinished: \u51fa\u73b0\u5f02\u5e38mac = " + mac);
    if (!TextUtils.isEmpty(mac)) {
      // The installed version could not be read, so "0.0" is passed as the current one; a
      // non-empty mac makes checkFirmwareVersion answer through onNeedUpdate.
      updater.checkFirmwareVersion("0.0", mac);
    } else {
      if (updater.callback != null)
        updater.callback.onError(BaseFirmwareUpdater.ERROR_READ_VERSION);
    }

  }
}
