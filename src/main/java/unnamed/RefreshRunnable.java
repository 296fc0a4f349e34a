/*
 * UI-thread step for a finished version check: closes the progress dialog and refreshes the
 * version UI before choosing what to show.
 */
package unnamed;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.FirmwareInfo;

final class RefreshRunnable implements Runnable {
   final FirmwareCheckListener listener;
   final boolean hasNewVersion;
   final FirmwareInfo info;

   RefreshRunnable(FirmwareCheckListener listener, boolean hasNewVersion, FirmwareInfo info) {
      this.listener = listener;
      this.hasNewVersion = hasNewVersion;
      this.info = info;
   }

   @Override
   public final void run() {
      listener.presenter.view.closeProgressDialog();
      listener.presenter.view.refreshVersionUi();
      // A new version opens the update warning with its FirmwareInfo; otherwise only the
      // up-to-date tip appears.
      if (hasNewVersion) {
         listener.presenter.view.updateWarnDialog(info);
      } else {
         listener.presenter.view.showTopTip(R.string.upper_to_date);
      }
   }
}
