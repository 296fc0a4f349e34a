/*
 * Runs after the auto heart rate switch in the bind chain and sends the stored do-not-disturb
 * window and on/off flag to the band, continuing with AlarmStepCallback. onReceive and onError
 * build the same request, so a failed switch does not stop binding.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.card.SetupModel;

import java.util.List;

final class DisturbStepCallback implements DataCallback {
    final X2BindPresenter presenter;

    DisturbStepCallback(X2BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceivePerPackage(Object perRsp) {

    }

    @Override
    public void onReceive(List listRsp) {
        DisturbSetting disturbSetting = BongApp.getComponent().getSettings().disturbSetting;
        // Copies the start and end hour and minute from disturbSetting.model. The flag comes from
        // disturbSetting.isEnabled(), so the window is sent even when the setting is off.
        SetupModel setup = new SetupModel();
        setup.setStartHour(disturbSetting.model.getStartHour());
        setup.setStartMin(disturbSetting.model.getStartMin());
        setup.setEndHour(disturbSetting.model.getEndHour());
        setup.setEndMin(disturbSetting.model.getEndMin());
        setup.setNoDisturb(disturbSetting.isEnabled());

        DndSetupRequest request = new DndSetupRequest(new AlarmStepCallback(presenter), setup);
        BongApp.getComponent().getBleManager().enqueue(request, presenter.getClass().getName());
    }

    @Override
    public void onSendPerPackage(int current, int size) {

    }

    @Override
    public void onError(Exception e) {
        // The exception is discarded, and the same request as in onReceive is sent.
        DisturbSetting disturbSetting = BongApp.getComponent().getSettings().disturbSetting;
        SetupModel setup = new SetupModel();
        setup.setStartHour(disturbSetting.model.getStartHour());
        setup.setStartMin(disturbSetting.model.getStartMin());
        setup.setEndHour(disturbSetting.model.getEndHour());
        setup.setEndMin(disturbSetting.model.getEndMin());
        setup.setNoDisturb(disturbSetting.isEnabled());

        DndSetupRequest request = new DndSetupRequest(new AlarmStepCallback(presenter), setup);
        BongApp.getComponent().getBleManager().enqueue(request, presenter.getClass().getName());
    }
}
