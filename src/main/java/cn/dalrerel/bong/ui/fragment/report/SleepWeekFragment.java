/*
 * Shows a weekly sleep report with three parts: a picker of 200 Monday-to-Sunday weeks, a
 * seven-slot stacked bar chart of getLsNum and getDsNum per day, and a summary comparing the
 * selected week with the one before. Each week is found from today's date plus a week offset, and
 * the last position is the current week. loadChartData stores the week bounds in hourUnit and
 * minuteUnit, and setChartData parses them, so for a given position it must run first. Fetched
 * daily records go into a per-day map, and the chart and the summary both read it before any
 * request.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.AchievementDay;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.ReportAdvices;
import cn.dalrerel.bong.model.SleepDailyData;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.renderer.XAxisRenderer;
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
import unnamed.EventTracker;
import unnamed.HawkUtil;
import unnamed.NumberUtil;
import unnamed.ToastUtils;

public class SleepWeekFragment extends SleepChartFragment {

    /**
     * Shared by chart loading and summary loading, so a week fetched for one can serve the other
     * without a new request. Keys are the values of getDate(), and entries are only added, never
     * removed.
     */
    private HashMap<Long, SleepDailyData.DailySleepEntity> sleepByDate = new HashMap<Long, SleepDailyData.DailySleepEntity>();
    /**
     * Advice for the current week. Once a successful response sets it, later visits to the last
     * page reuse it instead of requesting again.
     */
    ReportAdvices advices = null;
    /**
     * Badge lists keyed by the parsed start of a week. Any entry, even an empty list, stops that
     * week from being requested again.
     */
    private HashMap<Long, List<AchievementDay.AchievementEntity.ValuesEntity>> badgesByDate = new HashMap<>();

    /**
     * Creates the fragment with an empty argument bundle. Nothing in this class reads the
     * arguments.
     */
    public static SleepWeekFragment newInstance() {
        Bundle args = new Bundle();
        SleepWeekFragment fragment = new SleepWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Weekly settings: 200 weeks in the picker, and 540 minutes (9 hours) as the lowest chart top.
     * hourLimit is 7 and is used here as the number of day slots in a week. The two wake views are
     * hidden on this page.
     */
    @Override
    protected void resetDefaults() {
        pageCount = 200;
        sleepMaxValue = (int) TimeUnit.HOURS.toMinutes(9);
        dayCount = 0;
        hourLimit = 7;
        vTopWake.setVisibility(View.GONE);
        vTopWake2.setVisibility(View.GONE);
    }

    /**
     * Builds one label per page, oldest first. Index i maps to an offset of i - pageCount + 1
     * weeks, so with 200 pages i = 0 is 199 weeks back and i = 199 is the current week. Each label
     * holds the Monday and Sunday day numbers, then the Sunday's month on a new line. A week from
     * the 28th to the 3rd therefore carries the later month.
     */
    @Override
    protected void setupDatePicker() {
        Calendar calendar = Calendar.getInstance();
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            int indexOffset = -(pageCount - i) + 1;
            final Date date = DateUtils.addDate(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, indexOffset);
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1 through Saturday as 7. Moving Sunday to 8 makes it the
            // last day of the week, so 2 - dayOfWeek always steps back to Monday: Wednesday (4)
            // gives -2 days and Sunday (8) gives -6.
            dayOfWeek = dayOfWeek == 1 ? 8 : dayOfWeek;
            Date startDate = DateUtils.addDate(date, Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
            calendar.setTime(startDate);
            calendar.get(Calendar.MONTH);
            int startDay = calendar.get(Calendar.DAY_OF_MONTH);

            Date endDate = DateUtils.addDate(startDate, Calendar.DAY_OF_MONTH, 6);
            calendar.setTime(endDate);
            int endMonth = calendar.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, so one is added before the month is shown.
            endMonth += 1;
            int endDay = calendar.get(Calendar.DAY_OF_MONTH);
            String label = startDay + "-" + endDay;
            // Chinese locale shows the month number followed by the localized month word. Other
            // locales get AppUtils.getMonthName for the 1-based month.
            if (AppUtils.isChineseLocale(getActivity())) {
                label += "\n" + endMonth + getString(R.string.month);
            } else {
                label += "\n" + AppUtils.getMonthName(endMonth);
            }
            datas.add(label);
        }
        // The picker index matches the page position that loadChartData and updateBottomData turn
        // back into the same week.
        datePicker.setItemsData(datas);
    }

    /**
     * Synchronized with getCachedSleepEntity on the fragment instance. Null entities are skipped,
     * and a later entity with the same date replaces the earlier one. The map is recreated if it
     * is null.
     */
    private synchronized void cacheSleepEntity(SleepDailyData.DailySleepEntity sleepEntity) {
        if (sleepEntity != null) {
            if (sleepByDate == null) {
                sleepByDate = new HashMap<>();
            }
            sleepByDate.put(sleepEntity.getDate(), sleepEntity);
        }

    }

    /**
     * Returns null both when no map exists and when the day is absent. Callers treat either case
     * as a cache miss.
     */
    private synchronized SleepDailyData.DailySleepEntity getCachedSleepEntity(long dateUnixTime) {
        return sleepByDate == null ? null : sleepByDate.get(dateUnixTime);
    }

    /**
     * Stores the selected week's bounds as strings in hourUnit and minuteUnit for setChartData.
     * The offset is position + 1 - maxItem. The last position (maxItem - 1) gives offset 0, the
     * current week. Position 0 with maxItem 200 gives 199 weeks back.
     */
    @Override
    protected void loadChartData(int position, int maxItem) {
        int indexOffset = position + 1 - maxItem;
        Calendar calendar = Calendar.getInstance();
        final Date date = DateUtils.addDate(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, indexOffset);
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        dayOfWeek = dayOfWeek == 1 ? 8 : dayOfWeek;
        Date startDate = DateUtils.addDate(date, Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
        Date endDate = DateUtils.addDate(startDate, Calendar.DAY_OF_MONTH, 6);
        hourUnit = DateUtils.formatDate(startDate) + " 00:00:00";
        // The end is Sunday 23:59:00 rather than the next midnight, so the range never reaches the
        // following Monday's start.
        minuteUnit = DateUtils.formatDate(endDate) + " 23:59:00";
        new StringBuilder("getDay: position ").append(position).append(",maxItem = ").append(maxItem).append(",startTime= ").append(hourUnit).append(", endTime = ").append(minuteUnit);
    }

    /**
     * Draws the week from the cache when all seven days are present. Otherwise it requests that
     * week from the API. Both paths end in setCombinedChartData.
     */
    @Override
    protected void setChartData(final CombinedChart combinedChart, final int position) {
        final long startTime = DateUtils.parseDateTime(hourUnit);
        final long endTime = DateUtils.parseDateTime(minuteUnit);
        // Null means at least one day was missing, not that the week is empty. A partly cached
        // week is never drawn from the cache.
        List<SleepDailyData.DailySleepEntity> localSleepEntities = getLocalSleepData(startTime, endTime);
        if (localSleepEntities != null) {
            setCombinedChartData(localSleepEntities, combinedChart);
            return;
        }
        final LoginedParams params = new LoginedParams();
        params.append("startTime", String.valueOf(startTime));
        params.append("endTime", String.valueOf(endTime));
        // familyUserId is the user id from AppState. The badge code compares this id with the
        // logged-in user, so the page can show data for an account other than the logged-in one.
        params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
        // Work runs on the io scheduler and results arrive on the main thread, which is why the
        // callbacks touch views directly.
        Subscription subscription = BongApp.getComponent().getApi().getSleepDailyData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<SleepDailyData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        // The response can arrive after the fragment is detached. At that point
                        // getString and resources would throw, so every callback checks isAdded.
                        // Passing null makes the chart show the load-failure text.
                        if (isAdded()) {
                            setCombinedChartData(null, combinedChart);
                        }
                    }

                    @Override
                    public void onNext(BaseModel<SleepDailyData> sportHourDataBaseModel) {
                        if (isAdded()) {
                            if (sportHourDataBaseModel.success()) {
                                // Only the log depends on the user still viewing this page. The
                                // chart passed in for this position is updated either way.
                                if (currentIndex == position)
                                    Log.e(TAG, "onNext: " + currentIndex + ", \u5f53\u524d\u66f4\u65b0\u54af");
                                List<SleepDailyData.DailySleepEntity> dailySleep = sportHourDataBaseModel.getResult().getDailySleep();
                                //now upadate current value
                                setCombinedChartData(dailySleep, combinedChart);
                                // Every returned day is cached, so the summary, or a later visit
                                // to this week or the next, can reuse it without a request.
                                for (SleepDailyData.DailySleepEntity sleepEntity : dailySleep) {
                                    cacheSleepEntity(sleepEntity);
                                }

                            } else {
                                // A response flagged as failed draws the failure text and also
                                // shows an error toast. onError shows no toast.
                                setCombinedChartData(null, combinedChart);
                                ToastUtils.showErrorToast(getActivity(), getString(R.string.failed_loading_data));
                            }

                        }
                    }
                });
        // Registered with the fragment's composite subscription together with the other requests
        // here.
        getCompositeSubscription().add(subscription);

    }

    /**
     * Always builds seven bar entries, one per weekday slot. Slot i takes the i-th entity in list
     * order; entities are not matched to weekdays by date. dailySleep may be null (failed load) or
     * shorter than seven.
     */
    private void setCombinedChartData(List<SleepDailyData.DailySleepEntity> dailySleep, CombinedChart workoutChart) {

        CombinedData sleepData = new CombinedData(weekDayLabels);
        // topValue starts at sleepMaxValue (540) and only grows, to the largest getSleepNum, so
        // the axis top never drops below 540 minutes.
        float topValue = sleepMaxValue;
        ArrayList<BarEntry> series = new ArrayList<>();
        int bhrSize = dailySleep == null ? 0 : dailySleep.size();
        float tmpMaxSleepTime = 0;
        for (int gIndex = 0; gIndex < hourLimit; gIndex++) {
            if (gIndex < bhrSize) {
                new StringBuilder("setCombinedChartData: index = ").append(gIndex).append(", time = ").append(DateUtils.formatMillis(dailySleep.get(gIndex).getDate())).append(", getDsNum = ").append(dailySleep.get(gIndex).getDsNum()).append(",getLsNum= ").append(dailySleep.get(gIndex).getLsNum()).append(", bhr = ").append(dailySleep.get(gIndex).getSleepNum());
                SleepDailyData.DailySleepEntity sleepEntity = dailySleep.get(gIndex);
                float lsNum = sleepEntity.getLsNum();
                float dsNum = sleepEntity.getDsNum();
                float sleepNum = dailySleep.get(gIndex).getSleepNum();
                if (sleepNum > topValue) topValue = sleepNum;
                if (sleepNum > tmpMaxSleepTime) {
                    tmpMaxSleepTime = sleepNum;
                }
                series.add(new BarEntry(new float[]{lsNum, dsNum}, gIndex));
            } else {
                // Missing slots get zero-height bars, so the x positions stay aligned with the
                // seven weekday labels.
                series.add(new BarEntry(new float[]{0, 0}, gIndex));
            }
        }
        BarData barData = new BarData();
        BarDataSet barDataSet = new BarDataSet(series, "Bar DataSet");
        barDataSet.setDrawValues(false);
        barDataSet.setBarSpacePercent(35f);
        // Each bar stacks getLsNum first and getDsNum second, and the two colors apply to those
        // segments in that order.
        barDataSet.setColors(new int[]{highlightColor, barColor});

        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        barData.addDataSet(barDataSet);


        sleepData.setData(barData);

        workoutChart.setFaderColor(getResources().getColor(R.color.day_view_fader_color),
                getResources().getColor(R.color.night_view_fader_weekly_sport_mode));
        workoutChart.setSleepData(sleepData);
        // Rounds topValue up to the next multiple of 180 minutes (3 hours), from 180 to 3420. A
        // longest day of 600 gives 720. When no day exceeds 540 the top stays 540. Values above
        // 3420 are left unchanged.
        for (int i = 1; i < 20; i++) {
            int val = i * 180;
            if (val < topValue) {
                continue;
            }
            topValue = val;
            break;
        }
        // There are three outcomes. Any day with getSleepNum above zero draws limit lines. A null
        // list (failed load) shows sleep_charts_failed. An empty or all-zero list shows
        // no_data_for_chart. The last two only set axis limits. Bars with stack values but zero
        // getSleepNum still count as no data.
        if (tmpMaxSleepTime > 0) {
            workoutChart.setForceDrawNoDataText(false);
            setLimitLines(workoutChart, topValue);
        } else if (dailySleep == null) {
            workoutChart.setForceDrawNoDataText(true);
            workoutChart.setNoDataText(getString(R.string.sleep_charts_failed));
            configureAxisLimits(workoutChart, topValue);
        } else {
            workoutChart.setForceDrawNoDataText(true);
            workoutChart.setNoDataText(getString(R.string.no_data_for_chart));
            configureAxisLimits(workoutChart, topValue);
        }

    }

    /**
     * Runs the base limit lines, then makes every x label draw (skip 0) and swaps in a plain
     * XAxisRenderer on the left-axis transformer. The refresh is posted to the UI thread and
     * skipped once detached, because getActivity is null then.
     */
    @Override
    protected void setLimitLines(final CombinedChart workoutChart, final float topValue) {
        super.setLimitLines(workoutChart, topValue);
        workoutChart.getXAxis().setLabelsToSkip(0);
        workoutChart.setXAxisRenderer(new XAxisRenderer(workoutChart.getViewPortHandler(), workoutChart
                .getXAxis(), workoutChart.getTransformer(YAxis.AxisDependency.LEFT)));
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    workoutChart.notifyDataSetChanged();
                    workoutChart.invalidate();
                }
            });
        }
    }

    /**
     * Same x-axis and refresh handling as setLimitLines, used for the failure and no-data cases.
     */
    @Override
    protected void configureAxisLimits(final CombinedChart workoutChart, float topValue) {
        super.configureAxisLimits(workoutChart, topValue);
        workoutChart.getXAxis().setLabelsToSkip(0);
        workoutChart.setXAxisRenderer(new XAxisRenderer(workoutChart.getViewPortHandler(), workoutChart
                .getXAxis(), workoutChart.getTransformer(YAxis.AxisDependency.LEFT)));
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    workoutChart.notifyDataSetChanged();
                    workoutChart.invalidate();
                }
            });
        }
    }

    /**
     * Returns the cached entities for each day start from startTime that falls before endTime, in
     * day order. It returns null as soon as one day is missing.
     */
    private List<SleepDailyData.DailySleepEntity> getLocalSleepData(long startTime, long endTime) {
        new StringBuilder("getLocalHourlyStepData: startTime = ").append(DateUtils.formatMillis(startTime)).append(", endTime = ").append(DateUtils.formatMillis(endTime));
        List<SleepDailyData.DailySleepEntity> result = new ArrayList<>();
        for (int i = 0; i < hourLimit; i++) {
            // Cache keys are calendar-day steps in local time from startTime. This only hits if the
            // entity dates stored by cacheSleepEntity equal exactly these day-start values.
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTimeInMillis(startTime);
            dayCalendar.add(Calendar.DAY_OF_MONTH, i);
            long time = dayCalendar.getTimeInMillis();
            new StringBuilder("getLocalHourlyStepData: currentTime = ").append(DateUtils.formatMillis(time));
            // For a Monday 00:00 to Sunday 23:59 range, all seven day starts pass. If no day start
            // is before endTime, the result is an empty, non-null list, which callers treat as a
            // hit.
            if (time < endTime) {
                SleepDailyData.DailySleepEntity cachedSleepEntity = getCachedSleepEntity(time);
                // Returning at the first gap means callers never receive a partial week.
                if (cachedSleepEntity == null) return null;
                result.add(cachedSleepEntity);
            }
        }
        return result;
    }

    /**
     * Fills the bottom area for a page. It selects the page in the picker and compares the sleep
     * and deep totals with the previous seven days. It shows advice only on the current week and
     * shows that week's badges.
     */
    @Override
    void updateBottomData(final int position, int maxItem) {
        super.updateBottomData(position, maxItem);
        int indexOffset = position + 1 - maxItem;
        Calendar calendar = Calendar.getInstance();
        final Date date = DateUtils.addDate(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, indexOffset);
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        dayOfWeek = dayOfWeek == 1 ? 8 : dayOfWeek;
        Date startDate = DateUtils.addDate(date, Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
        Date endDate = DateUtils.addDate(startDate, Calendar.DAY_OF_MONTH, 6);
        // The previous range is startDate - 7 to startDate - 1. For a week starting Monday the
        // 10th, that is Monday the 3rd through Sunday the 9th.
        Date yesStartDate = DateUtils.addDate(startDate, Calendar.DAY_OF_MONTH, -7);
        Date yesEndDate = DateUtils.addDate(startDate, Calendar.DAY_OF_MONTH, -1);
        String startTime = DateUtils.formatDate(startDate) + " 00:00:00";
        String endTime = DateUtils.formatDate(endDate) + " 23:59:00";
        String yesStartTime = DateUtils.formatDate(yesStartDate) + " 00:00:00";
        String yesEndTime = DateUtils.formatDate(yesEndDate) + " 23:59:00";
        datePicker.setSelectItem(position);
        new StringBuilder("setBottomDataAndUpdateUI: 当前周 position ").append(position).append(",maxItem = ").append(maxItem).append(",startTime= ").append(startTime).append(", endTime = ").append(endTime);
        new StringBuilder("setBottomDataAndUpdateUI: 前一周 ,yesStartTime= ").append(yesStartTime).append(", yesEndTime = ").append(yesEndTime);
        // 先使用本地缓存的数据更新
        List<SleepDailyData.DailySleepEntity> localSleepEntities = getLocalSleepData(DateUtils.parseDateTime(startTime), DateUtils.parseDateTime(endTime));
        List<SleepDailyData.DailySleepEntity> localYesSleepEntities = getLocalSleepData(DateUtils.parseDateTime(yesStartTime), DateUtils.parseDateTime(yesEndTime));
        // Both weeks must be fully cached. If either has a gap, both are fetched in a single
        // request.
        if (localSleepEntities != null && localYesSleepEntities != null) {
            updateSummary(localSleepEntities,localYesSleepEntities);
        } else {
            //没有缓存的数据那么全部从服务器请求
            final long todayStartTime = DateUtils.parseDateTime(startTime);
            final long todayEndTime = DateUtils.parseDateTime(endTime);
            final long yesStart = DateUtils.parseDateTime(yesStartTime);
            final long yesEnd = DateUtils.parseDateTime(yesEndTime);
            LoginedParams params = new LoginedParams();
            // One request spans fourteen days, from the previous Monday's start to this Sunday's
            // end, so the response can fill the cache for both weeks.
            params.append("startTime", String.valueOf(yesStart));
            params.append("endTime", String.valueOf(todayEndTime));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription subscription = BongApp.getComponent().getApi().getSleepDailyData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<SleepDailyData>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            if (isAdded()) {
                                showEmptySummary();
                            }
                        }

                        @Override
                        public void onNext(BaseModel<SleepDailyData> sleepDailyDataBaseModel) {
                            if (isAdded()) {
                                if (sleepDailyDataBaseModel.success()) {
                                    List<SleepDailyData.DailySleepEntity> dailySleep = sleepDailyDataBaseModel.getResult().getDailySleep();
                                    for (SleepDailyData.DailySleepEntity sleepEntity : dailySleep) {
                                        cacheSleepEntity(sleepEntity);
                                    }
                                    // Both weeks are read back from the map rather than split from
                                    // the list, so days are assigned to weeks by their date keys.
                                    // If either week still has a gap, the summary shows
                                    // placeholders.
                                    List<SleepDailyData.DailySleepEntity> localSleepEntities = getLocalSleepData(todayStartTime, todayEndTime);
                                    List<SleepDailyData.DailySleepEntity> localYesSleepEntities = getLocalSleepData(yesStart, yesEnd);
                                    if (localSleepEntities != null && localYesSleepEntities != null) {
                                        new StringBuilder("setBottomDataAndUpdateUI: startTime = ").append(DateUtils.formatMillis(todayStartTime)).append(", endTime = ").append(DateUtils.formatMillis(todayEndTime)).append(", yesStart = ").append(DateUtils.formatMillis(yesStart)).append(", yesEndTime = ").append(DateUtils.formatMillis(yesEnd));
                                        updateSummary(localSleepEntities,localYesSleepEntities);
                                        return;
                                    }
                                }
                                // Reached when the response is flagged as failed or when the cache
                                // is still incomplete afterwards.
                                showEmptySummary();
                            }
                        }
                    });
            getCompositeSubscription().add(subscription);
        }

        // Only the last page, the current week, shows advice. Any other page records a week_change
        // event and hides the tip view.
        if (position == maxItem - 1) {

            //now download advice here
            //ONLY current user and local week
            if (advices == null) {
                //download
                if (isCurrentUser()) {
                    // Requested only while advices is null and isCurrentUser holds. onError leaves
                    // advices null, so the next visit to the last page tries again. For another
                    // user the tip view is not changed here.
                    LoginedParams params = new LoginedParams();
                    params.append("dataReportType", "2");
                    params.append("dateUnitType", "2");
                    Subscription subscription = BongApp.getComponent().getApi().getDataReportAdvice(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseModel<ReportAdvices>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(BaseModel<ReportAdvices> adviceModel) {
                                    new StringBuilder("downloadAdvicesFromServer onNext() called with: sportHourDataBaseModel = [").append(adviceModel).append("]");
                                    if (isAdded()) {
                                        if (adviceModel.success()) {
                                            advices = adviceModel.getResult();
                                            showAdvice(adviceModel.getResult());
                                        }
                                    }
                                }
                            });
                    getCompositeSubscription().add(subscription);
                }
            } else {
                // Reuses the stored advice, which does not depend on the week being shown.
                showAdvice(advices);
            }
        } else {
            EventTracker.trackDataEvent("sleep", "week_change");
            llDeviceTip.setVisibility(View.GONE);
        }

        // check for new achievement badges
        List<AchievementDay.AchievementEntity.ValuesEntity> cachedBadges = getCachedBadges(DateUtils.parseDateTime(startTime));
        // The badge row is hidden first. Only showBadges makes it visible, and only with at least
        // one badge, so pages with no badges or an unfinished request show none.
        llBadgeContain.setVisibility(View.GONE);

        // On a cache miss, badges are requested only when the AppState user id equals the
        // logged-in user's id. For any other user the row stays hidden. The request uses the same
        // week range as the summary.
        if (cachedBadges == null) {
            final long weekStart = DateUtils.parseDateTime(startTime);
            final long weekEnd = DateUtils.parseDateTime(endTime);
            boolean currentUser = AppState.getInstance().getUserId() == BongApp.getComponent().getUserManager().getUser().getId();
            if (currentUser) {
                LoginedParams params = new LoginedParams();
                params.append("dataReportType", "2");
                params.append("dateUnitType", "2");
                params.append("startTime", String.valueOf(weekStart));
                params.append("endTime", String.valueOf(weekEnd));
                params.append("isPopup", "1");
                Subscription subscription = BongApp.getComponent().getApi().getAchievementData(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel<AchievementDay>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "downloadAchievementFromServer onError: ", e);
                            }

                            @Override
                            public void onNext(BaseModel<AchievementDay> achievementDayBaseModel) {
                                // A response for a page the user has already left is dropped
                                // without caching, so returning to that page requests it again.
                                if (!isAdded() || position != currentIndex) {
                                    return;
                                }
                                new StringBuilder("onNext: AchievementDay ").append(achievementDayBaseModel.getResult());
                                AchievementDay achievementDay = achievementDayBaseModel.getResult();
                                if (achievementDay != null) {
                                    // Milestones are appended to the achievement list, and both
                                    // are filtered by the same rule.
                                    List<AchievementDay.AchievementEntity> tempAchievementList = achievementDay.getAchievement();
                                    List<AchievementDay.AchievementEntity> tempMilestoneList = achievementDay.getMilestone();
                                    if (tempAchievementList == null) {
                                        tempAchievementList = new ArrayList<>();
                                    }

                                    if (tempMilestoneList != null && tempMilestoneList.size() > 0) {
                                        tempAchievementList.addAll(tempMilestoneList);
                                    }
                                    List<AchievementDay.AchievementEntity.ValuesEntity> achievementBadges = new ArrayList<AchievementDay.AchievementEntity.ValuesEntity>();
                                    for (int i = 0; i < tempAchievementList.size(); i++) {
                                        AchievementDay.AchievementEntity entity = tempAchievementList.get(i);
                                        // Only entities whose getTime string equals the week start
                                        // as a decimal string contribute their values.
                                        if (entity != null && TextUtils.equals(entity.getTime(), String.valueOf(weekStart))) {
                                            achievementBadges.addAll(entity.getValues());
                                        }
                                    }
                                    // showBadges runs even for an empty list. It caches the list,
                                    // so a week with no badges is not requested again.
                                    showBadges(weekStart, achievementBadges);
                                }
                            }
                        });
                getCompositeSubscription().add(subscription);
            }
        } else {
            showBadges(DateUtils.parseDateTime(startTime), cachedBadges);
        }


    }

    /**
     * Null lists are not stored, so that week stays a miss. An empty list is stored and counts as
     * a hit.
     */
    private synchronized void cacheBadges(long alignTime, List<AchievementDay.AchievementEntity.ValuesEntity> badges) {
        if (badges != null) {
            if (badgesByDate == null) {
                badgesByDate = new HashMap<>();
            }
            badgesByDate.put(alignTime, badges);
        }
    }

    /**
     * Like getCachedSleepEntity, returns null both for a missing map and for a missing entry.
     */
    private synchronized List<AchievementDay.AchievementEntity.ValuesEntity> getCachedBadges(long alignTime) {
        return badgesByDate == null ? null : badgesByDate.get(alignTime);
    }

    /**
     * Rebuilds the badge row from achievements with one inflated view per badge. It caches the
     * list under alignTime and queues newly earned badges for popups. Status changes are made on
     * the list objects that get cached, so a badge moved from ACHIEVE_NO_POPUP to ACHIEVE_POPUP
     * does not pop again when the week is shown from the cache.
     */
    private void showBadges(long alignTime, List<AchievementDay.AchievementEntity.ValuesEntity> achievements) {
        final List<AchievementDay.AchievementEntity.ValuesEntity> highlightBadge = new ArrayList<>();
        llBadgeContain.removeAllViews();
        for (int i = 0; i < achievements.size(); i++) {
            final AchievementDay.AchievementEntity.ValuesEntity entity = achievements.get(i);
            // ACHIEVE_NO_POPUP badges pop once for each cached list. ACHIEVE_ONES badges pop once
            // per id, tracked by a true flag stored through HawkUtil under the id string.
            if (entity.getStatus() == AchievementDay.AchievementStatus.ACHIEVE_NO_POPUP.getStatusInt()) {
                entity.setStatus(AchievementDay.AchievementStatus.ACHIEVE_POPUP.getStatusInt());
                highlightBadge.add(entity);
            } else if (entity.getStatus() == AchievementDay.AchievementStatus.ACHIEVE_ONES.getStatusInt() && !HawkUtil.getOrDefault(String.valueOf(entity.getId()), false)) {
                //一次性成就徽章
                HawkUtil.put(String.valueOf(entity.getId()), true);
                highlightBadge.add(entity);
            }
            RelativeLayout badgeView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_view_badge, null, false);
            final ImageView iconView = (ImageView) badgeView.findViewById(R.id.iv_badge);
            final LinearLayout badgeContainer = (LinearLayout) badgeView.findViewById(R.id.ll_badge_achievement);
            final TextView tvTitle = (TextView) badgeView.findViewById(R.id.tvBadgeTitle);
            final TextView tvTitle2 = (TextView) badgeView.findViewById(R.id.tvBadgeTitle2);
            final TextView tvTitleNumber = (TextView) badgeView.findViewById(R.id.tvBadgeTitleNumber);

            // Category 2 badges show the getParam value plus two fixed sleep texts. Other
            // categories hide that block.
            if (entity.getCategory() == 2) {
                badgeContainer.setVisibility(View.VISIBLE);
                tvTitleNumber.setText(entity.getParam());
                tvTitle.setText(getString(R.string.we_received_your_data));
                tvTitle2.setText(getString(R.string.achievement_badge_for_sleep_tip));


            } else {
                badgeContainer.setVisibility(View.GONE);

            }


            // Tapping a badge opens a detail dialog. Unachieved badges pass getRuleText, and all
            // others pass getSceneText. Category 2 also passes "sleep" and getParam.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BadgeDetailFragment dialogFragment;
                    if (entity.getStatus() == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt()) {
                        if (entity.getCategory() == 2) {
                            dialogFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(), entity.getRuleText(), entity.getIconUrl(), entity.getStatus(), "sleep", entity.getParam());
                        } else {
                            dialogFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(), entity.getRuleText(), entity.getIconUrl(), entity.getStatus());
                        }
                    } else {
                        if (entity.getCategory() == 2) {
                            dialogFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus(), "sleep", entity.getParam());
                        } else {
                            dialogFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus());
                        }
                    }
                    dialogFragment.show(getChildFragmentManager(), null);
                }
            });
            // For unachieved badges, the loaded bitmap is replaced with the result of
            // BitmapUtils.processBitmap. Other statuses keep the image as loaded.
            ImageLoader.getInstance().displayImage(entity.getIconUrl(), iconView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (entity.getStatus() == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt())
                        iconView.setImageBitmap(BitmapUtils.processBitmap(bitmap));
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            llBadgeContain.addView(badgeView);
        }
        // Caching happens after the loop, so the stored list carries the status changes made
        // above.
        cacheBadges(alignTime, achievements);
        if (achievements.size() > 0) {
            llBadgeContain.setVisibility(View.VISIBLE);
        }
        // 弹出全新的成就
        if (isAdded() && highlightBadge.size() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextBadge(highlightBadge);
                }
            }, 300);
        }

    }

    /**
     * Shows the first queued badge and removes it from the list. On dismissal it waits 300 ms
     * before showing the next, so dialogs never overlap. The chain stops when the list is empty or
     * the fragment is no longer added and resumed. Badges still queued at that point are dropped
     * from this chain.
     */
    private void showNextBadge(final List list) {
        if (isAdded() && isResumed() && list != null && list.size() > 0) {
            // The list is raw, so each element is cast back to ValuesEntity. Only showBadges fills
            // it, and only with those entities.
            AchievementDay.AchievementEntity.ValuesEntity entity = (AchievementDay.AchievementEntity.ValuesEntity) list.get(0);
            list.remove(entity);
            BadgeDetailFragment dialogFragment;
            if (entity.getCategory() == 2) {
                dialogFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus(), "sleep", entity.getParam());
            } else {
                dialogFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(), entity.getSceneText(), entity.getIconUrl(), entity.getStatus());
            }
            dialogFragment.setOnDialogDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNextBadge(list);
                        }
                    }, 300);
                }
            });
            dialogFragment.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Example: a week totalling 2530 minutes shows 42 h 10 min. Against a previous week of 2300,
     * the change is 230 * 100 / 2300 = 10 percent, shown green with an up arrow. A zero or
     * negative change shows red with the down arrow.
     */
    private void updateSummary(List<SleepDailyData.DailySleepEntity> localSleepEntities, List<SleepDailyData.DailySleepEntity> localYesSleepEntities) {
        if (localSleepEntities != null && localYesSleepEntities != null) {
            int size = localSleepEntities.size();
            int yesSize = localYesSleepEntities.size();
            int thisSleepTotal = 0;
            int lastSleepTotal = 0;
            int thisDeepTotal = 0;
            int lastDeepTotal = 0;
            // Values are summed in minutes over at most hourLimit days per week. thisSleepTotal
            // sums getSleepNum and thisDeepTotal sums getDsNum.
            for (int i = 0; i < hourLimit; i++) {
                if (i < size) {
                    SleepDailyData.DailySleepEntity entity = localSleepEntities.get(i);
                    thisSleepTotal += entity.getSleepNum();
                    thisDeepTotal += entity.getDsNum();
                }
                if (i < yesSize) {
                    SleepDailyData.DailySleepEntity entity = localYesSleepEntities.get(i);
                    lastSleepTotal += entity.getSleepNum();
                    lastDeepTotal += entity.getDsNum();
                }
            }
            new StringBuilder("setBottomDataAndUpdateUI: todayStepTotal = ").append(thisSleepTotal).append(", yesStepTotal = ").append(lastSleepTotal).append(", todaypowerTotal = ").append(thisDeepTotal).append(", yesPowerTotal = ").append(lastDeepTotal);
            if (isAdded()) {
                tvSleepPercentBefore.setText(getString(R.string.previous_seven_day));
                if (thisSleepTotal > 0) {
                    // Hours come from integer division by 60 and minutes from the remainder, so 59
                    // minutes shows 0 h 59 min.
                    tvHour.setText(String.valueOf(thisSleepTotal / 60));
                    tvMinute.setText(String.valueOf(thisSleepTotal % 60));
                } else {
                    tvHour.setText("--");
                    tvMinute.setText("--");
                }
                // Both totals must be above zero, so the percentage never divides by zero. A zero
                // on either side shows "--" in grey and hides the percent and arrow views.
                if (lastSleepTotal > 0 && thisSleepTotal > 0) {
                    float sleepChangePercent = ((thisSleepTotal - lastSleepTotal) * 100f / lastSleepTotal);
                    tvSleepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(sleepChangePercent)));
                    tvSleepPercent.setVisibility(View.VISIBLE);
                    ivSleepUpOrDown.setVisibility(View.VISIBLE);
                    if (sleepChangePercent > 0) {
                        tvSleepChangePercent.setTextColor(getResources().getColor(R.color.report_green_color_up));
                        tvSleepPercent.setTextColor(getResources().getColor(R.color.report_green_color_up));
                        ivSleepUpOrDown.setTextColor(getResources().getColor(R.color.report_green_color_up));
                        ivSleepUpOrDown.setText(getString(R.string.ic_arrow_up));
                    } else {
                        tvSleepChangePercent.setTextColor(getResources().getColor(R.color.report_red_color_down));
                        tvSleepPercent.setTextColor(getResources().getColor(R.color.report_red_color_down));
                        ivSleepUpOrDown.setTextColor(getResources().getColor(R.color.report_red_color_down));
                        ivSleepUpOrDown.setText(getString(R.string.ic_arrow_down));
                    }
                } else {
                    tvSleepChangePercent.setText("--");
                    tvSleepChangePercent.setTextColor(getResources().getColor(R.color.text_color_999999));
                    tvSleepPercent.setVisibility(View.INVISIBLE);
                    ivSleepUpOrDown.setVisibility(View.INVISIBLE);
                }

                tvDeepPercentBefore.setText(getString(R.string.previous_seven_day));
                if (thisDeepTotal > 0) {
                    tvDeepHour.setText(String.valueOf(thisDeepTotal / 60));
                    tvDeepMinute.setText(String.valueOf(thisDeepTotal % 60));
                } else {
                    tvDeepHour.setText("--");
                    tvDeepMinute.setText("--");
                }
                // Deep totals from getDsNum follow the same rules as the sleep totals above.
                if (lastDeepTotal > 0 && thisDeepTotal > 0) {
                    float deepChangePercent = ((thisDeepTotal - lastDeepTotal) * 100f / lastDeepTotal);
                    tvDeepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(deepChangePercent)));
                    tvDeepPercent.setVisibility(View.VISIBLE);
                    ivDeepUpOrDown.setVisibility(View.VISIBLE);
                    if (deepChangePercent > 0) {
                        tvDeepChangePercent.setTextColor(getResources().getColor(R.color.report_green_color_up));
                        tvDeepPercent.setTextColor(getResources().getColor(R.color.report_green_color_up));
                        ivDeepUpOrDown.setTextColor(getResources().getColor(R.color.report_green_color_up));
                        ivDeepUpOrDown.setText(getString(R.string.ic_arrow_up));
                    } else {
                        tvDeepChangePercent.setTextColor(getResources().getColor(R.color.report_red_color_down));
                        tvDeepPercent.setTextColor(getResources().getColor(R.color.report_red_color_down));
                        ivDeepUpOrDown.setTextColor(getResources().getColor(R.color.report_red_color_down));
                        ivDeepUpOrDown.setText(getString(R.string.ic_arrow_down));
                    }
                } else {
                    tvDeepChangePercent.setText("--");
                    tvDeepChangePercent.setTextColor(getResources().getColor(R.color.text_color_999999));
                    tvDeepPercent.setVisibility(View.INVISIBLE);
                    ivDeepUpOrDown.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Reached only when a null list is passed in. The callers shown here pass two non-null
            // lists.
            showEmptySummary();
        }
    }


    /**
     * Resets both summaries to "--" in grey and hides the percent and arrow views, matching what
     * updateSummary shows for zero totals. Skipped when detached.
     */
    final void showEmptySummary() {
        if (isAdded()) {
            tvSleepPercentBefore.setText(getString(R.string.previous_seven_day));
            tvHour.setText("--");
            tvMinute.setText("--");
            tvSleepChangePercent.setText("--");
            tvSleepChangePercent.setTextColor(getResources().getColor(R.color.text_color_999999));
            tvSleepPercent.setVisibility(View.INVISIBLE);
            ivSleepUpOrDown.setVisibility(View.INVISIBLE);

            tvDeepPercentBefore.setText(getString(R.string.previous_seven_day));
            tvDeepHour.setText("--");
            tvDeepMinute.setText("--");
            tvDeepChangePercent.setText("--");
            tvDeepChangePercent.setTextColor(getResources().getColor(R.color.text_color_999999));
            tvDeepPercent.setVisibility(View.INVISIBLE);
            ivDeepUpOrDown.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Chinese locale prefers getAdvice. When that text is empty, or for other locales,
     * getForeignAdvice is used. With no text, or no advice object, the tip view is hidden.
     */
    private void showAdvice(ReportAdvices sportReportAdvisors) {
        if (isAdded()) {
            if (null != sportReportAdvisors) {
                if (AppUtils.isChineseLocale(getActivity()) && !TextUtils.isEmpty(sportReportAdvisors.getAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(sportReportAdvisors.getAdvice());
                } else if (!TextUtils.isEmpty(sportReportAdvisors.getForeignAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(sportReportAdvisors.getForeignAdvice());
                } else {
                    llDeviceTip.setVisibility(View.GONE);
                }
            } else {
                llDeviceTip.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The week comes from currentIndex and pageCount, not from the argument. position is the day
     * offset within that week, 0 for Monday through 6 for Sunday. The result is
     * DateUtils.formatTimeStr of that day's time.
     */
    @Override
    public String getTimeStr(int position) {
        Calendar calendar = Calendar.getInstance();
        int indexOffset = currentIndex + 1 - pageCount;
        final Date date = DateUtils.addDate(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, indexOffset);
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        dayOfWeek = dayOfWeek == 1 ? 8 : dayOfWeek;
        Date startDate = DateUtils.addDate(date, Calendar.DAY_OF_MONTH, 2 - dayOfWeek);
        Date selectedPositionDate = DateUtils.addDate(startDate, Calendar.DAY_OF_MONTH, position);
        return DateUtils.formatTimeStr(selectedPositionDate.getTime());
    }

}
