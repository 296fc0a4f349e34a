/*
 * Sends the device clock and the default time zone as command 9, and parses the 0x0e reply as a
 * ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

public final class TimeZoneSyncRequest extends BaseRequest<TimeZoneProto.TimeZoneRequest, ResponseProto.ResponseItem> {

    public TimeZoneSyncRequest(@NonNull ResultCallback<ResponseProto.ResponseItem> callback) {
        super(callback, 9, 0x0e);
        java.util.TimeZone timeZone = java.util.TimeZone.getDefault();
        java.util.Date date = new java.util.Date();
        // Times are in seconds: milliseconds divided by 1000. The raw offset leaves out daylight
        // saving, which goes in its own flag; e.g. UTC+8 gives 28800000 / 1000 = 28800.
        setData(TimeZoneProto.TimeZoneRequest.newBuilder()
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setDaylight(timeZone.inDaylightTime(date))
                .setOffset(timeZone.getRawOffset() / 1000)
                .build()
                .toByteArray());
    }

    @Override
    public ResponseProto.ResponseItem parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
