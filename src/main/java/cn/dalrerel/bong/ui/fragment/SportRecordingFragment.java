/*
 * Runs one live workout screen: a three-step countdown, then a running timer, a heart-rate readout
 * and, for sport types with GPS, a map that redraws the route. onActivityCreated reads the sport
 * type from the arguments and a start time from preferences. With no saved start it plays the
 * countdown and startRecording stores the start; otherwise it resumes the timer and tracker from
 * the saved time. A SportTracker built with this fragment as its view pushes data back through
 * drawRoute, showHeartRate, setGpsSignal and setNoConnectTipVisible. Holding stop for 1.5 seconds
 * or reaching three hours calls stopRecording, which saves sessions of five minutes or more.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.activity.BongProActivity;
import cn.dalrerel.bong.ui.view.GpsVew;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.InfoPopupWindow;
import cn.dalrerel.bong.ui.view.PieProgressView;
import cn.dalrerel.bong.ui.view.TimerTextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.GpsStatusSource;
import unnamed.LocationSource;
import unnamed.HeartRateSource;
import unnamed.SportType;
import unnamed.SportRecord;
import unnamed.GpsPoint;
import unnamed.SportRecordingView;
import unnamed.SportRecordSaver;
import unnamed.SportTracker;
import unnamed.SportTracker$1;
import unnamed.SportTracker$2;
import unnamed.SportTracker$3;
import unnamed.SportTracker$4;
import unnamed.StopButtonBackground;
import unnamed.DialogUtil;
import unnamed.DensityUtil;
import unnamed.GpsUtil;
import unnamed.PrefUtil;

/**
 * 运动登记界面
 */

public class SportRecordingFragment extends BaseFragment implements View.OnClickListener, SportRecordingView {

    /**
     * Upper limit of a session in seconds: 3 hours is 10800. It is handed to the timer and
     * compared against elapsed time in startTimer.
     */
    private static final long maxDurationSeconds = TimeUnit.HOURS.toSeconds(3);
    int routeColor;
    BitmapDescriptor markerIcon;
    BitmapDescriptor endMarkerIcon;
    /**
     * Start of the current session in epoch milliseconds, or -1 when preferences hold no saved
     * start. The countdown branch in onActivityCreated depends on that -1.
     */
    long startTime;
    ObjectAnimator pieAnimator;
    SportTracker tracker;
    SportType sportType;
    private ObjectAnimator heartRateAnimator;

