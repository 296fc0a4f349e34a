/*
 * Converts a WeatherStruct into a WeatherCard and sends it as command 0xd; the 0x0e reply is
 * parsed as a ResponseItem. The card holds daily forecasts, a header with update time and current
 * temperature, and a now block with pm25 and day and night codes.
 */
package unnamed;

import android.support.annotation.NonNull;

import cn.dalrerel.bong.model.WeatherStruct;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public final class WeatherRequest extends BaseRequest<WeatherProto.WeatherCard, ResponseProto.ResponseItem> {

    public WeatherRequest(@NonNull ResultCallback<ResponseProto.ResponseItem> callback, WeatherStruct weather) {
        super(callback, 0xd, 0x0e);
        setData(buildPayload(weather));
    }

    private static byte[] buildPayload(WeatherStruct weather) {
        // A null weather leaves data null, so the base buildPackets logs an error and returns
        // false instead of sending.
        if (weather == null) {
            return null;
        }

        WeatherStruct.CardContent content = weather.getCardContent();

        ArrayList<WeatherStruct.WeatherDaily> dailyList = content.getDaily();
        List<WeatherProto.WeatherDay> dailyListProto = new ArrayList<>();
        for (WeatherStruct.WeatherDaily daily : dailyList) {
            // Dates go from milliseconds to seconds by dividing by 1000, e.g. 86400000 gives
            // 86400.
            dailyListProto.add(WeatherProto.WeatherDay.newBuilder().setDate(daily.getDate() / 1000).setDayCode(daily.getDay_code()).setHigh(daily.getHighTEMP())
                    .setLow(daily.getLowTEMP()).build());
        }
        // The update time is converted to seconds the same way.
        WeatherProto.WeatherHeader header = WeatherProto.WeatherHeader.newBuilder().setUpdateTime(content.getUpdateTime() / 1000).setCurrentTemp(content.getCurrentTEMP()).build();
        int pm25Value;
        try {
            // Any exception here, such as a ClassCastException from a pm25 entry that is not a
            // String, is caught and pm25 becomes 0.
            pm25Value = NumberUtil.parseIntOr((String) content.getOther().get("pm25"), 0);
        } catch (Exception e) {
            e.printStackTrace();
            pm25Value = 0;
        }
        // Day and night codes arrive as text and are parsed with 0 as the default.
        WeatherProto.WeatherNow now = WeatherProto.WeatherNow.newBuilder().setPm25(pm25Value).setDayCode(NumberUtil.parseIntOr(content.getDay_code(), 0))
                .setNightCode(NumberUtil.parseIntOr(content.getNight_code(), 0)).build();

        WeatherProto.WeatherCard card = WeatherProto.WeatherCard.newBuilder().addAllDaily(dailyListProto).setHeader(header).setNow(now).build();
        return card.toByteArray();
    }


    @Override
    public ResponseProto.ResponseItem parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseProto.ResponseItem.parseFrom(data);
    }
}
