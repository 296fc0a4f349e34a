/*
 * Drives binding of one band as a chain of queued requests. start() sends the time-zone sync, and
 * each callback class enqueues the next step: factory_set, server registration, user profile,
 * heart rate switch, do-not-disturb and alarms. The chain ends with syncExerciseReminder, which
 * sends the reminder config and starts the firmware check. The callbacks use the view, service,
 * bong, mac and retryCount fields directly.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.ExerciseReminder;

import java.util.List;

public final class X2BindPresenter implements X2BindContract.Presenter {
    X2BindContract.View view;
    BongDeviceManager service;
    BongModel bong;
    String mac;
    /**
     * Counts failed factory_set attempts; RecoveryDeviceCallback increments it, and binding fails
     * at 3.
     */
    int retryCount = 0;

    public X2BindPresenter(X2BindContract.View view, BongModel bong, String mac) {
        this.view = view;
        this.bong = bong;
        this.mac = mac;
        // Registers itself with the view before any request is sent.
        this.view.setPresenter(this);
        service = BongApp.getComponent().getBleManager();
    }

    @Override
    public void start() {
        view.showProgress(R.string.bind_sending);
        // Reset so that a restarted bind gets a fresh set of three attempts.
        retryCount = 0;
        TimeZoneSyncRequest request = new TimeZoneSyncRequest(new SetTimeCallback(this));
        service.enqueue(request, getClass().getName());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    final void syncExerciseReminder() {
        SettingsHolder model = BongApp.getComponent().getSettings();
        ExerciseReminderSetting setting = model.exerciseReminderSetting;
        ExerciseReminder reminder = setting.reminder;
        BongDeviceManager service = BongApp.getComponent().getBleManager();
        // Sends the enabled flag, the active days and the start and end time of the stored
        // exercise reminder.
        ConfigRequest request = new ConfigRequest(setting.isEnabled(),
                reminder.getDayOn(), reminder.getStartHour(), reminder.getStartMin(),
                reminder.getEndHour(), reminder.getEndMin(), new DataCallback() {
            @Override
            public void onReceivePerPackage(Object perRsp) {

            }

            @Override
            public void onReceive(List listRsp) {
                new StringBuilder("checkNX2Version() called with: bong = [").append(bong).append("]");
                view.showProgress(R.string.brand_update_loading);
                BaseFirmwareUpdater.getInstance(bong).startUpdate(new FirmwareCheckCallback(X2BindPresenter.this, bong));
            }

            @Override
            public void onSendPerPackage(int current, int size) {

            }

            // A failed config still starts the firmware check, as onReceive does.
            @Override
            public void onError(Exception e) {
                new StringBuilder("checkNX2Version() called with: bong = [").append(bong).append("]");
                view.showProgress(R.string.brand_update_loading);
                BaseFirmwareUpdater.getInstance(bong).startUpdate(new FirmwareCheckCallback(X2BindPresenter.this, bong));
            }
        });
        service.enqueue(request, getClass().getName());
    }
}
