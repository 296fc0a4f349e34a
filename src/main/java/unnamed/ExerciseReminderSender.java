/*
 * Sends an exercise reminder (sleep flag, day setting, start and end time) to the device at the
 * given address as a ConfigRequest, and reports the outcome through the caller's RequestCallback.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ExerciseReminder;

import java.util.List;

public final class ExerciseReminderSender implements ExerciseReminderContract.SaveCallback {
    @Override public void onResult(boolean sleepReminder, ExerciseReminder reminder,String address, final RequestCallback callback) {
        ConfigRequest request = new ConfigRequest(sleepReminder,reminder.getDayOn(),
            reminder.getStartHour(),reminder.getStartMin(),reminder.getEndHour(),reminder.getEndMin(),
            new DataCallback() {
                // Single-object replies and progress are ignored: success is reported only when
                // the request delivers a list, and failure through onError.
                @Override public void onData(Object data) {
                }

                @Override public void onList(List list) {
                    callback.onSuccess();
                }

                @Override public void onError(Exception e) {
                    callback.onError(e);
                }

                @Override public void onProgress(int progress, int total) {
                }
            });
        BongApp.getComponent().getBleManager().send(request, address);
    }
}
