/*
 * Fallback for the 6 s scan of scanDfuMacToUpdate, run only if no scan hit cleared the handler: it
 * stops the scan and, one second later, starts DFU with the stored address and version whether or
 * not the device was seen.
 */
package unnamed;

import android.util.Log;

class ScanTimeoutTask implements Runnable {

  private final BaseFirmwareUpdater updater;

  ScanTimeoutTask(BaseFirmwareUpdater updater) {
    this.updater = updater;
  }

  @Override
  public void run() {
    updater.bluetoothAdapter.stopLeScan(updater.leScanCallback);
    updater.handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Log.d(BaseFirmwareUpdater.TAG + " DFU", "time out: user Mac = " + updater.dfuMac);
        updater.startDfu(updater.dfuMac, updater.newVersion);
      }
    }, 1000);
  }
}
