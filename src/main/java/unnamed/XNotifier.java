/*
 * Alerts the band for calls only, by sending a level command built by CommandEncoder and converted
 * from hex to bytes. An incoming call sends level 10 and its removal sends level 0. Missed calls,
 * app notifications and SMS do nothing.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;

public final class XNotifier implements Notifier {
    @Override
    public void addIncomingCall(String name, String number) {
        sendNotifyType(10);
    }

    @Override
    public void addMissedCall(String name, String number) {

    }

    @Override
    public void removeIncomingCall(String name, String content) {
        sendNotifyType(0);
    }

    private void sendNotifyType(int level) {
        String command = CommandEncoder.buildLevelString(level);
        // The request is sent with this class's name as a second argument, and errors are only
        // logged.
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(
                ParamUtils.hexStringToBytes(command), new BleCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("BongXNotifyHandler", "onError: ", e);
            }

            @Override
            public void onSuccess() {
            }
        }), getClass().getName());
    }

    @Override
    public void addNotification(String packageName, String appName, int level, int model) {

    }

    @Override
    public void removeNotification(int unreliable, int id) {

    }

    @Override
    public void addSmsNotification(String date, String number, int name) {

    }

}
