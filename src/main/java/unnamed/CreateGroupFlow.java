package unnamed;

import cn.dalrerel.bong.BongApp;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * The shared state of creating a group: the nearby-place search that the create form and the
 * position picker share, and the one callback that receives its results. The first list after
 * locate goes to onSuccess, later pages to onResult.
 */
public final class CreateGroupFlow {
    static final CreateGroupFlow INSTANCE = new CreateGroupFlow();

    public PoiCallback<List<PoiItem>> poiCallback;
    private NearbyPoiSearch search;
    private boolean located;

    private final PoiCallback<List<PoiItem>> relay = new PoiCallback<List<PoiItem>>() {
        @Override
        public void onResult(List<PoiItem> items) {
            if (poiCallback == null) {
                return;
            }
            if (located) {
                poiCallback.onResult(items);
            } else {
                located = true;
                poiCallback.onSuccess(items);
            }
        }

        @Override
        public void onCode(int code) {
            if (poiCallback != null) {
                poiCallback.onCode(code);
            }
        }
    };

    /**
     * Locates the device anew and searches the places around it.
     */
    public void locate() {
        release();
        search = BongApp.getComponent().getNearbyPoiSearch();
        search.callback = relay;
        search.loadPois();
    }

    /**
     * The next page of places around the last location.
     */
    public void loadPositions() {
        if (search == null) {
            locate();
        } else {
            search.nextPage();
        }
    }

    public void release() {
        if (search != null) {
            search.reset();
        }
        search = null;
        located = false;
    }
}
