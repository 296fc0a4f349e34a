/*
 * Sends call, app and SMS notifications to the band as frames built by NotificationEncoder,
 * wrapped in AlarmSyncRequest and sent through the app's BLE manager. Call frames use type 5 with
 * the instance-wide mode as id, app notifications use type 4 and SMS uses type 6. cfg 0 adds an
 * entry and cfg 2 removes it. Every request gets a callback whose bodies are empty, so delivery
 * results are not acted on.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;

public final class CallNotifier implements Notifier {
    private int mode;

    public CallNotifier() {
        BytesHolder holder = new BytesHolder();
        // The holder is seeded with -1 before the bytes of phone_call are fed in, and the
        // resulting value becomes mode. Both call methods reuse it, so adding and removing a call
        // carry the same id.
        holder.value = -1;
        holder.update("phone_call".getBytes());
        mode = holder.value;
    }

    @Override
    public void addIncomingCall(String name, String number) {
        sendAddIncomingCallNotify(name, number);
    }

    /**
     * Missed calls send no frame in this format.
     */
    @Override
    public void addMissedCall(String name, String number) {

    }

    @Override
    public void removeIncomingCall(String name, String number) {
        sendDelIncomingCallNotify(name, number);
    }

    private void sendAddIncomingCallNotify(String name, String number) {
        byte[][] words = NotificationEncoder.encodeNotification(5, mode, 0, name, "");
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(words, new BleCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        }));
    }

    @Override
    public void addNotification(String name, String appName, int id, int reliable) {
        // The first string becomes the title and the second the message, which NotificationEncoder
        // cuts to 19 and 90 bytes.
        byte[][] b = NotificationEncoder.encodeNotification(4, id, 0, name, appName);
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(b, new BleCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        }));
    }

    @Override
    public void removeNotification(int unreliable, int id) {
        // The first int becomes the frame id with cfg 2. Title and message are empty, so the
        // frames are a header, a bare 2B title frame and a lone 2D end marker.
        byte[][] b = NotificationEncoder.encodeNotification(4, unreliable, 2, "","");
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(b, new BleCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        }));
    }

    @Override
    public void addSmsNotification(String date, String number, int name) {
        // The int argument is the id, and the first and second strings become title and message.
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(NotificationEncoder.encodeNotification(6, name, 0, date, number), new BleCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        }));
    }

    private void sendDelIncomingCallNotify(String name, String number) {
        byte[][] words = NotificationEncoder.encodeNotification(5, mode, 2, name, "");
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(words, new BleCallback() {

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess() {

            }
        }));
    }
}
