/*
 * Handles the server's reset reply for a fit that still had accounts linked. On success it retries
 * the bind through bindFit and BindFitObserver; on a failed reply or a network error it closes the
 * dialog and cancels binding. Nothing is done if the fragment has been detached.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;

import rx.Subscription;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ToastUtil;
import unnamed.ToastUtils;

final class ResetFitObserver implements Observer {
    final BongFitBindFragment fragment;

    ResetFitObserver(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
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
        BaseModel resetServerFit = (BaseModel) o;
        Log.d("BongFitBindFragment", "onNext: ...resetServerFit = " + resetServerFit);
        // Only a successful reset leads to bindFit, so the bind never runs while the server may
        // still hold the old accounts.
        if (resetServerFit.success()) {
            fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, ".."));
            LoginedParams params = new LoginedParams();
            params.append("mac", fragment.mac.replace(":", "").toUpperCase());
            Subscription mSubscription = BongApp.getComponent().getApi().bindFit(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BindFitObserver(fragment));
            fragment.getCompositeSubscription().add(mSubscription);
        } else {
            if(fragment.isAdded()){
                fragment.dismissProgress();
                fragment.cancelBinding();
            }
        }
    }
}
