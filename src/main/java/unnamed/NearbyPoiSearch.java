/*
 * Builds a list of nearby places for the current location. It first gets a position and city code
 * from LocationController and seeds the list with entries for the city name and adCode. It then
 * runs paged AMap POI searches within 5000 m and merges each page into the same list. The location
 * callback, the search callback and nextPage all share the items list, location and cityCode, so
 * nextPage sends nothing until a location is known. Results reach the caller through callback,
 * which may be null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public final class NearbyPoiSearch implements PoiSearch.OnPoiSearchListener {
    public PoiCallback<List<PoiItem>> callback;
    /**
     * Zero-based page index passed to the search query; nextPage advances it, and loadPois resets
     * it when it repeats a search.
     */
    private int pageNum = 0;
    private List<PoiItem> items;
    private LatLonPoint location;
    private String cityCode;
    private Context context;

    public NearbyPoiSearch(final Context context) {
        this.context = context;
        pageNum = 0;
        items = new ArrayList<PoiItem>();
    }

    /**
     * Clears the page index, the list and the callback, so responses that arrive afterwards go to
     * the no-op callback from getCallback.
     */
    public void reset() {
        pageNum = 0;
        this.items.clear();
        callback = null;
    }

    public void loadPois() {
        // A size above 2 is taken as a list that already holds search results and is returned
        // without a new search. Exactly 2 means only the seed entries exist, so the search
        // restarts from page 0 with the stored location. Fewer starts a new location lookup.
        if (items.size() > 2) {
            getCallback().onResult(items);
        } else {
            if (items.size() == 2) {
                pageNum = 0;
                searchPoi(location, cityCode, pageNum);
            } else {
                final LocationController controller = new LocationController(context);
                controller.listener = new LocationController.LocationCallback() {
                    @Override
                    public void onCityResolved(final String province, final String city, final String cityCode, final String adCode) {

                    }

                    @Override
                    public void onLocationResolved(final String provinceName, final String cityName, final String cityCode, final String adCode, final double latitude, final double longitude) {
                        // debug message, built but not logged
                        new StringBuilder("onOriginalResult() called with: province = [").append(provinceName)
                                .append("], cityName = [").append(cityName).append("], cityCode = [").append(cityCode)
                                .append("], districtName = [").append(adCode).append("], lat = [").append(latitude)
                                .append("], lon = [").append(longitude).append("]");
                        NearbyPoiSearch.this.cityCode = cityCode;
                        NearbyPoiSearch.this.location = new LatLonPoint(latitude, longitude);
                        // The list is rebuilt on each fix with up to two seed entries, titled with
                        // the city name or the adCode, before the first search page is requested.
                        items.clear();
                        if (!TextUtils.isEmpty(cityName)) {
                            items.add(new PoiItem("", location, cityName, cityName));
                        }
                        if (!TextUtils.isEmpty(adCode)) {
                            items.add(new PoiItem("", location, adCode, adCode));
                        }
                        searchPoi(NearbyPoiSearch.this.location, NearbyPoiSearch.this.cityCode, pageNum);
                        // Locating is stopped after the first fix, as it is after a failure.
                        controller.stopLocating();
                    }

                    @Override
                    public void onLocationFailed(final int errorCode) {
                        items.clear();
                        // A location failure reports its error code through onCode, with the list
                        // emptied.
                        getCallback().onCode(errorCode);
                        controller.stopLocating();
                    }
                };
                controller.startLocating();
            }
        }
    }

    private void searchPoi(final LatLonPoint point, final String cityCode, final int pageNum) {
        new StringBuilder("searchPOI() called with: point = [").append(point).append("], cityCode = [").append(cityCode)
                .append("], pageNum = [20]");
        location = point;
        this.cityCode = cityCode;
        // The keyword is empty, so the fixed category string and the city code drive the search;
        // each page holds 20 items.
        final PoiSearch.Query query = new PoiSearch.Query("", "体育休闲服务|商务住宅|风景名胜|政府机构及社会团体", cityCode);
        query.setPageSize(20);
        query.setPageNum(pageNum);
        // Without a location, no search is sent and no callback fires.
        if (location != null) {
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(location, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    public void nextPage() {
        pageNum++;
        searchPoi(location, cityCode, pageNum);
    }

    @Override
    public void onPoiSearched(final PoiResult poiResult, final int resultCode) {
        new StringBuilder("onPoiSearched() called with: poiResult = [").append(poiResult).append("], i = [").append(resultCode)
                .append("]");
        // 1000 is the success code of the search service
        if (resultCode != 1000) {
            // A failed search still reports the current list, but through onItems rather than
            // onResult, so the caller can tell the two cases apart.
            getCallback().onItems(items);
            return;
        }
        if (poiResult != null && poiResult.getPois() != null) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            mergeItems(poiItems);
            // onResult receives the whole merged list, not just the new page.
            getCallback().onResult(items);
            for (int j = 0; j < poiItems.size(); j++) {
                PoiItem poiItem = poiItems.get(j);
                new StringBuilder("onPoiSearched: poiItem = ").append(poiItem == null ? "null" : "title:" + poiItem.getTitle() + ", snippet: " + poiItem.getSnippet() + ", adCode:" + poiItem.getAdCode() + ", adName:"
                        + poiItem.getAdName() + ", cityName:" + poiItem.getCityName() + ", poiId:" + poiItem.getPoiId() + ", proCode: " + poiItem.getProvinceCode() + ", proName: "
                        + poiItem.getProvinceName() + ", distance: " + poiItem.getDistance() + ", typeDes: " + poiItem.getTypeDes() + ", position: " + (poiItem.getLatLonPoint() == null ? "null" : "(l:" + poiItem.getLatLonPoint().getLatitude() + ",g:" + poiItem.getLatLonPoint().getLongitude() + ")"));
            }
        }
    }

    /**
     * Skips any POI whose title equals one already in the list. This includes entries added
     * earlier in the same batch and the seeded city and adCode entries. For example, with items
     * titled A and B, adding A, C and C appends one C. Each check scans the whole list, so the
     * cost grows with list size times batch size.
     */
    private void mergeItems(final List<PoiItem> adding) {
        if (adding.size() > 0) {
            for (PoiItem poiItem : adding) {
                boolean isContain = false;
                for (PoiItem item : items) {
                    if (TextUtils.equals(item.getTitle(), poiItem.getTitle())) {
                        isContain = true;
                        new StringBuilder("addToList: isContain = ").append(item.getTitle());
                        break;
                    }
                }

                if (!isContain) {
                    items.add(poiItem);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(final PoiItem poiItem, final int resultCode) {
        new StringBuilder("onPoiItemSearched() called with: poiItem = [").append(poiItem).append("], i = [").append(resultCode)
                .append("]");
    }

    /**
     * Returns a do-nothing callback when none is set, so callers can invoke it without null
     * checks.
     */
    private PoiCallback<List<PoiItem>> getCallback() {
        return callback == null ? new PoiCallback() {
            @Override
            public void onResult(Object poiItems) {

            }

            @Override
            public void onItems(Object poiItems) {

            }

            @Override
            public void onCode(int code) {
            }
        } : callback;
    }
}
