/*
 * Runs after the do-not-disturb request of the bind chain and sends every stored alarm to the
 * band, one AlarmCardRequest each, tagged with the presenter's class name. Success and error take
 * the same path, so a failed do-not-disturb step never stops binding. Only the request for the
 * last alarm carries isLast true, so the chain reaches syncExerciseReminder once.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.card.AlarmModel;

import java.util.ArrayList;
import java.util.List;

final class AlarmStepCallback implements DataCallback {
    final X2BindPresenter presenter;

    AlarmStepCallback(X2BindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceivePerPackage(Object perRsp) {

    }

    @Override
    public void onReceive(List listRsp) {

        SettingsHolder settings = BongApp.getComponent().getSettings();
        ArrayList<AlarmModel> alarms = settings.alarmClockSetting.alarmList.getAlarms();
        // A null or empty alarm list has no card to wait for, so the chain skips straight to
        // syncExerciseReminder.
        if (alarms != null && alarms.size() != 0) {
            for (int i = 0; i < alarms.size(); i++) {
                AlarmModel alarm = alarms.get(i);
                boolean isLast = i == alarms.size() - 1;
                AlarmCardRequest request = new AlarmCardRequest(alarm, false, new AlarmCardCallback(presenter, isLast));
                BongApp.getComponent().getBleManager().enqueue(request, presenter.getClass().getName());
            }
        } else {
            presenter.syncExerciseReminder();
        }
    }

    @Override
    public void onSendPerPackage(int current, int size) {

    }

    @Override
    public void onError(Exception e) {
        SettingsHolder settings = BongApp.getComponent().getSettings();
        ArrayList<AlarmModel> alarms = settings.alarmClockSetting.alarmList.getAlarms();
        // Same as onReceive; the error itself is dropped.
        if (alarms != null && alarms.size() != 0) {
            for (int i = 0; i < alarms.size(); i++) {
                AlarmModel alarm = alarms.get(i);
                boolean isLast = i == alarms.size() - 1;
                AlarmCardRequest request = new AlarmCardRequest(alarm, false, new AlarmCardCallback(presenter, isLast));
                BongApp.getComponent().getBleManager().enqueue(request, presenter.getClass().getName());
            }
        } else {
            presenter.syncExerciseReminder();
        }
    }
}
