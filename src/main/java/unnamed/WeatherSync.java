/*
 * Holds the last leg of the weather chain. loadWeather fetches weather for the logged-in user on
 * the IO scheduler, handles it on the main thread and passes a successful result to
 * DeviceSyncManager.syncWeather for the band. Failures at each stage are only logged.
 * findCardByType looks up the card list kept in AppState.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.WeatherInfo;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherSync {

    /**
     * A linear scan returns the first card whose type matches, or null when the list is absent or
     * nothing matches.
     */
    public static FlowCardStruct findCardByType(int type) {
        final ArrayList<FlowCardStruct> flowCards = AppState.getInstance().getFlowCards();
        if (flowCards != null) {
            for (FlowCardStruct flowCard : flowCards) {
                if (flowCard.getType() == type) {
                    return flowCard;
                }
            }
        }
        return null;
    }

    public static final String TAG = WeatherSync.class.getSimpleName();

    // 从服务器拉取天气信息并同步
    public final void loadWeather() {
        final LoginedParams loginedParams = new LoginedParams();
        BongApp.getComponent().getWeatherService().loadWeatherInfo(loginedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<WeatherInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError ", e);
                    }

                    @Override
                    public void onNext(BaseModel<WeatherInfo> weatherInfoBaseModel) {
                        // The two failure cases are logged separately: message 1 for a successful
                        // answer without a result, message 2 for a null or unsuccessful answer.
                        if (weatherInfoBaseModel != null && weatherInfoBaseModel.success()) {
                            final WeatherInfo result = weatherInfoBaseModel.getResult();
                            if (result != null) {
                                new DeviceSyncManager().syncWeather(result, new WeatherSyncCallback(WeatherSync.this));
                            } else {
                                Log.e(TAG, "onNext 获取天气出错1");
                            }
                        } else {
                            Log.e(TAG, "onNext 获取天气出错2");
                        }
                    }
                });
    }
}
