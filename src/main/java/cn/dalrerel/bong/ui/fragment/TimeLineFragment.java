/*
 * Shows one day per page of band activity over pageCount days: the last page is today and each
 * earlier page is one calendar day further back. Each page is a RecyclerView kept in
 * DayPagerAdapter's four-slot cache. When a page is instantiated, loadBongBlocks reads that day's
 * blocks on background schedulers, with a server download if the read fails, and bindDayPage feeds
 * them to the page, stores the day's Sum and, for the current page, refreshes the tab percentages,
 * the circle ring and the pie chart. The sport/sleep tab choice drives ring colour, centre text
 * and pie highlight, and a ViewSwitcher toggles the header between ring and pie. Pull-to-refresh
 * starts SyncService, and syncReceiver, registered from onResume to onPause, ends the refresh and
 * reloads pages on success.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.adpater.BongDayAdapter;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Block;
import cn.dalrerel.bong.model.DownloadBlock;
import cn.dalrerel.bong.model.Sum;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.receiver.SyncReceiver;
import cn.dalrerel.bong.sync.SyncService;
import cn.dalrerel.bong.ui.activity.BaseActivity;
import cn.dalrerel.bong.ui.activity.BlurredActivity;
import cn.dalrerel.bong.ui.view.BongDayLayout;
import cn.dalrerel.bong.ui.view.ContainerViewPager;
import cn.dalrerel.bong.ui.view.HoloCircularProgressBar;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.PullToRefreshLoadingView;
import cn.dalrerel.bong.ui.view.TabProgressBar;
import cn.dalrerel.bong.ui.view.TableBarLayout;
import cn.dalrerel.bong.ui.view.piechart.BongDayPieChart;
import cn.dalrerel.bong.ui.view.piechart.PieChartData;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BlockHelper;
import unnamed.BluetoothHelper;
import unnamed.BongAlgorithm;
import unnamed.AppState;
import unnamed.SportCalcUtil;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainSleepSession;
import unnamed.BongDayItemDecoration;
import unnamed.DensityUtil;
import unnamed.HawkUtil;
import unnamed.ShareBitmapFunc;
import unnamed.SportType;
import unnamed.ToastUtil;

public class TimeLineFragment extends BaseFragment implements BongDayLayout.CanScrollListener,
        BongDayLayout.OnHeaderUpdate, BongDayLayout.OnRefreshListener {
    /**
     * Number of day pages. Position p shows today minus (pageCount - 1 - p) days, so page 999 is
     * today and page 998 is yesterday.
     */
    public static int pageCount = 1000;
    /**
     * Passed to BluetoothHelper.requestBluetoothEnable and matched in onActivityResult, where an
     * OK result restarts the pull-to-refresh.
     */
    public static int refreshRequestCode = 13;
    /** Set once the Bluetooth error dialog has been shown; later errors only toast. */
    static boolean bleErrorShown = false;
    @BindView(R.id.mParent)
    FrameLayout mParent;
    @BindView(R.id.mHeadSwitch)
    ViewSwitcher mHeadSwitch;
    @BindView(R.id.mBongDateAndActivity)
    TextView mToday;
    @BindView(R.id.mBongDayPieChart)
    BongDayPieChart mPieChart;
    @BindView(R.id.mHoloCircularProgressBar)
    HoloCircularProgressBar mBongCircleProgress;
    @BindView(R.id.mViewpager)
    ContainerViewPager mViewpager;
    @BindView(R.id.mBongDayLayout)
    BongDayLayout mBongDayLayout;
    @BindView(R.id.mTopTabBar)
    TableBarLayout mTabBar;
    @BindView(R.id.mDateBar)
    RelativeLayout mDateBar;
    @BindView(R.id.mDateText)
    TextView mDateBarText;
    @BindView(R.id.mDateLeft)
    IconTextView mDateBarLeft;
    @BindView(R.id.mDateRight)
    IconTextView mDateBarRight;
    @BindView(R.id.mBalanceBg)
    ImageView mBalanceBg;

    @BindView(R.id.mManualSports)
    View mManualSports;

    @BindView(R.id.mRefreshText)
    TextView mRefreshText;
    @BindView(R.id.mRefreshProgress)
    PullToRefreshLoadingView mRefreshProgress;

    @BindView(R.id.mDatePickContainer)
    FrameLayout mDatePickContainer;

    /**
     * The header animation currently in flight. It is cancelled before a new one is built and in
     * onPause, where it is also set to null.
     */
    AnimatorSet animatorSet;

    /**
     * Built in onActivityCreated. Page callbacks, sync callbacks and the tab listener all
     * dereference it, so they depend on that step having run.
     */
    DayPagerAdapter pagerAdapter;
    /**
     * Formats the date bar text for the current page, in the default locale.
     */
    SimpleDateFormat dateFormat;
    SimpleDateFormat titleDateFormat;

    /**
     * The date picker child fragment. setDateSelectMode adds it to or removes it from
     * mDatePickContainer, and its isAdded state decides which way a tap on the date text toggles.
     */
    DatePickFragment datePickFragment;

    /**
     * Horizontal tab bar padding applied by onFinishUpdate when the header is not at the top; at
     * the top the padding is zero.
     */
    int tabBarPadding;

    /**
     * These colours are resolved once in onCreateView. buildPieData paints segments with them and
     * updatePieHighlight later matches segments by these exact values, so the sport, primary and
     * sleep colours must stay distinct.
     */
    int primaryColor;
    int sportColor;
    int sleepColor;
    int grayColor;

    /**
     * The ring's normal track colour, put back when balance mode ends.
     */
    int progressBackgroundColor;
    /**
     * Added to the tab bar in this order, so sportTab has index 0 and sleepTab index 1. The
     * getSelectedIndex() == 0 checks throughout depend on that order.
     */
    BongDayTab sportTab;
    BongDayTab sleepTab;
    /**
     * True while both the calorie and sleep goals are at or above 100% for the shown day. While it
     * holds, onUpdate leaves the tab bar background alpha alone.
     */
    private boolean balanceMode = false;
    /**
     * When true, hideRefreshView adds a device-not-found toast. Every sync callback except
     * onSyncStarted, onUploadFinished and onSyncDefault clears it.
     */
    private boolean showErrorToast = false;
    /**
     * Created in onCreateView on the main thread, so runnables posted by onSyncStarted touch views
     * on that thread.
     */
    private Handler handler;
    /**
     * One slot per position % 3. The current page and its two neighbours have consecutive
     * positions and so always get distinct slots; a new load whose position shares a slot cancels
     * the older one, e.g. 998 and 995 both use slot 2.
     */
    private Subscription[] loadSubscriptions = new Subscription[3];
    /**
     * Set in onRefresh once a sync is requested and cleared by onSyncStarted. onResume restores
     * the spinner from it.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onActivityResult so the next onResume skips finishRefresh once, leaving a refresh
     * started from that result running.
     */
    private boolean resumedFromResult = false;

    /**
     * Cached copy of the stored last-sync time. onResume compares it with the stored value to
     * reload when a sync finished while the fragment was paused.
     */
    private long lastSyncTimeStamp = HawkUtil.getOrDefault(
            "hawk_last_sync_time_stamp", 0L);
    /**
     * Wall-clock time of the latest loadBongBlocks call. onResume reloads the current page when
     * this is more than two hours old.
     */
    private long lastLoadTime = 0;

    /**
     * Time of the latest onAttach, used only for the elapsed-time text built in onResume.
     */
    long attachTime = 0;
    /**
     * Start time of each page load keyed by position. loadBongBlocks writes the entry before
     * subscribing, so the lookup in onNext finds it.
     */
    HashMap<Integer, Long> loadTimeMap = new HashMap<>();
    /**
     * Receives sync outcomes from local broadcasts. Most outcomes end the pull-to-refresh
     * animation through finishRefresh, and some also show a toast. It is registered in onResume
     * and unregistered in onPause and onDestroy.
     */
    private SyncReceiver syncReceiver = new SyncReceiver(new SyncReceiver.SyncListener() {
        public void onBleError() {
            showErrorToast = false;
            // bleErrorShown is static, so within one process only the first Bluetooth error opens
            // the dialog, even across fragment instances; every later one falls back to a toast.
            if (bleErrorShown) {
                ToastUtil.showToastRes(R.string.error_ble_error);
            } else {
                bleErrorShown = true;
                BleErrorFragment bleErrorFragment = new BleErrorFragment();
                bleErrorFragment.show(getChildFragmentManager(), null);
            }
            mBongDayLayout.finishRefresh();
        }

        @Override
        public void onSyncSkipped() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
        }

        @Override
        public void onNoBlock() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
        }

        @Override
        public void onSyncSucceeded() {
            mBongDayLayout.finishRefresh();
            // Takes the new stored timestamp so the next onResume sees no change and skips a
            // second reload.
            lastSyncTimeStamp = getLastSyncTimeStamp();
            int currentItem = mViewpager.getCurrentItem();
            // Reloads the current page and each existing neighbour; with an offscreen limit of 1
            // these are the pages the ViewPager keeps. The bounds checks keep positions within
            // 0..pageCount-1.
            loadBongBlocks(mViewpager.getCurrentItem());
            if (currentItem > 0) {
                loadBongBlocks(currentItem - 1);
            }
            if (currentItem < pageCount - 1) {
                loadBongBlocks(currentItem + 1);
            }
            showErrorToast = false;
        }

        public void onSyncStarted() {
            // Only the first sync start after a pull resets the label. The change is posted
            // through handler so it runs on the main thread.
            if (isRefreshing) {
                isRefreshing = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshText.setText(R.string.pull_to_refresh_from_bottom_pull_label);
                    }
                });
            }
        }

        public void onDeviceReconnect() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
            ToastUtil.showToastRes(R.string.error_reconnect_device);
        }

        public void onPhoneBleError() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
            ToastUtil.showToastRes(R.string.error_phone_ble_error);
        }

        @Override
        public void onSyncing() {
            showErrorToast = false;
        }

        @Override
        public void onUnsupportedBand() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
            Log.e("TimeLineFragment", "onReceive unhandled type");
        }

        @Override
        public void onSyncFailed() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
            ToastUtil.showToastRes(R.string.error_sync);
        }

        @Override
        public void onUnbound() {
            showErrorToast = false;
            mBongDayLayout.finishRefresh();
            ToastUtil.showToastRes(R.string.fail_not_bind_device);
        }

        @Override
        public void onUploadFinished() {
        }

        @Override
        public void onSyncDefault() {
        }
    });

    public TimeLineFragment() {
    }

    /**
     * Animates whichever header view is showing. For the ring it plays fill-to-full (if partly
     * filled), clear, then grow from 0 to targetProgress in progressColor, each 700 ms, with a
     * 2100 ms blink in parallel. For the pie it reapplies the highlight flags for the selected tab
     * and redraws the chart for 700 ms. Every interpolator here is 1 - (1 - t)^2, an ease-out; at
     * t = 0.5 it gives 0.75.
     */
    private void startCircleProgressAnimation(float targetProgress, final int progressColor) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // The switcher has already flipped in the header click handler, so the current view is the
        // one just brought in.
        if (mHeadSwitch.getCurrentView() == mBongCircleProgress) {
            animatorSet = new AnimatorSet();
            // Fills from the current progress up to the full ring.
            ValueAnimator fillAnimator = ValueAnimator.ofFloat(mBongCircleProgress.getProgress(), 1.0F);
            fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mBongCircleProgress.setProgress((Float) animation.getAnimatedValue());
                }
            });
            fillAnimator.setDuration(700L);
            fillAnimator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 1.0F - (1.0F - input) * (1.0F - input);
                }
            });
            // Raises the arc's start toward 1, so the filled part shrinks until the ring is empty.
            ValueAnimator clearAnimator = ValueAnimator.ofFloat(mBongCircleProgress.getStartProgress(), 1.0F);
            clearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mBongCircleProgress.setStartProgress((Float) animation.getAnimatedValue());
                }
            });
            clearAnimator.setDuration(700L);
            clearAnimator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 1.0F - (1.0F - input) * (1.0F - input);
                }
            });
            ValueAnimator growAnimator = ValueAnimator.ofFloat(0.0F, targetProgress);
            growAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mBongCircleProgress.setProgress((Float) animation.getAnimatedValue());
                }
            });
            growAnimator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 1.0F - (1.0F - input) * (1.0F - input);
                }
            });
            growAnimator.setDuration(700L);
            growAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The ring is reset to start at 0 and recoloured just as the grow step begins,
                    // so the new arc grows from an empty ring in the selected tab's colour.
                    mBongCircleProgress.setStartProgress(0.0F);
                    mBongCircleProgress.setProgressColor(progressColor);
                }
            });
            // Alpha goes 1, 0, 1; at 2100 ms it spans the three 700 ms steps of the longest
            // sequence.
            ValueAnimator blinkAnimator = ValueAnimator.ofFloat(1.0F, 0.0F, 1.0F);
            blinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mBongCircleProgress.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            blinkAnimator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return 1.0F - (1.0F - input) * (1.0F - input);
                }
            });
            blinkAnimator.setDuration(2100L);
            new StringBuilder("startCircleProgressAnimation bcp:").append(mBongCircleProgress.getProgress());
            // a partly filled ring is filled up before it is cleared
            if (!(mBongCircleProgress.getProgress() >= 0.9998F)
                    && !(mBongCircleProgress.getProgress() <= 0.0001F)) {
                animatorSet.playSequentially(fillAnimator, clearAnimator, growAnimator);
            } else {
                // Near-full (at least 0.9998) and near-empty (at most 0.0001) rings skip the fill
                // step. For example, progress 0.5 runs fill, clear and grow (2100 ms), while 1.0
                // runs clear and grow (1400 ms).
                animatorSet.playSequentially(clearAnimator, growAnimator);
            }
            // The blink has no ordering link to the sequence, so it starts together with the first
            // step.
            animatorSet.playTogether(blinkAnimator);
            animatorSet.start();
        } else {
            animatorSet = new AnimatorSet();
            updatePieHighlight();
            // Hands the list, whose highlight flags updatePieHighlight just changed, back to the
            // chart.
            mPieChart.setDataList(mPieChart.getDataList());
            ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPieChart.invalidate();
                }
            });
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mPieChart.invalidate();
                }
            });
            animatorSet.playSequentially(fadeAnimator);
            animatorSet.setDuration(700L);
            animatorSet.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the transparent status bar tint that matches an expanded header;
        // onFinishUpdate and onHiddenChanged switch it later.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).applyStatusBarTint(R.color.toolbar_transparent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        // Views must be bound before anything below uses them.
        ButterKnife.bind(this, view);
        handler = new Handler();
        // Resources are resolved here, before onActivityCreated builds the BongDayTab instances,
        // whose constructors read grayColor.
        tabBarPadding = getResources().getDimensionPixelSize(R.dimen.casing_x_small);
        primaryColor = getResources().getColor(R.color.colorPrimary);
        sportColor = getResources().getColor(R.color.color_sport);
        sleepColor = getResources().getColor(R.color.color_sleep);
        grayColor = getResources().getColor(R.color.item_detail);
        progressBackgroundColor = getResources().getColor(R.color.color_progress_bar_background);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Waits for the first layout, when measured heights exist. It removes itself so it runs
        // once, then sizes the balance background to the combined height of the tab bar, header
        // and date bar.
        mBalanceBg.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mBalanceBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = mTabBar.getMeasuredHeight() + mHeadSwitch.getMeasuredHeight() + mDateBar
                                .getMeasuredHeight();
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                        mBalanceBg.setLayoutParams(layoutParams);
                    }
                });
        dateFormat = new SimpleDateFormat(getString(R.string.bong_date_format), Locale.getDefault());
        titleDateFormat = new SimpleDateFormat(getString(R.string.bong_default_datepicker_date_format), Locale.getDefault());
        mViewpager.setHorizontalFadingEdgeEnabled(false);
        mViewpager.setVerticalFadingEdgeEnabled(false);
        // Keeps at most three pages attached, which fits the four-slot page cache and the
        // three-slot subscription array.
        mViewpager.setOffscreenPageLimit(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the manual-sports button on every resume, alongside the setUserVisibleHint
        // path.
        updateManualSportsVisibility();
        new StringBuilder("onResume: ").append(resumedFromResult);
        // Sync broadcasts reach syncReceiver only between here and onPause.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver,
                new IntentFilter("sync_intent_filter"));
        // After a result from the Bluetooth prompt, the refresh that onActivityResult started is
        // left running. Otherwise any refresh left over from before the pause is ended.
        if (resumedFromResult) {
            resumedFromResult = false;
        } else {
            mBongDayLayout.finishRefresh();
        }
        long currentSyncTimeStamp = getLastSyncTimeStamp();
        // Reloads the current page and its date text if the latest load is more than two hours
        // old. For example, a load at 10:00 and a resume at 12:30 gives 2.5 h, so it reloads.
        // Otherwise it reloads only when the stored sync time changed.
        if (System.currentTimeMillis() - lastLoadTime > TimeUnit.HOURS.toMillis(2)) {
            loadBongBlocks(mViewpager.getCurrentItem());
            updateDateBar(mViewpager.getCurrentItem());
        } else if (lastSyncTimeStamp != currentSyncTimeStamp) {
            new StringBuilder("onResume: last = ").append(lastSyncTimeStamp).append(" current = ").append(currentSyncTimeStamp);
            lastSyncTimeStamp = currentSyncTimeStamp;
            loadBongBlocks(mViewpager.getCurrentItem());
        }
        new StringBuilder("onResume: ").append(System.currentTimeMillis() - attachTime);
        // The bound view can be null, so it is checked before restoring the spinner from
        // isRefreshing.
        if (mRefreshProgress != null) {
            mRefreshProgress.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Recorded before super so the elapsed time measured in onResume includes the whole attach
        // step.
        attachTime = System.currentTimeMillis();
        new StringBuilder("onAttach: ").append(attachTime);
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sync broadcasts while paused, clears the error flag and stops the spinner.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        showErrorToast = false;
        if (mRefreshProgress != null) {
            mRefreshProgress.setRefreshing(false);
        }
        // Cancelling and nulling the animation means the next header tap builds a fresh
        // AnimatorSet.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setting the adapter makes the ViewPager instantiate pages, which triggers loadBongBlocks
        // for each one through instantiateItem's isAdded check.
        pagerAdapter = new DayPagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDateBar(position);
                updateSumProgress(pagerAdapter.getDaySum(position));
                buildPieData(position, ((BongDayAdapter) pagerAdapter.createPage(getContext(), position).getAdapter()).blocks);
            }
        });
        mToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A jump of more than one page first moves to the page before today without
                // animation, then slides one page. For example, from 990 it jumps to 998 and then
                // animates to 999.
                int currentItem = mViewpager.getCurrentItem();
                int lastItem = mViewpager.getAdapter().getCount() - 1;
                if (lastItem - currentItem > 1) {
                    mViewpager.setCurrentItem(lastItem - 1, false);
                    mViewpager.setCurrentItem(lastItem, true);
                } else {
                    mViewpager.setCurrentItem(lastItem, true);
                }
            }
        });
        mBongCircleProgress.setProgressColor(sportColor);
        mBongCircleProgress.setProgressBackgroundColor(progressBackgroundColor);
        mBongCircleProgress.setMarkerEnabled(false);
        mBongCircleProgress.setThumbEnabled(false);
        mBongDayLayout.setCanScrollListener(this);
        mBongDayLayout.setHeaderUpdateListener(this);
        mBongDayLayout.setOnRefreshListener(this);
        // Tab order here fixes the indexes: 0 is sport and 1 is sleep.
        sportTab = new BongDayTab(mTabBar, R.string.fa_exercise, sportColor);
        sleepTab = new BongDayTab(mTabBar, R.string.fa_sleep, sleepColor);
        mTabBar.addTab(sportTab);
        mTabBar.addTab(sleepTab);
        datePickFragment = new DatePickFragment();
        datePickFragment.onDateSelectedListener = new DatePickFragment.OnDateSelectedListener() {
            @Override
            public void onDateSelected(final int year, final int monthOfYear, final int dayOfMonth) {
                setDateSelectMode(false);
                // Date(year - 1900, ...) is local midnight of the picked day. The local days from
                // it to now (each instant shifted by the zone's offset then, summer time included,
                // so a 23- or 25-hour day counts as one) are counted back from the last page.
                // Picking today gives 0 days and page 999; yesterday gives 1 day and page 998.
                final long now = System.currentTimeMillis();
                final long picked = new Date(year - 1900, monthOfYear, dayOfMonth).getTime();
                final TimeZone zone = TimeZone.getDefault();
                final int target = pageCount - (int) (TimeUnit.MILLISECONDS.toDays(now + zone.getOffset(now))
                        - TimeUnit.MILLISECONDS.toDays(picked + zone.getOffset(picked))) - 1;
                // middleTarget is never below 0. For a target behind the current page, the pager
                // first jumps to the page before the target.
                final int middleTarget = Math.max(target - 1, 0);
                final int page = mViewpager.getCurrentItem();
                if (target == page) {
                    return;
                } else if (target < page) {
                    mViewpager.setCurrentItem(middleTarget, false);
                    mViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                mViewpager.setCurrentItem(target, true);
                            }
                        }
                    }, 100);
                } else {
                    // Going forward more than one page, the pager jumps to the page before the
                    // target so only the final page slides.
                    if (target - page > 1) {
                        mViewpager.setCurrentItem(target - 1, false);
                    }
                    mViewpager.setCurrentItem(target, true);
                }
            }
        };
        mTabBar.setOnTabSelectedListener(new TableBarLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                TableBarLayout.TabItem selected = mTabBar.getSelected();
                // Leaves balance mode first, which restores the normal track colour and the
                // selected tab's ring colour. The branch then sets the ring from that tab's 0-100
                // bar value scaled to 0-1.
                setBalanceMode(false);
                if (selected == sportTab) {
                    mBongCircleProgress.setProgressColor(sportColor);
                    mBongCircleProgress.setProgress(sportTab.mTabProgressBar.getProgress() / 100f);
                    updateCircleText(pagerAdapter.getDaySum(mViewpager.getCurrentItem()));
                    updatePieHighlight();
                } else if (selected == sleepTab) {
                    mBongCircleProgress.setProgressColor(sleepColor);
                    mBongCircleProgress.setProgress(sleepTab.mTabProgressBar.getProgress() / 100f);
                    updateCircleText(pagerAdapter.getDaySum(mViewpager.getCurrentItem()));
                    updatePieHighlight();
                }
            }
        });
        mTabBar.selectTab(0);
        // After the sport tab is selected, the ring colour is set to primaryColor, replacing
        // whatever colour the selection applied.
        mBongCircleProgress.setProgressColor(primaryColor);
        // The incoming header view fades in over one second.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        mHeadSwitch.setInAnimation(alphaAnimation);
        mHeadSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Flips first so startCircleProgressAnimation animates the view now showing, using
                // the selected tab's progress and colour.
                mHeadSwitch.showNext();
                BongDayTab selected = (BongDayTab) mTabBar.getSelected();
                startCircleProgressAnimation(selected.mTabProgressBar.getProgress() / 100f, selected.color);
            }
        });
        mDateBarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker when it is not added, otherwise closes it.
                setDateSelectMode(!datePickFragment.isAdded());
            }
        });
        mDateBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped so the arrows never move outside 0..pageCount-1.
                mViewpager.setCurrentItem(Math.max(0, mViewpager.getCurrentItem() - 1));
            }
        });
        mDateBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem(Math.min(pageCount - 1, mViewpager.getCurrentItem() + 1));
            }
        });
        mDateBarText.setText(dateFormat.format(new Date(System.currentTimeMillis())));
        // Both header backgrounds start fully transparent; onUpdate raises their alpha as the
        // header collapses.
        mTabBar.getBackground().setAlpha(0x00);
        mDateBar.getBackground().setAlpha(0x00);

        // Starts on today's page, index pageCount - 1.
        mViewpager.setCurrentItem(mViewpager.getAdapter().getCount() - 1);

        // Blocks left in AppState are bound to today's page at once and then cleared, so they are
        // used only once.
        List<DomainBongBlock> dailyBlocks = AppState.getInstance().blocks;
        if (dailyBlocks != null) {
            bindDayPage(dailyBlocks, mViewpager.getAdapter().getCount() - 1);
            AppState.getInstance().blocks = null;
        }
        // About one second later, today's blocks are read again from the database on the io
        // scheduler. The filters drop the work if the fragment is no longer added or the day has
        // no blocks, so an empty result never replaces what is shown. isAdded is checked again on
        // the main thread because the fragment can detach during the delay.
        Subscription subscribe = Observable.just(true)
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean o) {
                        return isAdded();
                    }
                })
                .map(new Func1<Boolean, List<DomainBongBlock>>() {
                    @Override
                    public List<DomainBongBlock> call(Boolean o) {
                        return BongAlgorithm.buildSessionsWithNoWear(BongAlgorithm.getBongBlockByDay(getDayStartSeconds(pageCount - 1)));
                    }
                })
                .filter(new Func1<List<DomainBongBlock>, Boolean>() {
                    @Override
                    public Boolean call(List<DomainBongBlock> blocks) {
                        return blocks != null && !blocks.isEmpty();
                    }
                })
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DomainBongBlock>>() {
                    @Override
                    public void call(List<DomainBongBlock> blocks) {
                        if (isAdded()) {
                            bindDayPage(blocks, pageCount - 1);
                        }
                    }
                });
        // Held in the base fragment's composite subscription.
        getCompositeSubscription().add(subscribe);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any page load still in flight, so no result is bound after destruction.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
        for (Subscription loadSubscription : loadSubscriptions) {
            if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
                loadSubscription.unsubscribe();
            }
        }
    }

    /**
     * On the last page (today) there is no later day, so the right arrow and the Today label are
     * hidden.
     */
    private void updateDateBar(int position) {
        mDateBarText.setText(dateFormat.format(getCalendarForPosition(position).getTime()));
        if (pageCount - position == 1) {
            mDateBarRight.setVisibility(View.INVISIBLE);
            mToday.setVisibility(View.INVISIBLE);
        } else {
            mDateBarRight.setVisibility(View.VISIBLE);
            mToday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the day's blocks into the page's list and scrolls it to the top. It then stores the
     * day's Sum, or null when blocks are null, in which case getDaySum returns an empty Sum. Only
     * when position is the current page does it also refresh the tab percentages, ring and pie.
     */
    private void bindDayPage(List<DomainBongBlock> dailyBlocks, int position) {
        RecyclerView recyclerView = pagerAdapter.createPage(getContext(), position);
        BongDayAdapter bongDayAdapter = (BongDayAdapter) recyclerView.getAdapter();
        bongDayAdapter.blocks = dailyBlocks;
        bongDayAdapter.notifyDataSetChanged();
        // The slot was filled by the first call, so this returns the same cached RecyclerView.
        recyclerView = pagerAdapter.createPage(getContext(), position);
        recyclerView.scrollToPosition(0);
        if (dailyBlocks == null) {
            pagerAdapter.setDaySum(position, null);
        } else {
            // buildSum gets the page's calendar time, which is now shifted by whole days with the
            // time of day kept.
            pagerAdapter.setDaySum(position, BongAlgorithm.buildSum(dailyBlocks, getCalendarForPosition(position).getTimeInMillis()));
        }
        if (mViewpager.getCurrentItem() == position) {
            updateSumProgress(pagerAdapter.getDaySum(position));
            buildPieData(position, dailyBlocks);
        }
    }

    /**
     * A null Sum counts as an empty day. Balance mode turns on only when both percentages reach
     * 100, e.g. sport 120 and sleep 100; sport 120 with sleep 99 leaves it off. The ring takes the
     * selected tab's bar value divided by 100. In balance mode the ring keeps the balance colour.
     */
    private void updateSumProgress(Sum daySum) {
        if (daySum == null) {
            daySum = new Sum();
        }
        User user = BongApp.getComponent().getUserManager().getUser();
        int sport = SportCalcUtil.getCalorieProgress(daySum, user);
        int sleep = SportCalcUtil.getSleepProgress(daySum, user);
        sportTab.setPercent(sport);
        sleepTab.setPercent(sleep);
        if (sport >= 100 && sleep >= 100) {
            setBalanceMode(true);
        } else {
            setBalanceMode(false);
        }
        if (mTabBar.getSelectedIndex() == 0) {
            mBongCircleProgress.setProgress(sportTab.mTabProgressBar.getProgress() / 100f);
            if (!balanceMode) {
                mBongCircleProgress.setProgressColor(sportColor);
            }
        } else {
            mBongCircleProgress.setProgress(sleepTab.mTabProgressBar.getProgress() / 100f);
            if (!balanceMode) {
                mBongCircleProgress.setProgressColor(sleepColor);
            }
        }
        updateCircleText(daySum);
    }

    /**
     * getString needs an attached fragment, so nothing is drawn while detached. The sport tab
     * shows calories, goal percentage and steps. The sleep tab splits minutes into hours and
     * minutes: 135 becomes 2 and 15, while 45 shows only 45 with the minute unit.
     */
    private void updateCircleText(Sum daySum) {
        if (!isAdded()) {
            return;
        }
        if (mTabBar.getSelectedIndex() == 0) {
            HoloCircularProgressBar.CenterText text = new HoloCircularProgressBar.CenterText();
            text.leftValue = String.valueOf(SportCalcUtil.caloriesToKj(daySum));
            text.leftUnit = getString(R.string.bong_calorie);
            text.centerTop = getString(R.string.bong_day_goal) + SportCalcUtil.getCalorieProgress(daySum, BongApp.getComponent().getUserManager().getUser()) + "%";
            text.centerBottom = String.valueOf(daySum.getStep()) + getString(R.string.bong_step);
            mBongCircleProgress.setText(text);
        } else {
            HoloCircularProgressBar.CenterText text = new HoloCircularProgressBar.CenterText();
            long sleepTimeLengthMin = daySum.getSleepTimeLength();
            int sleepHour = (int) (sleepTimeLengthMin / 60);
            int sleepMinute = (int) (sleepTimeLengthMin % 60);
            if (sleepHour == 0) {
                text.rightValue = String.valueOf(sleepMinute);
                text.rightUnit = getString(R.string.bong_sleep_minute_data_format2);
            } else {
                text.leftValue = String.valueOf(sleepHour);
                text.leftUnit = getString(R.string.bong_sleep_hour_data_format2);
                text.rightValue = String.valueOf(sleepMinute);
                text.rightUnit = getString(R.string.bong_sleep_minute_data_format2);
            }
            text.centerTop = getString(R.string.bong_sleep_goal) + SportCalcUtil.getSleepProgress(daySum, BongApp.getComponent().getUserManager().getUser()) + "%";
            text.centerBottom = DomainSleepSession.buildStarsHtml(getContext(), daySum.getSleepQuality()).toString();
            mBongCircleProgress.setText(text);
        }
    }

    /**
     * Builds pie segments from the last element to element 0, treating the last as the day's
     * earliest block and element 0 as its latest. A gap of more than 300 s between blocks adds a
     * transparent, unhighlighted segment. The earliest block is clipped to, or padded from, the
     * page's midnight, and the latest is clipped at the next midnight. With a single block only
     * the midnight rule applies. A null list clears the chart.
     */
    private void buildPieData(int position, List<DomainBongBlock> values) {
        List<PieChartData> pieChartDatas = new ArrayList<>();
        if (values == null) {
            mPieChart.setDataList(pieChartDatas);
            return;
        }
        DomainBongBlock lastValue = null;
        for (int i = values.size() - 1; i >= 0; i--) {
            DomainBongBlock value = values.get(i);
            // The gap is measured in seconds from the previous block's end to this block's start;
            // for example, a 10-minute gap (600 s) adds a 2.5° empty slice.
            if (lastValue != null && value.getStartTime() - lastValue.getEndTime() > 300) {
                PieChartData data = new PieChartData();
                data.highlightOffset = 0;
                data.highlight = false;
                data.color = 0;
                data.sweepAngle = toSweepAngle(value.getStartTime() - lastValue.getEndTime());
                pieChartDatas.add(data);
            }

            PieChartData data = new PieChartData();
            // Block segments get an offset of 25 when highlighted; gap segments use 0.
            data.highlightOffset = 25;
            boolean highlight = false;
            // Sport tab highlights exercise blocks plus NoBongExercise, Walk and Vehicle. Sleep
            // tab highlights LightSleep, DeepSleep and WakeUp.
            if (mTabBar.getSelectedIndex() == 0 && (BongAlgorithm.isExerciseBlock(value) || value.getSportType() == SportType.NoBongExercise || value
                    .getSportType() == SportType.Walk || value.getSportType() == SportType.Vehicle)) {
                highlight = true;
            } else if (mTabBar.getSelectedIndex() == 1 && (value.getSportType() == SportType.LightSleep || value.getSportType() == SportType.DeepSleep || value.getSportType() == SportType.WakeUp)) {
                highlight = true;
            }
            data.highlight = highlight;
            if (i == values.size() - 1) {
                // Midnight of the page's day: now shifted by the page offset with hour, minute and
                // second zeroed. Milliseconds are dropped by the division.
                Calendar todayStart = Calendar.getInstance();
                todayStart.add(Calendar.DAY_OF_MONTH, -pageCount + position + 1);
                todayStart.set(Calendar.HOUR_OF_DAY, 0);
                todayStart.set(Calendar.MINUTE, 0);
                todayStart.set(Calendar.SECOND, 0);
                long todayStartSeconds = todayStart.getTimeInMillis() / 1000;
                new StringBuilder("setPieData start:").append(value.getStartTime()).append(" ns:").append(todayStartSeconds);
                // A block that began before midnight is cut to its part after midnight. One that
                // starts later gets an empty leading slice from midnight to its start.
                if (value.getStartTime() < todayStartSeconds) {
                    data.sweepAngle = toSweepAngle(value.getEndTime() - todayStartSeconds);
                } else {
                    if (value.getStartTime() > todayStartSeconds) {
                        PieChartData empty = new PieChartData();
                        empty.highlightOffset = 0;
                        empty.highlight = false;
                        empty.color = 0;
                        empty.sweepAngle = toSweepAngle(value.getStartTime() - todayStartSeconds);
                        pieChartDatas.add(empty);
                    }
                    data.sweepAngle = toSweepAngle(value.getEndTime() - value.getStartTime());
                }
            } else if (i == 0) {
                Calendar tomorrowStart = Calendar.getInstance();
                tomorrowStart.add(Calendar.DAY_OF_MONTH, -pageCount + position + 2);
                tomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
                tomorrowStart.set(Calendar.MINUTE, 0);
                tomorrowStart.set(Calendar.SECOND, 0);
                long tomorrowStartSeconds = tomorrowStart.getTimeInMillis() / 1000;
                if (value.getEndTime() > tomorrowStartSeconds) {
                    data.sweepAngle = toSweepAngle(tomorrowStartSeconds - value.getStartTime());
                } else {
                    data.sweepAngle = toSweepAngle(value.getEndTime() - value.getStartTime());
                }
            } else {
                data.sweepAngle = toSweepAngle(value.getDuration());
            }
            // These colours also drive updatePieHighlight, which re-derives highlights from colour
            // alone. Sport and primary colours mark sport-tab segments and the sleep colour marks
            // sleep-tab segments, matching the type rules above.
            switch (value.getSportType()) {
                case Charge:
                case NotWear:
                case Quiet:
                    data.color = grayColor;
                    break;
                case SportWalk:
                case WarmUp:
                case Bicycle:
                case Exercise:
                case Run:
                case Swim:
                case Fitness:
                case GpsRun:
                case GpsCycle:
                case Other:
                    data.color = sportColor;
                    break;
                case Walk:
                case Vehicle:
                case NoBongExercise:
                    data.color = primaryColor;
                    break;
                case WakeUp:
                case DeepSleep:
                case LightSleep:
                    data.color = sleepColor;
                    break;
                default:
                    Log.e("TimeLineFragment", "setPieData unhandled pie type color");
                    data.color = Color.TRANSPARENT;
                    break;
            }
            pieChartDatas.add(data);
            lastValue = value;
        }
        new StringBuilder("setPieData size:").append(pieChartDatas.size());
        mPieChart.setDataList(pieChartDatas);
    }

    /**
     * Maps seconds to degrees of a full day with long division before conversion. For example,
     * 3600 s gives 15, 5400 s gives 22 (22.5 truncated), and 239 s gives 0, raised to the 1-degree
     * minimum so every segment stays visible.
     */
    private static float toSweepAngle(long second) {
        final float v = 360L * second / TimeUnit.DAYS.toSeconds(1);
        return v < 1 ? 1 : v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // BongDayLayout.CanScrollListener
    @Override
    public boolean canScrollDown() {
        // Tells BongDayLayout whether the current page's list is away from its top (direction -1).
        // The page comes from the adapter's cache.
        return pagerAdapter.createPage(getContext(), mViewpager.getCurrentItem())
                .canScrollVertically(-1);
    }

    //OnHeaderUpdate
    @Override
    public void onStartUpdate(boolean atTop) {
    }

    /**
     * Maps the collapse percent 0..1 to alpha 0..255; for example, 0.5 gives 127. The tab bar
     * background is left alone in balance mode.
     */
    @Override
    public void onUpdate(int now, int target, float percent) {
        if (!balanceMode) {
            mTabBar.getBackground().setAlpha(((int) (percent * 255)));
        }
        mDateBar.getBackground().setAlpha(((int) (percent * 255)));
    }

    /**
     * At the top the tab bar is disabled and loses its side padding, and the status bar turns
     * white. Otherwise the bar is enabled, padded by tabBarPadding and given a transparent status
     * bar.
     */
    @Override
    public void onFinishUpdate(boolean atTop, float percent) {
        mTabBar.setEnabled(!atTop);
        if (atTop) {
            mTabBar.setPadding(0, mTabBar.getPaddingTop(), 0, mTabBar.getPaddingBottom());
        } else {
            mTabBar.setPadding(tabBarPadding, mTabBar.getPaddingTop(), tabBarPadding, mTabBar.getPaddingBottom());
        }
        if (isAdded() && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (atTop) {
                baseActivity.applyStatusBarTint(R.color.toolbar_white);
            } else {
                baseActivity.applyStatusBarTint(R.color.toolbar_transparent);
            }
        }
    }

    /**
     * A hidden fragment, or a shown one whose day layout is collapsed, gets the white status bar;
     * an expanded one gets the transparent tint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isAdded() && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (hidden) {
                baseActivity.applyStatusBarTint(R.color.toolbar_white);
            } else if (mBongDayLayout.isCollapsed()) {
                baseActivity.applyStatusBarTint(R.color.toolbar_white);
            } else {
                baseActivity.applyStatusBarTint(R.color.toolbar_transparent);
            }
        }
    }

    /**
     * Pie data holds only colours, so highlight is recomputed from them: sport or primary colour
     * on the sport tab, sleep colour on the sleep tab.
     */
    final void updatePieHighlight() {
        int selectedIndex = mTabBar.getSelectedIndex();
        for (PieChartData pieChartData : mPieChart.getDataList()) {
            boolean highlight = false;
            if (selectedIndex == 0 && (pieChartData.color == sportColor || pieChartData.color == primaryColor)) {
                highlight = true;
            } else if (selectedIndex == 1 && pieChartData.color == sleepColor) {
                highlight = true;
            }
            pieChartData.highlight = highlight;
        }
    }

    /**
     * Pull started but not yet past the release point: the pulling label is shown.
     */
    @Override
    public void showRefreshView() {
        mRefreshProgress.setPullState(false);
        mRefreshText.setText(R.string.pull_to_refresh_from_bottom_pulling_label);
    }

    @Override
    public void hideRefreshView() {
        // Stops the spinner and shows the device-not-found toast only when showErrorToast is set.
        mRefreshProgress.setRefreshing(false);
        if (showErrorToast) {
            ToastUtil.showToastRes(R.string.error_device_not_found);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateManualSportsVisibility();
        }
    }

    /**
     * The view may not be bound yet when called from setUserVisibleHint, hence the null check. The
     * button is shown only for users with manual sport.
     */
    private void updateManualSportsVisibility() {
        if (mManualSports != null) {
            User user = BongApp.getComponent().getUserManager().getUser();
            if (user.hasManualSport()) {
                mManualSports.setVisibility(View.VISIBLE);
            } else {
                mManualSports.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pull has passed the release point: the release label is shown.
     */
    @Override
    public void waitRefresh() {
        mRefreshProgress.setPullState(true);
        mRefreshText.setText(R.string.pull_to_refresh_from_bottom_release_label);
    }

    @Override
    public void cancelRefresh() {
        mRefreshProgress.setPullState(false);
        mRefreshText.setText(R.string.pull_to_refresh_from_bottom_pulling_label);
    }

    @Override
    public void onRefreshActiveProgress(float percent) {
        mRefreshProgress.setProgress(percent);
    }

    /**
     * An unbound user ends the refresh with a toast. If Bluetooth is off, requestBluetoothEnable
     * returns false and the refresh ends; an OK result later restarts it through onActivityResult.
     * Otherwise the spinner runs and SyncService starts while the activity is alive, with the
     * outcome arriving through syncReceiver.
     */
    @Override
    public void onRefresh() {
        if (BongApp.getComponent().getUserManager().getUser().isBind()) {
            if (BluetoothHelper.requestBluetoothEnable(this, refreshRequestCode)) {
                isRefreshing = true;
                mRefreshText.setText(R.string.pull_to_refresh_from_bottom_refreshing_label);
                mRefreshProgress.setRefreshing(true);
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    Intent intent = new Intent(activity, SyncService.class);
                    activity.startService(intent);
                }
            } else {
                mBongDayLayout.finishRefresh();
            }
        } else {
            mBongDayLayout.finishRefresh();
            ToastUtil.showToastRes(R.string.fail_not_bind_device);
        }
    }

    /**
     * Balance mode paints both the ring and its track in the balance colour and shows the balance
     * background, and the tab bar background stays transparent in either header state. Leaving it
     * restores the track colour and the selected tab's colour, hides the background and makes the
     * tab bar opaque only when collapsed.
     */
    private void setBalanceMode(boolean balanceMode) {
        this.balanceMode = balanceMode;
        if (balanceMode) {
            mBongCircleProgress.setProgressColor(getResources().getColor(R.color.color_balance));
            mBongCircleProgress.setProgressBackgroundColor(getResources().getColor(R.color.color_balance));
            mBalanceBg.setVisibility(View.VISIBLE);
            if (!mBongDayLayout.isCollapsed()) {
                mTabBar.getBackground().setAlpha(0x00);
            } else {
                mTabBar.getBackground().setAlpha(0x00);
            }
        } else {
            mBongCircleProgress.setProgressBackgroundColor(progressBackgroundColor);
            mBongCircleProgress.setProgressColor(((BongDayTab) mTabBar.getSelected()).color);
            mBalanceBg.setVisibility(View.INVISIBLE);
            if (!mBongDayLayout.isCollapsed()) {
                mTabBar.getBackground().setAlpha(0x00);
            } else {
                mTabBar.getBackground().setAlpha(0xff);
            }
        }
    }

    /**
     * Takes second timestamps and sends them as milliseconds. Any exception, a null body or an
     * unsuccessful response yields an empty list, so callers always get a list.
     */
    private static List<Block> downloadBlocks(long dayStart, long dayEnd) {
        new StringBuilder("downloadBlockFromServer start:").append(new Date(dayStart * 1000)).append(" end:").append(new Date(dayEnd * 1000));
        LoginedParams params = new LoginedParams();
        params.append("startTime", String.valueOf(dayStart * 1000))
                .append("endTime", String.valueOf(dayEnd * 1000));
        BaseModel<DownloadBlock> data;
        try {
            data = BongApp.getComponent().getApi().downloadBlock(params).execute().body();
        } catch (IOException e) {
            Log.e("TimeLineFragment", "downloadBlockFromServer ", e);
            return new ArrayList<>();
        } catch (Exception e) {
            Log.e("TimeLineFragment", "downloadBlockFromServer ", e);
            return new ArrayList<>();
        }
        return data != null && data.success() ? data.getResult().getBlocks() : new ArrayList<Block>();
    }

    // Downloads the blocks around the day, stores them and reloads the day from the database.
    private static List downloadDayBlocks(int position) {
        long dayStart = getDayStartSeconds(position);
        List<Block> blocks = new ArrayList<>();
        // The window runs from nine days before the day's reference time to one day after it, ten
        // days in total.
        blocks.addAll(downloadBlocks(dayStart - TimeUnit.DAYS.toSeconds(9), TimeUnit.DAYS.toSeconds(1) + dayStart));
        BlockHelper.saveBlocksFromServer(blocks);
        // Returns what the database holds for the day after the save, not the raw download.
        return BongAlgorithm.getBongBlockByDay(dayStart);
    }

    /**
     * Returns the current time shifted back by (pageCount - day - 1) calendar days, in seconds. The
     * time of day is kept, not reset to midnight. For day 998 this is now on the day before.
     */
    static long getDayStartSeconds(int day) {
        return TimeUnit.MILLISECONDS.toSeconds(getCalendarForPosition(day).getTimeInMillis());
    }

    /**
     * Records load times, cancels any older load in this position's slot, then reads the day's
     * blocks on the io scheduler, builds sessions on the computation scheduler and binds on the
     * main thread. On an error the page is first cleared and then loaded from the server.
     */
    private void loadBongBlocks(final int position) {
        new StringBuilder("loadBongBlock() called with: ")
                .append("position = [").append(position).append("]");
        loadTimeMap.put(position, System.currentTimeMillis());
        lastLoadTime = System.currentTimeMillis();
        if (loadSubscriptions[position % 3] != null && !loadSubscriptions[position % 3].isUnsubscribed()) {
            loadSubscriptions[position % 3].unsubscribe();
        }
        loadSubscriptions[position % 3] = Observable.just(position)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, List>() {
                    @Override
                    public List call(Integer page) {
                        new StringBuilder("load block from db pos:").append(page).append(" t:").append(Thread.currentThread().getName());
                        long dayStart = getDayStartSeconds(page);
                        return BongAlgorithm.getBongBlockByDay(dayStart);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<List, List<DomainBongBlock>>() {
                    @Override
                    public List<DomainBongBlock> call(List dailyLogBlocks) {
                        return BongAlgorithm.buildSessionsWithNoWear(dailyLogBlocks);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DomainBongBlock>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        bindDayPage(null, position);
                        loadBongBlocksFromServer(position);
                    }

                    @Override
                    public void onNext(List<DomainBongBlock> dailyLogBlocks) {
                        bindDayPage(dailyLogBlocks, position);
                        new StringBuilder("Load block finish ").append(System.currentTimeMillis() - loadTimeMap.get(position));
                    }
                });
    }

    /**
     * Called only from loadBongBlocks' onError, when the slot's previous subscription has already
     * ended, so the slot is simply replaced. Server errors are only logged and the page stays
     * cleared.
     */
    private void loadBongBlocksFromServer(final int position) {
        loadSubscriptions[position % 3] = Observable.create(new Observable.OnSubscribe<List>() {
            @Override
            public void call(Subscriber<? super List> subscriber) {
                subscriber.onNext(downloadDayBlocks(position));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()).map(new Func1<List, List<DomainBongBlock>>() {
                    @Override
                    public List<DomainBongBlock> call(List dailyLogBlocks) {
                        return BongAlgorithm.buildSessionsWithNoWear(dailyLogBlocks);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DomainBongBlock>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TimeLineFragment", "onError ", e);
                    }

                    @Override
                    public void onNext(List<DomainBongBlock> blocks) {
                        bindDayPage(blocks, position);
                    }
                });
    }

    /**
     * Today's calendar shifted by whole days with the time of day kept; for example, position 999
     * gives now and 997 gives now two days earlier.
     */
    private static Calendar getCalendarForPosition(final int position) {
        final Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, -pageCount + position + 1);
        return target;
    }

    @OnClick(R.id.mManualSports)
    public void onManualSportsClick(View v) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // Opens the sports chooser only while the fragment has an activity.
            BlurredActivity.startBlurred(fragmentActivity, "blurred_sports_chooser", null);
        }
    }

    @OnClick(R.id.mShareTimeLine)
    public void onShareClick(View view) {
        // Position, pie data, day start and Sum are captured on the main thread. The share bitmap
        // is then rendered on the computation scheduler and the dialog is shown on the main
        // thread.
        int position = mViewpager.getCurrentItem();
        FragmentActivity fragmentActivity = getActivity();
        List<PieChartData> pieDatas = mPieChart.getDataList();
        long dayStart = getCalendarForPosition(position).getTimeInMillis();
        Sum daySum = pagerAdapter.getDaySum(position);
        Observable.just(fragmentActivity)
                .subscribeOn(Schedulers.computation())
                .map(new ShareBitmapFunc(pieDatas, dayStart, daySum))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TimeLineFragment", "onError ", e);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        ShareDialogFragment dialogFragment = new ShareDialogFragment();
                        dialogFragment.setBitmap(bitmap);
                        dialogFragment.show(getChildFragmentManager());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("onActivityResult() called with: requestCode = [").append(requestCode).append("], resultCode = [").append(resultCode).append("], data = [").append(data).append("]");
        // Only an OK result for the Bluetooth request restarts the refresh. resumedFromResult is
        // set for every result, so the next onResume skips finishRefresh once.
        if (resultCode == Activity.RESULT_OK && requestCode == refreshRequestCode) {
            mBongDayLayout.startRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        resumedFromResult = true;
    }

    /**
     * Reads the same stored key as the field initializer, with 0 when nothing is stored.
     */
    private static long getLastSyncTimeStamp() {
        return HawkUtil.getOrDefault(
                "hawk_last_sync_time_stamp", 0L);
    }

    /**
     * Opening is skipped while the picker is still being removed. It opens on the current page's
     * date with an 80% black dim (0xCC), an opaque date bar and Today hidden. Closing restores the
     * arrow and Today per whether today is shown, removes the picker, clears the dim, resets the
     * date text and matches the date bar alpha to the header state.
     */
    private void setDateSelectMode(boolean selecting) {
        if (selecting) {
            if (!datePickFragment.isRemoving()) {
                Calendar instance = Calendar.getInstance();
                int month = instance.get(Calendar.MONTH);
                instance.add(Calendar.DAY_OF_MONTH, -pageCount + mViewpager.getCurrentItem() + 1);
                if (month != instance.get(Calendar.MONTH)) {
                    mDateBarRight.setVisibility(View.VISIBLE);
                } else {
                    mDateBarRight.setVisibility(View.INVISIBLE);
                }
                // The picker opens on the date of the page currently shown.
                datePickFragment.selectedDate = instance.getTime();
                getChildFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.date_pick_enter, R.anim.date_pick_exit)
                        .add(R.id.mDatePickContainer, datePickFragment, "date_pick").commit();
                mDatePickContainer.setBackgroundColor(0xCC000000);
                mDateBar.getBackground().setAlpha(0xff);
                mToday.setVisibility(View.INVISIBLE);
                mDateBarRight.setVisibility(View.VISIBLE);
            } else {
                Log.e("TimeLineFragment", "setDateSelectMode on removing");
            }
        } else {
            if (mViewpager.getCurrentItem() == pageCount - 1) {
                mToday.setVisibility(View.INVISIBLE);
                mDateBarRight.setVisibility(View.INVISIBLE);
            } else {
                mToday.setVisibility(View.VISIBLE);
                mDateBarRight.setVisibility(View.VISIBLE);
            }
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.date_pick_enter, R.anim.date_pick_exit)
                    .remove(datePickFragment).commit();
            mDatePickContainer.setBackgroundColor(Color.TRANSPARENT);
            mDateBarText.setText(dateFormat.format(getCalendarForPosition(mViewpager.getCurrentItem()).getTime()));
            if (mBongDayLayout.isCollapsed()) {
                mDateBar.getBackground().setAlpha(0xff);
            } else {
                mDateBar.getBackground().setAlpha(0x00);
            }
        }
    }

    /**
     * Tab view with an icon, a percentage and a progress bar. The constructor starts it deselected
     * and in the enabled layout, and it reads grayColor, so it must be built after onCreateView.
     */
    public class BongDayTab implements TableBarLayout.TabItem {

        @BindView(R.id.mTopIcon)
        IconTextView mTopIcon;
        @BindView(R.id.mLeftIcon)
        IconTextView mLeftIcon;
        @BindView(R.id.mPercent)
        TextView mPercent;
        @BindView(R.id.mTabProgressBar)
        TabProgressBar mTabProgressBar;
        int color;
        View rootView;

        public BongDayTab(ViewGroup parent, int iconRes, int color) {
            this.color = color;
            this.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bong_day_tab, parent, false);
            ButterKnife.bind(this, rootView);
            deselect();
            mTopIcon.setText(iconRes);
            mLeftIcon.setText(iconRes);
            mLeftIcon.setTextColor(grayColor);
            mPercent.setTextColor(grayColor);
            setItemEnabled(true);
        }

        public final void setPercent(int percent) {
            mTabProgressBar.setProgress(percent);
            // The bar gets the raw value but the text is capped at 100 and padded to three digits:
            // 45 shows " 45%", 130 shows "100%".
            mPercent.setText(String.format(Locale.getDefault(), "%3d%%", percent > 100 ? 100 : percent));
        }

        @Override
        public View getView() {
            return rootView;
        }

        @Override
        public void select() {
            float[] hsv = new float[3];
            mTopIcon.setTextColor(color);
            Color.colorToHSV(color, hsv);
            mTabProgressBar.setProgressColor(color);
            // The track keeps the tab colour's hue at alpha 0x4d, about 30%.
            mTabProgressBar.setProgressBackgroundColor(Color.HSVToColor(0x4d, hsv));
        }

        @Override
        public void deselect() {
            float[] hsv = new float[3];
            mTopIcon.setTextColor(grayColor);
            Color.colorToHSV(grayColor, hsv);
            mTabProgressBar.setProgressColor(grayColor);
            mTabProgressBar.setProgressBackgroundColor(Color.HSVToColor(0x4d, hsv));
        }

        @Override
        public void setItemEnabled(boolean enable) {
            // Enabled shows only the top icon with a 0.8 bar height factor; disabled shows the
            // left icon and percent with a factor of 2.
            if (enable) {
                mLeftIcon.setVisibility(View.GONE);
                mPercent.setVisibility(View.GONE);
                mTopIcon.setVisibility(View.VISIBLE);
                mTabProgressBar.setHeightFactor(0.8f);
            } else {
                mLeftIcon.setVisibility(View.VISIBLE);
                mPercent.setVisibility(View.VISIBLE);
                mTopIcon.setVisibility(View.GONE);
                mTabProgressBar.setHeightFactor(2);
            }
        }
    }

    /**
     * Serves pageCount pages from four cached RecyclerViews, adapters and Sums keyed by position %
     * 4. Positions p and p + 4 share a slot, which works because at most three consecutive pages
     * are live.
     */
    public final class DayPagerAdapter extends PagerAdapter {
        RecyclerView[] pageViews;
        BongDayAdapter[] dayAdapters;
        Sum[] daySums;


        public DayPagerAdapter() {
            super();
            pageViews = new RecyclerView[4];
            dayAdapters = new BongDayAdapter[4];
            daySums = new Sum[4];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // If the slot's view is still a child of the container, it is in use by a page not yet
            // removed, so a fresh view is built for this position. Data is loaded only while the
            // fragment is added.
            RecyclerView recyclerView = createPage(container.getContext(), position);
            if (container.indexOfChild(recyclerView) != -1) {
                pageViews[position % 4] = null;
                recyclerView = createPage(container.getContext(), position);
            }
            container.addView(recyclerView);
            if (isAdded()) {
                loadBongBlocks(position);
            }
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays cached, so the page reuses it, with its old
            // rows until loadBongBlocks binds new ones.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        /**
         * Builds the slot's view only when the slot is empty, then returns whatever view the slot
         * holds.
         */
        private RecyclerView createPage(Context context, int position) {
            if (pageViews[position % 4] == null) {
                RecyclerView recyclerView = new RecyclerView(context);
                BongDayAdapter dayAdapter = new BongDayAdapter(getContext(), TimeLineFragment.this);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(dayAdapter);
                recyclerView.setHorizontalFadingEdgeEnabled(false);
                recyclerView.setVerticalFadingEdgeEnabled(false);
                recyclerView.addItemDecoration(new BongDayItemDecoration(dayAdapter, grayColor, getResources().getDimensionPixelSize(R.dimen.list_item_primary_icon_size), getResources().getDimensionPixelSize(R.dimen.list_item_min_height) - getResources().getDimensionPixelSize(R.dimen.casing_small), DensityUtil.dip2px(getContext(), 5.0F)));
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Set when a drag begins and cleared only after docking. When a drag settles
                    // idle at the list's top while the day layout is not dragging vertically, the
                    // header docks.
                    int wasDragging = 0;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            wasDragging = 1;
                        } else if (wasDragging == 1 && newState == RecyclerView.SCROLL_STATE_IDLE
                                && !recyclerView.canScrollVertically(-1) && !mBongDayLayout.isDraggingVertical()) {
                            mBongDayLayout.headerDock(false);
                            wasDragging = 0;
                        }
                    }
                });
                dayAdapters[position % 4] = dayAdapter;
                pageViews[position % 4] = recyclerView;
            }
            return pageViews[position % 4];
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key.
            return object == view;
        }

        public void setDaySum(int pos, Sum sum) {
            daySums[pos % daySums.length] = sum;
        }

        /**
         * Never returns null; an empty slot gives a new empty Sum.
         */
        public Sum getDaySum(int pos) {
            return daySums[pos % daySums.length] == null ? new Sum() : daySums[pos % daySums.length];
        }
    }

}
