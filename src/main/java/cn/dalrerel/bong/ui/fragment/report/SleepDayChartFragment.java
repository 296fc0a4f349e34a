/*
 * Shows one day of sleep per page in a pager of daily charts, with the day's totals against the
 * previous day, an advice tip and achievement badges below. createPageView works out the page's
 * day from today's date and the page index, and draws the chart from hourDataCache or fetches and
 * caches it. updateBottomData fills the statistics from the same cache and loads any missing day
 * through loadSleepData, which fetches the current day and then the previous one in sequence.
 * Badge lists are cached per day start in achievementCache, and badges queued for popup are shown
 * one dialog at a time by showNextBadge. Network callbacks arrive on the main thread and check
 * isAdded before touching views; SleepMarkView is the tooltip drawn on the chart for a touched
 * segment.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.AchievementDay;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.ReportAdvices;
import cn.dalrerel.bong.model.SleepHourData;
import cn.dalrerel.bong.ui.view.report.MarkView;
import cn.dalrerel.bong.ui.view.report.ReportSleepChart;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.EventTracker;
import unnamed.HawkUtil;
import unnamed.NumberUtil;
import unnamed.RoundedBackgroundDrawable;
import unnamed.SleepChartEntry;
import unnamed.SleepState;
import unnamed.ToastUtils;

public class SleepDayChartFragment extends SleepChartBaseFragment {

    /**
     * Overwritten by every createPageView call, so these hold the day of the page created last,
     * which need not be the page on screen.
     */
    protected String startTime = "";
    protected String endTime = "";
    /**
     * Keyed by the millisecond start (00:00:00) of a day. Page drawing and the statistics both
     * read and fill it, so a day fetched by one path is reused by the other.
     */
    private HashMap<Long, SleepHourData> hourDataCache = new HashMap<>();
    /**
     * Keyed the same way; holds the badge list shown for a day, so revisiting that page makes no
     * request.
     */
    private HashMap<Long, List<AchievementDay.AchievementEntity.ValuesEntity>> achievementCache = new HashMap<>();
    /**
     * Null until an advice request succeeds; while it is null, each selection of the last page for
     * the current user requests it again.
     */
    ReportAdvices advices = null;

    /**
     * Attaches an empty arguments Bundle; the fragment reads no arguments.
     */
    public static SleepDayChartFragment newInstance() {
        Bundle args = new Bundle();

        SleepDayChartFragment fragment = new SleepDayChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets the parameters the base class reads for the day view. The value 200 gives 200 pages,
     * one per day, ending today (see createPageView).
     */
    @Override
    protected final void resetDefaults() {
        pageCount = 200;
        sleepMaxValue = 150;
        dayCount = 0;
        hourLimit = 24;

        vTopWake.setVisibility(View.VISIBLE);
        vTopWake2.setVisibility(View.VISIBLE);

    }

    /**
     * Builds one label per page, oldest first, so that index i names the same day as page i. The
     * offset -(pageCount - i) + 1 equals the i + 1 - pageCount used by createPageView: with 200
     * pages, index 199 is today and index 0 is 199 days back.
     */
    @Override
    protected final void setupDatePicker() {
        Calendar calendar = Calendar.getInstance();
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            Date date = new Date(System.currentTimeMillis());
            date = DateUtils.addToDate(date, Calendar.DATE, -(pageCount - i) + 1);
            calendar.setTime(date);
            // Day and month go on two lines: in Chinese locales the month number is followed by a
            // localized suffix, and other locales get the month name.
            dataList.add(AppUtils.isChineseLocale(getActivity()) ? calendar.get(Calendar.DATE) + "\n" + (calendar.get(Calendar.MONTH) + 1) + getString(R.string.month) :
                    calendar.get(Calendar.DATE) + "\n" + AppUtils.getMonthName(calendar.get(Calendar.MONTH) + 1));
        }
        datePicker.setItemsData(dataList);
    }

    /**
     * A null result is not stored and leaves any cached entry in place. Synchronized like the
     * other cache accessors, and the map is recreated if it has been set to null.
     */
    private synchronized void cacheHourData(long date, SleepHourData sleepHourData) {
        if (sleepHourData == null) {
            return;
        }
        if (hourDataCache == null) {
            hourDataCache = new HashMap<>();
        }
        hourDataCache.put(date, sleepHourData);
    }

    /**
     * Returns null both for a day never fetched and when the map is null; callers treat null as
     * "fetch needed".
     */
    private synchronized SleepHourData getCachedHourData(long date) {
        if (hourDataCache == null) {
            return null;
        }
        return hourDataCache.get(date);
    }

    /**
     * Same rules as cacheHourData: null lists are skipped and the map is recreated when null.
     */
    private synchronized void cacheAchievements(long date, List<AchievementDay.AchievementEntity.ValuesEntity> achievementList) {
        if (achievementList == null) {
            return;
        }
        if (achievementCache == null) {
            achievementCache = new HashMap<>();
        }
        achievementCache.put(date, achievementList);
    }

    private synchronized List<AchievementDay.AchievementEntity.ValuesEntity> getCachedAchievements(long date) {
        if (achievementCache == null) {
            return null;
        }
        return achievementCache.get(date);
    }

    /**
     * Inflates one chart page for the day page + 1 - pageCount days from today (page 199 of 200 is
     * today, page 198 is yesterday), covering 00:00:00 to 23:59:00. A cached day is drawn at once.
     * Otherwise the view is returned empty and is filled when the response arrives.
     */
    @Override
    protected final View createPageView(final Context context, final int page) {

        View mSleepChartView = LayoutInflater.from(context).inflate(R.layout.item_chart_sleep, null);
        final ReportSleepChart mSleepChart = (ReportSleepChart) mSleepChartView.findViewById(R.id.lineChart);

        Date date = DateUtils.addToDate(new Date(System.currentTimeMillis()), Calendar.DATE, page + 1 - pageCount);
        startTime = DateUtils.formatDate(date) + " 00:00:00";
        endTime = DateUtils.formatDate(date) + " 23:59:00";
        // These millis are both the request range and the cache key; updateBottomData builds the
        // same strings, so both paths hit the same entries.
        final long startTimeMillis = DateUtils.parseToMillis(startTime);
        final long endTimeMillis = DateUtils.parseToMillis(endTime);

        SleepHourData cachedHourData = getCachedHourData(startTimeMillis);
        if (cachedHourData != null) {
            drawSleepChart(cachedHourData, mSleepChart);
        } else {
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(startTimeMillis));
            params.append("endTime", String.valueOf(endTimeMillis));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            // The request runs on the IO scheduler and its callbacks on the main thread, where the
            // chart can be drawn.
            Subscription subscription = BongApp.getComponent().getApi()
                    .getSleepHourlyData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<SleepHourData>>() {
                        @Override
                        public final void onCompleted() {

                        }

                        @Override
                        public final void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            // getString needs an attached fragment; after detach the failure is
                            // only logged.
                            if (isAdded()) {
                                showNoData(mSleepChart, getString(R.string.no_sleep_info));
                            }
                        }

                        @Override
                        public final void onNext(BaseModel<SleepHourData> dataBaseModel) {
                            if (!isAdded()) {
                                return;
                            }
                            // An unsuccessful result is not cached, so the next creation of this
                            // page requests the day again.
                            if (dataBaseModel.success()) {
                                SleepHourData sleepHourData = dataBaseModel.getResult();
                                drawSleepChart(dataBaseModel.getResult(), mSleepChart);
                                cacheHourData(startTimeMillis, sleepHourData);
                            } else {
                                showNoData(mSleepChart, getString(R.string.no_sleep_info));
                                ToastUtils.showErrorToast(getActivity(), getString(R.string.no_sleep_info));
                            }
                        }
                    });
            // Registered so that unsubscribing the composite also cancels this request.
            getCompositeSubscription().add(subscription);
        }
        return mSleepChartView;
    }

    /**
     * Refreshes everything below the chart for the selected page: the date picker selection, the
     * day's totals against the day before, the advice tip and the badges.
     */
    @Override
    protected final void updateBottomData(final int position, int maxItem) {
        // maxItem is the page count. Position maxItem - 1 is today, the same formula as
        // createPageView.
        Date curDate = DateUtils.addToDate(new Date(System.currentTimeMillis()), Calendar.DATE, position + 1 - maxItem);
        String curStartTime = DateUtils.formatDate(curDate) + " 00:00:00";
        String curEndTime = DateUtils.formatDate(curDate) + " 23:59:00";

        // The comparison day is the one before the shown day: position 198 of 200 compares
        // yesterday with the day before yesterday.
        Date yesDate = DateUtils.addToDate(curDate, Calendar.DATE, -1);
        final String yesStartTime = DateUtils.formatDate(yesDate) + " 00:00:00";
        final String yesEndTime = DateUtils.formatDate(yesDate) + " 23:59:00";

        SleepHourData curHourData = getCachedHourData(DateUtils.parseToMillis(curStartTime));
        SleepHourData yesHourData = getCachedHourData(DateUtils.parseToMillis(yesStartTime));
        final long curStartTimeMillis = DateUtils.parseToMillis(curStartTime);
        final long curEndTimeMillis = DateUtils.parseToMillis(curEndTime);
        final long yesStartTimeMillis = DateUtils.parseToMillis(yesStartTime);
        final long yesEndTimeMillis = DateUtils.parseToMillis(yesEndTime);

        datePicker.setSelectItem(position);
        // When both days are cached, the stats are drawn at once. When only the shown day is
        // cached, loadSleepData(false) fetches the previous day. When the shown day is missing,
        // loadSleepData(true) fetches it and then chains the previous day, even if that day is
        // already cached.
        if (curHourData != null && yesHourData != null) {
            updateSleepStats(curHourData, yesHourData);
        } else if (curHourData != null) {
            loadSleepData(false, curStartTimeMillis, curEndTimeMillis, yesStartTimeMillis, yesEndTimeMillis);
        } else {
            loadSleepData(true, curStartTimeMillis, curEndTimeMillis, yesStartTimeMillis, yesEndTimeMillis);
        }

        //设置设备贴
        if (position == maxItem - 1) {
            // The tip is only shown on the last page, today. Advice is requested only for the
            // current user and only while none is held.
            if (advices == null) {
                if (isCurrentUser()) {
                    downloadAdvicesFromServer();
                }
            } else {
                showAdvice(advices);
            }
        } else {
            // Any earlier day logs a tracking event and hides the tip.
            EventTracker.trackDataEvent("sleep", "day_change");
            llDeviceTip.setVisibility(View.GONE);
        }
        // Badges are refreshed on every selection, using the shown day's millisecond range.
        showAchievement(curStartTimeMillis, curEndTimeMillis);
    }

    /**
     * Turns the day's blocks into ordered chart entries. Each inner list is one segment, and its
     * blocks of type 2, 3 and 4 become light sleep, deep sleep and waking, each with its colour
     * and length in seconds. Other types keep the entry's default type and colour. An awake entry
     * is inserted before every segment after the first. If the seconds add up to zero, the no-data
     * text replaces the chart.
     */
    private void drawSleepChart(SleepHourData sleepHourData, ReportSleepChart mSleepChart) {
        if (!isAdded() || sleepHourData == null) {
            return;
        }
        List<List<SleepHourData.BlocksEntity>> blockList = sleepHourData.getBlocks();
        List<SleepChartEntry> sleepChartEntries = new ArrayList<>();
        long lastEndTime = 0;
        float sum = 0;
        for (List<SleepHourData.BlocksEntity> dataList : blockList) {
            // lastEndTime is 0 only until a block has been read, so the gap entry starts with the
            // second segment.
            if (lastEndTime != 0) {
                // awake gap between two sleep segments, shown at least one hour wide
                SleepHourData.BlocksEntity firstData = dataList.get(0);
                SleepChartEntry entry = new SleepChartEntry();
                entry.type = SleepState.Awake.getTypeInt();
                entry.label = "noShow";
                entry.color = lineColor;
                entry.startTime = lastEndTime;
                entry.endTime = firstData.getStartTime();
                int minDuration = (int) TimeUnit.HOURS.toSeconds(1);
                // A 20-minute gap gives 1200 seconds, which is raised to 3600; a 90-minute gap
                // keeps 5400.
                int duration = (int) (firstData.getStartTime() - lastEndTime) / 1000;
                if (duration <= minDuration) {
                    duration = minDuration;
                }
                entry.duration = duration;
                sum += entry.duration;
                sleepChartEntries.add(entry);
            }
            for (SleepHourData.BlocksEntity data : dataList) {
                SleepChartEntry entry = new SleepChartEntry();
                switch (data.getType()) {
                    case 2:
                        entry.color = highlightColor;
                        entry.type = SleepState.LightSleep.getTypeInt();
                        break;
                    case 3:
                        entry.color = barColor;
                        entry.type = SleepState.DeepSleep.getTypeInt();
                        break;
                    case 4:
                        entry.color = lineColor;
                        entry.type = SleepState.WakeUp.getTypeInt();
                        break;
                    default:
                        break;
                }
                // Millisecond timestamps become whole seconds: a 45-minute block gives 2700.
                entry.duration = (int) (data.getEndTime() - data.getStartTime()) / 1000;
                sum += entry.duration;
                entry.startTime = data.getStartTime();
                entry.endTime = data.getEndTime();
                lastEndTime = data.getEndTime();
                sleepChartEntries.add(entry);
            }
        }

        // Gap entries count toward sum, so any day with blocks in two or more segments passes this
        // check.
        if (sum > 0) {
            // A new SleepMarkView per draw supplies the tooltip for touched entries.
            mSleepChart.setMarkView(new SleepMarkView(getActivity()));
            mSleepChart.setSleepData(sleepChartEntries);
        } else {
            showNoData(mSleepChart, getString(R.string.time_won_t_exceed_week_time));
        }
    }

    /**
     * Puts the message on the chart with an anti-aliased 15dp paint in the hint colour and
     * requests a redraw; does nothing once detached.
     */
    private void showNoData(ReportSleepChart mSleepChart, String noDataTip) {
        if (isAdded()) {
            mSleepChart.setNoDataTextView(noDataTip);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.hint_no_data));
            paint.setTextSize(DensityUtil.dpToPx(getContext(), 15));
            mSleepChart.setNoDataTextPaint(paint);
            mSleepChart.invalidate();
        }
    }

    /**
     * Sums the minutes of every block of both days: all types count toward the total, and blocks
     * whose type equals DeepSleep's count toward deep sleep. It then writes hours and minutes plus
     * the percentage change against the previous day. For example, 450 minutes shows 7 and 30, and
     * 450 against 400 gives a change of 12.5.
     */
    private void updateSleepStats(SleepHourData curHourData, SleepHourData yestodayHourData) {
        if (!isAdded()) {
            return;
        }
        // If either day is missing, every field shows dashes.
        if (curHourData == null || yestodayHourData == null) {
            showEmptyStats();
            return;
        }
        int curMinute = 0, curDeepMinute = 0, yesDeepMinute = 0;
        List<List<SleepHourData.BlocksEntity>> curHourDataBlocks = curHourData.getBlocks();
        for (List<SleepHourData.BlocksEntity> dataList : curHourDataBlocks) {
            for (SleepHourData.BlocksEntity data : dataList) {
                curMinute += minutesBetween(data.getStartTime(), data.getEndTime());
                if (data.getType() == SleepState.DeepSleep.getTypeInt()) {
                    curDeepMinute += minutesBetween(data.getStartTime(), data.getEndTime());
                }
            }
        }

        int yesMinute = 0;
        List<List<SleepHourData.BlocksEntity>> yesHourDataBlocks = yestodayHourData.getBlocks();
        for (List<SleepHourData.BlocksEntity> dataList : yesHourDataBlocks) {
            for (SleepHourData.BlocksEntity data : dataList) {
                yesMinute += minutesBetween(data.getStartTime(), data.getEndTime());
                if (data.getType() == SleepState.DeepSleep.getTypeInt()) {
                    yesDeepMinute += minutesBetween(data.getStartTime(), data.getEndTime());
                }
            }
        }

        if (isAdded()) {
            tvSleepPercentBefore.setText(getString(R.string.hour_unit));
            if (curMinute > 0) {
                tvHour.setText(String.valueOf(curMinute / 60));
                tvMinute.setText(String.valueOf(curMinute % 60));
            } else {
                tvHour.setText("--");
                tvMinute.setText("--");
            }
            // The change is shown only when both days are above zero, which also keeps the divisor
            // nonzero.
            if (yesMinute > 0 && curMinute > 0) {
                float changePercent = (curMinute - yesMinute) * 100f / yesMinute;
                tvSleepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(changePercent)));
                tvSleepPercent.setVisibility(View.VISIBLE);
                ivSleepUpOrDown.setVisibility(View.VISIBLE);
                // A change of exactly zero takes the else branch and gets the down colour and
                // arrow.
                if (changePercent > 0) {
                    tvSleepChangePercent.setTextColor(getResources().getColor(R.color.up_stats));
                    tvSleepPercent.setTextColor(getResources().getColor(R.color.up_stats));
                    ivSleepUpOrDown.setTextColor(getResources().getColor(R.color.up_stats));
                    ivSleepUpOrDown.setText(getString(R.string.ic_up));
                } else {
                    tvSleepChangePercent.setTextColor(getResources().getColor(R.color.down_stats));
                    tvSleepPercent.setTextColor(getResources().getColor(R.color.down_stats));
                    ivSleepUpOrDown.setTextColor(getResources().getColor(R.color.down_stats));
                    ivSleepUpOrDown.setText(getString(R.string.ic_down));
                }
            } else {
                tvSleepChangePercent.setText("--");
                tvSleepChangePercent.setTextColor(getResources().getColor(R.color.line_grey));
                tvSleepPercent.setVisibility(View.INVISIBLE);
                ivSleepUpOrDown.setVisibility(View.INVISIBLE);
            }


            tvDeepPercentBefore.setText(getString(R.string.hour_unit));
            // Deep sleep follows the same rules: 95 minutes shows 1 and 35, and 60 against 80
            // gives -25.0 in the down colour.
            if (curDeepMinute > 0) {
                tvDeepHour.setText(String.valueOf(curDeepMinute / 60));
                tvDeepMinute.setText(String.valueOf(curDeepMinute % 60));
            } else {
                tvDeepHour.setText("--");
                tvDeepMinute.setText("--");
            }
            if (yesDeepMinute > 0 && curDeepMinute > 0) {
                float changePercent = (curDeepMinute - yesDeepMinute) * 100f / yesDeepMinute;
                tvDeepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(changePercent)));
                tvDeepPercent.setVisibility(View.VISIBLE);
                ivDeepUpOrDown.setVisibility(View.VISIBLE);
                if (changePercent > 0) {
                    tvDeepChangePercent.setTextColor(getResources().getColor(R.color.up_stats));
                    tvDeepPercent.setTextColor(getResources().getColor(R.color.up_stats));
                    ivDeepUpOrDown.setTextColor(getResources().getColor(R.color.up_stats));
                    ivDeepUpOrDown.setText(getString(R.string.ic_up));
                } else {
                    tvDeepChangePercent.setTextColor(getResources().getColor(R.color.down_stats));
                    tvDeepPercent.setTextColor(getResources().getColor(R.color.down_stats));
                    ivDeepUpOrDown.setTextColor(getResources().getColor(R.color.down_stats));
                    ivDeepUpOrDown.setText(getString(R.string.ic_down));
                }
            } else {
                tvDeepChangePercent.setText("--");
                tvDeepChangePercent.setTextColor(getResources().getColor(R.color.line_grey));
                tvDeepPercent.setVisibility(View.INVISIBLE);
                ivDeepUpOrDown.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * The millisecond difference is cast to int and then divided, which truncates: 5,399,999 ms
     * gives 89 minutes.
     */
    private static int minutesBetween(long startTimestamp, long endTimestamp) {
        return (int) (endTimestamp - startTimestamp) / 60000;
    }

    /**
     * Resets the total and deep-sleep panels to dashes in grey and hides their percent sign and
     * arrow, the same as the no-data branches of updateSleepStats.
     */
    private void showEmptyStats() {
        if (!isAdded()) {
            return;
        }
        tvSleepPercentBefore.setText(getString(R.string.hour_unit));
        tvHour.setText("--");
        tvMinute.setText("--");
        tvSleepChangePercent.setText("--");
        tvSleepChangePercent.setTextColor(getResources().getColor(R.color.line_grey));
        tvSleepPercent.setVisibility(View.INVISIBLE);
        ivSleepUpOrDown.setVisibility(View.INVISIBLE);

        tvDeepPercentBefore.setText(getString(R.string.hour_unit));
        tvDeepHour.setText("--");
        tvDeepMinute.setText("--");
        tvDeepChangePercent.setText("--");
        tvDeepChangePercent.setTextColor(getResources().getColor(R.color.line_grey));
        tvDeepPercent.setVisibility(View.INVISIBLE);
        ivDeepUpOrDown.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches one day of hourly data, the shown day when isCurrentDate is true and the previous
     * day otherwise, and caches it under that day's start. After the shown day it calls itself for
     * the previous day, so the two requests run one after the other. After the previous day it
     * reads both days from the cache and draws the stats, or dashes if either is missing. An error
     * or unsuccessful response shows dashes.
     */
    private void loadSleepData(final boolean isCurrentDate, final long curStartTimeMillis,
                               final long curEndTimeMillis, final long yesStartTimeMillis,
                               final long yesEndTimeMillis) {
        LoginedParams params = new LoginedParams();
        if (isCurrentDate) {
            params.append("startTime", String.valueOf(curStartTimeMillis));
            params.append("endTime", String.valueOf(curEndTimeMillis));
        } else {
            params.append("startTime", String.valueOf(yesStartTimeMillis));
            params.append("endTime", String.valueOf(yesEndTimeMillis));
        }
        // Only startTime and endTime change between the two calls; familyUserId is read from
        // AppState at each call.
        params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
        Subscription subscription = BongApp.getComponent().getApi()
                .getSleepHourlyData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<SleepHourData>>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        if (isAdded()) {
                            showEmptyStats();
                        }
                    }

                    @Override
                    public final void onNext(BaseModel<SleepHourData> dataBaseModel) {
                        if (!isAdded()) {
                            return;
                        }
                        if (dataBaseModel.success()) {
                            SleepHourData sleepHourData = dataBaseModel.getResult();
                            if (isCurrentDate) {
                                // cacheHourData skips a null result, so the lookups below then
                                // find nothing and the fields show dashes.
                                cacheHourData(curStartTimeMillis, sleepHourData);
                            } else {
                                cacheHourData(yesStartTimeMillis, sleepHourData);
                            }
                            if (isCurrentDate) {
                                loadSleepData(false, curStartTimeMillis, curEndTimeMillis, yesStartTimeMillis, yesEndTimeMillis);
                            } else {
                                // Both days are read from the cache because the shown day may have
                                // been cached before this chain began.
                                SleepHourData curHourData = getCachedHourData(curStartTimeMillis);
                                SleepHourData yesHourData = getCachedHourData(yesStartTimeMillis);
                                if (curHourData != null && yesHourData != null) {
                                    updateSleepStats(curHourData, yesHourData);
                                } else {
                                    showEmptyStats();
                                }
                            }
                        } else {
                            showEmptyStats();
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    /**
     * Requests the report advice with type parameters 2 and 1. On success it stores the result in
     * advices and shows it. Errors are only logged and advices stays null, so a later selection of
     * the last page tries again.
     */
    private void downloadAdvicesFromServer() {
        LoginedParams params = new LoginedParams();
        params.append("dataReportType", String.valueOf(2));
        params.append("dateUnitType", String.valueOf(1));
        Subscription subscription = BongApp.getComponent().getApi()
                .getDataReportAdvice(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<ReportAdvices>>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        Log.e(TAG, "downloadAdvicesFromServer onError: ", e);
                    }

                    @Override
                    public final void onNext(BaseModel<ReportAdvices> adviceModel) {
                        if (!isAdded()) {
                            return;
                        }
                        if (adviceModel.success()) {
                            advices = adviceModel.getResult();
                            showAdvice(advices);
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    private void showAdvice(ReportAdvices advices) {
        if (!isAdded()) {
            return;
        }
        if (advices == null) {
            llDeviceTip.setVisibility(View.GONE);
            return;
        }
        // Chinese locales use getAdvice when it is non-empty. Otherwise, including a Chinese
        // locale with empty advice, getForeignAdvice is used if it is non-empty; failing both, the
        // tip is hidden.
        if (AppUtils.isChineseLocale(getActivity()) && !TextUtils.isEmpty(advices.getAdvice())) {
            llDeviceTip.setVisibility(View.VISIBLE);
            tvDevice.setText(advices.getAdvice());

        } else if (!TextUtils.isEmpty(advices.getForeignAdvice())) {
            llDeviceTip.setVisibility(View.VISIBLE);
            tvDevice.setText(advices.getForeignAdvice());
        } else {
            llDeviceTip.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the badge row, then fills it from achievementCache. On a cache miss it fetches the
     * badges from the server, but only when the viewed user id equals the signed-in user's id; for
     * anyone else the row stays hidden. Errors are only logged and nothing is cached, so the next
     * visit asks again.
     */
    private void showAchievement(final long curStartTimeMillis, long curEndTimeMillis) {
        List<AchievementDay.AchievementEntity.ValuesEntity> achievements = getCachedAchievements(curStartTimeMillis);
        llBadgeContain.setVisibility(View.GONE);
        if (achievements == null) {
            // Captured now so that the reply can be dropped if currentIndex has moved on, keeping
            // a late reply for another day off the shown page.
            final int index = currentIndex;
            if (AppState.getInstance().getUserId() == BongApp.getComponent().getUserManager().getUser().getId().intValue()) {
                LoginedParams params = new LoginedParams();
                params.append("dataReportType", String.valueOf(2));
                params.append("dateUnitType", String.valueOf(1));
                params.append("startTime", String.valueOf(curStartTimeMillis));
                params.append("endTime", String.valueOf(curEndTimeMillis));
                params.append("isPopup", String.valueOf(1));
                Subscription subscription = BongApp.getComponent().getApi()
                        .getAchievementData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel<AchievementDay>>() {
                            @Override
                            public final void onCompleted() {

                            }

                            @Override
                            public final void onError(Throwable e) {
                                Log.e(TAG, "downloadAchievementFromServer onError: ", e);
                            }

                            @Override
                            public final void onNext(BaseModel<AchievementDay> achievementDayBaseModel) {
                                if (!isAdded() || index != currentIndex) {
                                    return;
                                }
                                AchievementDay ad = achievementDayBaseModel.getResult();
                                if (ad == null) {
                                    return;
                                }
                                // Achievements and milestones are merged into one list, which
                                // starts empty when achievements are null.
                                List<AchievementDay.AchievementEntity> achievementList = ad.getAchievement();
                                List<AchievementDay.AchievementEntity> milestoneList = ad.getMilestone();
                                if (achievementList == null) {
                                    achievementList = new ArrayList<>();
                                }
                                if (milestoneList != null && milestoneList.size() > 0) {
                                    achievementList.addAll(milestoneList);
                                }
                                List<AchievementDay.AchievementEntity.ValuesEntity> todayAchievements = new ArrayList<>();
                                for (int i = 0; i < achievementList.size(); i++) {
                                    AchievementDay.AchievementEntity ae = achievementList.get(i);
                                    // getTime is compared as the decimal string of the day's start
                                    // millis; entries for other days are left out.
                                    if (ae != null && TextUtils.equals(ae.getTime(), String.valueOf(curStartTimeMillis))) {
                                        todayAchievements.addAll(ae.getValues());
                                    }
                                }
                                // showBadges also caches this list, so returning to the day makes
                                // no request.
                                showBadges(curStartTimeMillis, todayAchievements);
                            }
                        });
                getCompositeSubscription().add(subscription);
            }
        } else {
            showBadges(curStartTimeMillis, achievements);
        }
    }

    /**
     * Rebuilds the badge row from the list and caches the list under startTime; achievements must
     * not be null. ACHIEVE_NO_POPUP entries are switched to ACHIEVE_POPUP and queued for a popup.
     * ACHIEVE_ONES entries are queued only while HawkUtil holds no true flag under their id, and
     * the flag is set as they are queued. Queued popups start 300 ms after the row is built.
     */
    final void showBadges(long startTime, List<AchievementDay.AchievementEntity.ValuesEntity> achievements) {
        final List<AchievementDay.AchievementEntity.ValuesEntity> shouldPopupList = new ArrayList<>();
        llBadgeContain.removeAllViews();
        for (int i = 0; i < achievements.size(); i++) {
            final AchievementDay.AchievementEntity.ValuesEntity entity = achievements.get(i);
            if (entity.getStatus() == AchievementDay.AchievementStatus.ACHIEVE_NO_POPUP.getStatusInt()) {
                // The status is changed on the shared entity, so the cached list no longer matches
                // this branch and a revisit does not queue the same badge again.
                entity.setStatus(AchievementDay.AchievementStatus.ACHIEVE_POPUP.getStatusInt());
                shouldPopupList.add(entity);
            } else if (entity.getStatus() == AchievementDay.AchievementStatus.ACHIEVE_ONES.getStatusInt()) {
                if (!HawkUtil.getOrDefault(String.valueOf(entity.getId()), false)) {
                    HawkUtil.put(String.valueOf(entity.getId()), true);
                    shouldPopupList.add(entity);
                }
            }
            // Inflated without a parent. Category 2 rows also show a probability line, with
            // getParam as its second description.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_achievement, null, false);
            final ImageView iv = (ImageView) item.findViewById(R.id.iv);
            LinearLayout llProbability = (LinearLayout) item.findViewById(R.id.llProbability);
            TextView tvDesc1 = (TextView) item.findViewById(R.id.tvDesc1);
            TextView tvProbability = (TextView) item.findViewById(R.id.tvProbability);
            TextView tvDesc2 = (TextView) item.findViewById(R.id.tvDesc2);
            if (entity.getCategory() == 2) {
                llProbability.setVisibility(View.VISIBLE);
                tvDesc2.setText(entity.getParam());
                tvDesc1.setText(getString(R.string.sleep_probability_1));
                tvProbability.setText(getString(R.string.sleep_probability_2));
            } else {
                llProbability.setVisibility(View.GONE);
            }
            // A tap opens a detail dialog: unachieved badges show the rule text and other badges
            // the scene text, and category 2 adds the "sleep" tag and the param.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (entity.getStatus() == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt()) {
                        BadgeDetailFragment badgeDetailFragment;
                        if (entity.getCategory() == 2) {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(),
                                    entity.getName(), entity.getRuleText(), entity.getIconUrl(), entity.getStatus(), "sleep", entity.getParam());
                        } else {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(),
                                    entity.getName(), entity.getRuleText(), entity.getIconUrl(), entity.getStatus());
                        }
                        badgeDetailFragment.show(getChildFragmentManager(), null);
                    } else {
                        BadgeDetailFragment badgeDetailFragment;
                        if (entity.getCategory() == 2) {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(),
                                    entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus(), "sleep", entity.getParam());
                        } else {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(),
                                    entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus());
                        }
                        badgeDetailFragment.show(getChildFragmentManager(), null);
                    }
                }
            });
            ImageLoader.getInstance().displayImage(entity.getIconUrl(), iv, new ImageLoadingListener() {
                @Override
                public final void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                // Unachieved badges get a rounded copy of the loaded icon; other badges keep the
                // bitmap as the loader displayed it.
                @Override
                public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (entity.getStatus() == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt()) {
                        iv.setImageBitmap(BitmapUtils.toRounded(loadedImage));
                    }
                }

                @Override
                public final void onLoadingCancelled(String imageUri, View view) {
                }
            });
            llBadgeContain.addView(item);
        }
        // Cached after the loop, so the status changes made above are part of the stored entities.
        cacheAchievements(startTime, achievements);
        // An empty list leaves the row hidden, as showAchievement set it.
        if (achievements.size() > 0) {
            llBadgeContain.setVisibility(View.VISIBLE);
        }
        if (isAdded()) {
            if (shouldPopupList.size() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNextBadge(shouldPopupList);
                    }
                }, 300);
            }
        }

    }

    /**
     * Shows queued popup dialogs one at a time. It takes the head off the list, shows its detail
     * dialog and, when that dialog is dismissed, posts itself again after 300 ms for the rest. The
     * list is consumed in place and is empty once every dialog has been shown.
     */
    private void showNextBadge(final List<AchievementDay.AchievementEntity.ValuesEntity> list) {
        if (!isAdded()) {
            return;
        }
        if (list != null && list.size() > 0) {
            AchievementDay.AchievementEntity.ValuesEntity entity = list.get(0);
            list.remove(entity);
            BadgeDetailFragment badgeDetailFragment;
            if (entity.getCategory() == 2) {
                badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(),
                        entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus(), "sleep", entity.getParam());
            } else {
                badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(),
                        entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus());
            }
            badgeDetailFragment.setOnDialogDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextBadge(list);
                        }
                    }, 300);
                }
            });
            // If the fragment is not resumed, the dialog is not shown and every pending callback
            // and message on handler is removed, which ends the chain. The entity already taken
            // off the list is not put back.
            if (isAdded() && isResumed()) {
                badgeDetailFragment.show(getChildFragmentManager(), null);
            } else {
                handler.removeCallbacksAndMessages(null);
            }
        }

    }

    /**
     * Chart tooltip for one touched segment: an icon, the segment type with its length, and the
     * time range, all coloured like the segment. ButterKnife binds the views with the mark view
     * itself as the source, so its content must contain all four ids.
     */
    public class SleepMarkView extends MarkView {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvSleepValue)
        TextView tvSleepValue;
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.bg)
        LinearLayout bg;

        public SleepMarkView(Context context) {
            super(context);
            ButterKnife.bind(this);
            // Starts with background variant 1; getOffsetX switches between variants 1 and 0
            // depending on the side.
            bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(R.color.hint_no_data))));
        }


        @Override
        public final void refreshContent(int type, float value, long startTimeToMills, long endTimeToMills) {
            if (type == SleepState.WakeUp.getTypeInt()) {
                ivType.setImageResource(R.drawable.ic_wake_data);
                tvSleepValue.setText(getString(R.string.sleep_type_value, getString(R.string.sleep_type_wake_up), (int) value / 60));
                tvSleepValue.setTextColor(lineColor);
                tvTime.setTextColor(lineColor);


            } else if (type == SleepState.DeepSleep.getTypeInt()) {
                ivType.setImageResource(R.drawable.ic_deep_data);
                tvSleepValue.setText(getString(R.string.sleep_type_value, getString(R.string.sleep_type_deep_sleep), (int) value / 60));
                tvSleepValue.setTextColor(barColor);
                tvTime.setTextColor(barColor);
            } else {
                ivType.setImageResource(R.drawable.ic_light_data);
                tvSleepValue.setText(getString(R.string.sleep_type_value, getString(R.string.sleep_type_light_sleep), (int) value / 60));
                tvSleepValue.setTextColor(highlightColor);
                tvTime.setTextColor(highlightColor);
            }
            // The range is formatTime of the segment's start and end millis, joined by a hyphen.
            tvTime.setText(DateUtils.formatTime(startTimeToMills) + "-" + DateUtils.formatTime(endTimeToMills));
        }

        @Override
        public final float getOffsetX(float xpos, float chartWidth, float markWidth) {
            // Shifts the tooltip left by its own width when it would cross the right edge, and
            // switches the background variant to match. For example, xpos 900, markWidth 200 and
            // chartWidth 1000 give -200.
            if (xpos + markWidth > chartWidth) {
                bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(0, getResources().getColor(R.color.hint_no_data))));
                return -markWidth;
            } else {
                bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(R.color.hint_no_data))));
                return 0;
            }

        }

        @Override
        public final float getOffsetY(float markHeight) {
            // Centres vertically on the touch point: markHeight 40 gives -20.
            return -markHeight / 2;
        }
    }
}
