package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.SyncProto.SyncChunk;
import unnamed.SyncProto.SyncEnvelope;
import unnamed.SyncProto.SyncHeader;
import unnamed.SyncProto.SyncResponse;

public final class DataChunkRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return SyncResponse.parseFrom(bytes);
    }

    public DataChunkRequest(SyncHeader header, byte[] data, @NonNull ResultCallback<SyncResponse> callback) {
        super(callback, 1, 2);
        BytesHolder holder = new BytesHolder();
        holder.setBytes(data);

        // length is the byte count of data; for example, a 20-byte chunk sends 20. A null data
        // array fails at data.length.
        SyncChunk payload = SyncChunk.newBuilder().setLength(data.length).setData(holder.data).build();

        SyncEnvelope.Builder syncEnvelopeBuilder = SyncEnvelope.newBuilder().setHeader(header);
        if (payload == null) {
            throw new NullPointerException();
        }
        // payload is assigned directly instead of through a builder setter. The reply decodes as
        // SyncResponse.
        syncEnvelopeBuilder.payload = payload;
        syncEnvelopeBuilder.bitField0 = 2;

        SyncEnvelope syncEnvelope = syncEnvelopeBuilder.build();

        setData(syncEnvelope.toByteArray());
    }
}
