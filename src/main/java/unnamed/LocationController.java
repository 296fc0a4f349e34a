/*
 * Runs AMap location updates and resolves the place to a row of a weather-city SQLite database
 * copied from app assets. The constructor builds a high-accuracy repeating option and registers
 * this object as listener. startLocating applies the option and starts. Each non-null result stops
 * updates, then gives the listener the place names with administrative suffixes removed, followed
 * by a city match, or else an error code. stopLocating destroys the client, after which
 * startLocating does nothing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.city.WeatherCityDao;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import de.greenrobot.dao.query.Query;

import java.io.File;
import java.util.List;

public final class LocationController implements AMapLocationListener {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    private Context context = null;
    public LocationCallback listener = null;

    public LocationController(Context context) {
        this.context = context;
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        // The HTTP timeout is 20000 ms and the interval 2000 ms. Updates repeat, but the first
        // non-null result stops them.
        option.setHttpTimeOut(20000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setLocationCacheEnable(true);
        option.setMockEnable(false);
        clientOption = option;
        locationClient.setLocationListener(this);
    }

    @Override
    public final void onLocationChanged(AMapLocation result) {
        LocationUtils.describeAMapLocation(result);
        if (result != null) {
            if (result.getErrorCode() == 0) {
                stopLocation();
                String province = result.getProvince();
                String city = result.getCity();
                String cityCode = result.getCityCode();
                String district = result.getDistrict();
                double lat = result.getLatitude();
                double lon = result.getLongitude();

                // replace removes every occurrence, not only a trailing one. 朝阳区 becomes 朝阳, and a
                // city such as 北京市 becomes 北京.
                if (district != null) {
                    district = district.replace("区", "").replace("县", "").replace("市", "");
                }
                city = city.replace("市", "");
                province = province.replace("省", "");
                if (listener != null) {
                    listener.onLocationResolved(province, city, cityCode, district, lat, lon);
                }

                // prefer a district match that lies in the located province and city, else fall back to the city
                WeatherCity districtMatch = findCity(district);
                // A district row is used only if its province and its area (the city it lies in)
                // equal the stripped names exactly (a municipality's province also without 市).
                // Otherwise the city lookup decides, and if that also fails, onCityResolved is not
                // called.
                if (districtMatch == null
                        || !TextUtils.equals(province.replace("市", ""), districtMatch.province)
                        || !TextUtils.equals(city, districtMatch.area)) {
                    // The fallback passes null as the district. The district branch passes the
                    // matched row's cityName as both city and district.
                    WeatherCity cityMatch = findCity(city);
                    if (cityMatch != null && listener != null) {
                        listener.onCityResolved(cityMatch.province, cityMatch.cityName, null, cityMatch.cityCode);
                    }
                } else if (listener != null) {
                    listener.onCityResolved(districtMatch.province, districtMatch.cityName, districtMatch.cityName, districtMatch.cityCode);
                }
            } else {
                stopLocation();
                listener.onLocationFailed(result.getErrorCode());
                Log.e("LBSLocationController", "onLocationChanged: 定位失败 msg = " + result.getErrorInfo());
            }
        } else {
            // A null result reports -1 without stopping the client, so updates keep arriving.
            listener.onLocationFailed(-1);
        }
    }

    /**
     * After stopLocating both the client and the option are null, and this returns without
     * starting.
     */
    public final void startLocating() {
        if (locationClient != null) {
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    /**
     * Pauses updates but keeps the client, so startLocating can resume it.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public final void stopLocating() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    /**
     * Returns the first row whose cityName contains the trimmed text, or null for null input, no
     * match or a query error. Each call opens the database anew through a fresh helper and closes
     * it before returning.
     */
    private WeatherCity findCity(final String location) {
        if (location == null) {
            return null;
        }
        WeatherCityDaoSession weatherCityDaoSession;
        SQLiteDatabase writableDatabase;
        final WeatherCityDaoMaster.WeatherCityDropAllHelper dbOpenHelper = new WeatherCityDaoMaster.WeatherCityDropAllHelper(context, "city_db.sqlite");
        try {
            writableDatabase = dbOpenHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            // the database can't be opened: replace it with the bundled copy and open it again
            BongApp app = BongApp.getComponent().getContext();
            final String database = StorageUtil.getDatabaseDir(app);
            if (TextUtils.isEmpty(database)) {
                return null;
            }
            // Recovery needs the old file to exist and to be deleted; otherwise it returns null.
            // The second open after copying is outside the try, so a second SQLiteException
            // reaches the caller.
            final File file = new File(database, "city_db.sqlite");
            if (!file.exists()) {
                return null;
            }
            if (!file.delete()) {
                return null;
            }
            AppUtils.copyDbFromAssets(app, "weather_city.sqlite", StorageUtil.getDatabaseDir(app), "city_db.sqlite");
            writableDatabase = dbOpenHelper.getWritableDatabase();
        }
        weatherCityDaoSession = new WeatherCityDaoMaster(writableDatabase).newSession();
        // With wildcards on both sides a short name such as 朝阳 matches any longer cityName that
        // contains it, and the first row returned wins, with no ordering set.
        String nameLike = "%" + location.trim() + "%";
        Query<WeatherCity> weatherCityQuery = weatherCityDaoSession.weatherCityDao.queryBuilder().where(WeatherCityDao.Properties.cityName.like(nameLike)).build();
        try {
            List<WeatherCity> weatherCities = weatherCityQuery.list();
            if (weatherCities.size() > 0) {
                writableDatabase.close();
                return weatherCities.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            writableDatabase.close();
        }
    }

    public interface LocationCallback {
        void onLocationFailed(int errorCode);

        void onCityResolved(String province, String city, String district, String cityCode);

        void onLocationResolved(String province, String city, String cityCode, String district, double latitude, double longitude);
    }
}
