/*
 * Wraps one int in an IntValue protobuf and sends it as the request payload.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.ResponseProto.ResponseItem;
import unnamed.IntValueProto.IntValue;

public final class IntRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return null;
    }

    public IntRequest(int value, @NonNull ResultCallback<ResponseItem> callback) {
        super(callback, 29, 14);
        // setValue marks the field present even for 0, so 0 is written as an explicit field. A
        // negative int goes out as its unsigned 32-bit pattern.
        IntValue request = IntValue.newBuilder().setValue(value).build();
        setData(request.toByteArray());
    }
}
