/*
 * Sends the local and deep integers in a SleepRequest as command 0x17. The 0x18 reply is parsed as
 * a SleepResponse, not the ResponseItem most requests use.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.InvalidProtocolBufferException;

public final class IntervalRequest extends BaseRequest<SleepProto.SleepRequest, SleepProto.SleepResponse> {

    public IntervalRequest(int local, int deep, @NonNull ResultCallback<SleepProto.SleepResponse> callback) {
        super(callback, 0x17, 0x18);
        setData(SleepProto.SleepRequest.newBuilder().setLocal(local).setDeep(deep).build().toByteArray());
    }


    @Override
    public SleepProto.SleepResponse parse(byte[] data) throws InvalidProtocolBufferException {
        return SleepProto.SleepResponse.parseFrom(data);
    }
}
