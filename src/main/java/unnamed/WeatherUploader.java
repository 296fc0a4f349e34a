/*
 * Starts the three weather flows; each builds request parameters, subscribes on RxJava's io
 * scheduler and hands the response to a subscriber that sends it to the device.
 * uploadCurrentWeather first locates the phone and queries by city and district, feeding
 * WeatherCardSubscriber. uploadWeatherByLocation sends a place name with coordinates to
 * LocationWeatherSubscriber. uploadIntlWeather sends coordinates alone to IntlWeatherSubscriber.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;

import rx.schedulers.Schedulers;

/**
 * 天气上传助手
 */
public final class WeatherUploader {

    /**
     * 根据位置查询反向地址，然后请求国内天气
     */
    public static void uploadCurrentWeather() {
        // Nothing happens unless the weather card setting is enabled.
        if (BongApp.getComponent().getSettings().weatherCardSetting.isEnabled()) {
            // Posting to the main looper makes the controller get built and started on the main
            // thread, whatever thread calls this.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A new controller per call; its own callback stops it after the first result
                    // or failure.
                    final LocationController locationController = new LocationController(BongApp.getComponent().getContext());
                    final LocationController.LocationCallback locationCallback = new LocationController.LocationCallback() {
                        @Override
                        public void onLocationResolved(String province, String cityName, String areaCode, String districtName, double lat, double lon) {
                            new StringBuilder("onOriginalResult() called with: ").append("province = [").append(province).append("], cityName = [").append(cityName).append("], districtName = [").append(districtName).append("]");
                            new StringBuilder("uploadWeather() called with: ").append("cityName = [").append(cityName).append("], districtName = [").append(districtName).append("]");

                            LoginedParams params = new LoginedParams();
                            // The areaName parameter carries the resolved city and cityName
                            // carries the district.
                            params.append("areaName", cityName);
                            params.append("cityName", districtName);
                            // io-scheduler subscription keeps the request off the calling thread.
                            BongApp.getComponent().getApi().getWeather(params)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new WeatherCardSubscriber());
                            locationController.stopLocating();
                        }

                        @Override
                        public void onCityResolved(String province, String cityName, String areaCode, String districtName) {
                        }

                        @Override
                        public void onLocationFailed(int errorCode) {
                            locationController.stopLocating();
                        }
                    };
                    // The callback is set before startLocating so a result has a target.
                    locationController.listener = locationCallback;
                    locationController.startLocating();
                }
            });
        }
    }

    /**
     * 根据地址和经纬度请求天气，并上传天气
     */
    public static void uploadWeatherByLocation(String location, double latitude, double longitude) {
        // Coordinates are sent as decimal strings from String.valueOf, e.g. 31.2 becomes "31.2".
        LoginedParams params = new LoginedParams();
        params.append("latitude", String.valueOf(latitude))
                .append("longitude", String.valueOf(longitude))
                .append("location", location);
        BongApp.getComponent().getApi().getNewWeather(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new LocationWeatherSubscriber());
    }

    /**
     * 根据经纬度请求国际天气
     */
    public static void uploadIntlWeather(double lat, double lon) {
        new StringBuilder("uploadIntWeather() called with ").append("lat = [").append(lat).append("], lon = [").append(lon).append("]");
        LoginedParams params = new LoginedParams();
        // Only coordinates are sent; no place name is included, unlike uploadWeatherByLocation.
        params.append("latitude", String.valueOf(lat)).append("longitude", String.valueOf(lon));
        // The result goes to IntlWeatherSubscriber, which sends the device 0 in place of the pm25
        // value.
        BongApp.getComponent().getWeatherService().loadIntWeatherInfo(params).subscribeOn(Schedulers.io())
                .subscribe(new IntlWeatherSubscriber());
    }
}
