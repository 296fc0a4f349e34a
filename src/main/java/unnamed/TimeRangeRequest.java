/*
 * Sends a start, an end and a step as a TimeRange protobuf and decodes the reply as a
 * ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.ResponseProto.ResponseItem;
import unnamed.TimeRangeProto.TimeRange;

public final class TimeRangeRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(data);
    }

    public TimeRangeRequest(int start, int end, int step, @NonNull ResultCallback<ResponseItem> callback) {
        super(callback, 40, 14);
        // The three ints are copied as given, with no check here that start precedes end or that
        // step is positive.
        TimeRange range = TimeRange.newBuilder().setStart(start).setEnd(end).setStep(step).build();
        setData(range.toByteArray());
    }
}
