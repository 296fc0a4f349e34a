package unnamed;

import cn.dalrerel.bong.model.FirmwareInfo;

/**
 * Closes the version-check dialog and then passes type and info to view.startToUpdate.
 */
final class StartUpdateRunnable implements Runnable {
   final FirmwareCheckListener listener;
   final String type;
   final FirmwareInfo info;

   StartUpdateRunnable(FirmwareCheckListener listener, String type, FirmwareInfo info) {
      this.listener = listener;
      this.type = type;
      this.info = info;
   }

   @Override
   public final void run() {
      listener.presenter.view.closeProgressDialog();
      listener.presenter.view.startToUpdate(type, info);
   }
}
