/*
 * Manages the weather display switch and automatic location for the weather shown on the device.
 * setWeatherShown sends the whole content config like the other display toggles, saving on success
 * and reverting the flag on failure. setAutoLocation saves the choice locally at once and then
 * runs locateCity. locateCity either starts a LocationController and uploads weather for the
 * resolved place, or, with auto location off, uploads weather for the stored city and coordinates.
 */
package unnamed;

import cn.dalrerel.bong.R;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.ContentConfigModel;

public final class WeatherSettingController implements WeatherSettingContract.WeatherSettingPresenter {
    WeatherSettingContract.WeatherSettingView view;
    ContentConfigSetting config;
    /**
     * Holds the lookup started last; locateCity stops the previous one before replacing it, and
     * stopLocating stops it on request.
     */
    private LocationController locator;


    public WeatherSettingController(WeatherSettingContract.WeatherSettingView view) {
        this.view = view;
        this.view.setPresenter(this);
        config = BongApp.getComponent().getSettings().contentConfigSetting;
    }

    @Override
    public final void setWeatherShown(final boolean isShow) {
        view.showProgressDialog(R.string.update_and_sync);
        final ContentConfigModel contentConfigModel = config.contentConfigModel;
        final ContentConfigModel.Weather weather = contentConfigModel.getWeather();
        weather.setShowWeather(isShow);
        // The flag is written back to the settings holder before sending, but saveSetting runs
        // only on success.
        config.setContentConfigModel(contentConfigModel);
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildDisplayConfigCommand(contentConfigModel),
                new ResponseCallback() {

                    @Override
                    public final void onSuccess(byte[] data) {
                        view.closeProgressDialog();
                        view.showSuccessTip(R.string.update_success);
                        config.saveSetting();
                        // Enables the rest of the weather settings only after the device accepts
                        // the change.
                        view.enableWeatherSetting(isShow);
                    }

                    @Override
                    public final void onFailure(Exception exception) {
                        view.closeProgressDialog();
                        view.showErrorTip(R.string.update_failed);
                        view.setShowWeatherSwitch(!isShow);
                        // Reverts the switch and the in-memory flag; saveSetting was not called on
                        // this path.
                        weather.setShowWeather(!isShow);
                    }

                    @Override
                    public final void onFinish() {

                    }
                });
        BongApp.getComponent().getBleManager().execute(request);
    }

    @Override
    public final void setAutoLocation(boolean isAuto) {
        // Unlike setWeatherShown, this change is not sent to the device; it is saved right away
        // and then drives locateCity.
        ContentConfigModel contentConfigModel = config.contentConfigModel;
        ContentConfigModel.Weather weather = contentConfigModel.getWeather();
        weather.setAutoLocation(isAuto);
        config.setContentConfigModel(contentConfigModel);
        config.saveSetting();
        locateCity();
    }

    @Override
    public final void stopLocating() {
        if (locator != null) {
            locator.stopLocating();
        }
    }

    @Override
    public final void start() {
        ContentConfigModel contentConfigModel = config.contentConfigModel;
        ContentConfigModel.Weather weather = contentConfigModel.getWeather();
        BongApp.getComponent().getUserManager();
        if (TextUtils.equals("international", "prod")) {

            view.inVisibleLocation();
            //检查天气更新
            locateCity();
        } else {
            // Sets the switches from the stored weather, then picks how to refresh: no refresh
            // when weather is off, the stored city once when isFirst is set, and a fresh
            // locateCity otherwise.
            view.enableWeatherSetting(weather.isShowWeather());
            view.setAutoLocationSwitch(weather.isAutoLocation());

            if (weather.isShowWeather()) {

                //检查天气更新
                if (weather.isFirst) {
                    // isFirst is cleared and saved here, so later starts with weather on go
                    // through locateCity instead of the stored city.
                    weather.isFirst = false;
                    WeatherUploader.uploadWeatherByLocation(weather.getCityName(), weather.getLat(), weather.getLon());
                    config.setContentConfigModel(contentConfigModel);
                    config.saveSetting();
                    view.showProgressView(false);
                    view.setCurrentCity(weather.getCityName());

                } else {
                    locateCity();
                }

            } else {
                view.showProgressView(false);
            }
        }
        // The weather switch is set last, after whichever refresh ran.
        view.setShowWeatherSwitch(weather.isShowWeather());
    }

    @Override
    public final void stop() {

    }

    private void locateCity() {
        final ContentConfigModel.Weather weather = config.contentConfigModel.getWeather();
        // With auto location off, the stored city name and coordinates are uploaded instead of
        // locating.
        if (weather.isAutoLocation()) {
            // Clears the city and shows progress until one of the callbacks ends the lookup.
            view.setCurrentCity("");
            view.showProgressView(true);
            // Stops any earlier lookup before the field is replaced, so only one
            // LocationController is kept.
            stopLocating();
            // The callbacks stop this local instance rather than the field, so each ends its own
            // lookup even if locator was replaced later.
            final LocationController current = new LocationController(BongApp.getComponent().getContext());
            locator = current;
            locator.listener = new LocationController.LocationCallback() {

                @Override
                public final void onLocationResolved(String province, String cityName, String cityCode, String districtName
                        , double lat, double lon) {
                    new StringBuilder("onOriginalResult() called with: province = [").append(province)
                            .append("], cityName = [").append(cityName).append("], cityCode = [").append(cityCode)
                            .append("], districtName = [").append(districtName).append("], lat = [").append(lat)
                            .append("], lon = [").append(lon).append("]");
                    BongApp.getComponent().getUserManager();
                    if (TextUtils.equals("international", "prod")) {
                        WeatherUploader.uploadIntlWeather(lat, lon);
                    } else {
                        // The place name sent is the province, city and district joined with no
                        // separator, e.g. "A" + "B" + "C" gives "ABC".
                        WeatherUploader.uploadWeatherByLocation(province + cityName + districtName, lat, lon);
                    }
                    view.setCurrentCity(cityName);
                    // Stops this lookup once a location is resolved and uploaded, then hides the
                    // progress.
                    current.stopLocating();
                    view.showProgressView(false);
                }

                @Override
                public final void onCityResolved(String province, String cityName, String districtName, String cityCode) {
                    new StringBuilder("onSuccess() called with: province = [").append(province)
                            .append("], cityName = [").append(cityName).append("], districtName = [")
                            .append(districtName).append("], cityCode = [").append(cityCode).append("]");
                }

                @Override
                public final void onLocationFailed(int errorType) {
                    // On failure the error type is logged, an error tip shown, the lookup stopped,
                    // the progress hidden and the city left empty.
                    Log.e("WeatherPresenter", "onStop: errorType =  " + errorType);
                    view.showErrorTip(R.string.location_errors);
                    current.stopLocating();
                    view.showProgressView(false);
                    view.setCurrentCity("");
                }
            };
            // The listener is assigned before startLocating, so it is in place before any result
            // can arrive.
            locator.startLocating();
        } else {
            view.showProgressView(false);
            view.setCurrentCity(weather.getCityName());


            WeatherUploader.uploadWeatherByLocation(weather.getCityName(), weather.getLat(), weather.getLon());
        }

    }

}
