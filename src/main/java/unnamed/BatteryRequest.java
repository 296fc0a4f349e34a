/*
 * Sends an ActivityInfo protobuf built from a start time, a status, an activity type and an
 * optional count. The device reply is decoded as a ResponseItem.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Date;

import unnamed.ResponseProto.ResponseItem;
import unnamed.ActivityProtos.ActivityStatus;
import unnamed.ActivityProtos.ActivityInfo;
import unnamed.ActivityProtos.ActivityInfo.ActivityInfoBuilder;
import unnamed.ActivityProtos.ActivityType;

public final class BatteryRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(bytes);
    }

    public BatteryRequest(int distance, int startTime, ActivityStatus periodType, int type, @NonNull ResultCallback<ResponseItem> callback) {
        super(callback, 37, 14);
        new StringBuilder("AppSportRequest:  st = ").append(startTime).append(" ").append(new Date(((long) startTime) * 1000)).append(" distance = ").append(distance);
        // startTime counts seconds and is widened to long for the timestamp; the int type is
        // mapped to an ActivityType through valueOf.
        ActivityInfoBuilder builder = ActivityInfo.newBuilder().setTimestamp((long) startTime).setStatus(periodType).setType(ActivityType.valueOf(type));
        // The count is set only for a positive distance, so 0 or a negative value leaves that
        // field unset.
        if (distance > 0) {
            builder.setCount(distance);
        }
        ActivityInfo rec = builder.build();
        setData(rec.toByteArray());
    }
}
