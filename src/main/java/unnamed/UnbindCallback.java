/*
 * Handles the reply to the request sent by requestDeviceInfo. The reply list is not inspected; the
 * user's bound state picks the outcome. A bound user gets the unbind hint and the BLE selection
 * listener is cleared, while others get the pairing prompt. A send error is logged and shows a
 * connection failure. The progress dialog is closed in each of these paths.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;

import java.util.List;

final class UnbindCallback implements DataCallback {
   final FirmwareUpdatePresenter presenter;

   UnbindCallback(FirmwareUpdatePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onReceivePerPackage(Object perRsp) {
      new StringBuilder("onReceivePerPackage() called with: perRsp = [").append(perRsp).append("]");
   }

   @Override
   public final void onReceive(List rsp) {
      new StringBuilder("onReceive() called with: rsp = [").append(rsp).append("]");
      User user = BongApp.getComponent().getUserManager().getUser();
      // Bound state comes from the saved user, not from the device reply.
      if (user.isBind()) {
         BongApp.getComponent().getBleManager().setSelectionListener(null);
         presenter.view.showTopTip(R.string.unbind_hint);
         presenter.view.closeProgressDialog();
      } else {
         presenter.view.showTopTip(R.string.ensure_you_bong_opened_and_paired);
         presenter.view.closeProgressDialog();
      }
   }

   @Override
   public final void onSendPerPackage(int index, int total) {
      new StringBuilder("onSendPerPackage() called with: index = [").append(index).append("], total = [").append(total)
              .append("]");
   }

   @Override
   public final void onError(Exception e) {
      Log.e("DevicePresenter", "onError ", e);
      presenter.view.showErrorTip(R.string.can_not_connect_to_device);
      presenter.view.closeProgressDialog();
   }
}
