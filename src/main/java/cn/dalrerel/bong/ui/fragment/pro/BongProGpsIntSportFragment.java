/*
 * Shows the GPS track of one recorded sport block on a Google map, above a chart fragment for the
 * same block. It is an abstract base: subclasses supply the summary, tip text, UI setup, loading
 * view and sport type. Once the map is ready, the track is read from the local GpsInfoDao for the
 * block's time range, or, if nothing is stored, fetched from the server, decoded and saved. It is
 * then drawn as a polyline with start, end and per-kilometre markers. Picking a time on the chart
 * moves a position marker along the track using the stored gpsPoints list. The map panel can be
 * expanded or collapsed, kilometre markers toggled and the map shared as a screenshot.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.GpsInfoDao;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.GpsDto;
import cn.dalrerel.bong.ui.fragment.BongProChartFragment;
import cn.dalrerel.bong.ui.fragment.loading.LoadingFragment;
import cn.dalrerel.bong.ui.view.GpsProLayout;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BlockHelper;
import unnamed.BlockRecord;
import unnamed.EventTracker;
import unnamed.GpsPoint;
import unnamed.Telemetry;
import unnamed.LocationUtils;
import unnamed.ShareUtils;
import unnamed.SportType;

/**
 * Subclasses implement the six abstract hooks and may override hasStepChart; everything else,
 * including map drawing and click handling, lives here.
 */
public abstract class BongProGpsIntSportFragment extends BongProBaseFragment implements View.OnClickListener {
    @BindView(R.id.mBongProTitle)
    RelativeLayout mBongProTitle;
    @BindView(R.id.mProTitle)
    TextView mProTitle;
    @BindView(R.id.mTimeText)
    TextView mTimeText;
    @BindView(R.id.mUnitText)
    TextView mUnitText;
    @BindView(R.id.mMoreAction)
    IconTextView mMoreAction;

    @BindView(R.id.mGpsLayoutBottom)
    View mGpsLayoutBottom;

    @BindView(R.id.mGpsLayoutMap)
    ViewGroup mGpsLayoutMap;

    @BindView(R.id.mGpsProLayout)
    GpsProLayout mGpsProLayout;

    @BindView(R.id.mBongProBottom)
    LinearLayout mBongProBottom;

    @BindView(R.id.mLeftIcon)
    IconTextView mLeftIcon;
    @BindView(R.id.mLeftLabel)
    TextView mLeftLabel;
    @BindView(R.id.mLeftValue)
    TextView mLeftValue;
    @BindView(R.id.mDivider)
    View mDivider;
    @BindView(R.id.right_icon)
    IconTextView mRightIcon;
    @BindView(R.id.mRightLabel)
    TextView mRightLabel;
    @BindView(R.id.mRightValue)
    TextView mRightValue;

    @BindView(R.id.mTip)
    TextView mTip;


    @BindView(R.id.mBongProFailed)
    View mBongProFailed;

    // map view
    @BindView(R.id.mGoogleMapView)
    com.google.android.gms.maps.MapView mGoogleMapView;
    /**
     * Null until onMapReady runs; the click handlers, the time-selection marker update and
     * fillMapData all dereference it directly.
     */
    GoogleMap map;
    /**
     * Created on the first chart time selection that resolves to a track point, then moved and
     * reused for later selections.
     */
    Marker positionMarker = null;

    /**
     * Set by fillMapData; the map-loaded callback and the expand/collapse handler skip their
     * camera fit while it is still null.
     */
    LatLngBounds routeBounds;

    @BindView(R.id.mBack)
    IconTextView mBack;

    @BindView(R.id.mChartContent)
    FrameLayout mChartContent;
    @BindView(R.id.mTableView)
    ViewStub mTableView;

    @BindView(R.id.mMapView)
    com.amap.api.maps.MapView mMapView;
    @BindView(R.id.mTopIcon)
    IconTextView mTopIcon;
    @BindView(R.id.mTopValue)
    IconTextView mTopValue;
    @BindView(R.id.mMapStateIndicator)
    ImageView mMapStateIndicator;
    @BindView(R.id.mKmTip)
    View mKmTip;

    private BongProChartFragment chartFragment;

    int pathColor;
    int pathWidth;
    /**
     * Both icons are created on first use in fillMapData and reused afterwards.
     */
    BitmapDescriptor startIcon;
    BitmapDescriptor endIcon;

