package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.WatchProto.WatchFaceData;
import unnamed.WatchProto.WatchFaceRequestMsg;
import unnamed.WatchProto.WatchFaceResponse;

public final class FileRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return WatchFaceResponse.parseFrom(bytes);
    }

    public FileRequest(byte[] fileData, @NonNull ResultCallback<WatchFaceResponse> callback) {
        super(callback, 30, 31);

        // copyFrom copies fileData, so later changes to the array do not alter the request. A null
        // array throws.
        WatchFaceData data = WatchFaceData.newBuilder().setData(ByteString.copyFrom(fileData)).build();

        WatchProto.WatchFaceRequestMsg.Builder target = WatchProto.WatchFaceRequestMsg.newBuilder();
        // The field is assigned directly, so its presence bit 1 has to be set by hand as well.
        target.data = data;
        target.bitField0 |= 1;

        WatchFaceRequestMsg ce = target.build();
        setData(ce.toByteArray());
    }
}
