/*
 * Sends the sleep-reminder flag as a toggle string, converted to bytes, in an AlarmSyncRequest on
 * the shared device manager, and relays the request's error and success to the caller's
 * RequestCallback.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ExerciseReminder;

public final class ExerciseReminderCloudSender implements ExerciseReminderContract.SaveCallback {
    @Override
    public void onResult(boolean sleepReminder, ExerciseReminder reminder, String address, final RequestCallback callback) {
        String command = CommandEncoder.buildToggleString(sleepReminder);
        byte[] data = ParamUtils.toBytes(command);
        AlarmSyncRequest request = new AlarmSyncRequest(data, new BleCallback() {
            @Override public void onError(Exception e) {
                callback.onError(e);
            }
            @Override public void onSuccess() {
                callback.onSuccess();
            }
        });
        // Uses the send overload that takes no address.
        BongApp.getComponent().getBleManager().send(request);
    }
}
