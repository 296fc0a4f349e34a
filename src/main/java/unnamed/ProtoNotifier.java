/*
 * Sends calls, app notifications and SMS to the band as NotifyProtos.Event messages, wrapped in
 * BytesRequest and sent through the BLE manager. Each event carries a revision and a sequence,
 * plus an action for calls and app notifications. targetCase selects the body: 4 for app
 * notification options, 5 for a call and 6 for SMS settings. Text goes in through toPayload, cut
 * to 30 bytes, and toLabel, cut to 90.
 */
package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import com.google.protobuf.ByteString;

public final class ProtoNotifier implements Notifier {
    @Override
    public void addIncomingCall(String label, String phone) {
        // Incoming and missed calls share one path and differ only in CallType; removal reuses
        // IncomingCall with the delete action.
        sendCallPacket(NotifyProtos.Call.newBuilder().setPayload(toPayload(label))
                        .setType(NotifyProtos.CallType.IncomingCall)
                        .buildChecked(),
                phone, NotifyProtos.Action.add);
    }

    @Override
    public void addMissedCall(String label, String phone) {
        sendCallPacket(NotifyProtos.Call.newBuilder().setPayload(toPayload(label))
                        .setType(NotifyProtos.CallType.MissedCall)
                        .buildChecked(),
                phone, NotifyProtos.Action.add);
    }

    @Override
    public void removeIncomingCall(String label, String phone) {
        sendCallPacket(NotifyProtos.Call.newBuilder().setPayload(toPayload(label))
                        .setType(NotifyProtos.CallType.IncomingCall)
                        .buildChecked(),
                phone, NotifyProtos.Action.delete);
    }

    @Override
    public void addNotification(String appName, String message, int id, int appId) {
        sendAppNotification(appName, message, id, appId, NotifyProtos.Action.add);
    }

    @Override
    public void removeNotification(int id, int appId) {
        // Deletion sends empty texts, and its two ints become sequence and revision as on add.
        sendAppNotification("", "", id, appId, NotifyProtos.Action.delete);
    }

    /**
     * Builds the Options body by assigning builder fields directly. bitField bit 1 is set together
     * with payload and bit 2 together with label.
     */
    private static void sendAppNotification(String title, String text, int sequence, int revision, NotifyProtos.Action action) {
        NotifyProtos.Options.OptionsBuilder optionsBuilder = NotifyProtos.Options.newBuilder();
        NotifyProtos.Payload payload = toPayload(title);
        if (payload == null) {
            throw new NullPointerException();
        }
        optionsBuilder.payload = payload;
        optionsBuilder.bitField |= 1;
        NotifyProtos.Label label = toLabel(text);
        if (label == null) {
            throw new NullPointerException();
        }
        optionsBuilder.label = label;
        optionsBuilder.bitField |= 2;
        // Options is finished before the Event builder is filled, since the built body is what
        // goes into targetValue.
        NotifyProtos.Options options = optionsBuilder.buildChecked();
        NotifyProtos.Event.EventBuilder eventBuilder = NotifyProtos.Event.newBuilder();
        eventBuilder.setSequence(sequence).setAction(action).setRevision(revision);
        if (options == null) {
            throw new NullPointerException();
        }
        // 通知内容作为 Event 的第 4 种负载
        eventBuilder.targetValue = options;
        eventBuilder.targetCase = 4;
        sendProto(eventBuilder.buildChecked());
    }

    @Override
    public void addSmsNotification(String sender, String content, int senderId) {
        // The revision is the holder's value after it takes the bytes of phone_sms, starting from
        // -1. Call events derive theirs the same way from phone_call.
        BytesHolder holder = new BytesHolder();
        holder.value = -1;
        holder.update("phone_sms".getBytes());
        int revision = holder.value;
        NotifyProtos.Settings.SettingsBuilder settingsBuilder = NotifyProtos.Settings.newBuilder();
        NotifyProtos.Payload payload = toPayload(sender);
        if (payload == null) {
            throw new NullPointerException();
        }
        settingsBuilder.payload = payload;
        settingsBuilder.bitField |= 1;
        NotifyProtos.Label label = toLabel(content);
        if (label == null) {
            throw new NullPointerException();
        }
        settingsBuilder.label = label;
        settingsBuilder.bitField |= 2;
        NotifyProtos.Settings settings = settingsBuilder.buildChecked();
        NotifyProtos.Event.EventBuilder eventBuilder = NotifyProtos.Event.newBuilder();
        // senderId is the sequence. No action is set here, unlike the call and notification events.
        eventBuilder.setRevision(revision).setSequence(senderId);
        if (settings == null) {
            throw new NullPointerException();
        }
        eventBuilder.targetValue = settings;
        eventBuilder.targetCase = 6;
        sendProto(eventBuilder.buildChecked());
    }

    private static NotifyProtos.Payload toPayload(String text) {
        // Null and empty text both become an empty byte array, so absent names still yield a
        // payload. getBytes uses the platform default charset.
        byte[] array = TextUtils.isEmpty(text) ? new byte[0] : text.getBytes();
        return NotifyProtos.Payload.newBuilder().setData(ByteString.copyFrom(Utf8Util.truncateUtf8(array, 30))).buildChecked();
    }

    private static NotifyProtos.Label toLabel(String text) {
        // Same as toPayload but with a 90-byte limit.
        byte[] array = TextUtils.isEmpty(text) ? new byte[0] : text.getBytes();
        return NotifyProtos.Label.newBuilder().setData(ByteString.copyFrom(Utf8Util.truncateUtf8(array, 90))).buildChecked();
    }

    /**
     * Every event from this class goes out through this one method, wrapped in a BytesRequest.
     */
    private static void sendProto(NotifyProtos.Event event) {
        BongApp.getComponent().getBleManager().send(new BytesRequest(event));
    }

    private static void sendCallPacket(NotifyProtos.Call call, String phone, NotifyProtos.Action action) {
        // A call without a phone number sends nothing, since the sequence is derived from the
        // number.
        if (call == null || TextUtils.isEmpty(phone)) {
            return;
        }

        // One holder produces two values. It is reset to -1 before each update, so the sequence
        // depends only on the phone bytes and not on the preceding phone_call input.
        BytesHolder holder = new BytesHolder();
        holder.value = -1;
        holder.update("phone_call".getBytes());
        int revision = holder.value;

        holder.value = -1;
        holder.update(phone.getBytes());
        int sequence = holder.value;

        NotifyProtos.Event.EventBuilder eventBuilder = NotifyProtos.Event.newBuilder();
        if (call == null) {
            throw new NullPointerException();
        }
        eventBuilder.targetValue = call;
        eventBuilder.targetCase = 5;
        // The action is set last in the chain: add for incoming and missed calls, delete for
        // removal.
        sendProto(eventBuilder.setRevision(revision).setSequence(sequence).setAction(action).buildChecked());
    }
}
