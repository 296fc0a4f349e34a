/*
 * Turns incoming phone-state, SMS and app-notification broadcasts into protocol Message objects
 * and queues them as MessageEvents on the app's command queue. onReceive dispatches on the intent
 * action; each path trims the display name to 10 characters and the text to 30, wraps them in a
 * record, gets ids from IdHasher or the intent, and passes the built Message to sendMessage, which
 * queues it only while a bound device is connected and push is enabled. Call handling keeps the
 * last phone state and the incoming number in static fields across broadcasts, so a RINGING
 * broadcast must come before the IDLE or OFFHOOK broadcast that ends the call.
 */
package cn.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.device.protocol.message.CallType;
import cn.dalrerel.bong.device.protocol.message.AppMessage;
import cn.dalrerel.bong.device.protocol.message.AppMessageBuilder;
import cn.dalrerel.bong.device.protocol.message.Message;
import cn.dalrerel.bong.device.protocol.message.MessageBuilder;
import cn.dalrerel.bong.device.protocol.message.ActionType;
import cn.dalrerel.bong.device.protocol.message.MessageBody;
import cn.dalrerel.bong.device.protocol.message.AppName;
import cn.dalrerel.bong.device.protocol.message.CallRecord;
import cn.dalrerel.bong.device.protocol.message.SmsRecord;
import cn.dalrerel.bong.device.protocol.message.SmsRecordBuilder;
import cn.dalrerel.bong.device.protocol.event.MessageEvent;
import cn.dalrerel.bong.device.protocol.IdHasher;
import cn.dalrerel.bong.misc.AppUtils;

import com.google.a.ae;
import com.google.a.f_2;

import java.io.UnsupportedEncodingException;

public class NotifyReceiver extends BroadcastReceiver {
    /**
     * Starts as IDLE and is updated after every phone-state broadcast, including failed ones. The
     * call transitions compare the new state against it.
     */
    private static String lastPhoneState = TelephonyManager.EXTRA_STATE_IDLE;
    /**
     * Holds the number captured on RINGING, which is reused by the later delete and missed-call
     * records. It is cleared only after a missed call.
     */
    private static String phoneNumber = null;
    public static final String TAG = NotifyReceiver.class.getSimpleName();

    /**
     * Drops the record when it is null or the number is null or empty. The hash is reset to -1
     * before each update. appId comes from the fixed tag phone_call and msgId from the number, so
     * the add sent on ringing and the delete sent when the call ends share one msgId.
     * number.getBytes() uses the platform default charset.
     */
    private static void sendCallRecord(final CallRecord call_record, final String number, final ActionType action_type) {
        if ((call_record == null) || (TextUtils.isEmpty(number)))
            return;
        else {
            IdHasher idHasher = new IdHasher();
            idHasher.hash = -1;
            idHasher.update("phone_call".getBytes());
            int appIdHash = idHasher.hash;

            idHasher.hash = -1;
            idHasher.update(number.getBytes());
            int msgIdHash = idHasher.hash;

            MessageBuilder msg = Message.newBuilder();
            if (call_record != null) {
                msg.body = call_record;
                // body case: call record
                msg.type = 5;
            } else {
                throw new NullPointerException();
            }
            msg.setAppId(appIdHash);
            msg.setMsgId(msgIdHash);
            msg.setAction(action_type);
            sendMessage(msg.a());
        }
    }

    /**
     * Queues the message only while the device connection is up, the user is bound and push is
     * enabled; otherwise the message is dropped without any log entry. The connection is checked
     * again just before queueing.
     */
    private static void sendMessage(final Message message) {
        boolean is_running = false;

        BongApp app = BongApp.getInstance();
        if (app.getConnectionState().isConnected() && app.getUserManager().getUser().isBind()) {
            BongApp.getComponent().getUserManager();
            if (AppUtils.isPushEnabled()) {
                is_running = true;
            }
        }

        if (is_running && app.getConnectionState().isConnected()) {
            BongApp.getInstance().getCommandQueue().add(new MessageEvent(message));
        }
    }

    /**
     * Keeps at most the first 10 UTF-16 chars and then encodes them as UTF-8, so a 12-character
     * name loses its last two characters. Throws ae when b() on the built AppName returns false. A
     * null name throws NullPointerException from length().
     */
    private static AppName toAppName(String name) throws UnsupportedEncodingException {
        String shortName = name.length() > 10 ? name.substring(0, 10) : name;
        AppName appName = AppName.newBuilder().setName(f_2.a(shortName.getBytes("utf-8"))).a();
        if (!appName.b()) {
            throw new ae();
        }
        return appName;
    }

