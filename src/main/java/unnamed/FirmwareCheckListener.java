/*
 * Receives the firmware updater's callbacks and posts each one to the view's runOnUiThread as a
 * Runnable that reaches the view through this listener's presenter. It covers three cases: a check
 * result, a device needing an update along with its mac, or an error type, which is also logged.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.FirmwareInfo;

final class FirmwareCheckListener implements BaseFirmwareUpdater.UpdateCallback {
   final FirmwareUpdatePresenter presenter;

   FirmwareCheckListener(FirmwareUpdatePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onCheckResult(boolean hasNewVersion, FirmwareInfo info) {
      presenter.view.runOnUiThread(new RefreshRunnable(this, hasNewVersion, info));
   }


   @Override
   public final void onNeedUpdate(String mac, FirmwareInfo info) {
      new StringBuilder("onDfuModel: info = ").append(info).append(", dfuMac = ").append(mac);
      presenter.view.runOnUiThread(new StartUpdateRunnable(this, mac, info));
   }

   @Override
   public final void onError(String type) {
      Log.e("DevicePresenter", "onError: type = " + type);
      presenter.view.runOnUiThread(new ErrorRunnable(this, type));
   }
}
