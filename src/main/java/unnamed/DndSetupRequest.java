/*
 * Copies the do-not-disturb switch and its start and end times from a SetupModel into a DndSetting
 * protobuf, sends it, and decodes the reply as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import cn.dalrerel.bong.model.card.SetupModel;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.ResponseProto.ResponseItem;
import unnamed.DndProto.DndSetting;

public final class DndSetupRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(bytes);
    }

    public DndSetupRequest(@NonNull ResultCallback<ResponseItem> callback, SetupModel setup) {
        super(callback, 21, 14);
        // Hours and minutes pass through unchecked. The start and end times are sent even when
        // no-disturb is off.
        DndSetting dndSetting = DndSetting.newBuilder().setEnabled(setup.isNoDisturb()).setStartHour(setup.getStartHour()).setStartMin(setup.getStartMin()).setEndHour(setup.getEndHour()).setEndMin(setup.getEndMin()).build();
        setData(dndSetting.toByteArray());
    }
}
