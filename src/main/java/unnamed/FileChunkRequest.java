/*
 * Sends file bytes from startOffset onward in 76-byte chunks. Each chunk is wrapped with its file
 * type in a Payload message and sent as its own Packet. Replies are parsed as FileStatus.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class FileChunkRequest extends BaseRequest<FirmwareProto.DataChunk, FirmwareProto.FileStatus> {
    /**
     * 当前文件类型 也就是我要传送什么
     */
    private FirmwareProto.FileType header;
    /**
     * 当前传来的数据起始位置
     */
    private int startOffset;

    public FileChunkRequest(FirmwareProto.FileType fileType, byte[] fileData, int startOffset, @NonNull ResultCallback<FirmwareProto.FileStatus> callback) {
        super(callback, 1, 2);
        this.startOffset = startOffset;
        this.header = fileType;
        setData(fileData);
    }

    /**
     * 处理数据 按照 76/packet 发送
     */
    @Override
    public boolean buildPackets(int packetType) {
        if (data == null) {
            return false;
        }

        totalLength = data.length;
        // The progress field starts at startOffset, so deliverProgress counts against the full
        // file length.
        offset = startOffset;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.position(startOffset);
        // This local shadows the offset field and counts bytes from startOffset. The first chunk
        // always carries offset 0; e.g. startOffset 152 gives chunk offsets 0, 76 and so on.
        int offset = 0;
        boolean success = true;

        // If startOffset equals the data length, no packet is built and true is still returned.
        while (byteBuffer.remaining() > 0) {
            // Every chunk is 76 bytes except the last; 200 bytes from offset 0 give chunks of 76,
            // 76 and 48.
            byte[] partData = new byte[byteBuffer.remaining() > 76 ? 76 : byteBuffer.remaining()];
            byteBuffer.get(partData);

            // The last flag is true only when this chunk empties the buffer.
            Packet packet = new Packet(packetType, this.type, byteBuffer.remaining() == 0);

            FirmwareProto.DataChunk dataChunk = FirmwareProto.DataChunk.newBuilder().setOffset(offset).setData(ByteString.copyFrom(partData)).buildChecked();
            byte[] payload = FirmwareProto.Payload.newBuilder().setFileType(header).setDataChunk(dataChunk).build().toByteArray();
            packet.setPayload(payload);
            offset += partData.length;
            success = packet.isValid();
            if (!success) {
                // An invalid packet stops building, and packets already added stay in the list.
                return false;
            } else {
                packets.add(packet);
            }
        }

        return true;
    }


    @Override
    public FirmwareProto.FileStatus parse(byte[] data) throws InvalidProtocolBufferException {
        return FirmwareProto.FileStatus.parseFrom(data);
    }
}
