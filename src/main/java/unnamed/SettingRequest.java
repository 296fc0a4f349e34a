/*
 * Sends one device Command wrapped in a CommandRequest and hands the reply bytes to
 * CommandResponse for decoding.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.DeviceCommandProto.Command;
import unnamed.DeviceCommandProto.CommandRequest;
import unnamed.DeviceCommandProto.CommandResponse;

public final class SettingRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        // Malformed reply bytes make parseFrom throw InvalidProtocolBufferException out of parse.
        return CommandResponse.parseFrom(data);
    }

    /**
     * The payload holds only the action. The reply is decoded as CommandResponse, not
     * CommonResponse.
     */
    public SettingRequest(Command action, @NonNull ResultCallback<CommandResponse> callback) {
        super(callback, 3, 4);
        setData(CommandRequest.newBuilder().setCommand(action).build().toByteArray());
    }
}
