package unnamed;

import cn.dalrerel.bong.model.FirmwareInfo;

/**
 * Closes the version-check dialog and then passes mac and info to view.startToUpdate.
 */
final class StartUpdateRunnable implements Runnable {
   final FirmwareCheckListener listener;
   final String mac;
   final FirmwareInfo info;

   StartUpdateRunnable(FirmwareCheckListener listener, String mac, FirmwareInfo info) {
      this.listener = listener;
      this.mac = mac;
      this.info = info;
   }

   @Override
   public final void run() {
      listener.presenter.view.closeProgressDialog();
      listener.presenter.view.startToUpdate(mac, info);
   }
}
