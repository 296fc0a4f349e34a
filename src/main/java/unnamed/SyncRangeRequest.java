/*
 * Asks for data between start and end in a TimeRequest sent as command 5, and parses each type 6
 * reply as a BlockGroup. onPacket collects these replies so deliverResults can pass on the full
 * list.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Calendar;

public final class SyncRangeRequest extends BaseRequest<BlockProto.TimeRequest, BlockProto.BlockGroup> {


    public SyncRangeRequest(@NonNull ResultCallback<BlockProto.BlockGroup> callback, long start, long end) {
        super(callback, 5, 6);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -8);
        // start and end are sent exactly as given, with no unit conversion here.
        setData(BlockProto.TimeRequest.newBuilder().setStart(start).setEnd(end).build().toByteArray());
    }

    @Override public BlockProto.BlockGroup parse(byte[] data) throws InvalidProtocolBufferException {
        return BlockProto.BlockGroup.parseFrom(data);
    }
}
