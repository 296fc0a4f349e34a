/*
 * Runs after the user-profile request of the bind chain and sends the auto heart rate switch,
 * carrying the stored enabled flag, with DisturbStepCallback as the next step. Success and failure
 * of the profile request lead to the same action.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

import java.util.List;

final class AutoHeartStepCallback implements DataCallback {
    final X2BindPresenter presenter;

    AutoHeartStepCallback(X2BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceivePerPackage(Object perRsp) {

    }

    @Override
    public void onReceive(List listRsp) {
        AutoHeartRateSetting autoHeartRateSetting = BongApp.getComponent().getSettings().autoHeartRateSetting;
        // Marks the heart rate card enabled locally before the switch is sent; the switch itself
        // uses the separate autoHeartRateSetting flag.
        BongApp.getComponent().getSettings().heartRateCardSetting.setEnabled(true);
        CardSwitchRequest request = new CardSwitchRequest(SettingType.AUTO_HEART_RATE,
                autoHeartRateSetting.isEnabled(), new DisturbStepCallback(presenter));
        // Enqueued without the presenter tag that the other bind steps pass.
        BongApp.getComponent().getBleManager().enqueue(request);
    }

    @Override
    public void onSendPerPackage(int current, int size) {

    }

    @Override
    public void onError(Exception e) {
        AutoHeartRateSetting autoHeartRateSetting = BongApp.getComponent().getSettings().autoHeartRateSetting;
        BongApp.getComponent().getSettings().heartRateCardSetting.setEnabled(true);
        CardSwitchRequest request = new CardSwitchRequest(SettingType.AUTO_HEART_RATE,
                autoHeartRateSetting.isEnabled(), new DisturbStepCallback(presenter));
        BongApp.getComponent().getBleManager().enqueue(request);
    }


}
