/*
 * Receives weather for a located position and, on success, sends the device an AlarmSyncRequest
 * with update time, condition code, current temperature and the pm25 reading. LocationBleCallback
 * receives the outcome, and errors are only logged under the tag WeatherUtils.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.WeatherInfo;
import cn.dalrerel.bong.model.WeatherStruct;

import rx.Subscriber;

/**
 * 位置天气订阅
 */
final class LocationWeatherSubscriber extends Subscriber<BaseModel<WeatherInfo>> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("WeatherUtils", "uploadWeatherTobong3 : ", throwable);
    }

    @Override
    public void onNext(BaseModel<WeatherInfo> weatherInfoBaseModel) {
        if (weatherInfoBaseModel.success()) {
            WeatherStruct struct = weatherInfoBaseModel.getResult().getWeather();
            new StringBuilder("weather:").append(struct.toString());
            int aqi;
            try {
                // Any exception while reading pm25, such as a ClassCastException when the value is
                // not a String, falls back to 0, as does text parseIntOr cannot read.
                aqi = NumberUtil.parseIntOr((String) struct.getCardContent().getOther().get("pm25"), 0);
            } catch (Exception e) {
                Log.e("WeatherUtils", "uploadWeatherToBong3: ", e);
                aqi = 0;
            }
            // Integer division by 1000 drops the remainder, e.g. 90500 becomes 90.
            long updateTime = struct.getCardContent().getUpdateTime() / 1000;
            int weatherCode = struct.getCardContent().getCurrent_code();
            int temperature = struct.getCardContent().getCurrentTEMP();
            // The pm25 value goes in the slot where IntlWeatherSubscriber passes 0.
            BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(CommandEncoder.buildTargetCommand(updateTime, weatherCode, temperature, aqi),
                    new LocationBleCallback(this)));
        }
    }
}
