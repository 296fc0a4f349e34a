package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import unnamed.ResponseProto.ResponseItem;

public final class BytesRequest extends BaseRequest {
    // Callback that ignores every event
    private static ResultCallback<ResponseItem> emptyCallback = new ResultCallback() {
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
        return ResponseItem.parseFrom(bytes);
    }

    /**
     * Every BytesRequest shares emptyCallback, so the ResponseItem reply, progress and any error
     * are all discarded.
     */
    public BytesRequest(NotifyProtos.Event request) {
        super(emptyCallback, 20, 14);
        setData(request.toByteArray());
    }
}
