/*
 * Asks the device for its info by sending a CommandRequest whose only field is the DEVIDE_INFO
 * type. The reply bytes are decoded as a BatteryInfo.
 */
package unnamed;

import static unnamed.CommandProto.CommandType.DEVIDE_INFO;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.CommandProto.CommandRequest;
import unnamed.DeviceInfoProto.BatteryInfo;

public final class CurveRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return BatteryInfo.parseFrom(bytes);
    }

    public CurveRequest(@NonNull ResultCallback<BatteryInfo> callback) {
        super(callback, 7, 15);
        // This payload is byte for byte the one DeviceInfoQuery sends.
        CommandRequest command = CommandRequest.newBuilder().setType(DEVIDE_INFO).build();
        setData(command.toByteArray());
    }
}
