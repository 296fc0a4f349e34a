package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import unnamed.CommonProto.CommonResponse;

public final class BytesRequest extends BaseRequest {
    // Callback that ignores every event
    private static ResultCallback<CommonResponse> emptyCallback = new ResultCallback() {
        public final void onProgress(int count, int total) {
        }

        public final void onError(Exception ex) {
        }

        public final void onResult(Object obj) {
        }

        public final void onSuccess(List list) {
        }
    };

    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return CommonResponse.parseFrom(bytes);
    }

    /**
     * Every BytesRequest shares emptyCallback, so the CommonResponse reply, progress and any error
     * are all discarded.
     */
    public BytesRequest(CallEventProtos.SyncRequestMsg request) {
        super(emptyCallback, 20, 14);
        setData(request.toByteArray());
    }
}
