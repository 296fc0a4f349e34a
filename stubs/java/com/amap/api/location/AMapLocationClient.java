/*
 * Stand-in for the AMap location client (never served). A fix comes from the stand-in's own set
 * location (setLocation), else from Android's LocationManager (last known GPS or network fix),
 * its address from Android's Geocoder; with neither it reports AMap's failure code. Fixes are
 * delivered on the main thread, once or every interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static AMapLocation setLocation;

    /** Sets the place every client reports (null goes back to Android's location). */
    public static void setLocation(AMapLocation location) {
        setLocation = location;
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation fix = locate();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (setLocation != null) {
            return setLocation;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return AMapLocation.failure("no location permission");
        }
        if (last == null) {
            return AMapLocation.failure("no location fix");
        }
        AMapLocation fix = new AMapLocation(last);
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                fix.setArea(nonNull(a.getCountryName()), nonNull(a.getAdminArea()), nonNull(a.getLocality()),
                        nonNull(a.getPostalCode()), nonNull(a.getSubLocality()), nonNull(a.getPostalCode()), nonNull(a.getAddressLine(0)));
            }
        } catch (Exception ignored) {
            // no geocoder: the fix keeps empty address fields
        }
        return fix;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
