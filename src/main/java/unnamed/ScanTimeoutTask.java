package unnamed;

import android.util.Log;

class ScanTimeoutTask implements Runnable {

  private final BaseFirmwareUpdater fu;

  ScanTimeoutTask(BaseFirmwareUpdater fu) {
    this.fu = fu;
  }

  @Override
  public void run() {
    fu.bluetoothAdapter.stopLeScan(fu.leScanCallback);
    fu.handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Log.d(BaseFirmwareUpdater.TAG + " DFU", "time out: user Mac = " + fu.dfuMac);
        fu.startDfu(fu.dfuMac, fu.newVersion);
      }
    }, 1000);
  }
}
