/*
 * Requests the device's MAC information by sending a CommandRequest of type MAC and decodes the
 * reply as a MacInfo.
 */
package unnamed;

import static unnamed.CommandProto.CommandType.MAC;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.CommandProto.CommandRequest;
import unnamed.MacProto.MacInfo;

public class MacRequest extends BaseRequest {
    /**
     * Holds the simple class name, MacRequest.
     */
    public static final String TAG = MacRequest.class.getSimpleName();

    /**
     * Returns the parsed MacInfo. Bytes that do not parse throw InvalidProtocolBufferException
     * before anything is returned.
     */
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        new StringBuilder("parseFrom data:").append(HexUtil.toHexString(data));
        MacInfo info = MacInfo.parseFrom(data);
        new StringBuilder("parseFrom ").append(info.toString());
        return info;
    }

    public MacRequest(@NonNull ResultCallback<MacInfo> callback) {
        super(callback, 7, 11);
        CommandRequest request = CommandRequest.newBuilder().setType(MAC).build();
        setData(request.toByteArray());
    }
}
