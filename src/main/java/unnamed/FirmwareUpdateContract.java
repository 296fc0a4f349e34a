/*
 * Declares the firmware screen's presenter (version check, unbind, device request) and its view.
 * FirmwareUpdatePresenter calls the view directly, and the Runnables posted through runOnUiThread
 * call it from the UI thread.
 */
package unnamed;

import cn.dalrerel.bong.model.FirmwareInfo;

public interface FirmwareUpdateContract {
   interface Presenter extends BasePresenter {
      void checkFirmwareVersion();

      void unbindDevice();

      void requestDeviceInfo();
   }

   interface View extends ViewWithFeedback<Presenter> {

      void refreshVersionUi();

      void updateWarnDialog(FirmwareInfo info);

      /**
       * mac is passed through unchanged from onDfuModel.
       */
      void startToUpdate(String mac, FirmwareInfo info);

      void runOnUiThread(Runnable run);

      void finish();
   }
}
