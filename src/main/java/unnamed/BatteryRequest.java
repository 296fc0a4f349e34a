package unnamed;

import android.support.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Date;

import unnamed.CommonProto.CommonResponse;
import unnamed.SportProto.PeriodType;
import unnamed.SportProto.SportRecord;
import unnamed.SportProto.SportRecord.SportRecordBuilder;
import unnamed.SportProto.SportType;

public final class BatteryRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return CommonResponse.parseFrom(bytes);
    }

    public BatteryRequest(int distance, int startTime, PeriodType periodType, int type, @NonNull ResultCallback<CommonResponse> callback) {
        super(callback, 37, 14);
        new StringBuilder("AppSportRequest:  st = ").append(startTime).append(" ").append(new Date(((long) startTime) * 1000)).append(" distance = ").append(distance);
        SportRecordBuilder builder = SportRecord.newBuilder().setStartTime((long) startTime).setPeriodType(periodType).setSportType(SportType.valueOf(type));
        // A zero or negative distance leaves the field unset rather than sending 0. startTime is
        // widened to long for the record.
        if (distance > 0) {
            builder.setDistance(distance);
        }
        SportRecord rec = builder.build();
        setData(rec.toByteArray());
    }
}