    /**
     * Created in onActivityCreated; fillMapData renders it to a bitmap for each kilometre marker,
     * so it must exist before track data arrives.
     */
    KmBubble kmBubble;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968757, container, false);
        // Binding must happen here so the @BindView fields are populated before onActivityCreated
        // sets listeners and text on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pathColor = getResources().getColor(2131558621);
        pathWidth = getResources().getDimensionPixelSize(2131296529);

        // The chart is built for the current block; its callback forwards the average heart rate
        // to the subclass and drives the position marker on time selection.
        chartFragment = BongProChartFragment.newInstance(block);
        chartFragment.setCallback(new BongProChartFragment.ChartCallback() {
            @Override
            public void onChartDataReady() {

            }

            @Override
            public void onAverageHeartRate(int heartRate) {
                showAverageHeartRate(heartRate);
            }

            @Override
            public void onTimeSelected(final long time) {
                // Selections made before the track has loaded are ignored, because gpsPoints is
                // only set by fillMapData.
                if (gpsPoints != null) {
                    // Any earlier lookup is cancelled and dropped from the composite, so only the
                    // most recent selection can move the marker.
                    if (gpsSubscription != null) {
                        gpsSubscription.unsubscribe();
                        getCompositeSubscription().remove(gpsSubscription);
                    }
                    Subscription subscription = gpsSubscription = Observable
                            .just(time)
                            .subscribeOn(Schedulers.computation())
                            .filter(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    // Non-positive times emit nothing, leaving the marker where it
                                    // is.
                                    return aLong > 0;
                                }
                            })
                            .map(new Func1<Long, LatLng>() {
                                @Override
                                public LatLng call(Long aLong) {
                                    // Returns the first point whose time is at or after the
                                    // selection, provided the point before it is at or before the
                                    // selection. For points at times 100, 110 and 120, selecting
                                    // 115 skips 100 and 110 and returns the point at 120.
                                    GpsPoint pre = null;
                                    for (GpsPoint gpsPoint : gpsPoints) {
                                        if (pre == null) {
                                            if (gpsPoint.time >= time) {
                                                return new LatLng(gpsPoint.latitude, gpsPoint.longitude);
                                            }
                                        } else {
                                            if (pre.time <= time && gpsPoint.time >= time) {
                                                return new LatLng(gpsPoint.latitude, gpsPoint.longitude);
                                            }
                                        }
                                        pre = gpsPoint;
                                    }
                                    // Reached when the selection is later than every point, for
                                    // example 130 in the list above; onNext then ignores the null.
                                    return null;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber<LatLng>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(LatLng latLng) {
                                    if (latLng == null) {
                                        return;
                                    }

                                    // zIndex 12 puts the position marker above the route (10) and
                                    // the other markers (11).
                                    if (positionMarker == null) {
                                        MarkerOptions options = createMarkerOptions(latLng, BitmapDescriptorFactory.fromResource(2130837781), 0.5f);
                                        options.zIndex(12);
                                        positionMarker = map.addMarker(options);
                                    } else {
                                        positionMarker.setPosition(latLng);
                                    }
                                    // The marker is shown on every update, even if an earlier
                                    // action hid it.
                                    positionMarker.setVisible(true);
                                }
                            });
                    getCompositeSubscription().add(subscription);
                }
            }
        });
        if (chartFragment != null) {
            // The step-chart flag must be set before the fragment is committed into mChartContent.
            chartFragment.setHasStepChart(hasStepChart());
            getChildFragmentManager().beginTransaction().replace(R.id.mChartContent, chartFragment).commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The failure view starts hidden; only showLoadFailed reveals it.
        mBongProFailed.setVisibility(View.INVISIBLE);
        mMapStateIndicator.setOnClickListener(BongProGpsIntSportFragment.this);
        mBack.setOnClickListener(BongProGpsIntSportFragment.this);
        mMoreAction.setOnClickListener(BongProGpsIntSportFragment.this);
        mKmTip.setOnClickListener(BongProGpsIntSportFragment.this);
        // Block times are in seconds, so they are multiplied by 1000 for Date; a start of 3600
        // becomes 3,600,000 ms. The result is shown as "HH:mm - HH:mm".
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String startTime = df.format(new Date(block.getStartTime() * 1000L));
        String endTime = df.format(new Date(block.getEndTime() * 1000L));
        mTimeText.setText(String.format(Locale.getDefault(), "%s - %s", startTime, endTime));
        kmBubble = new KmBubble(getContext());
        mTip.setText(getTipText());
        initUi();

        // Map state is restored from the nested bundle that onSaveInstanceState writes under
        // MAPVIEW_BUNDLE_KEY.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        mGoogleMapView.setVisibility(View.VISIBLE);
        mGoogleMapView.onCreate(mapViewBundle);
        mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;

                // After the tiles load, the camera fits the route with 20 px padding, but only if
                // fillMapData has already set routeBounds.
                map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (routeBounds != null) {
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 20));
                        }
                    }
                });
                // The initial camera uses the last known GPS fix and falls back to the network
                // fix; if neither exists, the camera is not moved here.
                LocationManager locationMgr = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                Location location = locationMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        moveCameraToLocation(location);
                    }
                } else {
                    moveCameraToLocation(location);
                }
                LocationUtils.configureGoogleMap(map);
                // The local query runs on the io scheduler, with the server as fallback.
                // fillMapData then runs on the main thread, and an error anywhere in the chain
                // shows the failure view.
                Subscription subscription = Observable.just(block)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<DomainBongBlock, List<GpsPoint>>() {
                            @Override
                            public List<GpsPoint> call(final DomainBongBlock block) {
                                // The query selects stored points whose Time lies between the
                                // block's start and end values.
                                List<GpsPoint> gpsInfoList = BongApp.getComponent()
                                        .getGpsInfoDao().queryBuilder().where(
                                        GpsInfoDao.Properties.Time.between(block.getStartTime(), block.getEndTime())
                                ).build().forCurrentThread().list();
                                return gpsInfoList;
                            }
                        }).flatMap(new Func1<List<GpsPoint>, Observable<List<GpsPoint>>>() {
                            @Override
                            public Observable<List<GpsPoint>> call(final List<GpsPoint> gpsInfoList) {
                                // nothing stored locally: fetch the track from the server
                                if (gpsInfoList == null || gpsInfoList.size() == 0) {
                                    return loadGpsFromServer(block);
                                }
                                // The local list is wrapped in a one-shot observable so both
                                // branches feed the same downstream chain.
                                return Observable.create(new Observable.OnSubscribe<List<GpsPoint>>() {
                                    @Override
                                    public void call(Subscriber<? super List<GpsPoint>> subscriber) {
                                        subscriber.onStart();
                                        subscriber.onNext(gpsInfoList);
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<List<GpsPoint>, Boolean>() {
                            @Override
                            public Boolean call(List<GpsPoint> gpsInfoList) {
                                // This step runs after observeOn(mainThread) because fillMapData
                                // adds overlays to the map and inflated views.
                                fillMapData(gpsInfoList);
                                return true;
                            }
                        })
                        .subscribe(new rx.Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors from the database query, the network call or fillMapData
                                // all end here.
                                showLoadFailed();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }
                        });
                getCompositeSubscription().add(subscription);
                // For a synced block, the chart waits for LoadingFragment to finish; otherwise it
                // is filled at once. In both cases this happens only after the map is ready.
                if (block.synced) {
                    showLoading();
                    LoadingFragment.newInstance(block, new LoadingFragment.LoadingListener() {
                        @Override
                        public void onSyncFinished() {
                            showLoadFailed();
                        }

                        @Override
                        public void onProgressComplete() {
                            // The block is re-read by start, end and code. If no record is found,
                            // the failure view is shown. Otherwise the block field is replaced
                            // with a fresh copy before the chart is refreshed.
                            BlockRecord blockRecord = BlockHelper.findBlock(block.getStartTime(), block.getEndTime(), block.getCode());
                            if (blockRecord == null) {
                                showLoadFailed();
                            } else {
                                DomainBongBlock newBlock = new DomainBongBlock();
                                newBlock.copyFrom(blockRecord);
                                block = newBlock;
                                updateChart();
                            }
                        }
                    }).show(getChildFragmentManager());
                } else {
                    updateChart();
                }
            }
        });
    }

    /**
     * Returns true by default; subclasses override it to drop the step chart, and the value is
     * read once in onViewCreated.
     */
    protected boolean hasStepChart() {
        return true;
    }

    /**
     * Stays null until fillMapData adds at least one kilometre marker.
     */
    List<Marker> kmMarkers = null;
    /**
     * Holds the user's choice from the kilometre-tip toggle; it is kept separate from whether the
     * panel currently shows the markers.
     */
    private boolean kmMarkersVisible = true;
    /**
     * Holds the track list that fillMapData received; the time-selection lookup walks it.
     */
    List<GpsPoint> gpsPoints = null;
    /**
     * Holds the latest time-selection lookup so the next selection can cancel it.
     */
    Subscription gpsSubscription = null;

    /**
     * Block times are sent in milliseconds. The result data is a hex string holding a protobuf
     * SampleBatch, which is decoded and turned into GpsPoint objects one sample at a time.
     */
    private Observable<List<GpsPoint>> loadGpsFromServer(DomainBongBlock block) {
        LoginedParams params = new LoginedParams();
        params.append("startTime", String.valueOf(block.getStartTime() * 1000L))
                .append("endTime", String.valueOf(block.getEndTime() * 1000L));
        return BongApp.getComponent().getApi().getGps(params)
                .map(new Func1<BaseModel<GpsDto>, List<GpsPoint>>() {
                    @Override
                    public List<GpsPoint> call(BaseModel<GpsDto> model) {
                        List<GpsPoint> gpsInfoList;
                        // An unsuccessful response, empty data or a decode/parse failure yields
                        // null. The filter below then drops it, so the outer chain completes
                        // without drawing anything and without showing the failure view.
                        if (model.success()) {
                            List<Telemetry.Sample> points;
                            try {
                                String data = model.getResult().getData();
                                if (TextUtils.isEmpty(data)) {
                                    return null;
                                }
                                points = Telemetry.SampleBatch.parseFrom(Hex.decodeHex(data.toCharArray())).points_;
                            } catch (DecoderException | InvalidProtocolBufferException e) {
                                Log.e("BongProGpsSportFragment", "call: ", e);
                                return null;
                            }
                            gpsInfoList = new ArrayList<>(points.size());
                            for (Telemetry.Sample point : points) {
                                gpsInfoList.add(LocationUtils.fromLocationInfo(point));
                            }
                        } else {
                            gpsInfoList = null;
                        }
                        return gpsInfoList;
                    }
                })
                .filter(new Func1<List<GpsPoint>, Boolean>() {
                    @Override
                    public Boolean call(List<GpsPoint> gpsInfoList) {
                        return gpsInfoList != null && gpsInfoList.size() != 0;
                    }
                })
                .map(new Func1<List<GpsPoint>, List<GpsPoint>>() {
                    @Override
                    public List<GpsPoint> call(List<GpsPoint> gpsInfoList) {
                        // Points are saved locally so the next opening of this block is served by
                        // the local query instead of the server.
                        BongApp.getComponent().getGpsInfoDao().insertOrReplaceInTx(gpsInfoList);
                        return gpsInfoList;
                    }
                });
    }

    /**
     * Expects a non-empty list, since it reads the first and last elements. Both callers ensure
     * this: the local branch checks the size, and the server branch filters empty lists.
     */
    private void fillMapData(List<GpsPoint> gpsInfoList) {
        gpsPoints = gpsInfoList;
        PolylineOptions options = new PolylineOptions();
        List<LatLng> latLngs = new ArrayList<>(gpsInfoList.size());
        List<MarkerOptions> markerList = new ArrayList<>();
        float maxAltitude = -Float.MAX_VALUE;
        float minAltitude = Float.MAX_VALUE;
        for (GpsPoint info : gpsInfoList) {
            if (info.altitude > maxAltitude) {
                maxAltitude = info.altitude.floatValue();
            }
            minAltitude = info.altitude < minAltitude ? info.altitude.floatValue() : minAltitude;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        float[] results = new float[1];
        LatLng latLng;
        GpsPoint prevGps = null;

        // The first and last points become the start and end markers, centred on their coordinates
        // with anchor 0.5.
        GpsPoint startGps = gpsInfoList.get(0);
        GpsPoint endGps = gpsInfoList.get(gpsInfoList.size() - 1);
        LatLng startLatLng = new LatLng(startGps.latitude, startGps.longitude);
        if (startIcon == null) {
            startIcon = BitmapDescriptorFactory.fromResource(2130838072);
        }
        MarkerOptions startMarkerOptions = createMarkerOptions(startLatLng, startIcon, 0.5f);
        LatLng endLatLng = new LatLng(endGps.latitude, endGps.longitude);
        if (endIcon == null) {
            endIcon = BitmapDescriptorFactory.fromResource(2130837818);
        }
        MarkerOptions endMarkOptions = createMarkerOptions(endLatLng, endIcon, 0.5f);
        int kmCount = 0;

        float floatDistanceSum = 0;

        // Segment lengths are added until the sum reaches 1000 m, which places a numbered bubble
        // and resets the sum to zero, so any overshoot is not carried over. For segments of 400,
        // 400 and 300 m, the sum reaches 1100 at the fourth point; bubble "1" goes there and
        // counting restarts at 0.
        for (GpsPoint gpsInfo : gpsInfoList) {
            latLng = new LatLng(gpsInfo.latitude, gpsInfo.longitude);
            builder.include(latLng);
            latLngs.add(latLng);
            if (prevGps != null) {
                Location.distanceBetween(
                        prevGps.latitude, prevGps.longitude,
                        gpsInfo.latitude, gpsInfo.longitude, results
                );
                floatDistanceSum += results[0];
            }
            // one bubble marker per kilometre
            if (floatDistanceSum >= 1000) {
                kmCount++;
                LatLng markerLatlng = new LatLng(gpsInfo.latitude, gpsInfo.longitude);
                // The drawing cache is rebuilt after the label changes so the captured bitmap
                // shows this kilometre's number.
                kmBubble.bubbleLabel.setText(String.valueOf(kmCount));
                kmBubble.bubbleView.destroyDrawingCache();
                kmBubble.bubbleView.buildDrawingCache();
                Bitmap bitmap = kmBubble.bubbleView.getDrawingCache();
                BitmapDescriptor descriptor =
                        BitmapDescriptorFactory.fromBitmap(bitmap);
                // An anchor of 1 sets the bubble's bottom centre on the point, unlike the centred
                // start and end markers.
                MarkerOptions markerOptions = createMarkerOptions(markerLatlng, descriptor, 1f);
                markerList.add(markerOptions);
                floatDistanceSum = 0;
            }
            prevGps = gpsInfo;
        }

        // The route uses zIndex 10, so all markers, at 11 and 12, draw above it; its width is a
        // fixed 15 px.
        options.addAll(latLngs);
        options.color(getResources().getColor(2131558500));
        options.width(15);
        options.zIndex(10);

        map.addPolyline(options);

        if (markerList.size() > 0) {
            for (MarkerOptions markerOptions : markerList) {
                // Markers are appended to kmMarkers, so the toggle and share handlers can show or
                // hide every kilometre marker added here.
                Marker marker = map.addMarker(markerOptions);
                if (kmMarkers == null) {
                    kmMarkers = new ArrayList<>();
                }
                kmMarkers.add(marker);
            }
        }
        map.addMarker(startMarkerOptions);
        map.addMarker(endMarkOptions);

        // routeBounds is stored for the map-loaded callback and the expand/collapse handler. A
        // bounds update without explicit size fails before the map has its layout; the exception
        // is ignored and the map-loaded callback fits the route later.
        routeBounds = builder.build();
        try {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 20));
        } catch (Exception e) {
        }
    }

    /**
     * The icon is horizontally centred, with the vertical anchor taken from the argument; every
     * marker built here gets zIndex 11 unless the caller overrides it.
     */
    static MarkerOptions createMarkerOptions(LatLng latLng, BitmapDescriptor icon, float anchor) {
        return new MarkerOptions()
                .icon(icon)
                .anchor(0.5f, anchor)
                .position(latLng)
                .zIndex(11);
    }


    /**
     * The location is converted with LocationUtils.wgs84ToGcj02 before centring the camera on it
     * at zoom level 18.
     */
    private void moveCameraToLocation(Location location) {
        BongApp.getComponent().getSettings();
        LatLng latLng;
        if (TextUtils.equals("international", "prod")) {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            Pair<Double, Double> pair = LocationUtils.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
            latLng = new LatLng(pair.first, pair.second);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * Names the nested bundle in which the MapView keeps its own saved state.
     */
    static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's lifecycle forwarded to it; these overrides pass resume,
        // pause, low-memory and destroy through.
        mGoogleMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGoogleMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A nested bundle is reused or created so the map's state stays separate from the
        // fragment's own saved keys.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }
        mGoogleMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mGoogleMapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleMapView.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    protected abstract void showAverageHeartRate(int averageHeartRate);

    /**
     * showSummary runs before the chart fragment receives the current block and its data.
     */
    final void updateChart() {
        showSummary();
        // The block may have just been replaced in onProgressComplete, so the chart receives the
        // current reference before it loads its data.
        chartFragment.updateBongBlock(block);
        chartFragment.setChartData();
    }

    /**
     * Shows or hides the existing kilometre markers without changing kmMarkersVisible.
     */
    private void setKmMarkersVisible(boolean visible) {
        if (kmMarkers != null && kmMarkers.size() > 0) {
            for (Marker marker : kmMarkers) {
                marker.setVisible(visible);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are ignored, since the handlers need
        // the activity and resources.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mBack: {
                finishActivity();
            }
            break;
            case R.id.mMapStateIndicator: {
                EventTracker.trackSportEvent(getSportType().getTypeInt(), "extend_map");
                // Collapsing shows the position marker, hides the kilometre tip and markers, and
                // hides the share action. The camera then fits the route and scrolls by half the
                // dock gap; with docks at 200 and 800 px, it scrolls by -300 px. Expanding
                // reverses this and animates to the route bounds.
                if (mGpsProLayout.expanded) {
                    mGpsProLayout.setExpanded(false);
                    setPositionMarkerVisible(true);
                    setKmTipVisible(false);
                    mMapStateIndicator.setImageResource(2130837936);
                    mMoreAction.setVisibility(View.INVISIBLE);
                    if (routeBounds != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 20));
                        map.animateCamera(CameraUpdateFactory.scrollBy(
                                0, -(mGpsProLayout.getBottomDock() - mGpsProLayout.getTopDock()) / 2
                        ));
                    }
                } else {
                    mGpsProLayout.setExpanded(true);
                    mMapStateIndicator.setImageResource(2130837937);
                    setPositionMarkerVisible(false);
                    setKmTipVisible(true);
                    mMoreAction.setVisibility(View.VISIBLE);
                    if (routeBounds != null) {
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 20));
                    }
                }
            }
            break;
            case R.id.mKmTip: {
                // Flips the saved choice and applies it to the markers straight away.
                if (kmMarkersVisible) {
                    kmMarkersVisible = false;
                    setKmMarkersVisible(false);
                } else {
                    kmMarkersVisible = true;
                    setKmMarkersVisible(true);
                }
            }
            break;
            case R.id.mMoreAction: {
                // Kilometre and position markers are hidden before the snapshot so they do not
                // appear in it. Afterwards, kilometre markers follow kmMarkersVisible and the
                // position marker is shown only while the panel is collapsed.
                setKmMarkersVisible(false);
                setPositionMarkerVisible(false);
                map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        EventTracker.trackSportEvent(block.getCode(), "share");
                        ShareUtils.shareScreenshot(
                                getActivity(), getChildFragmentManager(), bitmap,
                                mGpsLayoutMap,
                                mKmTip,
                                mMapStateIndicator
                        );
                        setKmMarkersVisible(kmMarkersVisible);
                        setPositionMarkerVisible(!mGpsProLayout.expanded);
                    }
                });
            }
            break;
        }
    }

    private void setPositionMarkerVisible(boolean visible) {
        if (positionMarker != null) {
            positionMarker.setVisible(visible);
        }
    }

    /**
     * A kilometre marker is visible only when the tip is shown and the user's toggle is on.
     */
    private void setKmTipVisible(boolean visible) {
        if (visible) {
            mKmTip.setVisibility(View.VISIBLE);
        } else {
            mKmTip.setVisibility(View.INVISIBLE);
        }
        if (kmMarkers != null) {
            for (Marker marker : kmMarkers) {
                marker.setVisible(visible && kmMarkersVisible);
            }
        }
    }

    /**
     * The failure view replaces the bottom panel and the map-state indicator.
     */
    final void showLoadFailed() {
        mBongProFailed.setVisibility(View.VISIBLE);
        mGpsLayoutBottom.setVisibility(View.INVISIBLE);
        mMapStateIndicator.setVisibility(View.INVISIBLE);
    }

    protected abstract void showSummary();

    protected abstract CharSequence getTipText();

    protected abstract void initUi();

    abstract SportType getSportType();

    protected abstract void showLoading();


    /**
     * Renders the kilometre bubble off-screen. Measuring it at exactly 60 by 60 px and laying it
     * out once lets its drawing cache be built without attaching it to a window.
     */
    public static final class KmBubble {
        View bubbleView;
        TextView bubbleLabel;
        int widthSpec, heightSpec;

        public KmBubble(Context context) {
            bubbleView = View.inflate(context, 2130968881, null);
            bubbleLabel = (TextView) bubbleView.findViewById(R.id.mKilometerIndicatorLabel);
            widthSpec = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY);
            bubbleView.measure(widthSpec, heightSpec);
            bubbleView.layout(0, 0, bubbleView.getMeasuredWidth(), bubbleView.getMeasuredHeight());

        }
    }
}
