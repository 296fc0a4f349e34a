/*
 * Receives phone-state, SMS and in-app APP_MESSAGE broadcasts and forwards each one through a
 * Notifier chosen by the user's device type. onReceive first requires a bound user and a time
 * outside the do-not-disturb window. It then checks a per-feature switch, whose source depends on
 * the device model, and dispatches to one handler per action. Call handling keeps state across
 * broadcasts in AppState.lastCallState: ringing is sent once, and a return to idle straight from
 * ringing becomes a missed call. Caller and sender names come from the contacts provider and fall
 * back to the number.
 */
package cn.dalrerel.bong.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;

import java.util.Calendar;

import unnamed.AppState;
import unnamed.BongDeviceManager;
import unnamed.BytesHolder;
import unnamed.NotifyProtos;
import unnamed.CallNotifier;
import unnamed.DisturbSetting;
import unnamed.Notifier;
import unnamed.ProtoNotifier;
import unnamed.SelectionListener;
import unnamed.UserManager;
import unnamed.XNotifier;

/**
 * Forwards incoming calls, SMS and app notifications to the bound bong
 */
public class NotifyReceiver extends BroadcastReceiver {

    /**
     * These are compared both with EXTRA_STATE and with AppState.lastCallState, which holds the last
     * call state seen.
     */
    private static final String ringingState = TelephonyManager.EXTRA_STATE_RINGING;
    private static final String offhookState = TelephonyManager.EXTRA_STATE_OFFHOOK;
    private static final String idleState = TelephonyManager.EXTRA_STATE_IDLE;

    /**
     * Reassigned on every enabled onReceive. The handlers and the connect callback use whichever
     * instance was set last.
     */
    private Notifier remindSender;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Stays false with no user or an unbound user, so nothing is forwarded.
        boolean isNotifyOpen = false;
        if (BongApp.getComponent().getUserManager().getUser() != null &&
                BongApp.getComponent().getUserManager().getUser().isBind()) {
            DisturbSetting disturbSetting = BongApp.getComponent().getSettings().disturbSetting;
            isNotifyOpen = true;
            if (disturbSetting.isEnabled()) {
                // notify only outside the do-not-disturb period, which may wrap past midnight
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                // Example: quiet time 22:00 to 07:00 gives start 1320 and end 420, so the else
                // branch applies. At 12:00 (720), 720<1320 and 720>420, so the notification goes
                // out. At 23:30 (1410), it is blocked. The minutes equal to start or end count as
                // quiet, and start == end blocks the whole day.
                int start = disturbSetting.model.getStartHour() * 60 + disturbSetting.model.getStartMin();
                int end = disturbSetting.model.getEndHour() * 60 + disturbSetting.model.getEndMin();
                int current = minute + hour * 60;
                if (end > start) {
                    isNotifyOpen = current < start || current > end;
                } else {
                    isNotifyOpen = current < start && current > end;
                }
            }
        }

