/*
 * Sends major and minor values in a Dimensions message as command 0x1c and parses the 0x0e reply
 * as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Extends the raw BaseRequest, so parse returns GeneratedMessageLite and the callback is untyped;
 * callers must cast the results.
 */
public final class ModeRequest extends BaseRequest {

    public ModeRequest(@NonNull ResultCallback callback, int major, int minor) {
        super(callback, 0x1c, 0x0e);
        setData(DimensionsProto.Dimensions.newBuilder().setMajor(major).setMinor(minor).build().toByteArray());
    }


    @Override
    public GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
