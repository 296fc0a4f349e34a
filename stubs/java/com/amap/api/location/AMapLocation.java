/* Stand-in for the AMap location SDK (never served): a fix with its address, or an error code (0 is success). */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** AMap's code for "no location could be had". */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public static AMapLocation failure(String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = ERROR_CODE_FAILURE_LOCATION;
        location.errorInfo = info;
        return location;
    }

    public AMapLocation setArea(String country, String province, String city, String cityCode, String district, String adCode, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
        this.address = address;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The failure's detail; this stand-in keeps one text for info and detail. */
    public String getLocationDetail() {
        return getErrorInfo();
    }

    /**
     * Always 1 here, even on failure, where the SDK gives the way the fix was got.
     */
    public int getLocationType() {
        return 1;
    }

    /**
     * Always 0 here, where the SDK counts the satellites of a GPS fix.
     */
    public int getSatellites() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
