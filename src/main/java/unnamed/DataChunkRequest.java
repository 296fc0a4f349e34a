package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.FirmwareProto.FileStatus;
import unnamed.FirmwareProto.FileType;
import unnamed.FirmwareProto.Payload;
import unnamed.FirmwareProto.Region;

public final class DataChunkRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return FileStatus.parseFrom(bytes);
    }

    public DataChunkRequest(FileType header, byte[] data, @NonNull ResultCallback<FileStatus> callback) {
        super(callback, 1, 2);
        // length is the byte count of data; for example, a 20-byte chunk sends 20. A null data
        // array fails at data.length.
        // The file is announced as the region 0..length of the type (the INFO arm of the oneof).
        Region payload = Region.newBuilder().setStart(0).setEnd(data.length).buildChecked();

        Payload.Builder syncEnvelopeBuilder = Payload.newBuilder().setFileType(header);
        if (payload == null) {
            throw new NullPointerException();
        }
        // payload is assigned directly instead of through a builder setter. The reply decodes as
        // SyncResponse.
        syncEnvelopeBuilder.payload = payload;
        syncEnvelopeBuilder.payloadCase = 2;

        Payload syncEnvelope = syncEnvelopeBuilder.buildChecked();

        setData(syncEnvelope.toByteArray());
    }
}
