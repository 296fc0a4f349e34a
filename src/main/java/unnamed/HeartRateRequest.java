/*
 * Sends a CommandRequest of type HEART_RATE with no other fields and decodes the device reply as a
 * HeartRateResponse.
 */
package unnamed;

import static unnamed.CommandProto.CommandType.HEART_RATE;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.CommandProto.CommandRequest;
import unnamed.HeartRateProto.HeartRateResponse;

public final class HeartRateRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        // Malformed reply bytes make parseFrom throw InvalidProtocolBufferException to the caller.
        return HeartRateResponse.parseFrom(bytes);
    }

    public HeartRateRequest(@NonNull ResultCallback<HeartRateResponse> callback) {
        super(callback, 7, 39);
        CommandRequest request = CommandRequest.newBuilder().setType(HEART_RATE).build();
        setData(request.toByteArray());
    }
}
