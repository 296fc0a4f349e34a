/*
 * Runs 4 s after the non-DFU scan in loadFirmwareFile unless a scan hit cleared it first. It stops
 * the scan and asks the updater to switch the band into DFU mode. On success it reports state 3
 * and scans again for the same address; on failure it reports error type 1 with ERROR_DFU_MODEL.
 */
package unnamed;

class ModelCheckTask implements Runnable {

  private final BaseFirmwareUpdater updater;

  ModelCheckTask(BaseFirmwareUpdater updater) {
    this.updater = updater;
  }

  @Override
  public void run() {
    updater.bluetoothAdapter.stopLeScan(updater.leScanCallback);
    updater.startDfuMode(updater.newVersion, updater.dfuMac,
        new BaseFirmwareUpdater.DfuModeCallback() {
      @Override
      public void onReady() {
        if (updater.stateCallback != null) {
          updater.stateCallback.onState(3);
        }
        BaseFirmwareUpdater.scanDfuMacToUpdate(updater, updater.dfuMac, updater.newVersion);
      }

      @Override
      public void onFail() {
        if (updater.stateCallback != null) {
          updater.stateCallback.onError(1, BaseFirmwareUpdater.ERROR_DFU_MODEL);
        }
      }
    });
  }
}
