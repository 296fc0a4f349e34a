/*
 * UI-thread step after a failed firmware check: closes the progress dialog and shows the message
 * ErrorIcons maps from the error type.
 */
package unnamed;

final class ErrorRunnable implements Runnable {
   final FirmwareCheckListener listener;
   final String type;

   ErrorRunnable(FirmwareCheckListener listener, String type) {
      this.listener = listener;
      this.type = type;
   }

   @Override
   public final void run() {
      listener.presenter.view.closeProgressDialog();
      listener.presenter.view.showErrorTip(ErrorIcons.getErrorMessageRes(type));
   }
}
