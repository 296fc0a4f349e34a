package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.DeviceProto.DeviceAction;
import unnamed.DeviceProto.DeviceRequest;
import unnamed.DeviceProto.DeviceResponse;

public final class SettingRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return DeviceResponse.parseFrom(data);
    }

    /**
     * The payload holds only the action. The reply is decoded as DeviceResponse, not
     * CommonResponse.
     */
    public SettingRequest(DeviceAction action, @NonNull ResultCallback<DeviceResponse> callback) {
        super(callback, 3, 4);
        setData(DeviceRequest.newBuilder().setAction(action).build().toByteArray());
    }
}
