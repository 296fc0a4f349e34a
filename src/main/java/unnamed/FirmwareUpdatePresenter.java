/*
 * Drives the firmware and device screen. It checks for new firmware through the updater for the
 * bound Bong's type, sends a device request whose reply UnbindCallback handles, and unbinds the
 * device on the server. FirmwareCheckListener, UnbindCallback and the Runnables reach the view
 * through this presenter. They close the progress dialogs that this class opens.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class FirmwareUpdatePresenter implements FirmwareUpdateContract.Presenter {

   /**
    * Package-private so the callbacks and Runnables in this package can call view methods.
    */
   FirmwareUpdateContract.View view;

   public FirmwareUpdatePresenter(FirmwareUpdateContract.View view) {
      this.view = view;
      view.setPresenter(this);
   }

   @Override
   public final void checkFirmwareVersion() {

      User user = BongApp.getComponent().getUserManager().getUser();
      Bong bong = user.getBong();
      // A missing Bong or an empty mac counts as unpaired, so nothing is sent and no dialog opens.
      if (bong == null || TextUtils.isEmpty(bong.getMac())) {
         view.showWarnTip(R.string.ensure_you_bong_opened_and_paired);
      } else {
         new StringBuilder("checkBongNx2Version: ").append(bong.getBongType());
         // The dialog stays open until a FirmwareCheckListener Runnable closes it on a result, an
         // update request or an error.
         view.showProgressDialog(R.string.checking_version);
         //更新固件
         BaseFirmwareUpdater.getInstance(bong.getBongType()).startUpdate
                 (new FirmwareCheckListener(this));
      }
   }

   @Override
   public final void requestDeviceInfo() {
      User user = BongApp.getComponent().getUserManager().getUser();
      Bong bong = user.getBong();
      // Same guard as checkFirmwareVersion, but it reports through an error tip instead of a
      // warning.
      if (bong == null || TextUtils.isEmpty(bong.getMac())) {
         view.showErrorTip(R.string.ensure_you_bong_opened_and_paired);
      } else {
         view.showProgressDialog(R.string.unbind_message);
         RebootRequest request = new RebootRequest(new UnbindCallback(this));
         // Tagged "DevicePresenter", the same tag that stop() passes to cancel.
         BongApp.getComponent().getBleManager().send(request, "DevicePresenter");
      }
   }

   @Override
   public final void start() {
      view.refreshVersionUi();
   }

   @Override
   public final void stop() {
      BongApp.getComponent().getBleManager().cancel("DevicePresenter");
   }

   @Override
   public final void unbindDevice() {
      view.showProgressDialog(R.string.unbinding);
      LoginedParams loginedParams = new LoginedParams();
      // The call runs on an io thread and its callbacks run on the main thread, so the view calls
      // below need no runOnUiThread.
      Subscription subscription = BongApp.getComponent()
              .getApi()
              .unbindBongDevices
                      (loginedParams)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Subscriber<BaseModel>() {
                 @Override
                 public void onNext(BaseModel stringBaseModel) {
                    new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
                    // On success, local state is cleared in this order: forget the Bong and save
                    // the user, reset and disconnect BLE, reset the device module, then leave the
                    // screen. A null or unsuccessful body keeps the binding and shows a failure
                    // tip.
                    if (stringBaseModel != null && stringBaseModel.success()) {
                       User user = BongApp.getComponent().getUserManager().getUser();
                       user.setBong(null);
                       BongApp.getComponent().getUserManager().saveUser(user);
                       BongApp.getComponent().getBleManager().reset();
                       // 解绑设备 断开连接
                       BongApp.getComponent().getBleManager().disconnect();
                       BongApp.getComponent().getDeviceManagerModule().reset();
                       view.finish();
                    } else {
                       view.showErrorTip(R.string.unbind_failed);
                    }
                 }

                 @Override
                 public void onCompleted() {
                    // Closes the dialog after either onNext outcome, because onCompleted follows
                    // onNext when no error occurs.
                    view.closeProgressDialog();
                 }

                 @Override
                 public void onError(Throwable e) {
                    Log.e("DevicePresenter", "onError ", e);
                    view.showErrorTip(R.string.error_network_hint);
                    view.closeProgressDialog();
                 }
              });
      // Held in the view's composite subscription alongside its other subscriptions.
      view.getCompositeSubscription().add(subscription);
   }
}
