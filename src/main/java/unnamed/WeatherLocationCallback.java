/*
 * Receives the location result started by WeatherUploadAction. Once a city is resolved, it writes
 * an auto-located weather model into the action's card, pushes the card to the server through a
 * new FlowCardManager and stops locating. A failure only stops locating, and the detailed location
 * callback does nothing.
 */
package unnamed;

import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.card.WeatherModel;

final class WeatherLocationCallback implements LocationController.LocationCallback {
    final WeatherUploadAction uploadAction;
    final LocationController locationController;

    WeatherLocationCallback(WeatherUploadAction uploadAction, LocationController locationController) {
        this.uploadAction = uploadAction;
        this.locationController = locationController;
    }

    @Override
    public void onLocationResolved(String province, String cityName, String districtName, String adcode, double longitude, double latitude) {
    }

    @Override
    public void onCityResolved(String province, String cityName, String adcode, String cityCode) {
        final WeatherModel weatherModel = new WeatherModel();
        weatherModel.setIsAutoLocate(true);
        weatherModel.setCityCode(cityCode);

        // 把定位到的城市写入天气卡片并上报服务器
        FlowCardStruct card = uploadAction.card;
        FlowCardManager cardManager = new FlowCardManager();
        card.setCustom(AppUtils.toMap(weatherModel));
        // The listener is attached before sendCardUpdate, so the server answer reaches
        // AutoLocateCallback, which updates the local card list and reloads weather.
        cardManager.listener = new AutoLocateCallback(uploadAction.weatherSync, cardManager, card);
        cardManager.sendCardUpdate(false, card, null);
        locationController.stopLocating();
    }

    @Override
    public void onLocationFailed(int code) {
        locationController.stopLocating();
    }
}
