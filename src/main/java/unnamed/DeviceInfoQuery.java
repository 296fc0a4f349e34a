/*
 * Queries the device with a CommandRequest carrying only the DEVIDE_INFO type and decodes the
 * reply bytes as a BatteryInfo.
 */
package unnamed;

import static unnamed.CommandProto.CommandType.DEVIDE_INFO;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.CommandProto.CommandRequest;
import unnamed.DeviceInfoProto.BatteryInfo;

public final class DeviceInfoQuery extends BaseRequest {
    /**
     * Malformed reply bytes make parseFrom throw InvalidProtocolBufferException out of parse.
     */
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return BatteryInfo.parseFrom(data);
    }

    public DeviceInfoQuery(@NonNull ResultCallback<BatteryInfo> callback) {
        super(callback, 7, 15);
        CommandRequest command = CommandRequest.newBuilder().setType(DEVIDE_INFO).build();
        setData(command.toByteArray());
    }
}
