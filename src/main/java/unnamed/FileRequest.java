/*
 * Wraps raw image bytes in ImageData inside an ImageWrapper and sends the serialized wrapper. The
 * reply is decoded as a FaceResponse.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.FaceMessages.FaceResponse;
import unnamed.FaceMessages.ImageData;
import unnamed.FaceMessages.ImageWrapper;

public final class FileRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return FaceResponse.parseFrom(bytes);
    }

    public FileRequest(byte[] fileData, @NonNull ResultCallback<FaceResponse> callback) {
        super(callback, 30, 31);

        // copyFrom copies the array, so later changes to fileData do not reach the payload.
        ImageData data = ImageData.newBuilder().setData(ByteString.copyFrom(fileData)).build();

        ImageWrapper.ImageWrapperBuilder target = ImageWrapper.newBuilder();
        // The image field is assigned on the builder directly, so bit 1 of bitField0 must be set
        // by hand to mark it present.
        target.image = data;
        target.bitField0 |= 1;

        ImageWrapper wrapper = target.build();
        setData(wrapper.toByteArray());
    }
}
