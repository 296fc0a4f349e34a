/*
 * Converts location data between Android Location objects, an app-level GpsPoint and
 * Telemetry.Sample, and configures AMap and Google map views. Points keep both raw coordinates and
 * a shifted pair from the offset formula. toGcj02IfInChina shifts only points inside a fixed
 * longitude and latitude box, while wgs84ToGcj02 shifts any point. Two static fields are shared by
 * every caller: a reused HSV array for colours and a lazily created date formatter used to
 * describe AMap fixes.
 */
package unnamed;

import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import cn.dalrerel.bong.BongApp;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.android.gms.maps.GoogleMap;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class LocationUtils {
    /**
     * Saturation and value stay at 1; hsvColor overwrites only the hue slot on each call.
     */
    private static float[] hsvBuffer = {0, 1, 1};
    /**
     * Created on the first formatTime call and given a new pattern on later calls. Both methods
     * that touch it are synchronized on the class.
     */
    private static SimpleDateFormat dateFormat = null;

    private static Pair<Double, Double> toGcj02IfInChina(double lat, double lng) {
        // Points outside this box come back unchanged. For example, lat 40.7, lng -74.0 fails lng
        // < 72.004 and is returned as given.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new Pair<Double, Double>(lat, lng);
        }

        // Both offsets are computed from coordinates taken relative to (105, 35), and the
        // longitude is passed first.
        double dLat = transformLatitude(lng - 105.0, lat - 35.0);
        double dLng = transformLongitude(lng - 105.0, lat - 35.0);

        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - 0.00669342162296594323 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        // Converts the raw offsets into degrees using a latitude-dependent factor; the longitude
        // term also divides by cos(radLat).
        dLat = (dLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (6378245.0 / sqrtMagic * Math.cos(radLat) * Math.PI);

        double newLat = lat + dLat;
        double newLng = lng + dLng;
        return new Pair<Double, Double>(newLat, newLng);
    }

    /**
     * The parameters are (lng, lat), matching the call order. The result is a quadratic part plus
     * three pairs of sine terms, each pair scaled by 2/3.
     */
    private static double transformLatitude(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math
                .abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Has the same shape as transformLatitude, but here every sine term depends on lng alone.
     */
    private static double transformLongitude(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static GpsPoint locationToModel(Location location) {
        GpsPoint point = new GpsPoint();
        // Location times are epoch milliseconds, so time is stored in whole seconds; for example,
        // 1500 ms becomes 1.
        point.time = location.getTime() / 1000;
        point.latitude = location.getLatitude();
        point.longitude = location.getLongitude();

        BongApp.getComponent().getSettings();
        if (TextUtils.equals("international", "prod")) {
            point.chinaLatitude = location.getLatitude();
            point.chinaLongitude = location.getLongitude();
        } else {
            Pair<Double, Double> p = toGcj02IfInChina(location.getLatitude(), location.getLongitude());
            point.chinaLatitude = p.first;
            point.chinaLongitude = p.second;
        }
        point.altitude = location.getAltitude();
        point.speed = location.getSpeed();
        point.bearing = location.getBearing();
        point.accuracy = location.getAccuracy();
        return point;
    }

    /**
     * Sums the surface distances in metres between consecutive raw coordinates, as
     * Location.distanceBetween reports them, so points A, B, C give |AB| + |BC|. Fewer than two
     * points give 0. The china coordinates are not used.
     */
    public static float totalDistance(List<GpsPoint> locations) {
        if (locations.size() < 2) {
            return 0;
        }
        // One result array is reused; distanceBetween writes each distance into results[0].
        float[] results = new float[1];
        float distance = 0;
        GpsPoint previous = locations.get(0);
        for (int i = 1; i < locations.size(); i++) {
            final GpsPoint current = locations.get(i);
            Location.distanceBetween(previous.latitude, previous.longitude, current.latitude, current.longitude, results);
            distance += results[0];
            previous = current;
        }
        return distance;
    }

    /**
     * Maps current linearly to a hue, from 0 at max to 120 at min. With max 10, min 0 and current
     * 2.5, the hue is 0.75 × 120 = 90. max must differ from min, because equal bounds divide by
     * zero.
     */
    public static int hsvColor(float current, float max, float min) {
        hsvBuffer[0] = Math.abs((max - current) / (max - min)) * 120;
        return Color.HSVToColor(hsvBuffer);
    }

    /**
     * All gestures are turned off first and then zoom and scroll are turned back on; swapping that
     * order would leave every gesture disabled.
     */
    public static void configureAMap(MapView mapView) {
        AMap map = mapView.getMap();

        map.setMapType(AMap.MAP_TYPE_NORMAL);
        map.setMyLocationEnabled(false);
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMinZoomLevel(5);
    }


    /**
     * Uses the same gesture order as configureAMap. It also bounds zoom between 5 and 19 and hides
     * the location button, compass and toolbar.
     */
    public static void configureGoogleMap(GoogleMap map) {
        map.setMyLocationEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setAllGesturesEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setMinZoomPreference(5);
        map.setMaxZoomPreference(19);
    }

    /**
     * Packs a GpsPoint into Sample fields whose names differ: accuracy goes to scale, altitude to
     * mean, latitude to min, longitude to max and speed to rate. fromLocationInfo must keep this
     * mapping.
     */
    public static Telemetry.Sample toLocationInfo(GpsPoint point) {
        return Telemetry.Sample.newBuilder()
                .setScale(point.accuracy)
                .setTimestamp(point.time)
                .setMean(point.altitude)
                .setMin(point.latitude)
                .setMax(point.longitude)
                .setRate(point.speed)
                .build();
    }

    /**
     * Reverses toLocationInfo by reading the Sample fields directly and recomputing the shifted
     * pair. Sample has no bearing field, so bearing is not set here.
     */
    public static GpsPoint fromLocationInfo(Telemetry.Sample info) {
        GpsPoint model = new GpsPoint();
        model.time = info.timestamp_;
        model.accuracy = info.scale_;
        model.latitude = info.min_;
        model.longitude = info.max_;
        Pair<Double, Double> p = toGcj02IfInChina(model.latitude, model.longitude);
        model.chinaLatitude = p.first;
        model.chinaLongitude = p.second;
        model.altitude = info.mean_;
        model.speed = info.rate_;
        return model;
    }

    /**
     * Builds a multi-line text report. When the error code is 0 it lists the location details;
     * otherwise it lists the error code, info and detail. In both cases the callback time comes
     * last. Returns null for a null fix.
     */
    public static synchronized String describeAMapLocation(AMapLocation aLocation) {
        if (null == aLocation) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (aLocation.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + aLocation.getLocationType() + "\n");
            sb.append("经    度    : " + aLocation.getLongitude() + "\n");
            sb.append("纬    度    : " + aLocation.getLatitude() + "\n");
            sb.append("精    度    : " + aLocation.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + aLocation.getProvider() + "\n");

            sb.append("速    度    : " + aLocation.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + aLocation.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + aLocation.getSatellites() + "\n");
            sb.append("国    家    : " + aLocation.getCountry() + "\n");
            sb.append("省            : " + aLocation.getProvince() + "\n");
            sb.append("市            : " + aLocation.getCity() + "\n");
            sb.append("城市编码 : " + aLocation.getCityCode() + "\n");
            sb.append("区            : " + aLocation.getDistrict() + "\n");
            sb.append("区域 码   : " + aLocation.getAdCode() + "\n");
            sb.append("地    址    : " + aLocation.getAddress() + "\n");
            sb.append("兴趣点    : " + aLocation.getPoiName() + "\n");
            //定位完成的时间
            sb.append("定位时间: " + formatTime(aLocation.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + aLocation.getErrorCode() + "\n");
            sb.append("错误信息:" + aLocation.getErrorInfo() + "\n");
            sb.append("错误描述:" + aLocation.getLocationDetail() + "\n");
        }
        sb.append("回调时间: " + formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }

    /**
     * An empty or null pattern falls back to yyyy-MM-dd HH:mm:ss. If building the formatter
     * throws, dateFormat stays null and NULL is returned, and the next call tries again.
     */
    private static synchronized String formatTime(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable ex) {
            }
        } else {
            dateFormat.applyPattern("" + format);
        }
        String formatted;
        if (dateFormat != null) {
            // DateFormat.format accepts a Number and treats it as epoch milliseconds.
            formatted = dateFormat.format(time);
        } else {
            formatted = "NULL";
        }
        return formatted;
    }

    /**
     * Uses the same arithmetic as toGcj02IfInChina but without the bounding-box check, so any
     * point is shifted.
     */
    public static Pair<Double, Double> wgs84ToGcj02(double lat, double lng) {
        double dLat = transformLatitude(lng - 105.0, lat - 35.0);
        double dLng = transformLongitude(lng - 105.0, lat - 35.0);

        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - 0.00669342162296594323 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);

        dLat = (dLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (6378245.0 / sqrtMagic * Math.cos(radLat) * Math.PI);

        double newLat = lat + dLat;
        double newLng = lng + dLng;
        return new Pair<>(newLat, newLng);
    }
}
