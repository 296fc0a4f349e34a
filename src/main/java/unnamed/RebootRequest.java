package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

public final class RebootRequest extends BaseRequest<CommandProto.CommandRequest, CommandProto.CommandResponse> {

    /**
     * Sends the reboot command as packet type 3. The reply arrives as type 4 and parses as
     * CommandResponse.
     */
    public RebootRequest(@NonNull ResultCallback<CommandProto.CommandResponse> callback) {
        super(callback, 3, 4);
        setData(CommandProto.CommandRequest.newBuilder().setCommand(CommandProto.Command.reboot).build().toByteArray());
    }


    @Override
    public CommandProto.CommandResponse parse(byte[] data) throws InvalidProtocolBufferException {
        return CommandProto.CommandResponse.parseFrom(data);
    }
}
