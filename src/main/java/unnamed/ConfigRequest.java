/*
 * Sends an enable flag, per-day booleans, and a start and end hour and minute as command 0x21, and
 * parses the 0x0e reply as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

public final class ConfigRequest extends BaseRequest<PrimitivesOuterClass.PrimitivesMessage, ResponseProto.ResponseItem> {

    public ConfigRequest(boolean enabled, Iterable<? extends Boolean> days, int startHour, int startMinute, int endHour, int endMinute, @NonNull ResultCallback<ResponseProto.ResponseItem> callback) {
        super(callback, 0x21, 0x0e);

        // Days are added in iteration order. Hours and minutes are not range-checked here, so
        // valid values are the caller's job.
        setData(PrimitivesOuterClass.PrimitivesMessage.newBuilder().addAllBoolList(days).setFirstUint(startHour).setSecondUint(startMinute).setThirdUint(endHour).setFourthUint(endMinute).setEnabled(enabled).build().toByteArray());
    }


    @Override
    public ResponseProto.ResponseItem parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
