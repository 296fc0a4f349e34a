/*
 * Test screen for location and nearby point-of-interest search. ButterKnife binds the poi_edit
 * field and four buttons. The start button creates a fresh LocationController each time, stopping
 * the previous one first, and the stop button halts the current one. The two POI buttons drive a
 * NearbyPoiSearch created in onCreate, loading results and then further pages. onDestroy stops
 * locating and releases the view bindings.
 */
package cn.dalrerel.bong.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import unnamed.LocationController;
import unnamed.NearbyPoiSearch;

public class XXTestFragment extends BaseFragment {
    /**
     * Null until the first start click, and replaced on every later start.
     */
    LocationController locator;
    /**
     * Created in onCreate, before any view exists, so the POI buttons always find it.
     */
    private NearbyPoiSearch poiSearcher;
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.poi_edit)
    EditText poiKey;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poiSearcher =new NearbyPoiSearch(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_test,container,false);
        // Generated XXTestFragment_ViewBinding sets poiKey and attaches the click handlers below.
        unbinder = ButterKnife.bind(this,v);
        return v;
    }

    @OnClick(R.id.location_start)
    public void onLocationStart(){
        // Stops the previous controller before replacing it, so two controllers never run at once
        // from this fragment.
        if(locator!=null) locator.stopLocating();
        locator=new LocationController(getContext());
        // The listener is assigned before startLocating so results delivered by the start call
        // reach it.
        locator.listener=new LocationController.LocationCallback() {
            @Override
            public void onCityResolved(String province, String cityName, String districtName, String cityCode) {
                new StringBuilder("onSuccess() called with: province = [").append(province).append("], cityName = [")
                        .append(cityName).append("], districtName = [").append(districtName).append("], cityCode = [")
                        .append(cityCode).append("]");
            }

            @Override
            public void onLocationResolved(String province, String cityName, String districtName, String cityCode, double lat, double lon) {
                new StringBuilder("onOriginalResult() called with: province = [").append(province).append("], cityName = [")
                        .append(cityName).append("], districtName = [").append(cityCode).append("], lat = [").append(lat)
                        .append("], lon = [").append(lon).append("]");
            }

            @Override
            public void onLocationFailed(int errorType) {
                new StringBuilder("onStop() called with: errorType = [").append(errorType).append("]");
            }
        };
        // Starts locating; results come back through the callback assigned above.
        locator.startLocating();
    }
    @OnClick(R.id.location_stop)
    public void onLocationStop(){
        // locator is null until onLocationStart runs.
        if(locator!=null) locator.stopLocating();
    }

    @OnClick(R.id.poi_start)
    public void poiStart(){
        // Starts a nearby search; poiMore then asks the same searcher for the next page.
        poiSearcher.loadPois();
    }
    @OnClick(R.id.poi_more)
    public void poiMore(){
        poiSearcher.nextPage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroy() {
        // Stops locating before unbinding; the null checks cover a start button never pressed or a
        // view never created.
        if(locator!=null) locator.stopLocating();
        if(unbinder!=null) unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static XXTestFragment newInstance() {
        XXTestFragment fragment = new XXTestFragment();
        return fragment;
    }
}
