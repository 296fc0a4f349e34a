/*
 * Handles the server's bindFit reply, which is reached from MarkingStatusCallback,
 * FitAccountsObserver or ResetFitObserver. On a bound result it fills the admin FitAccount from
 * the logged-in user and the server ids. It then stores the new fit device on the user, saves the
 * account and the fragment's first weight reading, and starts the device commands with a user-id
 * command answered by UnbindDeviceCallback. Every other outcome, including a network error, closes
 * the progress dialog and cancels binding through the fragment. Nothing is done if the fragment is
 * no longer added.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.FitBind;
import cn.dalrerel.bong.model.User;

import rx.Observer;

import unnamed.AlarmRequest;
import unnamed.BongModel;
import unnamed.CommandEncoder;
import unnamed.ToastUtil;
import unnamed.ToastUtils;
import unnamed.UserManager;

final class BindFitObserver implements Observer {
    final BongFitBindFragment fragment;

    BindFitObserver(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The inner isAdded check repeats the outer one; both guard getString and the fragment
        // calls against a detached fragment.
        if (fragment.isAdded()) {
            ToastUtil.showToast(fragment.getString(R.string.server_disconnect));
            if(fragment.isAdded()){
                fragment.dismissProgress();
                fragment.cancelBinding();
            }
        }
    }

    @Override
    public void onNext(Object o) {
        // The unchecked cast relies on bindFit emitting BaseModel<FitBind>; a different type would
        // throw ClassCastException here.
        BaseModel<FitBind> fitBindBaseModel = (BaseModel<FitBind>) o;
        Log.d("BongFitBindFragment", "onNext: fitBindBaseModel = " + fitBindBaseModel);
        if (fragment.isAdded()) {
            if (fitBindBaseModel.success()) {
                // Only a successful reply that also reports isBind goes on; success without the
                // bind flag shows bind_toast3 and then falls through to cancel.
                if (fitBindBaseModel.getResult().isBind()) {
                    User user = BongApp.getComponent().getUserManager().getUser();
                    final FitAccount mainAccount = BongApp.getComponent().getFitAccountManager().getAdminAccount();

                    mainAccount.setBirthday(user.getBirthday());
                    mainAccount.setId(fitBindBaseModel.getResult().getBongFitUserId());
                    mainAccount.setSubId(fitBindBaseModel.getResult().getSubId());
                    mainAccount.setParentUserId(user.getId());
                    mainAccount.setName(user.getName());
                    mainAccount.setAdmin(true);
                    mainAccount.setEnable(true);
                    mainAccount.setHeight(user.getHeight());
                    // Gender is mapped from the user's string code: "2" becomes 1 and any other
                    // value, including null, becomes 0.
                    mainAccount.setGender(TextUtils.equals(user.getGender(), "2") ? 1 : 0);
                    //更新绑定
                    UserManager userManager = BongApp.getComponent().getUserManager();
                    User boundUser = userManager.getUser();
                    Bong fit = new Bong();
                    // The MAC is stored without colons and in lower case, so "AA:BB:CC:DD:EE:FF"
                    // is saved as "aabbccddeeff".
                    fit.setMac(fragment.mac.replace(":", "").toLowerCase());
                    fit.setPid(BongModel.BONG_FIT.getPid());
                    boundUser.setFit(fit);
                    userManager.saveUser(boundUser);
                    userManager.saveShowFitSetup(true);
                    // weightModel was set by the fragment's weight receiver before the chain
                    // began, so it is non-null here and is tagged with the user and the new fit
                    // user id before saving.
                    fragment.weightModel.setDataTime(System.currentTimeMillis());
                    fragment.weightModel.setUserId(boundUser.getId());
                    fragment.weightModel.setBongFitUserId(mainAccount.getId());

                    // The admin account is saved before the device commands start; later steps
                    // read it through the account manager's fitAccounts list.
                    BongApp.getComponent().getFitAccountManager().saveAccount(mainAccount);
                    BongApp.getComponent().getFitWeightRepository().save(fragment.weightModel, true);
                    User currentUser = BongApp.getComponent().getUserManager().getUser();
                    // The chain returns here and continues asynchronously; the progress dialog
                    // stays open until a later step ends it.
                    AlarmRequest request = new AlarmRequest(CommandEncoder.buildUserIdCommand(currentUser.getId()), new UnbindDeviceCallback(fragment, mainAccount));
                    BongApp.getComponent().getConnectionManager().send(request, null);
                    return;
                }
                ToastUtil.showToastRes(R.string.bind_toast3);
            }
            // Reached both on a non-success reply and on a success without a bind, so every failed
            // bind ends with the same cleanup.
            if(fragment.isAdded()){
                fragment.dismissProgress();
                fragment.cancelBinding();
            }
        }
    }

}
