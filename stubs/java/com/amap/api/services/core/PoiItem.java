/* Stand-in for the AMap search SDK (never served): a place of interest, as the search answers it. */
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    String adCode = "";
    String adName = "";
    String cityName = "";
    String provinceCode = "";
    String provinceName = "";
    String typeDes = "";
    int distance = -1;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.poiId = poiId;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    /** The search stand-in fills the area fields and the distance from the search centre. */
    public PoiItem withArea(String provinceName, String cityName, String adName, String adCode, String typeDes) {
        PoiItem item = new PoiItem(poiId, point, title, snippet);
        item.provinceName = provinceName;
        item.cityName = cityName;
        item.adName = adName;
        item.adCode = adCode;
        // The province code is worked out here from the area code's first two digits (110101 gives
        // 110000), where the AMap PoiItem carries the code that the search service returns.
        item.provinceCode = adCode.length() >= 2 ? adCode.substring(0, 2) + "0000" : "";
        item.typeDes = typeDes;
        item.distance = distance;
        return item;
    }

    public PoiItem withDistance(int distance) {
        PoiItem item = withArea(provinceName, cityName, adName, adCode, typeDes);
        item.distance = distance;
        return item;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return title;
    }
}
