/*
 * Receives card weather and, on success, sends the device two WeatherCardRequests built from the
 * same weather: flag true with CurrentCardCallback, then flag false with ForecastCardCallback.
 * Failures are only logged under the tag WeatherUtils.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.WeatherInfo;

import rx.Subscriber;

/**
 * 天气卡片订阅
 */
final class WeatherCardSubscriber extends Subscriber<BaseModel<WeatherInfo>> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("WeatherUtils", "onError: ", throwable);
    }

    @Override
    public void onNext(BaseModel<WeatherInfo> baseModel) {
        if (baseModel.success()) {
            BongApp.getComponent().getBleManager().send(new WeatherCardRequest(true, baseModel.getResult().getWeather(),
                    new CurrentCardCallback(this)));
            BongApp.getComponent().getBleManager().send(new WeatherCardRequest(false, baseModel.getResult().getWeather(),
                    new ForecastCardCallback(this)));
        }
    }
}
