/*
 * LocationCallback that uploads weather for a resolved position and then stops the controller it
 * was built with. A failed fix also stops locating, and a city-only result does nothing.
 */
package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

public final class LocationUploadCallback implements LocationController.LocationCallback {
    final LocationController controller;

    public LocationUploadCallback(LocationController locationController) {
        this.controller = locationController;
    }

    @Override
    public void onLocationResolved(String province, String cityName, String areaCode, String districtName, double lat, double lon) {
        new StringBuilder("onOriginalResult() called with: ").append("province = [").append(province).append("], cityName = [").append(cityName).append("], districtName = [").append(districtName).append("], lat = [").append(lat).append("], lon = [").append(lon).append("]");
        BongApp.getComponent().getLocationController();
        if (TextUtils.equals("international", "prod")) {
            WeatherUploader.uploadIntlWeather(lat, lon);
        } else {
            // The three names are joined with no separator, e.g. "A", "B" and "C" become "ABC".
            WeatherUploader.uploadWeatherByLocation(province + cityName + districtName, lat, lon);
        }
        // Stopping after the first resolved position limits each run of the controller to one
        // upload.
        controller.stopLocating();
    }

    @Override
    public void onCityResolved(String province, String cityName, String areaCode, String districtName) {

    }

    @Override
    public void onLocationFailed(int errorCode) {
        controller.stopLocating();
    }
}
