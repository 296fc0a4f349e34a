/*
 * Handles the server's list of accounts already linked to the fit's MAC, requested by
 * MarkingStatusCallback when the band reports a zero status byte. If the server still lists
 * accounts, it reports the mismatch to the crash service, asks the server to reset the fit and
 * continues in ResetFitObserver. Otherwise it goes straight to bindFit with BindFitObserver. A
 * network error closes the dialog and cancels binding.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAllAccount;

import com.tencent.bugly.crashreport.CrashReport;

import rx.Subscription;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ToastUtil;
import unnamed.ToastUtils;

final class FitAccountsObserver implements Observer {
    final BongFitBindFragment fragment;

    FitAccountsObserver(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The nested isAdded check repeats the outer one; both guard against acting on a detached
        // fragment.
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
        BaseModel<FitAllAccount> fitAccountBaseModel = (BaseModel<FitAllAccount>) o;
        Log.d("BongFitBindFragment", "onNext: ...fitAccountBaseModel = " + fitAccountBaseModel);
        // Every link of the chain is checked, so a failed reply, a null result or an empty list
        // all go to the direct bind branch.
        if (fitAccountBaseModel.success() && fitAccountBaseModel.getResult() != null && fitAccountBaseModel.getResult().getBongFitUsers() != null && fitAccountBaseModel.getResult().getBongFitUsers().size() > 0) {
            Log.e("BongFitBindFragment", "onNext: ..出厂设置与服务器不同步了 size = " + fitAccountBaseModel.getResult().getBongFitUsers().size());
            // Sent as a caught exception carrying the MAC, so the mismatch is recorded without
            // crashing the app.
            CrashReport.postCatchedException(new Throwable("need reset Server Mac = " + fragment.mac));
            fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, "."));
            LoginedParams params = new LoginedParams();
            // The server receives the MAC without colons in upper case, for example
            // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
            params.append("mac", fragment.mac.replace(":", "").toUpperCase());
            Subscription mSubscription = BongApp.getComponent().getApi().resetFit(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResetFitObserver(fragment));
            // Adding the subscription to the fragment's composite subscription ties the request to
            // the fragment's subscription handling.
            fragment.getCompositeSubscription().add(mSubscription);
        } else {
            // Nothing on the server needs clearing, so bindFit is called directly.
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
}
