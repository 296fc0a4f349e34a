package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ExerciseReminder;

/**
 * Only the sleepReminder flag goes into the command. It is encoded as a string, converted to
 * bytes, and sent without a device address.
 */
public final class ExerciseReminderCloudSender implements ExerciseReminderContract.SaveCallback {
    @Override
    public void onResult(boolean sleepReminder, ExerciseReminder reminder, String address, final RequestCallback callback) {
        String command1 = CommandEncoder.buildToggleString(sleepReminder);
        byte[] datas1 = ParamUtils.toBytes(command1);
        AlarmSyncRequest request1 = new AlarmSyncRequest(datas1, new BleCallback() {
            @Override public void onError(Exception e) {
                callback.onError(e);
            }
            @Override public void onSuccess() {
                callback.onSuccess();
            }
        });
        BongApp.getComponent().getBleManager().send(request1);
    }
}