    /**
     * Static, yet reassigned in every onActivityCreated from 20dp for the current context.
     * drawRoute uses it as the padding when fitting the camera to the route.
     */
    private static int sMapPaddingPx;
    @Bind(R.id.title_left)
    IconTextView mTitleLeft;
    @Bind(R.id.title_right)
    IconTextView mTitleRight;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_burn_tip)
    TextView mTvBurnTip;
    @Bind(R.id.ll_burn_heart)
    LinearLayout mLlBurnHeart;
    @Bind(R.id.map_view)
    MapView mMapView;
    @Bind(R.id.ll_no_connect_tip)
    LinearLayout mLlNoConnectTip;
    @Bind(R.id.tv_heart_rate)
    TextView mTvHeartRate;
    @Bind(R.id.icon_heart_rate)
    IconTextView mIconHeartRate;
    @Bind(R.id.icon_bmp_info)
    IconTextView mIconBmpInfo;
    @Bind(R.id.rl_heart_rate)
    RelativeLayout mRlHeartRate;
    @Bind(R.id.tv_time)
    TimerTextView mTvTime;
    @Bind(R.id.stop_record)
    Button mStopRecord;
    @Bind(R.id.tv_stop)
    TextView mTvStop;
    @Bind(R.id.pie_progress)
    PieProgressView mPieProgress;
    @Bind(R.id.rl_click_bg)
    RelativeLayout mRlClickBg;
    @Bind(R.id.icon_counter)
    IconTextView mIconCounter;
    @Bind(R.id.rl_counter)
    RelativeLayout mRlCounter;
    @Bind(R.id.gps_signal)
    GpsVew mGpsSignal;
    @Bind(R.id.map_view_pan)
    RelativeLayout mMapViewPan;
    /**
     * Set only while a countdown pulse runs. onPause ends it, and the end listener clears it.
     */
    ObjectAnimator counterAnimator = null;

    /**
     * Arms the hold-to-stop gesture. The progress ring fills from 0 to 1 over 1500 ms, and the
     * identity interpolator doubles as a hook that calls stopRecording once the input reaches the
     * end. Releasing earlier cancels the animator through cancelPieAnimator, so the threshold is
     * never reached and recording goes on.
     */
    private void startPieAnimator() {
        // Drops any ring still running from an earlier touch, so only one animator can reach the
        // stop threshold.
        cancelPieAnimator();

        ObjectAnimator animator = ObjectAnimator.ofFloat(mPieProgress, "progress", 0, 1);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input > 0.9999999) {
                    stopRecording();
                }
                return input;
            }
        });
        animator.setDuration(1500);
        pieAnimator = animator;
        pieAnimator.start();
    }

    /**
     * Plays one countdown pulse of 1000 ms: the icon grows from 0.9 to 2.8 times its size while
     * fading in and out. When the pulse ends, it steps the count down and recurses. Trace from
     * showCounter(3): the count becomes 2 and the text changes, then showCounter(2) makes it 1,
     * then showCounter(1) makes it 0, which hides the overlay and calls startRecording. That is
     * three pulses, about 3 seconds in all.
     */
    private void showCounter(final int counter) {
        mIconCounter.setVisibility(View.VISIBLE);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9F, 1F, 1.1F, 1.2F, 2.8f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9F, 1F, 1.1F, 1.2F, 2.8f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0F, 1F, 1F, 1F, 0F);

        counterAnimator = ObjectAnimator.ofPropertyValuesHolder(mIconCounter, scaleX, scaleY, alpha);
        counterAnimator.setDuration(1000);
        counterAnimator.start();
        // The listener is added after start, which still works because the end callback only fires
        // later. Calling end from onPause fires it at once, so the countdown moves on by one step.
        counterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stops the chain once the fragment is detached, so no view is touched and no
                // recording starts on a dead screen.
                if (!SportRecordingFragment.this.isAdded()) {
                    return;
                }
                // Clears the finished animator before a following step stores a fresh one.
                if (counterAnimator != null) {
                    counterAnimator.cancel();
                    counterAnimator = null;
                }
                // Resets the scale from the pulse's final 2.8 so the next pulse starts from its
                // usual size.
                mIconCounter.setScaleX(1);
                mIconCounter.setScaleY(1);

                int counterA = counter;
                counterA--;
                if (counterA == 2) {
                    mIconCounter.setText(2131166068);
                } else if (counterA == 1) {
                    mIconCounter.setText(2131166067);
                }
                // Any count above zero hides the icon and plays the next pulse; reaching zero ends
                // the countdown and begins recording.
                if (counterA > 0) {
                    mIconCounter.setVisibility(View.GONE);
                    showCounter(counterA);
                } else {
                    mRlCounter.setVisibility(View.GONE);
                    setThemeColor(2131558461);
                    startRecording();
                }
            }
        });
    }

    /**
     * Switches the screen between its pressed-stop look and its normal look while the stop button
     * is held. It returns early when the fragment is being removed and is no longer added, because
     * resources and views may no longer be usable then.
     */
    private void setStopState(boolean isStop) {
        if (isRemoving() && !isAdded()) {
            return;
        }
        if (isStop) {
            mRlClickBg.setVisibility(View.VISIBLE);
            mStopRecord.setTextColor(getResources().getColor(2131558436));
            mTvStop.setTextColor(getResources().getColor(2131558436));
            setThemeColor(2131558574);
        } else {
            mRlClickBg.setVisibility(View.GONE);
            mStopRecord.setTextColor(getResources().getColor(2131558603));
            mTvStop.setTextColor(getResources().getColor(2131558603));
            setThemeColor(2131558461);
        }
    }


    /**
     * Begins a fresh session: the timer counts from zero and the tracker starts. The start time
     * and sport type are then saved to preferences, so a re-created fragment reads a start other
     * than -1 and resumes instead of counting down again.
     */
    private void startRecording() {
        startTime = System.currentTimeMillis();
        startTimer(0);
        tracker.start();
        tracker.startTime = startTime;
        PrefUtil.put("hawk_last_fitness_time", tracker.startTime);
        PrefUtil.put("hawk_sport_type", tracker.sportType.getTypeInt());
    }

    /**
     * Ends the session. It is reached from the completed hold-to-stop ring or from the three-hour
     * timer check. The duration is now minus startTime in milliseconds. The tracker is stopped and
     * its saved state cleared right away in both branches, before the dialog closes or the save
     * finishes.
     */
    private void stopRecording() {

        mTvTime.stop();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Sessions under five minutes are not saved. For example, 299000 ms gives 299 seconds,
        // which is below 300, so only a message is shown and finishRecording runs when it is
        // dismissed.
        if (duration / 1000 < TimeUnit.MINUTES.toSeconds(5)) {
            String msg = getString(2131165825);
            DialogUtil.showMessage(getActivity(), msg, new Runnable() {
                @Override
                public void run() {
                    finishRecording();
                }
            });
        } else {
            // Times are stored in seconds. endTime equals the current time divided by 1000,
            // written as duration plus start.
            SportRecord record = new SportRecord();
            record.startTime = startTime / 1000;
            record.endTime = (duration + startTime) / 1000;
            record.sportType = sportType.getTypeInt();
            // Saves on an io thread, then opens the result screen with the saved record on the
            // main thread and closes this one. The subscription is held in the fragment's
            // composite subscription.
            Subscription subscription = Observable.just(record)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<SportRecord, SportRecord>() {
                        @Override
                        public SportRecord call(SportRecord sportRecord) {
                            SportRecordSaver.save(sportRecord);

                            return sportRecord;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SportRecord>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(SportRecord newRecord) {
                            // The save may finish after the fragment has left. In that case
                            // getActivity would be unusable, so nothing is opened.
                            if (!isAdded()) {
                                return;
                            }
                            BongProActivity.start(getActivity(), newRecord);
                            finish();
                        }
                    });
            getCompositeSubscription().add(subscription);
        }
        tracker.stop();
        SportTracker.clearSavedState();

    }

    /**
     * Leaves without saving anything. It is used by the short-session message and by the confirm
     * button of the stop dialog.
     */
    private void finishRecording() {
        tracker.stop();
        SportTracker.clearSavedState();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before any field access. routeColor is read here once, so drawRoute
        // does not look the colour up on every route update.
        View view = inflater.inflate(2130968725, container, false);
        ButterKnife.bind(this, view);
        routeColor = getResources().getColor(2131558436);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the argument written by newInstance, so the fragment must be created through it or
        // given the same key.
        sportType = SportType.valueOf(getArguments().getInt("sport_type"));
        startTime = PrefUtil.get("hawk_last_fitness_time", -1L);
        // The tracker gets this fragment as its view. From then on, the display callbacks below
        // and getSubscriptions serve it.
        tracker = new SportTracker(this, sportType);
        sMapPaddingPx = (int) DensityUtil.dpToPx(getContext(), 20);

        // The map is created only for sport types with GPS. onPause, onResume, onLowMemory,
        // onSaveInstanceState and onDestroy check the same condition before forwarding to the map.
        if (sportType.hasGps()) {
            mMapView.onCreate(savedInstanceState);
            mMapViewPan.setVisibility(View.VISIBLE);
            // Once the map is loaded, it centres on the last known GPS fix at zoom 13. With no
            // cached fix, getLastKnownLocation gives null and the camera stays where it is.
            mMapView.getMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        // The fix goes through GpsUtil.toGpsPoint before it becomes a map
                        // coordinate, so the camera uses the same point conversion as the route
                        // points.
                        GpsPoint gcj = GpsUtil.toGpsPoint(location);
                        new StringBuilder("onMapLoaded: lat = ").append(gcj.latitude).append(" long = ").append(gcj.longitude);
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(gcj.latitude, gcj.longitude), 13);
                        mMapView.getMap().animateCamera(cameraUpdate);
                    }
                }
            });
        } else {
            mMapViewPan.setVisibility(View.GONE);
        }
        GpsUtil.setupMap(mMapView);

        mTitleLeft.setText(2131165478);
        mTitle.setText(sportType.getLongNameRes());
        mStopRecord.setBackground(new StopButtonBackground());
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitleLeft.setOnClickListener(this);
        mIconBmpInfo.setOnClickListener(this);
        mRlClickBg.setVisibility(View.GONE);
        mLlBurnHeart.setVisibility(View.GONE);
        mRlCounter.setVisibility(View.GONE);
        mRlCounter.setClickable(false);
        mPieProgress.setColor(getResources().getColor(2131558603));

        // A press starts the 1.5-second ring and the pressed look. A release or cancel undoes
        // both, so stopping takes an unbroken hold. Returning false leaves the event to the
        // button's own handling.
        mStopRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startPieAnimator();
                        setStopState(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        cancelPieAnimator();
                        setStopState(false);
                        break;
                }
                return false;
            }
        });

        // The heart icon pulses from 0.8 down to 0.7, up to 1 and back over 2 seconds, repeating
        // without end until onPause cancels it.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.8F, 0.7F, 1F, 0.7F, 0.8F);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.8F, 0.7F, 1F, 0.7F, 0.8F);
        heartRateAnimator = ObjectAnimator.ofPropertyValuesHolder(mIconHeartRate, pvhX, pvhY);
        heartRateAnimator.setDuration(2000);
        heartRateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        heartRateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        heartRateAnimator.start();

        // -1 means no recording in progress yet: show the countdown first
        if (startTime == -1) {
            mRlCounter.setVisibility(View.VISIBLE);
            mIconCounter.setVisibility(View.GONE);
            mIconCounter.setText(2131166069);
            setThemeColor(2131558425);
            mRlCounter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCounter(3);
                }
            }, 200);
        } else {
            setThemeColor(2131558461);
            // Resumes a session already underway. The timer offset is the milliseconds since the
            // saved start; for example, a start 90500 ms ago shows 90 seconds. The tracker gets
            // the same start before it runs.
            startTimer(System.currentTimeMillis() - startTime);
            tracker.startTime = startTime;
            tracker.start();
            if (tracker.sportType.hasGps()) {
                tracker.startTracking();
            }
        }


    }

    /**
     * Pauses the timer and detaches the tracker from its data sources through the shared
     * subscriptions. It marks the tracker paused so onResume restarts tracking.
     */
    @Override
    public void onPause() {
        super.onPause();
        mTvTime.onPause();
        if (tracker != null) {
            tracker.view.getSubscriptions().unsubscribe();
            tracker.paused = true;
        }
        if (sportType.hasGps()) {
            mMapView.onPause();
        }
        // end, unlike cancel, runs the end listener, so a countdown in progress moves on by a
        // step.
        if (counterAnimator != null) {
            counterAnimator.end();
        }

        if (heartRateAnimator != null) {
            heartRateAnimator.cancel();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (sportType.hasGps()) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sportType.hasGps()) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Reattaches the tracker to its heart-rate source, and for GPS types to its location and
     * GPS-status sources, adding each subscription to the fragment's composite so onPause can drop
     * them together. Heart-rate and GPS-status updates are delivered on the main thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTvTime.onResume();
        if (tracker != null) {
            Subscription heartRateSubscription = HeartRateSource.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SportTracker$1(tracker));
            tracker.view.getSubscriptions().add(heartRateSubscription);
            if (tracker.sportType.hasGps()) {
                Subscription locationSubscription = LocationSource.observe()
                        .map(new SportTracker$3(tracker))
                        .subscribe(new SportTracker$2(tracker));
                tracker.view.getSubscriptions().add(locationSubscription);
                Subscription gpsStatusSubscription = GpsStatusSource.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SportTracker$4(tracker));
                tracker.view.getSubscriptions().add(gpsStatusSubscription);
            }
            // When the source already has a last reading other than -2, it is passed to the
            // tracker at once, so the display need not wait for the next update.
            if (HeartRateSource.getLastHeartRate() != -2) {
                tracker.onHeartRate(HeartRateSource.getLastHeartRate());
            }

            // Tracking is restarted only after an onPause has marked the tracker paused.
            if (tracker.paused) {
                tracker.paused = false;
                tracker.startTracking();
            }
        }
        if (sportType.hasGps()) {
            mMapView.onResume();
        }

        if (heartRateAnimator != null && !heartRateAnimator.isRunning()) {
            heartRateAnimator.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the timer view together with the view tree; in onActivityCreated, startTimer sets
        // it up afresh.
        mTvTime.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sportType.hasGps()) {
            mMapView.onDestroy();
        }
    }

    /**
     * The parameter is an elapsed offset in milliseconds and shadows the field of the same name: 0
     * for a new session, now minus the saved start when resuming. The timer is given whole
     * seconds, so 90500 becomes 90.
     */
    private void startTimer(long startTime) {
        mTvTime.setMaxTime(maxDurationSeconds);
        mTvTime.setTimerRunnerListener(new TimerTextView.TimerRunnerListener() {
            @Override
            public void onProgress(long elapsedTime) {
                // elapsedTime is checked against the seconds limit, so at 10800 the session is
                // stopped and saved.
                if (elapsedTime >= maxDurationSeconds) {
                    stopRecording();
                }
            }
        });
        mTvTime.setStartTime(startTime / 1000);
        mTvTime.start();
    }

    /**
     * Package-visible so the touch handler can cancel the ring on release. Once the animator is
     * cancelled, its interpolator no longer reaches the stop threshold.
     */
    void cancelPieAnimator() {
        if (pieAnimator != null) {
            pieAnimator.cancel();
            pieAnimator = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // The back arrow asks for confirmation, just like onBackPressed, rather than
                // leaving at once.
                showStopDialog(getString(2131165817));
                break;
            case R.id.icon_bmp_info:
                View popView = View.inflate(getContext(), 2130968787, null);
                TextView info = (TextView) popView.findViewById(R.id.tv_info);
                // Shows the tracker's current heart-rate limits, formatted into the popup text and
                // anchored above the info icon.
                info.setText(getString(2131165368, tracker.minHeartRate, tracker.maxHeartRate));
                new InfoPopupWindow(getContext(), popView).showAbove(v, v, getActivity());
                break;
        }
    }

    /**
     * Part of the view contract: the tracker reaches the fragment's composite subscription through
     * its view, and onResume and onPause add to it and unsubscribe it.
     */
    @Override
    public CompositeSubscription getSubscriptions() {
        return getCompositeSubscription();
    }

    /**
     * Returning true consumes the back press, so the screen only closes through the dialog.
     */
    @Override
    public boolean onBackPressed() {
        showStopDialog(getString(2131165817));
        return true;
    }

    /**
     * The only place shown that writes the sport_type argument read in onActivityCreated.
     */
    public static SportRecordingFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("sport_type", type);
        SportRecordingFragment fragment = new SportRecordingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The confirm action ends the session through finishRecording, without saving it. The second
     * action does nothing, so that choice only closes the dialog.
     */
    private void showStopDialog(String msg) {
        DialogUtil.showConfirm(getActivity(), msg, getString(2131165412), getString(2131165815),
                new Runnable() {
                    @Override
                    public void run() {
                        finishRecording();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    /**
     * Redraws the whole route on every call: the map is cleared, then the polyline, a start marker
     * and, with two or more points, an end marker are added, and the camera is fitted to all
     * points. A null or empty list leaves the map untouched. The marker icons are created on first
     * use and reused.
     */
    @Override
    public void drawRoute(List<GpsPoint> gpsPoints) {
        if (gpsPoints == null || gpsPoints.size() == 0) {
            return;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        List<LatLng> list = new ArrayList<>(gpsPoints.size());
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        MarkerOptions startMarker;
        MarkerOptions endMarker = null;

        {
            // The first point always gets a start marker, and its bounds entry alone is enough to
            // fit the camera when only one point has arrived.
            GpsPoint locationExt = gpsPoints.get(0);
            LatLng gcj = new LatLng(locationExt.latitude, locationExt.longitude);
            boundsBuilder.include(gcj);
            startMarker = new MarkerOptions();
            if (markerIcon == null) {
                markerIcon = BitmapDescriptorFactory.fromResource(2130837796);
            }
            startMarker.icon(markerIcon);
            startMarker.position(gcj);
            startMarker.anchor(0.5F, 0.5F);
            // Markers sit at z-index 11, above the route line at 10, so the line never covers
            // them.
            startMarker.zIndex(11);
        }

        // With a single point, no line or end marker is built, and an empty polyline is added
        // below. For example, with three points the line joins all three, the start marker is on
        // the first and the end marker on the third.
        if (gpsPoints.size() != 1) {
            for (GpsPoint points : gpsPoints) {
                LatLng gcj = new LatLng(points.latitude, points.longitude);
                boundsBuilder.include(gcj);
                list.add(gcj);
            }
            polylineOptions.addAll(list);
            polylineOptions.color(routeColor);
            polylineOptions.width(15);
            polylineOptions.zIndex(10);

            {
                endMarker = new MarkerOptions();

                if (endMarkerIcon == null) {
                    endMarkerIcon = BitmapDescriptorFactory.fromResource(2130837688);
                }
                endMarker.icon(endMarkerIcon);
                endMarker.position(list.get(list.size() - 1));

                endMarker.anchor(0.5F, 0.5F);
                endMarker.zIndex(11);
            }

        }
        // Fits the camera to every included point, leaving the padding computed in
        // onActivityCreated on each side.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), sMapPaddingPx);
        mMapView.getMap().clear();
        mMapView.getMap().addPolyline(polylineOptions);

        mMapView.getMap().addMarker(startMarker);
        if (endMarker != null) {
            mMapView.getMap().addMarker(endMarker);
        }

        mMapView.getMap().animateCamera(cameraUpdate);
    }

    @Override
    public void showHeartRate(int heartRate) {
        if (mLlNoConnectTip.getVisibility() == View.VISIBLE) {
            mLlNoConnectTip.setVisibility(View.INVISIBLE);
        }
        mTvHeartRate.setText(String.valueOf(heartRate));
        if (mLlBurnHeart.getVisibility() != View.VISIBLE) {
            mLlBurnHeart.setVisibility(View.VISIBLE);
        }
        if (heartRate < tracker.minHeartRate) {
            mLlBurnHeart.setBackgroundResource(2131558559);
            mTvBurnTip.setText(getString(2131165367));
        } else if (heartRate > tracker.maxHeartRate) {
            mLlBurnHeart.setBackgroundResource(2131558561);
            mTvBurnTip.setText(getString(2131165366));
        } else {
            mLlBurnHeart.setBackgroundResource(2131558560);
            mTvBurnTip.setText(getString(2131165365));
        }
    }

    @Override
    public void setGpsSignal(int signal) {
        mGpsSignal.setSignal(signal);
    }

    /**
     * true hides the tip and false shows it. INVISIBLE is used instead of GONE, so the tip keeps
     * its space and the layout does not shift.
     */
    @Override
    public void setNoConnectTipVisible(boolean isListening) {
        if (isListening) {
            mLlNoConnectTip.setVisibility(View.INVISIBLE);
        } else {
            mLlNoConnectTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the tracker the host activity; this is null while the fragment is detached.
     */
    @Override
    public Activity getSportActivity() {
        return getActivity();
    }
}
