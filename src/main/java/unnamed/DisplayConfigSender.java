/*
 * Turns screen display settings and exercise-reminder choices into byte commands and sends them to
 * the device at the given address through the component's BongDeviceManager. Both methods encode
 * with CommandEncoder and wrap the bytes in an AlarmRequest. They report back through the caller's
 * RequestCallback: a response maps to onSuccess and an error to onError.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.DisplayConfigModel;
import cn.dalrerel.bong.model.ExerciseReminder;

public final class DisplayConfigSender implements ScreenSettingsContract.DisplayConfigSaver, ExerciseReminderContract.SaveCallback {

    @Override public void saveConfig(DisplayConfigModel config, String address,
        final RequestCallback callback) {
        // The six flags are positional. Their order must match the parameters of
        // buildFunctionSwitchCommand.
        byte[] datas = CommandEncoder.buildFunctionSwitchCommand(config.isVertical(),
            config.isAuto(),
            config.isRight(),
            config.isHighlight(),
            config.isWrist(),
            config.isSleep());
        AlarmRequest request = new AlarmRequest(datas, new ResponseCallback() {
            // The response bytes are ignored, so any reply counts as success; by default onSuccess
            // then calls onComplete.
            @Override public void onResponse(byte[] result) {
                callback.onSuccess();
            }
            @Override public void onError(Exception e) {
                callback.onError(e);
            }
            // Empty, so completion makes no further call to the caller after onResponse or
            // onError.
            @Override public void onComplete() {

            }
        });
        // The request goes to the device at address through the shared device manager obtained
        // from the component.
        BongApp.getComponent().getBleManager().send(request, address);
    }

    @Override
    public void onResult(boolean sleepReminder, ExerciseReminder reminder, String address, final RequestCallback callback) {
        // Encodes the sleep flag, the reminder's day setting, then the start hour and minute and
        // the end hour and minute, in that order.
        byte[] datas = CommandEncoder.buildReminderCommand(sleepReminder,
            reminder.getDayOn(),reminder.getStartHour(),reminder.getStartMin(),reminder.getEndHour(),reminder.getEndMin());
        AlarmRequest request = new AlarmRequest(datas, new ResponseCallback() {
            @Override public void onResponse(byte[] result) {
                callback.onSuccess();
            }
            @Override public void onError(Exception e) {
                callback.onError(e);
            }
            @Override public void onComplete() {

            }
        });
        BongApp.getComponent().getBleManager().send(request,address);
    }
}