    private static MessageBody toMessageBody(String body) throws UnsupportedEncodingException {
        // Works like toAppName with a 30-character limit, so a 45-character SMS keeps only its
        // first 30 characters.
        String shortBody = body.length() > 30 ? body.substring(0, 30) : body;
        MessageBody messageBody = MessageBody.newBuilder().setBody(f_2.a(shortBody.getBytes("utf-8"))).a();
        if (!messageBody.b()) {
            throw new ae();
        }
        return messageBody;
    }

    /**
     * Looks the number up in the contacts provider and returns the display name of the first
     * match, or the number itself when no name is found. When the query returns no cursor, the
     * method returns null instead of the number.
     */
    private static String lookupContactName(Context context, String phoneNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver()
                .query(uri,
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                        null, null, null);
        String name = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (TextUtils.isEmpty(name)) {
                name = phoneNumber;
            }
        }
        return name;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // PHONE_STATE broadcasts go to the synchronized call handler. SMS and app messages are
        // handled inline, and any other action is ignored.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.PHONE_STATE")) {
            handlePhoneState(context, intent);
        } else if (TextUtils.equals(intent.getAction(), "android.provider.Telephony.SMS_RECEIVED")) {
            try {
                Bundle bundle = intent.getExtras();
                // A multi-part SMS arrives as several PDUs. Their bodies are concatenated in order
                // into fullMsg, and number ends up as the originating address of the last part.
                Object[] pdus = (Object[]) bundle.get("pdus");
                String fullMsg = "";
                String number = null;

                if (pdus != null) {
                    final int length = pdus.length;
                    for (int i = 0; i < length; i++) {
                        SmsMessage mms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        fullMsg += mms.getMessageBody();
                        number = mms.getOriginatingAddress();


                        StringBuilder sb = new StringBuilder();
                        sb.append("getDisplayMessageBody：").append(mms.getDisplayMessageBody());
                        sb.append("getDisplayOriginatingAddress：").append(mms.getDisplayOriginatingAddress());
                        sb.append("getEmailBody：").append(mms.getEmailBody());
                        sb.append("getEmailFrom：").append(mms.getEmailFrom());
                        sb.append("getMessageBody：").append(mms.getMessageBody());
                        sb.append("getOriginatingAddress：").append(lookupContactName(context, mms.getOriginatingAddress()));
                        sb.append("getPseudoSubject：").append(mms.getPseudoSubject());
                        sb.append("getServiceCenterAddress：").append(mms.getServiceCenterAddress());
                        sb.append("getIndexOnIcc：").append(mms.getIndexOnIcc());
                        sb.append("getMessageClass：").append(mms.getMessageClass());
                        sb.append("getUserData：").append(new String(mms.getUserData()));
                    }
                }
                // Nothing is sent when the intent carried no PDUs, because number stays null.
                if (number != null) {
                    SmsRecordBuilder record = SmsRecord.newBuilder();
                    // The contact name, or the number when no name is found, becomes the app name
                    // for the SMS.
                    AppName app_name = toAppName(lookupContactName(context, number));
                    if (app_name == null) {
                        throw new NullPointerException();
                    }
                    record.appName = app_name;
                    // fieldFlags bit 1 is set together with appName here, and bit 2 together with
                    // body below.
                    record.fieldFlags |= 1;
                    MessageBody body = toMessageBody(fullMsg);
                    if (body == null) {
                        throw new NullPointerException();
                    }
                    record.body = body;
                    record.fieldFlags |= 2;


                    SmsRecord sms_record = record.a();
                    if (!sms_record.b()) {
                        throw new ae();
                    }

                    // The ids are derived as for calls but from the tag phone_sms, so an SMS and a
                    // call from the same number get different appIds and the same msgId.
                    IdHasher idHasher = new IdHasher();
                    idHasher.hash = -1;
                    idHasher.update("phone_sms".getBytes());
                    int appIdHash = idHasher.hash;

                    idHasher.hash = -1;
                    idHasher.update(number.getBytes());
                    int msgIdHash = idHasher.hash;

                    MessageBuilder msg = Message.newBuilder();
                    // Unlike call and app messages, this message has no action set.
                    msg.setAppId(appIdHash);
                    msg.setMsgId(msgIdHash);
                    msg.body = sms_record;
                    // body case: SMS record
                    msg.type = 6;
                    sendMessage(msg.a());
                }
            } catch (Exception e) {
                // Any failure, including ae from a record whose b() is false, drops this SMS after
                // logging it.
                Log.e(TAG, "failed to handle sms notification", e);
            }
        } else if (TextUtils.equals(intent.getAction(), "cn.dalrerel.bong.APP_MESSAGE")) {
            try {
                // Missing extras default to -1. type and msgId must be present and the name and
                // message non-empty, but appId is not checked, so a missing one is sent as -1.
                int type = intent.getIntExtra("notify_action_TYPE", -1);
                int msgId = intent.getIntExtra("notify_app_msg_id", -1);
                int appId = intent.getIntExtra("notify_app_id", -1);
                String name = intent.getStringExtra("notify_app_name");
                String msg = intent.getStringExtra("notify_app_message");
                if (type == -1 || msgId == -1 || TextUtils.isEmpty(name) || TextUtils.isEmpty(msg)) {
                    return;
                }
                ActionType action_type = ActionType.valueOf(type);
                StringBuilder sb = new StringBuilder();
                sb.append("onReceiveAppMsg").append(" type:").append(action_type).append(" name:").append(name).append(" id:").append(msgId).append(" msg:").append(msg);
                AppMessageBuilder app_msg = AppMessage.newBuilder();
                AppName app_name = toAppName(name);
                if (app_name == null) {
                    throw new NullPointerException();
                }
                app_msg.appName = app_name;
                app_msg.fieldFlags |= 1;

                MessageBody body = toMessageBody(msg);
                if (body == null) {
                    throw new NullPointerException();
                }
                app_msg.body = body;
                app_msg.fieldFlags |= 2;
                AppMessage app_message = app_msg.a();
                if (!app_message.b()) {
                    throw new ae();
                }
                MessageBuilder message = Message.newBuilder();
                // Here msgId and appId come straight from the intent rather than from IdHasher, so
                // the broadcasting side chooses the ids.
                message.setMsgId(msgId);
                message.setAction(action_type);
                message.setAppId(appId);
                message.body = app_message;
                // body case: app message
                message.type = 4;
                sendMessage(message.a());
            } catch (Exception e) {
                Log.e(TAG, "failed to handle app notification", e);
            }
        }
    }

    /**
     * Tracks one incoming call across broadcasts. RINGING stores the number and sends an
     * IncomingCall add. RINGING followed by IDLE deletes the IncomingCall, adds a MissedCall and
     * then clears the number. RINGING followed by OFFHOOK only deletes the IncomingCall and keeps
     * the number. Any other transition, such as OFFHOOK to IDLE, sends nothing.
     */
    private synchronized void handlePhoneState(final Context context, final Intent intent) {
        try {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_RINGING)) {
                phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                String name = lookupContactName(context, phoneNumber);
                CallRecord call_record = CallRecord.newBuilder()
                        .setAppName(toAppName(name))
                        .setCallType(CallType.IncomingCall).a();
                sendCallRecord(call_record, phoneNumber, ActionType.add);
            } else if (TextUtils.equals(lastPhoneState, TelephonyManager.EXTRA_STATE_RINGING) && TextUtils.equals(state, TelephonyManager.EXTRA_STATE_IDLE)) {
                // The delete carries an empty name. It still has the same msgId as the earlier add
                // because both are hashed from the same phoneNumber.
                CallRecord call_record = CallRecord.newBuilder()
                        .setAppName(toAppName(""))
                        .setCallType(CallType.IncomingCall).a();
                sendCallRecord(call_record, phoneNumber, ActionType.delete);

                String name = lookupContactName(context, phoneNumber);
                // The missed call also uses the phone_call tag and the same number, so it has the
                // same appId and msgId as the incoming call that was just deleted.
                CallRecord missed_call = CallRecord.newBuilder()
                        .setAppName(toAppName(name))
                        .setCallType(CallType.MissedCall).a();
                sendCallRecord(missed_call, phoneNumber, ActionType.add);
                phoneNumber = null;
            } else if (TextUtils.equals(lastPhoneState, TelephonyManager.EXTRA_STATE_RINGING) && TextUtils.equals(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                CallRecord call_record = CallRecord.newBuilder()
                        .setAppName(toAppName(""))
                        .setCallType(CallType.IncomingCall).a();
                sendCallRecord(call_record, phoneNumber, ActionType.delete);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("other state:").append(state).append(" last:").append(lastPhoneState);
            }
            // This runs only after the transition is handled, because the checks above compare
            // against the previous state.
            lastPhoneState = state;
        } catch (Exception e) {
            Log.e(TAG, "failed to handle phone state", e);
            // After a failure, lastPhoneState still moves to the current state, so the next
            // broadcast is compared against that state.
            lastPhoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        }
    }
}
