/*
 * Handles the factory_set command sent during binding. A success result registers the band with
 * the server through bindBongDevice and hands the answer to BindBongObserver. Any other result, or
 * an error, retries factory_set until presenter.retryCount reaches 3, then reports bind failure.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class RecoveryDeviceCallback implements DataCallback {
    final X2BindPresenter presenter;

    RecoveryDeviceCallback(X2BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceivePerPackage(Object perRsp) {
        DeviceCommandProto.CommandResponse rsp = (DeviceCommandProto.CommandResponse) perRsp;
        new StringBuilder(" recoveryDevice onReceivePerPackage perRsp = ").append(rsp);

    }

    @Override
    public void onReceive(List listRsp) {
        new StringBuilder("recoveryDevice onReceive rsp = ").append(listRsp);
        DeviceCommandProto.CommandResponse rsp = (DeviceCommandProto.CommandResponse) listRsp.get(0);
        // Only the first response in the list is checked.
        if (rsp.result == DeviceCommandProto.Result.success) {
            presenter.view.showProgress(R.string.bind_registering);
            LoginedParams params = new LoginedParams();
            params.append("pid", presenter.bong.getPid());
            // Same normalization as in BindBongObserver, e.g. AA:BB:CC:DD:EE:FF becomes
            // aabbccddeeff.
            params.append("mac", presenter.mac.replace(":", "").toLowerCase());

            // The request runs on an io thread and the observer on the main thread, so view calls
            // inside it happen on the UI thread.
            Subscription subscription = BongApp.getComponent().getApi().bindBongDevice(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BindBongObserver(presenter));
            // Adding it to the view's CompositeSubscription lets the view unsubscribe it together
            // with its other work.
            presenter.view.getCompositeSubscription().add(subscription);
        } else {
            // start() sets retryCount to 0, so failures 1 and 2 resend and failure 3 reports
            // onBindFailure: at most three factory_set attempts.
            presenter.retryCount++;
            presenter.view.showProgress(R.string.bind_binding);
            if (presenter.retryCount >= 3) {
                presenter.view.dismissProgress();
                presenter.view.onBindFailure();
            } else {
                // A fresh callback is made for the retry. retryCount lives on the presenter, so
                // the count carries across instances.
                presenter.service.enqueue(new SettingRequest(DeviceCommandProto.Command.factory_set, new RecoveryDeviceCallback(presenter)),
                        presenter.getClass().getName());
            }
        }
    }

    @Override
    public void onSendPerPackage(int current, int size) {
        new StringBuilder("recoveryDevice onSendPerPackage index = ").append(current).append(",total = ").append(size);
    }

    @Override
    public void onError(Exception e) {
        new StringBuilder("recoveryDevice onError e = ").append(e);
        presenter.retryCount++;
        presenter.view.showProgress(R.string.bind_binding);
        if (presenter.retryCount >= 3) {
            presenter.view.dismissProgress();
            presenter.view.onBindFailure();
        } else {
            presenter.service.enqueue(new SettingRequest(DeviceCommandProto.Command.factory_set, new RecoveryDeviceCallback(presenter)),
                    presenter.getClass().getName());
        }
    }
}
