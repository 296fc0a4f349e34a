/*
 * Receives an international weather response and, when it reports success, sends the device an
 * AlarmSyncRequest built from the update time, condition code and current temperature.
 * IntlBleCallback receives the outcome, and a failed response sends nothing.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.WeatherInfo;
import cn.dalrerel.bong.model.WeatherStruct;

import rx.Subscriber;

/**
 * 国际天气订阅
 */
final class IntlWeatherSubscriber extends Subscriber<BaseModel<WeatherInfo>> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        new StringBuilder("onError() called with ").append("e = [").append(e).append("]");
    }

    @Override
    public void onNext(BaseModel<WeatherInfo> weatherInfoBaseModel) {
        if (weatherInfoBaseModel.success()) {
            WeatherStruct struct = weatherInfoBaseModel.getResult().getWeather();
            new StringBuilder("weather:").append(struct.toString());
            // Integer division by 1000 drops the remainder, e.g. 90500 becomes 90.
            long updateTime = struct.getCardContent().getUpdateTime() / 1000;
            int weatherCode = struct.getCardContent().getCurrent_code();
            int temperature = struct.getCardContent().getCurrentTEMP();
            // The last argument is 0 here, where LocationWeatherSubscriber passes the pm25 value.
            BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(CommandEncoder.buildTargetCommand(updateTime, weatherCode, temperature, 0),
                    new IntlBleCallback(this)));
        }
    }
}