        if (isNotifyOpen) {
            // The device manager module is given the bound bong's type before any sender is used.
            if(!BongApp.getComponent().getDeviceManagerModule().hasManager()){
                BongApp.getComponent().getDeviceManagerModule().setModel(
                        BongApp.getComponent().getUserManager().getUser().getBong().getBongType());
            }
            remindSender = null;
            User user = BongApp.getComponent().getUserManager().getUser();
            // X2 and Nx2 use ProtoNotifier, 2s, 2p and 2PH use XNotifier, and every other model
            // falls back to CallNotifier.
            if (user.isBongX2()) {
                remindSender = new ProtoNotifier();
            } else if (user.isBongNx2()) {
                remindSender = new ProtoNotifier();
            } else if(user.isBong2s() || user.isBong2p() || user.isBong2PH()){
                remindSender = new XNotifier();
            }
            else {
                remindSender = new CallNotifier();
            }

            switch (intent.getAction()) {
                case TelephonyManager.ACTION_PHONE_STATE_CHANGED: // Telephone call
                    boolean isTelCardOn;
                    // X2 reads the telephone card switch held by UserManager; other models use the
                    // call reminder setting.
                    if(BongApp.getComponent().getUserManager().getUser().isBongX2()){
                        BongApp.getComponent().getUserManager();
                        isTelCardOn = UserManager.isTelCardOn();
                    }else{
                        isTelCardOn = BongApp.getComponent().getSettings().callReminderSetting.isEnabled();
                    }
                    if (isTelCardOn) {
                        onReceiveCall(context, intent);
                    } else {
                        Log.e("NotifyReceiver", "onReceive: reject remind phone call");
                    }
                    break;
                case "android.provider.Telephony.SMS_RECEIVED": // sms
                    boolean isSmsOpen = false;
                    User user2 = BongApp.getComponent().getUserManager().getUser();
                    // Models other than X2, Nx2, 3HR and 4 leave this false, so their SMS are
                    // never forwarded.
                    if (user2.isBongX2()) {
                        BongApp.getComponent().getUserManager();
                        isSmsOpen = UserManager.isMessageCardOn();
                    } else if(user2.isBongNx2() || user2.isBong3HR() || user2.isBong4()){
                        isSmsOpen = BongApp.getComponent().getSettings().appMsgReminderSetting.appMsgModel.isSms();
                    }
                    if(isSmsOpen){
                        onReceiveSms(context, intent);
                    } else {
                        Log.e("NotifyReceiver", "onReceiveSms: reject remind 短信提醒 ");
                    }
                    break;
                case "cn.dalrerel.bong.APP_MESSAGE":
                    boolean isAppMsgOpen = false;
                    User user1 = BongApp.getComponent().getUserManager().getUser();
                    // As with SMS, models outside these branches keep this false and drop app
                    // messages.
                    if (user1.isBongX2()) {
                        BongApp.getComponent().getUserManager();
                        isAppMsgOpen = UserManager.isMessageCardOn();
                    } else if(user1.isBongNx2()){
                        isAppMsgOpen = BongApp.getComponent().getSettings().appMsgReminderSetting.isEnabled();
                    } else if (user1.isBong3HR() || user1.isBong4()) {
                        isAppMsgOpen = BongApp.getComponent().getSettings().appMsgReminderSetting.isEnabled();
                    }
                    if(isAppMsgOpen){
                        onReceiveAppMsg(context, intent);
                    } else {
                        Log.e("NotifyReceiver", "onReceiveSms: reject remind app 提醒 ");
                    }
                    break;
                default:
                    Log.e("NotifyReceiver", "onReceive: un handle action = " + intent.getAction());
                    break;
            }
        } else {
            Log.e("NotifyReceiver", "onReceive: notify disable");
        }
    }

    /**
     * Reads the extras written by NotificationDetectServiceZ. A -1 default marks an int extra as
     * missing.
     */
    private void onReceiveAppMsg(final Context context, final Intent intent){
        try {
            int type = intent.getIntExtra("notify_action_TYPE", -1);
            int id = intent.getIntExtra("notify_app_msg_id", -1);
            int businessId = intent.getIntExtra("notify_app_id", -1);
            String appName = intent.getStringExtra("notify_app_name");
            String appMessage = intent.getStringExtra("notify_app_message");

            // Any missing id, action or app id, or an empty name or message, drops the message.
            if (type == -1 || businessId == -1 || id == -1
                    || TextUtils.isEmpty(appName) || TextUtils.isEmpty(appMessage)) {
                Log.e("NotifyReceiver", "onReceiveAppMsg message is not integrity");
                return;
            }

            NotifyProtos.Action action = NotifyProtos.Action.valueOf(type);
            // Only an add action adds. Any other action removes by the same id and app id.
            if (action == NotifyProtos.Action.add) {
                remindSender.addNotification(appName, appMessage, id, businessId);
            } else {
                remindSender.removeNotification(id, businessId);
            }
        } catch (Exception e) {
            Log.e("NotifyReceiver", "onReceiveAppMsg ", e);
        }
    }

    /**
     * Joins the bodies of all PDUs in order, so a multipart SMS arrives as one text. The sender
     * comes from the last PDU.
     */
    private void onReceiveSms(final Context context, final Intent intent) {
        try {
            String from = null;
            // Starts as "" so the first concatenation does not produce "null".
            String content = "";
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            if (pdus != null) {
                SmsMessage[] messages = new SmsMessage[pdus.length];
                for (int i = 0; i < messages.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    content += messages[i].getMessageBody();
                    from = messages[i].getOriginatingAddress();
                }
                if (from != null) {
                    // The id is derived from the sender's bytes in the same way the service
                    // derives the app id from a package name.
                    BytesHolder holder = new BytesHolder();
                    holder.value = -1;
                    holder.setBytes(from.getBytes());
                    int id = holder.value;
                    // Falls back to the number when no contact matches, and is null only if the
                    // contacts query returns no cursor.
                    String name = getContactName(context, from);
                    remindSender.addSmsNotification(name, content, id);
                }
            }
        } catch (Exception e) {
            Log.e("NotifyReceiver", "onReceiveSms ", e);
        }
    }

    /**
     * Tracks call state in AppState.lastCallState, so repeated RINGING broadcasts are ignored until
     * the state changes.
     */
    private synchronized void onReceiveCall(final Context context, Intent intent) {
        try {
            // phone is read once here for the IDLE and OFFHOOK branches; the RINGING branch reads
            // the same extra again.
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String phone = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (TextUtils.equals(state, ringingState)) {
                // A repeated RINGING broadcast for the same call ends here.
                if (TextUtils.equals(AppState.lastCallState, ringingState)) return;

                AppState.lastCallState = state;
                String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                String name = getContactName(context, number);

                // getContactName already returns the number when there is no match, so an empty
                // name here means the number was empty or the cursor was null. With no number,
                // both fields take the no-caller-id resource strings.
                if (TextUtils.isEmpty(name)) {
                    if (TextUtils.isEmpty(number)) {
                        name = BongApp.getComponent().getContext().getString(R.string.no_caller_id_name);
                        number = BongApp.getComponent().getContext().getString(R.string.no_caller_id_number);
                    } else {
                        name = number;
                    }

                }
                final String finalName = name;
                final String finalNumber = number;
                BongDeviceManager bongManager = BongApp.getComponent().getBleManager();
                // When disconnected, it connects to the bong's MAC first. The call is sent after
                // connecting only if lastCallState is still RINGING, so a call answered or ended
                // meanwhile is not shown.
                if(bongManager.isConnected()) {
                    remindSender.addIncomingCall(finalName, finalNumber);
                } else {
                    bongManager.connect(BongApp.getComponent().getUserManager().getUser().getBong().getMac(), new SelectionListener() {

                        @Override
                        public boolean onConnectFailed(int code) {
                            return false;
                        }

                        @Override
                        public void onConnected() {
                            if (TextUtils.equals(AppState.lastCallState, ringingState)) {
                                remindSender.addIncomingCall(finalName, finalNumber);
                            }
                        }
                    });
                }
            } else if (TextUtils.equals(state, idleState)) {
                // Returning to IDLE removes the incoming call and, when the call was still ringing,
                // adds a missed-call entry for the number.
                boolean wasRinging = TextUtils.equals(AppState.lastCallState, ringingState);
                AppState.lastCallState = state;
                remindSender.removeIncomingCall("", phone);
                if (wasRinging) {
                    String name = getContactName(context, phone);
                    remindSender.addMissedCall(name, phone);
                }

            } else if (TextUtils.equals(state, offhookState)) {//摘机
                // Answered call. The next IDLE sees OFFHOOK as the last state, so the sequence
                // RINGING, OFFHOOK, IDLE adds no missed call, whereas RINGING, IDLE does.
                AppState.lastCallState = state;
                remindSender.removeIncomingCall("", phone);
            } else {
                // Any other state is only recorded, which also resets the RINGING duplicate check.
                AppState.lastCallState = state;
            }
        } catch (Exception e) {
            Log.e("NotifyReceiver", "onReceiveCall ", e);
        }
    }

    /**
     * Returns null for an empty number or a null cursor; otherwise the first match's display name,
     * or the number itself when nothing matches or the name is empty. Query exceptions are not
     * caught here but by each caller's handler.
     */
    private static String getContactName(final Context context, final String phoneNumber) {
        String name;
        if (TextUtils.isEmpty(phoneNumber)){
            name = null;
            Log.e("NotifyReceiver", "getContactName phone number is empty");
        }else{
            // Encoding keeps characters such as '+' or '#' from breaking the lookup path.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                } else {
                    name = null;
                }
                // The cursor is closed before the fallback so it is released on both the match and
                // no-match paths.
                if (!cursor.isClosed()) {
                    cursor.close();
                }

                if (TextUtils.isEmpty(name)) {
                    name = phoneNumber;
                }
            } else {
                name = null;
            }
        }
        return name;
    }
}
