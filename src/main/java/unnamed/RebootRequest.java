/*
 * Sends a CommandRequest that holds the reboot command as command type 3, and parses the type 4
 * reply as a CommandResponse.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

public final class RebootRequest extends BaseRequest<DeviceCommandProto.CommandRequest, DeviceCommandProto.CommandResponse> {

    public RebootRequest(@NonNull ResultCallback<DeviceCommandProto.CommandResponse> callback) {
        super(callback, 3, 4);
        // Only the command field is set, so no other data goes with the request.
        setData(DeviceCommandProto.CommandRequest.newBuilder().setCommand(DeviceCommandProto.Command.reboot).build().toByteArray());
    }


    @Override
    public DeviceCommandProto.CommandResponse parse(byte[] data) throws InvalidProtocolBufferException {
        return DeviceCommandProto.CommandResponse.parseFrom(data);
    }
}
