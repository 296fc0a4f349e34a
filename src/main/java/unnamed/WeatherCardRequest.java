/*
 * Converts a WeatherStruct into a WeatherCardContent protobuf and sends it, decoding the reply as
 * a ResponseItem. The current card, today's day-and-night forecast and a list of up to two daily
 * forecasts are all built on every call. The force flag picks what goes into the payload beside
 * the city name.
 */
package unnamed;

import android.support.annotation.NonNull;

import cn.dalrerel.bong.model.WeatherStruct;
import cn.dalrerel.bong.model.WeatherStruct.CardContent;
import cn.dalrerel.bong.model.WeatherStruct.WeatherDaily;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ResponseProto.ResponseItem;
import unnamed.WeatherProto.DailyForecast;
import unnamed.WeatherProto.DailyForecast.DailyForecastBuilder;
import unnamed.WeatherProto.DayForecast;
import unnamed.WeatherProto.DayForecast.DayForecastBuilder;
import unnamed.WeatherProto.TextContent;
import unnamed.WeatherProto.TextContent.TextContentBuilder;
import unnamed.WeatherProto.WeatherCard;
import unnamed.WeatherProto.WeatherCard.WeatherCardBuilder;
import unnamed.WeatherProto.WeatherCardContent;
import unnamed.WeatherProto.WeatherCardContent.WeatherCardContentBuilder;

public final class WeatherCardRequest extends BaseRequest {
    public final GeneratedMessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return ResponseItem.parseFrom(data);
    }

    public WeatherCardRequest(boolean force, WeatherStruct info, @NonNull ResultCallback<ResponseItem> callback) {
        super(callback, 38, 14);
        int count = 0;
        CardContent cardContent = info.getCardContent();
        // updateTime is in milliseconds and is divided by 1000; 1,500,000,000,123 becomes
        // 1,500,000,000.
        WeatherCardBuilder weatherCardBuilder = WeatherCard.newBuilder().setUpdateTime(cardContent.getUpdateTime() / 1000L).setCurrentTemp(cardContent.getCurrentTEMP());

        int pm25 = 0;
        // Any exception from the pm25 lookup is printed and leaves pm25 at 0; a non-String value
        // in the map is one example.
        try {
            pm25 = MathUtils.parseIntOr((String) cardContent.getOther().get("pm25"), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DayForecastBuilder dayForecastBuilder = DayForecast.newBuilder().setDayCode(MathUtils.parseIntOr(cardContent.getDay_code(), 0));
        TextContentBuilder textContentBuilder = toTextBuilder(cardContent.getDay_txt());
        // Text fields are assigned on the builder directly, so bits 8 (day text) and 16 (night
        // text) of bitField0 must be set by hand to mark them present.
        dayForecastBuilder.dayText = textContentBuilder.build();
        dayForecastBuilder.bitField0 |= 8;
        dayForecastBuilder = dayForecastBuilder.setNightCode(MathUtils.parseIntOr(cardContent.getNight_code(), 0));
        textContentBuilder = toTextBuilder(cardContent.getNight_txt());
        dayForecastBuilder.nightText = textContentBuilder.build();
        dayForecastBuilder.bitField0 |= 16;
        dayForecastBuilder = dayForecastBuilder.setPm25(pm25);
        ArrayList<WeatherDaily> daily = cardContent.getDaily();
        ArrayList<DailyForecast> dailyList = new ArrayList();
        // Entries 0 and 1 are added. On the third entry count is 2, so the loop breaks and at most
        // two days are sent.
        Iterator it = daily.iterator();
        while (it.hasNext()) {
            WeatherDaily weatherDaily = (WeatherDaily) it.next();
            if (count > 1) {
                break;
            }
            count++;
            // Daily dates are milliseconds divided by 1000, like updateTime.
            DailyForecastBuilder dailyForecastBuilder = DailyForecast.newBuilder().setDate(weatherDaily.getDate() / 1000L).setDayCode(weatherDaily.getDay_code());
            dailyForecastBuilder = dailyForecastBuilder.setHighTemp(weatherDaily.getHighTEMP());
            dailyForecastBuilder = dailyForecastBuilder.setLowTemp(weatherDaily.getLowTEMP());

            textContentBuilder = toTextBuilder(weatherDaily.getDay_txt());
            dailyForecastBuilder.dayText = textContentBuilder.build();
            // Bit 16 of bitField0 marks dayText present in the DailyForecast builder.
            dailyForecastBuilder.bitField0 |= 16;
            dailyList.add(dailyForecastBuilder.build());
        }
        WeatherCardContentBuilder weatherCardContentBuilder;
        // With force, only the city and the daily list are sent. The current card and today's
        // forecast are built but dropped.
        if (force) {
            weatherCardContentBuilder = WeatherCardContent.newBuilder().setCityName(ByteString.copyFrom(info.getCityName().getBytes()));
            weatherCardContentBuilder.addAllDaily(dailyList);
        } else {
            weatherCardContentBuilder = WeatherCardContent.newBuilder().setCityName(ByteString.copyFrom(info.getCityName().getBytes()));
            // Without force, the daily list is left out, and bits 1 and 4 of bitField0 mark card
            // and forecast present.
            weatherCardContentBuilder.card = weatherCardBuilder.build();
            weatherCardContentBuilder.bitField0 |= 1;
            weatherCardContentBuilder.forecast = dayForecastBuilder.build();
            weatherCardContentBuilder.bitField0 |= 4;
        }
        setData(weatherCardContentBuilder.build().toByteArray());
    }

    /**
     * String.getBytes() encodes the text with the platform default charset.
     */
    private static TextContentBuilder toTextBuilder(String str) {
        return TextContent.newBuilder().setText(ByteString.copyFrom(str.getBytes()));
    }
}
