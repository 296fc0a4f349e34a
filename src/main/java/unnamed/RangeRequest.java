/*
 * Asks the device for raw data between a start and an end value, sent as a RawDataRequestMsg. The
 * reply is decoded as a DataBundle.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.DataProto.DataBundle;
import unnamed.DataProto.RawDataRequestMsg;

public final class RangeRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return DataBundle.parseFrom(bytes);
    }

    public RangeRequest(long start, long end, @NonNull ResultCallback<DataBundle> callback) {
        super(callback, 35, 36);
        new StringBuilder("RawDataRequest: s = ").append(start).append(" end = ").append(end);
        // The long bounds are cast to int, which keeps only their low 32 bits; 4294967297L, for
        // example, becomes 1.
        RawDataRequestMsg rec = RawDataRequestMsg.newBuilder().setStart((int) start).setEnd((int) end).build();
        setData(rec.toByteArray());
    }
}
