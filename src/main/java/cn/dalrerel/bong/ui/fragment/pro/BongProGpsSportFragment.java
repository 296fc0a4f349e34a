/*
 * Shows one recorded GPS workout on an AMap map, next to a child chart fragment that covers the
 * same block of time. In onActivityCreated, a load pipeline reads track points for the block's
 * time range from the local GpsInfoDao on an io thread. When there are none, it fetches a
 * hex-encoded protobuf batch from the API, decodes it and caches it. On the main thread,
 * dealGpsDataOnMap then draws an altitude-coloured route with start, end and per-kilometre
 * markers, and stores the points and bounds in fields. Other parts of the fragment read those
 * fields: the chart's time selection moves a current-position marker along the stored points, and
 * the expand, kilometre-tip and share clicks reframe the map or switch marker visibility.
 * Subclasses supply the summary, tip text, loading view, heart-rate display and sport type, and
 * onViewCreated must run first because it creates the chart fragment that showChart updates.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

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

public abstract class BongProGpsSportFragment extends BongProBaseFragment implements View.OnClickListener {

    int themeColor;
    int dimenPixelSize;
    @BindView(R.id.table_view_stub)
    ViewStub mTableView;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.bong_pro_sport_chart_area)
    FrameLayout mChartContent;
    @BindView(R.id.pro_divider)
    View mDivider;
    @BindView(R.id.left_label)
    TextView mLeftLabel;
    @BindView(R.id.left_value)
    TextView mLeftValue;
    @BindView(R.id.right_label)
    TextView mRightLabel;
    @BindView(R.id.right_value)
    TextView mRightValue;
    @BindView(R.id.bong_pro_title)
    RelativeLayout mBongProTitle;
    @BindView(R.id.bong_pro_bottom)
    LinearLayout mBongProBottom;
    @BindView(R.id.bong_pro_sport_failed_layout)
    View mBongProFailed;
    @BindView(R.id.km_tip)
    View mKmTip;
    @BindView(R.id.left_icon)
    IconTextView mLeftIcon;
    @BindView(R.id.top_icon)
    IconTextView mTopIcon;
    @BindView(R.id.top_value)
    IconTextView mTopValue;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.bong_pro_title_text)
    TextView mProTitle;
    @BindView(R.id.time)
    TextView mTimeText;
    @BindView(R.id.more_action)
    IconTextView mMoreAction;
    @BindView(R.id.unit)
    TextView mUnitText;
    @BindView(R.id.back)
    IconTextView mBack;
    @BindView(R.id.map_state_indicator)
    ImageView mMapStateIndicator;
    @BindView(R.id.right_icon)
    IconTextView mRightIcon;
    //gps地图相关
    @BindView(R.id.gps_pro_layout)
    GpsProLayout mGpsProLayout;
    @BindView(R.id.bong_pro_gps_map)
    ViewGroup mGpsLayoutMap;
    @BindView(R.id.bong_pro_gps_bottom)
    View mGpsLayoutBottom;
    /**
     * Created in onViewCreated; showChart dereferences it, so showChart must not be reached before
     * that callback.
     */
    private BongProChartFragment mChartFragment;
    /**
     * Stays null until dealGpsDataOnMap has drawn a route; the map-loaded listener and both expand
     * and collapse check it before moving the camera.
     */
    LatLngBounds mBounds;
    /**
     * The start and end icons are created on first use and reused if the route is drawn again.
     */
    BitmapDescriptor mStartIcon;
    BitmapDescriptor mEndIcon;
    /**
     * A single offscreen view reused for every kilometre marker; it is created in
     * onActivityCreated before the load pipeline can call dealGpsDataOnMap.
     */
    KmMarkerView mMarkerView;
    /**
     * Holds the kilometre markers returned by addMarkers; null until the route is drawn, so every
     * visibility helper checks it.
     */
    List<Marker> mMarkers = null;
    //标识里程marker是否是可见
    private boolean markersVisible = true;
    /**
     * Assigned on the main thread when the route is drawn; the time lookup returns early while it
     * is null and scans it in list order, so it relies on the points being ordered by time.
     */
    List<GpsPoint> mGpsPoints = null;

    /**
     * Created on the first matched time selection and then only moved, so there is at most one
     * current-position marker.
     */
    Marker currentMarker = null;

    /**
     * Only the newest lookup is kept, so a slower earlier lookup cannot move the marker after a
     * later selection.
     */
    Subscription timeSubscription = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968757, container, false);
        // Binding right after inflation fills every @BindView field before onViewCreated and
        // onActivityCreated use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        themeColor = getResources().getColor(2131558621);
        this.dimenPixelSize = getResources().getDimensionPixelSize(2131296529);
        // Built from the block as it is now; showChart later hands the chart a possibly replaced
        // block through updateBongBlock.
        this.mChartFragment = BongProChartFragment.newInstance(block);
        this.mChartFragment.setCallback(new BongProChartFragment.ChartCallback() {
            @Override
            public void onChartDataReady() {

            }

            @Override
            public void onAverageHeartRate(int averageHeartRate) {
                showAverageHeartRate(averageHeartRate);
            }

            @Override
            public void onTimeSelected(final long time) {
                // Selections made before any track is drawn are ignored.
                if (mGpsPoints == null) {
                    return;
                }
                if (timeSubscription != null) {
                    // The old lookup is both unsubscribed and removed from the composite, so the
                    // composite does not keep one finished subscription per selection.
                    timeSubscription.unsubscribe();
                    getCompositeSubscription().remove(timeSubscription);
                }
                timeSubscription = Observable.just(time)
                        .subscribeOn(Schedulers.computation())
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long aLong) {
                                // A time of zero or less is filtered out, the map step never runs,
                                // and the marker stays where it was.
                                return aLong > 0;
                            }
                        })
                        .map(new Func1<Long, LatLng>() {
                            @Override
                            public LatLng call(Long aLong) {
                                // Returns the first point whose time is at or after the selected
                                // time. Example with point times 10, 20, 30: a time of 5 returns
                                // the point at 10; 25 skips 10 and 20 and returns the point at 30;
                                // 35 matches nothing.
                                GpsPoint lastPoint = null;
                                for (GpsPoint point : mGpsPoints) {
                                    if (lastPoint == null) {
                                        if (point.time >= time) {
                                            return new LatLng(point.chinaLatitude.doubleValue(), point.chinaLongitude.doubleValue());
                                        }
                                    } else {
                                        if (lastPoint.time <= time && point.time >= time) {
                                            return new LatLng(point.chinaLatitude.doubleValue(), point.chinaLongitude.doubleValue());
                                        }
                                    }
                                    lastPoint = point;
                                }
                                // RxJava 1 lets map emit this null, and onNext treats it as no
                                // match.
                                return null;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LatLng>() {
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
                                if (currentMarker == null) {
                                    //新增当前位置marker
                                    MarkerOptions markerOptions = createMarkerOptions(latLng, BitmapDescriptorFactory.fromResource(2130837781), 0.5f);
                                    // zIndex 12 keeps this marker above the other markers (11) and
                                    // the route polyline (10).
                                    markerOptions.zIndex(12f);
                                    currentMarker = mMapView.getMap().addMarker(markerOptions);
                                } else {
                                    currentMarker.setPosition(latLng);
                                }
                                // A marker hidden by setCurrentMarkerVisible(false) becomes
                                // visible again on the next matched selection.
                                currentMarker.setVisible(true);
                            }
                        });
                // Adding it to the fragment's composite subscription ties the lookup to that
                // composite's lifetime.
                getCompositeSubscription().add(timeSubscription);
            }
        });
        if (mChartFragment != null) {
            // The step-chart flag is set before the commit, so the chart has it before it is
            // attached.
            this.mChartFragment.setHasStepChart(hasStepChart());
            getChildFragmentManager().beginTransaction().replace(R.id.bong_pro_sport_chart_area, this.mChartFragment).commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The failure layout starts hidden; showLoadFailed is the only place that shows it again.
        mBongProFailed.setVisibility(View.INVISIBLE);
        mMapStateIndicator.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mMoreAction.setOnClickListener(this);
        mKmTip.setOnClickListener(this);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Block times are multiplied by 1000 to give milliseconds for Date; for example, 3600
        // becomes 3,600,000 ms and is formatted as HH:mm in the device's time zone.
        String start = formatter.format(new Date(block.getStartTime() * 1000L));
        String end = formatter.format(new Date(block.getEndTime() * 1000L));
        mTimeText.setText(String.format(Locale.getDefault(), "%s - %s", start, end));
        mMarkerView = new KmMarkerView(getContext());
        mTip.setText(getTipText());
        // The subclass sets up its own views before the map is created.
        initUi();
        mMapView.setVisibility(View.VISIBLE);
        // The MapView must get onCreate before getMap is used; onResume, onPause,
        // onSaveInstanceState, onLowMemory and onDestroy are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        LocationUtils.configureAMap(mMapView);

        mMapView.getMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LocationManager locationManager =
                        (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // Tries the GPS provider first and the network provider second; if both return
                // null, the camera is left where it is, otherwise it animates to zoom 18 on that
                // fix.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location != null) {
                        GpsPoint gpsPoint = LocationUtils.locationToModel(location);
                        CameraUpdate update = CameraUpdateFactory
                                .newLatLngZoom(new LatLng(gpsPoint.chinaLatitude.doubleValue(), gpsPoint.chinaLongitude.doubleValue()), 18);
                        mMapView.getMap().animateCamera(update);
                    }
                } else {
                    GpsPoint gpsPoint = LocationUtils.locationToModel(location);
                    CameraUpdate update = CameraUpdateFactory
                            .newLatLngZoom(new LatLng(gpsPoint.chinaLatitude.doubleValue(), gpsPoint.chinaLongitude.doubleValue()), 18);
                    mMapView.getMap().animateCamera(update);
                }
                // If the route finished loading before the map did, this overrides the location
                // animation and frames the whole route with 20 px padding; if the route arrives
                // later, dealGpsDataOnMap frames it itself.
                if (mBounds != null) {
                    mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 20));
                }
            }
        });
        // The query and the API fallback run on the io scheduler, and only the drawing step
        // switches to the main thread.
        Subscription subscription = Observable
                .just(block)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DomainBongBlock, List<GpsPoint>>() {
                    @Override
                    public List<GpsPoint> call(DomainBongBlock block) {
                        // greenDAO builds the time-range query, and forCurrentThread gives an
                        // instance bound to the io thread that runs it.
                        List<GpsPoint> gpsInfos = BongApp.getComponent().getGpsInfoDao().queryBuilder()
                                .where(GpsInfoDao.Properties.Time.between(block.getStartTime(), block.getEndTime()))
                                .build().forCurrentThread().list();
                        return gpsInfos;
                    }
                })
                .flatMap(new Func1<List<GpsPoint>, Observable<List<GpsPoint>>>() {
                    @Override
                    public Observable<List<GpsPoint>> call(final List<GpsPoint> list) {
                        // Points already stored are emitted unchanged, so the API is only called
                        // when the range has no stored points.
                        if (list != null && list.size() != 0) {
                            return Observable.create(new Observable.OnSubscribe<List<GpsPoint>>() {
                                @Override
                                public void call(Subscriber<? super List<GpsPoint>> subscriber) {
                                    subscriber.onStart();
                                    subscriber.onNext(list);
                                    subscriber.onCompleted();
                                }
                            });
                        } else {
                            //如果数据库没有点就去接口取
                            LoginedParams params = new LoginedParams();
                            // The API request sends the block's start and end times multiplied by
                            // 1000.
                            params.append("startTime", String.valueOf(block.getStartTime() * 1000L))
                                    .append("endTime", String.valueOf(block.getEndTime() * 1000L));
                            return BongApp.getComponent().getApi()
                                    .getGps(params)
                                    .map(new Func1<BaseModel<GpsDto>, List<GpsPoint>>() {
                                        @Override
                                        public List<GpsPoint> call(BaseModel<GpsDto> model) {
                                            // A successful response carries a hex string, which is
                                            // decoded to bytes, parsed as a SampleBatch and
                                            // converted sample by sample. An unsuccessful
                                            // response, empty data, or a decode or parse exception
                                            // gives null.
                                            if (model.success()) {
                                                try {
                                                    String data = model.getResult().getData();
                                                    if (TextUtils.isEmpty(data)) {
                                                        return null;
                                                    }
                                                    Log.d("BongProGpsSportFragment", "call: szie = " + data.length());
                                                    char[] chars = data.toCharArray();
                                                    // decodeHex throws DecoderException for an
                                                    // odd-length string or a non-hex character; the
                                                    // catch below logs it and the method returns null.
                                                    byte[] buffer = Hex.decodeHex(chars);
                                                    Telemetry.SampleBatch batch = Telemetry.SampleBatch.parseFrom(buffer);
                                                    List<Telemetry.Sample> list = batch.points_;
                                                    ArrayList<GpsPoint> points = new ArrayList<>(list.size());
                                                    for (Telemetry.Sample sample : list) {
                                                        points.add(LocationUtils.fromLocationInfo(sample));
                                                    }
                                                    return points;
                                                } catch (DecoderException | InvalidProtocolBufferException e) {
                                                    Log.e("BongProGpsSportFragment", "call: ", e);
                                                }
                                            }
                                            return null;
                                        }
                                    }).filter(new Func1<List<GpsPoint>, Boolean>() {
                                        @Override
                                        public Boolean call(List<GpsPoint> points) {
                                            // Null or empty results are dropped here, so the
                                            // stream completes with nothing drawn and without the
                                            // failure layout being shown.
                                            return points != null && points.size() != 0;
                                        }
                                    }).map(new Func1<List<GpsPoint>, List<GpsPoint>>() {
                                        @Override
                                        public List<GpsPoint> call(List<GpsPoint> points) {
                                            //插入数据库
                                            GpsInfoDao dao = BongApp.getComponent().getGpsInfoDao();
                                            // The downloaded points are stored in one transaction,
                                            // so the next opening of this block finds them in the
                                            // database.
                                            dao.insertOrReplaceInTx(points);
                                            return points;
                                        }
                                    });
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<GpsPoint>, Boolean>() {
                    @Override
                    public Boolean call(List<GpsPoint> points) {
                        Log.d("BongProGpsSportFragment", "call: gps count = " + points.size());
                        // Runs after observeOn, because drawing on the map has to happen on the
                        // main thread.
                        return dealGpsDataOnMap(points);
                    }
                }).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the query, the network, decoding outside the caught
                        // types, or drawing shows the failure layout.
                        showLoadFailed();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
        getCompositeSubscription().add(subscription);


        // A block with synced set first shows the subclass's loading state and a LoadingFragment;
        // its callbacks decide between the failure layout and the chart. Any other block shows the
        // chart at once.
        if (block.synced) {
            showLoading();
            LoadingFragment fragment = LoadingFragment.newInstance(block, new LoadingFragment.LoadingListener() {
                @Override
                public void onSyncFinished() {
                    showLoadFailed();
                }

                @Override
                public void onProgressComplete() {
                    // Looks the block up again by start time, end time and code; without a record
                    // the failure layout is shown.
                    BlockRecord blockRecord = BlockHelper.findBlock(block.getStartTime(),
                            block.getEndTime(), block.getCode());
                    if (blockRecord == null) {
                        showLoadFailed();
                    } else {
                        DomainBongBlock block = new DomainBongBlock();
                        block.copyFrom(blockRecord);
                        // The local variable hides the field, so the qualified this is needed to
                        // replace the fragment's block before showChart reads it.
                        BongProGpsSportFragment.this.block = block;
                        showChart();
                    }
                }
            });
            fragment.show(getChildFragmentManager());
        } else {
            showChart();
        }
    }

    /**
     * Draws the route as a gradient polyline coloured by each point's altitude, adds a marker at
     * every full kilometre, adds start and end markers and frames the map on the route. The list
     * must not be empty. Always returns true.
     */
    private Boolean dealGpsDataOnMap(List<GpsPoint> points) {
        Log.d("BongProGpsSportFragment", "dealGpsDataOnMap: gps size = " + points.size());
        mGpsPoints = points;
        PolylineOptions polylineOptions = new PolylineOptions();
        List<LatLng> list = new ArrayList<>(points.size());
        List<Integer> values = new ArrayList<>(points.size());
        ArrayList<MarkerOptions> kmMarkerOptions = new ArrayList<>();

        // Starts at the most negative float rather than Float.MIN_VALUE, which is the smallest
        // positive value, so routes whose altitudes are all below zero still get a correct
        // maximum.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (GpsPoint point :
                points) {
            // The colour range spans the smallest and largest altitude, so the gradient is
            // scaled to this route alone.
            max = point.altitude.floatValue() > max ? point.altitude.floatValue() : max;
            min = point.altitude.floatValue() < min ? point.altitude.floatValue() : min;
        }

        //标识里程的Marker所需变量
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The first kilometre marker is labelled 1.
        int kmIndex = 1;
        float distance = 0;//当distance走到1000的时候一公里
        // The distance counter is reset to zero, not reduced by 1000, so any overshoot is dropped.
        // For example, segments of 600 m and 500 m reach 1100, place marker 1 on the second point
        // and leave 0, not 100, carried forward.
        GpsPoint lastPoint = null;//为了计算距离，保留上一个点
        float[] result = new float[1];
        //保存起始点和结束点
        GpsPoint startPoint = points.get(0);
        GpsPoint endPoint = points.get(points.size() - 1);

        //起始点latLng
        LatLng startLatLng = new LatLng(startPoint.chinaLatitude.doubleValue(), startPoint.chinaLongitude.doubleValue());
        if (mStartIcon == null) {
            mStartIcon = BitmapDescriptorFactory.fromResource(2130838072);
        }
        MarkerOptions startMarker = createMarkerOptions(startLatLng, mStartIcon, 0.5f);

        //结束点latLng
        LatLng endLatLng = new LatLng(endPoint.chinaLatitude.doubleValue(), endPoint.chinaLongitude.doubleValue());
        if (mEndIcon == null) {
            mEndIcon = BitmapDescriptorFactory.fromResource(2130837818);
        }
        MarkerOptions endMarker = createMarkerOptions(endLatLng, mEndIcon, 0.5f);
        //迭代每一个点， 组合array集合
        for (GpsPoint point : points) {
            LatLng latLng = new LatLng(point.chinaLatitude.doubleValue(), point.chinaLongitude.doubleValue());

            builder.include(latLng);
            //获取里程数
            if (lastPoint != null) {
                // Distances use the plain latitude and longitude fields, while every position
                // drawn uses chinaLatitude and chinaLongitude.
                Location.distanceBetween(lastPoint.latitude, lastPoint.longitude, point.latitude, point.longitude, result);
                distance += result[0];
                if (distance >= 1000) {
                    distance = 0;
                    //计算出现在的位置地理坐标
                    latLng = new LatLng(point.chinaLatitude.doubleValue(), point.chinaLongitude.doubleValue());
                    //准备定位装展示view
                    mMarkerView.kmText.setText(String.valueOf(kmIndex++));
                    mMarkerView.view.destroyDrawingCache();
                    mMarkerView.view.buildDrawingCache();
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(mMarkerView.view.getDrawingCache());
                    //定位markerOption
                    MarkerOptions option = createMarkerOptions(latLng, bitmap, 1f);
                    kmMarkerOptions.add(option);
                }
            }

            list.add(latLng);
            // One colour per point, taken from its altitude against the route's min and max;
            // colorValues pairs these with the positions in list by index.
            values.add(LocationUtils.hsvColor(point.altitude.floatValue(), max, min));

            lastPoint = point;
        }
        polylineOptions.addAll(list);
        polylineOptions.colorValues(values);
        polylineOptions.useGradient(true);
        polylineOptions.width(17f);
        polylineOptions.zIndex(10f);
        mMapView.getMap().addPolyline(polylineOptions);
        // Passing false stops the markers from moving the camera; the route bounds are applied
        // below instead.
        mMarkers = mMapView.getMap().addMarkers(kmMarkerOptions, false);
        //添加起点和结束点
        mMapView.getMap().addMarker(startMarker);
        mMapView.getMap().addMarker(endMarker);
        // The bounds include every point of the route, not just the start and end.
        mBounds = builder.build();
        try {
            // A failed camera move is ignored here; when the map-loaded listener fires later, it
            // applies the same mBounds again.
            mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 20));
        } catch (Exception e) {
            //镜头移动失败时忽略
        }
        return true;
    }

    /**
     * The MapView receives each lifecycle call right after the fragment's own super call.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the map and unsubscribes the base class's subscriptions, which include the load
        // and time-lookup subscriptions added through getCompositeSubscription.
        mMapView.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Read once in onViewCreated, before the chart fragment is committed; subclasses override it
     * to leave out the step chart.
     */
    protected boolean hasStepChart() {
        return true;
    }

    protected abstract void showLoading();

    protected abstract void showAverageHeartRate(int averageHeartRate);

    /**
     * The summary figures are filled from the current block before the chart fragment receives it.
     */
    final void showChart() {
        showSummary();
        this.mChartFragment.updateBongBlock(this.block);
        this.mChartFragment.setChartData();
    }

    protected abstract void initUi();

    protected abstract void showSummary();

    protected abstract CharSequence getTipText();

    /**
     * The horizontal anchor is always centred, and v sets the vertical anchor. zIndex 11 places
     * markers above the polyline (10) and below the current-position marker (12).
     */
    static MarkerOptions createMarkerOptions(LatLng latLng, BitmapDescriptor descriptor, float v) {
        return new MarkerOptions().icon(descriptor)
                .anchor(0.5f, v)
                .position(latLng).zIndex(11);
    }

    private void setCurrentMarkerVisible(boolean visible) {
        if (currentMarker != null) {
            currentMarker.setVisible(visible);
        }
    }

    /**
     * Kilometre markers are shown only when the overlays are on and the user's toggle also allows
     * them; the kilometre tip control follows the overlay state alone.
     */
    private void setMapOverlaysVisible(boolean visible) {
        if (visible) {
            mKmTip.setVisibility(View.VISIBLE);
        } else {
            mKmTip.setVisibility(View.INVISIBLE);
        }
        if (mMarkers != null) {
            for (Marker marker : mMarkers) {
                marker.setVisible(visible && markersVisible);
            }
        }
    }

    /**
     * Applies the value directly without consulting markersVisible; callers that restore the
     * user's choice pass markersVisible in.
     */
    private void setMarkersVisible(boolean visible) {
        if (mMarkers != null && mMarkers.size() > 0) {
            for (Marker marker : mMarkers) {
                marker.setVisible(visible);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks that arrive after the fragment is detached are dropped, because the handlers use
        // the activity and the child fragment manager.
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finishActivity();
                break;
            case R.id.map_state_indicator:
                EventTracker.trackSportEvent(getSportType().getTypeInt(), "extend_map");
                //判断是否是最大化
                if (mGpsProLayout.expanded) {
                    mGpsProLayout.setExpanded(false);
                    //地图最小化之后，显示当前marker，隐藏里程数marker
                    setCurrentMarkerVisible(true);
                    setMapOverlaysVisible(false);
                    mMapStateIndicator.setImageResource(2130837936);
                    mMoreAction.setVisibility(View.INVISIBLE);
                    LatLngBounds bound = mBounds;
                    if (bound != null) {
                        final int height = mGpsProLayout.getBottomDock() - mGpsProLayout.getTopDock();
                        // Fits the bounds into the map's width and the dock height with 40 px
                        // padding over 150 ms; the shift below runs only after the animation
                        // finishes.
                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bound, mMapView.getWidth(),
                                height, 40);
                        mMapView.getMap()
                                .animateCamera(update, 150L, new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {
                                        // Projects screen points back to coordinates: the top-left
                                        // corner, the right edge at the midpoint of the docks, a
                                        // centre point 40 px above the middle, and a point at
                                        // bottomDock minus half of topDock. The latitude gap
                                        // between the centre and that last point moves the
                                        // top-left latitude, and the camera is set to the
                                        // resulting box with no padding.
                                        AMap map = mMapView.getMap();
                                        float bottomDock = mGpsProLayout.getBottomDock();
                                        float topDock = mGpsProLayout.getTopDock();
                                        LatLng topLeft = map.getProjection()
                                                .fromScreenLocation(new Point(0, 0));
                                        LatLng bottomRight = map.getProjection()
                                                .fromScreenLocation(new Point(mMapView.getWidth(), (int) (bottomDock + topDock) / 2));
                                        LatLng center = map.getProjection()
                                                .fromScreenLocation(new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2 - 40));
                                        LatLng fix = map.getProjection()
                                                .fromScreenLocation(new Point(mMapView.getWidth() / 2, (int) (bottomDock - topDock / 2)));
                                        double offset = Math.abs(center.latitude - fix.latitude);
                                        LatLng tempBottomRight = new LatLng(offset + topLeft.latitude, topLeft.longitude);
                                        LatLngBounds tempBounds = new LatLngBounds(bottomRight, tempBottomRight);
                                        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(tempBounds, 0));
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                } else {
                    // Expanding hides the current-position marker, shows the overlays with
                    // kilometre markers following the user's toggle, shows the share action and
                    // frames the route with 20 px padding.
                    mGpsProLayout.setExpanded(true);
                    //地图最大化之后，隐藏当前marker，显示里程数marker
                    mMapStateIndicator.setImageResource(2130837937);
                    setCurrentMarkerVisible(false);
                    setMapOverlaysVisible(true);
                    mMoreAction.setVisibility(View.VISIBLE);
                    if (mBounds != null) {
                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(mBounds, 20);
                        mMapView.getMap().animateCamera(update);
                    }
                }
                break;
            case R.id.km_tip:
                // Flips the user's toggle and applies it at once; setMapOverlaysVisible also reads
                // the flag, so it persists across expand and collapse.
                if (markersVisible) {
                    markersVisible = false;
                    setMarkersVisible(false);
                } else {
                    markersVisible = true;
                    setMarkersVisible(true);
                }
                break;
            case R.id.more_action:
                // Markers are hidden before the screenshot so the captured image shows only the
                // route.
                setMarkersVisible(false);
                setCurrentMarkerVisible(false);
                AMap map = mMapView.getMap();
                map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {

                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {
                        // Marker state is restored only when the status value is 1: kilometre
                        // markers go back to the user's toggle, and the current marker is shown
                        // only while the map is collapsed.
                        if (i == 1) {
                            EventTracker.trackSportEvent(block.getCode(), "share");
                            ShareUtils.shareScreenshot(getActivity(), getChildFragmentManager(), bitmap, mGpsLayoutMap, mKmTip, mMapStateIndicator);
                            setMarkersVisible(markersVisible);
                            setCurrentMarkerVisible(!mGpsProLayout.expanded);
                        }
                    }
                });
                break;
        }
    }

    abstract SportType getSportType();

    /**
     * Offscreen view used to render kilometre labels; it is measured to exactly 60 by 60 px and
     * laid out at the origin once, so buildDrawingCache can produce a bitmap without the view
     * being attached to a window.
     */
    public static final class KmMarkerView {
        View view;
        TextView kmText;
        int widthSpec;
        int heightSpec;

        public KmMarkerView(Context context) {
            this.view = View.inflate(context, 2130968881, null);
            kmText = (TextView) this.view.findViewById(R.id.mark_km);
            this.widthSpec = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY);
            this.heightSpec = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY);
            this.view.measure(this.widthSpec, this.heightSpec);
            this.view.layout(0, 0, this.view.getMeasuredWidth(), this.view.getMeasuredHeight());
        }
    }

    /**
     * Reached from a load error, the end of a sync, or a block record that cannot be found; it
     * hides the bottom panel and the map state indicator so the map cannot be expanded.
     */
    final void showLoadFailed() {
        this.mBongProFailed.setVisibility(View.VISIBLE);
        this.mGpsLayoutBottom.setVisibility(View.INVISIBLE);
        this.mMapStateIndicator.setVisibility(View.INVISIBLE);
    }
}
