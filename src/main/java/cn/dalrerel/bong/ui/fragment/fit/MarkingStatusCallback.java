/*
 * Reads the band's reset status reply, requested by SyncFlagFallbackCallback, and picks the next
 * server call. A zero in the fifth byte leads to the server account check in FitAccountsObserver.
 * Any other value goes straight to bindFit with BindFitObserver. A malformed reply or an error
 * shows the working_success toast, closes the dialog and cancels binding.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

final class MarkingStatusCallback implements ResponseCallback {
    final BongFitBindFragment fragment;

    MarkingStatusCallback(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(byte[] result) {
        Log.d("BongFitBindFragment", "去读恢复出厂状态 getMarkingStatus onReceive: " + "res [p " + HexUtil.toHexString(result) );
        // Exactly five bytes are needed because byte index 4 is read below; a null, shorter or
        // longer reply ends the bind.
        if (result == null || result.length != 5) {
            if(fragment.isAdded()){
                ToastUtils.showSuccessToast(fragment.getActivity(), fragment.getString(R.string.working_success));
                fragment.dismissProgress();
                fragment.cancelBinding();
            }
            return;
        }

        // Checked after the length test so a detached fragment neither shows progress nor starts a
        // server call.
        if (!fragment.isAdded()) {
            return;
        }

        // For example, a reply ending in 0x00 takes the account check branch and one ending in
        // 0x01 takes the direct bind branch.
        if (result[4] == (byte) 0x00) {
            fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, "..."));
            LoginedParams params = new LoginedParams();
            params.append("mac", fragment.mac.replace(":", "").toUpperCase());
            Subscription mSubscription = BongApp.getComponent().getApi().getFitAllAccount(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FitAccountsObserver(fragment));
            fragment.getCompositeSubscription().add(mSubscription);
        } else {
            fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, ".."));
            LoginedParams params = new LoginedParams();
            params.append("mac", fragment.mac.replace(":", "").toUpperCase());
            Subscription mSubscription = BongApp.getComponent().getApi().bindFit(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BindFitObserver(fragment));
            fragment.getCompositeSubscription().add(mSubscription);
        }
    }

    @Override
    public void onError(Exception e) {
        // Same handling as a malformed reply: the same toast, then the dialog is closed and
        // binding is cancelled.
        if(fragment.isAdded()){
            ToastUtils.showSuccessToast(fragment.getActivity(), fragment.getString(R.string.working_success));
            fragment.dismissProgress();
            fragment.cancelBinding();
        }
    }

    @Override
    public void onComplete() {

    }
}
