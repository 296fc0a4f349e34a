/*
 * Sends a single boolean as command 0x16 and parses the 0x0e reply as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

public final class FlagRequest extends BaseRequest<BoolOuterClass.BoolMessage, ResponseProto.ResponseItem> {

    public FlagRequest(boolean tapEnable, @NonNull ResultCallback<ResponseProto.ResponseItem> callback) {
        super(callback, 0x16, 0x0e);
        // The payload is a BoolMessage with only its enabled field set.
        setData(BoolOuterClass.BoolMessage.newBuilder().setEnabled(tapEnable).build().toByteArray());
    }


    @Override
    public ResponseProto.ResponseItem parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
