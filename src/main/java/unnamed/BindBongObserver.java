/*
 * Receives the server's answer to the bind registration. On success it records the band's
 * normalized MAC and pid on the current user, saves the user, and starts the band-setup chain with
 * a UserProfileRequest. On failure or error it shows a tip and hides progress, which ends the
 * flow.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;

import rx.Observer;

final class BindBongObserver implements Observer {
    final X2BindPresenter presenter;

    BindBongObserver(X2BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("BongBindX2", "registerBongX2 onError", e);
        presenter.view.showErrorTip(2131231514);
        presenter.view.dismissProgress();
    }

    @Override
    public void onNext(Object baseModels) {
        BaseModel<?> stringBaseModel = (BaseModel<?>) baseModels;
        new StringBuilder("onNext stringBaseModel = ").append(stringBaseModel);
        if (stringBaseModel.success()) {
            UserManager manager = BongApp.getComponent().getUserManager();
            User u = manager.getUser();
            Bong b = new Bong();
            // Strips the colons and lowercases, e.g. AA:BB:CC:DD:EE:FF becomes aabbccddeeff.
            b.setMac(presenter.mac.replace(":", "").toLowerCase());
            b.setPid(presenter.bong.getPid());
            u.setBong(b);
            manager.saveUser(u);
            // Read back after saveUser so the profile request carries the user that now holds the
            // bong.
            final User user = BongApp.getComponent().getUserManager().getUser();
            BongDeviceManager service = BongApp.getComponent().getBleManager();
            UserProfileRequest request = new UserProfileRequest(new AutoHeartStepCallback(presenter), user);
            service.enqueue(request, presenter.getClass().getName());
            // Stored as seconds, not milliseconds. Both values are written right after enqueueing,
            // before the band answers.
            HawkUtil.put("hawk_last_sync_time_stamp",
                    System.currentTimeMillis() / 1000);
            HawkUtil.put("hawk_bind_bong", true);

        } else {
            presenter.view.showErrorTip(R.string.bind_change_failure);
            presenter.view.dismissProgress();
        }
    }
}
