/*
 * Builds a device query for the current watch skin and sets the serialized command as this
 * request's payload. parse turns the reply bytes into a protobuf message.
 */
package unnamed;

import static unnamed.CommandProto.CommandType.NX2_WATCH_SKIN_CURRENT;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.CommandProto.CommandRequest;
import unnamed.FaceMessages.FaceRequest;

public final class WatchSkinRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        // Malformed reply bytes make parseFrom throw InvalidProtocolBufferException out of parse.
        return FaceRequest.parseFrom(data);
    }

    /**
     * Sends a bare CommandRequest naming NX2_WATCH_SKIN_CURRENT with no other fields. The reply
     * decodes as FaceRequest.
     */
    public WatchSkinRequest(@NonNull ResultCallback<FaceRequest> callback) {
        super(callback, 7, 34);
        CommandRequest command = CommandRequest.newBuilder().setType(NX2_WATCH_SKIN_CURRENT).build();
        setData(command.toByteArray());
    }
}
