package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import com.google.protobuf.ByteString;

/**
 * Sends events as protobuf Event messages, where bodyCase picks the body: 4 for notification
 * options, 5 for a call and 6 for SMS settings.
 */
public final class ProtoNotifier implements Notifier {
    @Override
    public void addIncomingCall(String label, String phone) {
        // The label goes in the payload with a 30-byte limit. The phone only feeds the sequence,
        // so an empty phone drops the event.
        sendCallPacket(NotifyProtos.Call2.newBuilder().setPayload(toNumberProto(label))
                        .setType(NotifyProtos.CallType.IncomingCall)
                        .buildChecked(),
                phone, NotifyProtos.Action.add);
    }

    @Override
    public void addMissedCall(String label, String phone) {
        sendCallPacket(NotifyProtos.Call2.newBuilder().setPayload(toNumberProto(label))
                        .setType(NotifyProtos.CallType.MissedCall)
                        .buildChecked(),
                phone, NotifyProtos.Action.add);
    }

    /**
     * Removal rebuilds the incoming-call body with action delete. The sequence comes from the same
     * phone, so it matches the add.
     */
    @Override
    public void removeIncomingCall(String label, String phone) {
        sendCallPacket(NotifyProtos.Call2.newBuilder().setPayload(toNumberProto(label))
                        .setType(NotifyProtos.CallType.IncomingCall)
                        .buildChecked(),
                phone, NotifyProtos.Action.delete);
    }

    @Override
    public void addNotification(String packageName, String appName, int level, int model) {
        sendCallNotification(packageName, appName, level, model, NotifyProtos.Action.add);
    }

    @Override
    public void removeNotification(int unreliable, int id) {
        // Deletion sends empty texts, and its two ints fill the level and model slots, which
        // become sequence and revision.
        sendCallNotification("", "", unreliable, id, NotifyProtos.Action.delete);
    }

    private static void sendCallNotification(String packageName, String appName, int level, int model, NotifyProtos.Action action) {
        NotifyProtos.Options.OptionsBuilder optionsBuilder = NotifyProtos.Options.newBuilder();
        NotifyProtos.Payload payload = toNumberProto(packageName);
        // Fields are assigned directly, and each sets its presence bit in bitField: 1 for payload,
        // 2 for label.
        if (payload == null) {
            throw new NullPointerException();
        }
        optionsBuilder.payload = payload;
        optionsBuilder.bitField |= 1;
        NotifyProtos.Label label = toNameProto(appName);
        if (label == null) {
            throw new NullPointerException();
        }
        optionsBuilder.label = label;
        optionsBuilder.bitField |= 2;
        NotifyProtos.Options options = optionsBuilder.buildChecked();
        NotifyProtos.Event.EventBuilder eventBuilder = NotifyProtos.Event.newBuilder();
        // level becomes the sequence and model becomes the revision.
        eventBuilder.setSequence(level).setAction(action).setRevision(model);
        if (options == null) {
            throw new NullPointerException();
        }
        // 通知内容作为 Event 的第 4 种负载
        eventBuilder.targetValue = options;
        eventBuilder.targetCase = 4;
        sendProto(eventBuilder.buildChecked());
    }

    @Override
    public void addSmsNotification(String date, String number, int name) {
        // The SMS revision is derived from the bytes of "phone_sms" through a BytesHolder seeded
        // with -1, as calls use "phone_call".
        BytesHolder holder = new BytesHolder();
        holder.value = -1;
        holder.update("phone_sms".getBytes());
        int mode = holder.value;
        NotifyProtos.Settings2.SettingsBuilder settingsBuilder = NotifyProtos.Settings2.newBuilder();
        NotifyProtos.Payload payload = toNumberProto(date);
        if (payload == null) {
            throw new NullPointerException();
        }
        settingsBuilder.payload = payload;
        settingsBuilder.bitField |= 1;
        NotifyProtos.Label label = toNameProto(number);
        if (label == null) {
            throw new NullPointerException();
        }
        settingsBuilder.label = label;
        settingsBuilder.bitField |= 2;
        NotifyProtos.Settings2 settings = settingsBuilder.buildChecked();
        NotifyProtos.Event.EventBuilder eventBuilder = NotifyProtos.Event.newBuilder();
        // name is the sequence. No action is set here, unlike the call and notification events.
        eventBuilder.setRevision(mode).setSequence(name);
        if (settings == null) {
            throw new NullPointerException();
        }
        eventBuilder.targetValue = settings;
        eventBuilder.targetCase = 6;
        sendProto(eventBuilder.buildChecked());
    }

    private static NotifyProtos.Payload toNumberProto(String label) {
        // Null or empty text becomes an empty value. Other text is encoded with the default
        // charset and limited to 30 bytes by truncateUtf8.
        byte[] array = TextUtils.isEmpty(label) ? new byte[0] : label.getBytes();
        return NotifyProtos.Payload.newBuilder().setData(ByteString.copyFrom(Utf8Util.truncateUtf8(array, 30))).buildChecked();
    }

    private static NotifyProtos.Label toNameProto(String name) {
        // Same as toNumberProto but with a 90-byte limit.
        byte[] array = TextUtils.isEmpty(name) ? new byte[0] : name.getBytes();
        return NotifyProtos.Label.newBuilder().setData(ByteString.copyFrom(Utf8Util.truncateUtf8(array, 90))).buildChecked();
    }

    private static void sendProto(NotifyProtos.Event call2) {
        BongApp.getComponent().getBleManager().send(new BytesRequest(call2));
    }

    private static void sendCallPacket(NotifyProtos.Call2 bytes, String duration, NotifyProtos.Action action) {
        // A null body or an empty phone sends nothing.
        if (bytes == null || TextUtils.isEmpty(duration)) {
            return;
        }

        BytesHolder holder = new BytesHolder();
        holder.value = -1;
        holder.update("phone_call".getBytes());
        int mode = holder.value;

        // The holder is reused, so value is reset to -1 first. This keeps the phone-derived
        // sequence independent of the "phone_call" value.
        holder.value = -1;
        holder.update(duration.getBytes());
        int name = holder.value;

        NotifyProtos.Event.EventBuilder eventBuilder = NotifyProtos.Event.newBuilder();
        if (bytes == null) {
            throw new NullPointerException();
        }
        eventBuilder.targetValue = bytes;
        eventBuilder.targetCase = 5;
        // The revision is the fixed call value and the sequence is derived from the phone. Add and
        // delete for one number therefore share both.
        sendProto(eventBuilder.setRevision(mode).setSequence(name).setAction(action).buildChecked());
    }
}
