/*
 * Declares weather POST calls that send LoginedParams and return a WeatherInfo Observable.
 */
package cn.dalrerel.bong.api;

import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.WeatherInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PushService {
    @POST("/card/weather")
    Observable<BaseModel<WeatherInfo>> loadWeatherInfo(@Body LoginedParams params);
    /**
     * Without a leading slash, this path is appended to the base URL's path.
     */
    @POST("v2/weather/international/get")
    Observable<BaseModel<WeatherInfo>> loadIntWeatherInfo(@Body LoginedParams params);
}
