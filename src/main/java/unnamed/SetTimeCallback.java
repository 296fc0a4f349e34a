/*
 * Handles the time-zone sync that start() sends first. Success and failure both move on to the
 * factory_set request with RecoveryDeviceCallback, unless retryCount has already reached 3, in
 * which case binding is reported as failed.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.R;

import java.util.List;

final class SetTimeCallback implements DataCallback {
    final X2BindPresenter presenter;

    SetTimeCallback(X2BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceivePerPackage(Object perRsp) {

    }

    @Override
    public void onReceive(List listRsp) {
        new StringBuilder("setTime onReceive rsp = ").append(listRsp);
        // retryCount is not changed here. Only RecoveryDeviceCallback increments it, and start()
        // resets it to 0 before this step.
        presenter.view.showProgress(R.string.bind_binding);
        if (presenter.retryCount >= 3) {
            presenter.view.dismissProgress();
            presenter.view.onBindFailure();
        } else {
            presenter.service.enqueue(new SettingRequest(DeviceCommandProto.Command.factory_set, new RecoveryDeviceCallback(presenter)),
                    presenter.getClass().getName());
        }
    }

    @Override
    public void onSendPerPackage(int current, int size) {

    }

    @Override
    public void onError(Exception e) {
        // The error is only logged; binding continues as on success.
        Log.e("BongBindX2", "setTime onError ", e);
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
