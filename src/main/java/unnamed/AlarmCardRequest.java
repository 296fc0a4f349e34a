/*
 * Encodes an AlarmModel as an Alarm protobuf and sets those bytes as the request payload. The
 * device reply is decoded as a ResponseItem. The constructor runs encodeAlarm first and calls
 * setData only when encoding succeeded.
 */
package unnamed;

import android.support.annotation.NonNull;

import cn.dalrerel.bong.model.card.AlarmModel;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.AlarmProto.Alarm;
import unnamed.ResponseProto.ResponseItem;

public final class AlarmCardRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(data);
    }

    public AlarmCardRequest(AlarmModel alarm, boolean flag, @NonNull ResultCallback<ResponseItem> callback) {
        super(callback, 12, 14);
        // When encodeAlarm returns null, setData is never called for this request.
        byte[] alarmInfo = encodeAlarm(alarm, flag);
        if (alarmInfo != null) {
            setData(alarmInfo);
        }
    }

    private static byte[] encodeAlarm(AlarmModel alarm, boolean flag) {
        // The boolean becomes 1 or 0 because setFlag takes an int.
        int flagValue = flag ? 1 : 0;
        byte[] data = null;
        // Any exception while reading the model or building is printed and leaves data null. A
        // null info string, for example, fails at getBytes(), which uses the platform default
        // charset.
        try {
            data = Alarm.newBuilder().setAlarmId(alarm.getAlarmID()).setOn(alarm.isOn()).setLazyMode(alarm.isLazyMode()).setHour(alarm.getHour()).setMinute(alarm.getMinute()).setDayOn(alarm.getDayOn()).setLstime(alarm.getLstime()).setInfo(ByteString.copyFrom(alarm.getInfo().getBytes())).setFlag(flagValue).build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
