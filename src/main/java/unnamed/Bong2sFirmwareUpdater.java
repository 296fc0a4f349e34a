/*
 * Updater for models reached through the main BLE manager, using the band record of the stored
 * user. The installed version is read by connecting to the band and sending a data command;
 * EncodeResultCallback parses the reply, and a failed connection falls back to onScanNeeded.
 * startDfuMode sends a query command and treats its success as the band being ready for DFU.
 * Subclasses swap the record, the manager, the command or the service id.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;

class Bong2sFirmwareUpdater extends BaseFirmwareUpdater {

  public Bong2sFirmwareUpdater(BongModel bong2sType) {
    super(bong2sType);
  }

  @Override
  protected Bong getBong() {
    return BongApp.getComponent().getUserManager().getUser().getBong();
  }

  @Override
  protected DeviceManager getDeviceManager() {
    return BongApp.getComponent().getBleManager();
  }

  /**
   * Appended to the init file data as the bytes 0x64 0x00.
   */
  @Override
  protected String getDfuServiceUuid() {
    return "6400";
  }

  /**
   * Hook for the command sent right after connecting in jumpToBootloader.
   */
  protected byte[] buildDataCommand() {
    return CommandEncoder.buildQueryDataCommand();
  }

  @Override
  protected final void jumpToBootloader(String mac, final VersionCallback callback) {
    getDeviceManager().connect(mac, new SelectionListener() {
      @Override
      public void onConnected() {

        byte[] command = buildDataCommand();
        getDeviceManager().send(
            new DataRequest(command, new EncodeResultCallback(Bong2sFirmwareUpdater.this,
                callback)), Bong2sFirmwareUpdater.this.getClass()
                .getName()
        );
      }

      @Override
      public boolean onConnectFailed(int error) {
        Log.e("Bong2sFirmwareUpdater", "onFailure: error = " + error);
        callback.onScanNeeded();
        return false;
      }
    });
  }

  @Override
  protected final void startDfuMode(String newVersion, String dfuMac, final DfuModeCallback
                                                                              callback) {
    getDeviceManager().send(new CommandRequest(CommandEncoder.buildQueryVersionCommand(),
        new RequestCallback() {
          @Override
          public void onSuccess() {
            callback.onReady();
          }

          @Override
          public void onError(Exception e) {
            Log.e("Bong2sFirmwareUpdater", "encodeDfuMode onError: ", e);
            callback.onFail();
          }

        }
    ));
  }

}
