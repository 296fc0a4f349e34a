/*
 * Drives a month-by-month sleep report: a picker of the latest `pageCount` months, a stacked bar
 * chart with one bar per day, a summary comparing the chosen month with the month before, an
 * optional advice tip and a row of badges. `loadChartData` stores the chosen month's start and end
 * strings in `hourUnit` and `minuteUnit`, and `setChartData` reads them back, so it must run after
 * `loadChartData` for the same position. Daily records are kept in a per-fragment cache keyed by
 * day start; when any day of a month is missing, the whole range is requested from the server and
 * the replies go into the cache. `updateBottomData` does the same for the two-month comparison and
 * also fetches advice and achievements, keeping both so that later visits to a month are served
 * locally.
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

// 月数据
public class SleepMonthFragment extends SleepChartFragment {
    /**
     * Day records keyed by `getDate()`, the millisecond start of each day, which
     * `getDailySleepList` probes one day at a time; read and written only through the synchronized
     * helpers below.
     */
    private HashMap<Long, SleepDailyData.DailySleepEntity> dailySleepCache = new HashMap<>();
    /**
     * Advice for the newest month, fetched at most once while it stays non-null and then reused
     * each time that month is shown again.
     */
    ReportAdvices advices = null;
    /**
     * Badge values keyed by the millisecond start of a month, filled by `showBadges` so that
     * returning to a month skips the achievement request.
     */
    private HashMap<Long, List<AchievementDay.AchievementEntity.ValuesEntity>> achievementCache = new HashMap<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The arguments bundle is empty, so every instance starts from the defaults that
     * `resetDefaults` sets.
     */
    public static SleepMonthFragment newInstance() {
        Bundle args = new Bundle();
        SleepMonthFragment fragment = new SleepMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void resetDefaults() {
        // Fifty months in the picker, the last being the current month.
        pageCount = 50;
        // 9 hours is 540 minutes; `renderCombinedChart` uses this as the lowest possible y-axis
        // top, so months with short nights still get a 540-minute scale.
        sleepMaxValue = (int) TimeUnit.HOURS.toMinutes(9);
        dayCount = 0;
        // Caps how many day entries `updateComparison` sums per month; 31 covers the longest
        // month.
        hourLimit = 31;
        vTopWake.setVisibility(View.GONE);
        vTopWake2.setVisibility(View.GONE);
    }

    @Override
    protected final void setupDatePicker() {
        List<String> dataList = new ArrayList<>();
        // Item i is the month `pageCount - 1 - i` months before now; with 50 pages, i = 0 is 49
        // months back and i = 49 is the current month.
        for (int i = 0; i < pageCount; i++) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -(pageCount - i) + 1);
            int month = cal.get(Calendar.MONTH) + 1;
            String dateStr = "";
            // Gives the month number, 1 to 12, as text, so the Chinese label reads like "3"
            // followed by the month string.
            switch (month) {
                case 1:
                    dateStr = "1";
                    break;
                case 2:
                    dateStr = "2";
                    break;
                case 3:
                    dateStr = "3";
                    break;
                case 4:
                    dateStr = "4";
                    break;
                case 5:
                    dateStr = "5";
                    break;
                case 6:
                    dateStr = "6";
                    break;
                case 7:
                    dateStr = "7";
                    break;
                case 8:
                    dateStr = "8";
                    break;
                case 9:
                    dateStr = "9";
                    break;
                case 10:
                    dateStr = "10";
                    break;
                case 11:
                    dateStr = "11";
                    break;
                case 12:
                    dateStr = "12";
                    break;
            }
            dateStr = dateStr + getString(R.string.month);
            // In other locales the number and suffix are thrown away and the month's name from
            // `AppUtils.getMonthName` is used instead.
            if (!AppUtils.isChineseLocale(getActivity())) {
                dateStr = AppUtils.getMonthName(month);
            }
            // Each item has two lines, the month and then the four-digit year.
            dataList.add(dateStr + "\n" + cal.get(Calendar.YEAR));
        }
        datePicker.setItemsData(dataList);
    }

    /**
     * A null record is ignored; a second record with the same date replaces the first. The null
     * check on the map lets it be rebuilt if it has been cleared.
     */
    private synchronized void cacheDailySleep(SleepDailyData.DailySleepEntity dailySleepEntity) {
        if (dailySleepEntity != null) {
            if (dailySleepCache == null) {
                dailySleepCache = new HashMap<>();
            }
            dailySleepCache.put(dailySleepEntity.getDate(), dailySleepEntity);
        }
    }

    /**
     * Returns null both for an unknown day and when the map is missing, which `getDailySleepList`
     * treats as "must fetch".
     */
    private synchronized SleepDailyData.DailySleepEntity getCachedDailySleep(long dateTime) {
        if (dailySleepCache == null) {
            return null;
        }
        return dailySleepCache.get(dateTime);
    }


    @Override
    protected final void loadChartData(int position, int maxItem) {
        Calendar calend = Calendar.getInstance();
        // Shifts from now by the same offset the picker uses; with maxItem = 50, position 49 stays
        // in the current month and position 48 moves one month back.
        calend.add(Calendar.MONTH, position + 1 - maxItem);
        // Moving to day 1 after the month shift means a 31st in a shorter month cannot carry the
        // date into the next month.
        calend.set(Calendar.DATE, 1);
        hourUnit = DateUtils.formatDate(calend.getTime()) + " 00:00:00";
        // One month forward and then one day back lands on the last day of the chosen month, such
        // as the 28th or 29th for February.
        calend.add(Calendar.MONTH, 1);
        calend.add(Calendar.DATE, -1);
        minuteUnit = DateUtils.formatDate(calend.getTime()) + " 23:59:00";
        new StringBuilder("getDay: position ").append(position)
                .append(",maxItem = ").append(maxItem)
                .append(",startTime= ").append(hourUnit)
                .append(", endTime = ").append(minuteUnit);
    }

    /**
     * Uses the same month offset as the picker and returns that month's length, for example 31 for
     * position `pageCount - 1` in a 31-day month. A position of -1 is also accepted and gives the
     * month before the oldest page.
     */
    private static int getDaysInMonth(int position) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, position + 1 - pageCount);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected final void setChartData(final CombinedChart compatChart, final int position) {
        // Turns the strings set by `loadChartData` into epoch milliseconds for the cache lookup
        // and the request.
        long start = DateUtils.parseDateTime(hourUnit);
        long end = DateUtils.parseDateTime(minuteUnit);
        int daysC = getDaysInMonth(position);
        // Not null only when every day of the month is cached, in which case the chart is drawn
        // without a network call.
        List<SleepDailyData.DailySleepEntity> dailySleepEntities = getDailySleepList(daysC,
                start, end);
        if (dailySleepEntities != null) {
            renderCombinedChart(dailySleepEntities, compatChart, daysC);
        } else {
            // A single request covers the whole month from start to end; the viewed user id goes
            // in as `familyUserId`.
            final LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(start));
            params.append("endTime", String.valueOf(end));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription dailysub = BongApp.getComponent().getApi().getSleepDailyData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            if (isAdded()) {
                                // A failed request draws an empty chart with a null list, which
                                // shows the loading text.
                                renderCombinedChart(null, compatChart, getDaysInMonth(position));
                            }
                        }

                        @Override
                        public void onNext(BaseModel sportDailyDataBaseModel) {
                            // The reply can arrive after the fragment is detached; in that case
                            // nothing is drawn and nothing is cached.
                            if (!isAdded()) {
                                return;
                            }
                            if (sportDailyDataBaseModel.success()) {
                                SleepDailyData sportDailyData = (SleepDailyData)
                                        sportDailyDataBaseModel.getResult();
                                List<SleepDailyData.DailySleepEntity> dailyResponses;
                                List<SleepDailyData.DailySleepEntity> daily = sportDailyData
                                        .getDailySleep();
                                dailyResponses = daily;
                                // The list is drawn in the order the server returns it and is
                                // cached afterwards, so the next visit to this month can be served
                                // from the cache.
                                renderCombinedChart(dailyResponses,
                                        compatChart, getDaysInMonth(position));
                                for (SleepDailyData.DailySleepEntity dailyResponse : dailyResponses) {
                                    cacheDailySleep(dailyResponse);
                                }
                            } else {
                                // An unsuccessful reply also draws the null-list placeholder and
                                // shows the server-error toast.
                                renderCombinedChart(null, compatChart, getDaysInMonth(position));
                                ToastUtils.showErrorToast(getActivity(),
                                        getString(R.string.server_data_error));
                            }
                        }
                    });
            getCompositeSubscription().add(dailysub);
        }
    }

    /**
     * Builds the month chart. Bar i takes the i-th list entry as a stack of light and deep sleep,
     * and days past the list's end get zero bars. It then picks the y-axis top and decides between
     * drawing limit lines and showing a no-data message.
     */
    private void renderCombinedChart(List<SleepDailyData.DailySleepEntity> dailyResponses,
                                     final CombinedChart compatChart, int daysC) {
        // x-axis labels, one per day of the month
        List<String> xVals = new ArrayList<>();
        for (int i = 0; i < daysC; i++) {
            // `dayLabels` must hold at least `daysC` entries, up to 31 for long months.
            xVals.add(dayLabels[i]);
        }
        final CombinedData data = new CombinedData(xVals);
        boolean visib = false;
        // Starts at 540 and rises only if some day slept longer.
        float maxV = sleepMaxValue;
        float thisSum = 0;
        // stacked bars: light sleep and deep sleep per day
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // A null list is treated as empty here, so every bar is padded with zeros.
        int size = dailyResponses == null ? 0 : dailyResponses.size();
        for (int index = 0; index < daysC; index++) {
            if (index < size) {
                new StringBuilder("setCombinedChartData: index = ").append(index)
                        .append(", time = ").append(DateUtils.formatDateTime(dailyResponses.get(index).getDate()))
                        .append(", getDsNum = ").append(dailyResponses.get(index).getDsNum())
                        .append(",getLsNum= ").append(dailyResponses.get(index).getLsNum())
                        .append(", bhr = ").append(dailyResponses.get(index).getSleepNum());
                SleepDailyData.DailySleepEntity dayData = dailyResponses.get(index);
                float lsNum = dayData.getLsNum();
                float dsNum = dayData.getDsNum();
                // Both `maxV` and `thisSum` track the largest single-day total; `thisSum` stays 0
                // only when no day has positive sleep.
                float thisday = dailyResponses.get(index).getSleepNum();
                if (thisday > maxV) {
                    maxV = thisday;
                }
                if (thisday > thisSum) {
                    thisSum = thisday;
                }
                // The two values stack in this order, so the first color goes to light sleep and
                // the second to deep sleep.
                barEntries.add(new BarEntry(new float[]{lsNum, dsNum}, index));
            } else {
                // Days without data get a zero stack, so the x-axis still has one slot per day.
                barEntries.add(new BarEntry(new float[]{0, 0}, index));
            }
        }
        BarData barData = new BarData();
        BarDataSet barDataSet = new BarDataSet(barEntries, "Bar DataSet");
        barDataSet.setDrawValues(visib);
        // set the percent space of bars
        barDataSet.setBarSpacePercent(35.0f);
        barDataSet.setColors(new int[]{highlightColor, barColor});
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(barDataSet);
        data.setData(barData);
        int roundedMax = 0;
        compatChart.setFaderColor(getResources().getColor(R.color.chart_point_value_text_color),
                getResources().getColor(R.color.chart_point_value_text_color2));
        compatChart.setSleepData(data);
        // round the axis maximum up to the next multiple of three hours
        for (int i1 = 1; i1 < 20; i1++) {
            roundedMax = i1 * 60 * 3;
            // Stops at the first multiple of 180 minutes that is at least `maxV`; for example, a
            // 610-minute longest day gives 720 (12 hours). Above 19 × 180 = 3420, no multiple
            // matches and `maxV` stays as it was.
            if (!(roundedMax < maxV)) {
                maxV = roundedMax;
                break;
            }
        }
        // Limit lines are drawn only when some day has sleep; otherwise the no-data text is
        // forced.
        if (thisSum > 0) {
            compatChart.setForceDrawNoDataText(false);
            setLimitLines(compatChart, maxV);
        } else {
            // A null list means the data is not in yet (fetch pending or failed), so the loading
            // text appears; a non-null list with all zeros shows the "none" text.
            if (dailyResponses == null) {
                compatChart.setForceDrawNoDataText(true);
                compatChart.setNoDataText(getString(R.string.loading_data));
                configureAxisLimits(compatChart, maxV);
            } else {
                compatChart.setForceDrawNoDataText(true);
                compatChart.setNoDataText(getString(R.string.none_data));
                configureAxisLimits(compatChart, maxV);
            }
        }
    }

    /**
     * Runs the base setup, then shows x labels with one skipped between each drawn label and
     * resets the x-axis renderer. It then queues a data refresh and redraw on the UI thread if the
     * fragment is still attached.
     */
    @Override
    protected final void setLimitLines(CombinedChart compatChart, float lim) {
        super.setLimitLines(compatChart, lim);
        // With up to 31 day labels, drawing every second one keeps them from overlapping.
        compatChart.getXAxis().setLabelsToSkip(1);
        // A new standard renderer is built on the chart's current viewport, x-axis and left-axis
        // transformer.
        compatChart.setXAxisRenderer(new XAxisRenderer(compatChart.getViewPortHandler(),
                compatChart.getXAxis(),
                compatChart.getTransformer(YAxis.AxisDependency.LEFT)));

        // `getActivity()` is only used after `isAdded()`; when detached, the refresh is skipped.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    compatChart.notifyDataSetChanged();
                    compatChart.invalidate();
                }
            });
        }
    }

    @Override
    protected final void configureAxisLimits(CombinedChart compatChart, float lim) {
        // The counterpart for empty months: it applies the same label skipping, renderer and
        // queued redraw after the base axis limits.
        super.configureAxisLimits(compatChart, lim);
        compatChart.getXAxis().setLabelsToSkip(1);
        compatChart.setXAxisRenderer(new XAxisRenderer(compatChart.getViewPortHandler(),
                compatChart.getXAxis(),
                compatChart.getTransformer(YAxis.AxisDependency.LEFT)));

        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    compatChart.notifyDataSetChanged();
                    compatChart.invalidate();
                }
            });
        }
    }

    /**
     * Returns the month's entries from the cache in day order, or null as soon as any day is
     * absent, so callers treat null as "fetch from the server". Keys are start plus whole calendar
     * days, so an entry is found only when its date equals that exact millisecond. Zero days
     * gives an empty list, not null.
     */
    private List<SleepDailyData.DailySleepEntity> getDailySleepList(int daysC, long start, long end) {
        List<SleepDailyData.DailySleepEntity> dailySleepEntities;
        new StringBuilder("getLocalHourlyStepData: startTime = ").append(DateUtils.formatDateTime(start))
                .append(", endTime = ").append(DateUtils.formatDateTime(end));
        dailySleepEntities = new ArrayList<>();
        for (int i = 0; i < daysC; i++) {
            // Day i's key is the month start moved forward by i calendar days through
            // `DateUtils.addDate`.
            long currentTime = DateUtils.addDate(new Date(start), Calendar.DAY_OF_MONTH, i).getTime();
            new StringBuilder("getLocalHourlyStepData: currentTime = ").append(DateUtils.formatDateTime(currentTime));
            // Days at or past `end` are not looked up and do not make the result null.
            if (currentTime < end) {
                SleepDailyData.DailySleepEntity cachedData = getCachedDailySleep
                        (currentTime);
                if (cachedData == null) {
                    return null;
                } else {
                    dailySleepEntities.add(cachedData);
                }
            }
        }
        return dailySleepEntities;
    }

    /**
     * Fills the summary area for a month. It compares the month with the one before it, using the
     * cache or one request spanning both months, shows advice only on the newest month, and shows
     * that month's badges. Its local ranges are built the same way as in `loadChartData`.
     */
    @Override
    final void updateBottomData(final int position, final int maxItem) {
        super.updateBottomData(position, maxItem);
        String yesStartStr;
        String yesEndStr;
        String curStartStr;
        String curEndStr;
        Calendar calend = Calendar.getInstance();
        calend.add(Calendar.MONTH, position + 1 - maxItem);
        calend.set(Calendar.DATE, 1);
        curStartStr = DateUtils.formatDate(calend.getTime()) + " 00:00:00";
        calend.add(Calendar.MONTH, 1);
        calend.add(Calendar.DATE, -1);
        curEndStr = DateUtils.formatDate(calend.getTime()) + " 23:59:00";
        new StringBuilder("setBottomDataAndUpdateUI: position ").append(position)
                .append(",maxItem = ").append(maxItem)
                .append(",curStartTime= ").append(curStartStr)
                .append(", curEndTime = ").append(curEndStr);
        // From the current month's last day, +1 day gives the next month's 1st and −2 months gives
        // the previous month's 1st. For a chosen March, this is February 1.
        calend.add(Calendar.DATE, 1);
        calend.add(Calendar.MONTH, -2);
        yesStartStr = DateUtils.formatDate(calend.getTime()) + " 00:00:00";
        // Then +1 month and −1 day gives the previous month's last day, February 28 or 29 in that
        // example.
        calend.add(Calendar.MONTH, 1);
        calend.add(Calendar.DATE, -1);
        yesEndStr = DateUtils.formatDate(calend.getTime()) + " 23:59:00";
        datePicker.setSelectItem(position);
        new StringBuilder("setBottomDataAndUpdateUI: 上个月的时间 start = ").append(yesStartStr)
                .append(", endTime = ").append(yesEndStr);
        long curStart = DateUtils.parseDateTime(curStartStr);
        long curEnd = DateUtils.parseDateTime(curEndStr);
        long yesStart = DateUtils.parseDateTime(yesStartStr);
        long yesEndTime = DateUtils.parseDateTime(yesEndStr);
        // The comparison goes ahead locally only when both months are fully cached.
        List<SleepDailyData.DailySleepEntity> localTodayData = getDailySleepList
                (getDaysInMonth(position), curStart, curEnd);
        List<SleepDailyData.DailySleepEntity> localYesData = getDailySleepList
                (getDaysInMonth(position - 1), yesStart, yesEndTime);
        if (localTodayData != null && localYesData != null) {
            updateComparison(localTodayData, localYesData);
        } else {
            final LoginedParams params = new LoginedParams();
            // One request runs from the previous month's start to the current month's end, so a
            // single reply can fill the cache for both months.
            params.append("startTime", String.valueOf(yesStart));
            params.append("endTime", String.valueOf(curEnd));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription dailysub = BongApp.getComponent().getApi().getSleepDailyData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel>() {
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
                        public void onNext(BaseModel sportDailyDataBaseModel) {
                            if (!isAdded()) {
                                return;
                            }
                            if (sportDailyDataBaseModel.success()) {
                                SleepDailyData sportDailyData = (SleepDailyData)
                                        sportDailyDataBaseModel.getResult();
                                List<SleepDailyData.DailySleepEntity> dailyResponses;
                                List<SleepDailyData.DailySleepEntity> daily = sportDailyData
                                        .getDailySleep();
                                dailyResponses = daily;
                                // Every record returned is cached first, and both months are then
                                // read back through `getDailySleepList`, so the comparison only
                                // sees complete months.
                                for (SleepDailyData.DailySleepEntity dailyResponse : dailyResponses) {
                                    cacheDailySleep(dailyResponse);
                                }
                                List<SleepDailyData.DailySleepEntity> localTodayData;
                                List<SleepDailyData.DailySleepEntity> localYesData;
                                localTodayData = getDailySleepList(getDaysInMonth(position),
                                        curStart, curEnd);
                                localYesData = getDailySleepList(getDaysInMonth(position - 1),
                                        yesStart, yesEndTime);
                                // Shows the comparison only when the reply made both months
                                // complete; otherwise, and on an unsuccessful reply, it falls
                                // through to the dashed summary.
                                if (localTodayData != null && localYesData != null) {
                                    new StringBuilder("setBottomDataAndUpdateUI: startTime = ")
                                            .append(DateUtils.formatDateTime(curStart)).append(", endTime = ").append(DateUtils.formatDateTime(curEnd))
                                            .append(", yesStart = ").append(DateUtils.formatDateTime(yesStart)).append(", yesEndTime = ").append(DateUtils.formatDateTime(yesEndTime));
                                    updateComparison(localTodayData, localYesData);
                                    return;
                                }
                            }
                            showEmptySummary();
                        }
                    });
            getCompositeSubscription().add(dailysub);
        }
        // Advice is tied to the newest month only; other positions record a month-change event and
        // hide the tip.
        if (position == maxItem - 1) {
            if (advices == null) {
                // Advice is requested only when `isCurrentUser()` is true; otherwise the tip is
                // left unchanged.
                if (isCurrentUser()) {
                    LoginedParams ad = new LoginedParams();
                    ad.append("dataReportType", "2");
                    ad.append("dateUnitType", "3");
                    Subscription advicesSub = BongApp.getComponent().getApi().getDataReportAdvice(ad)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                // A failed advice request leaves `advices` null, so the next visit
                                // to the newest month asks again.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(BaseModel sportHourDataBaseModel) {
                                    new StringBuilder("downloadAdvicesFromServer onNext() called with: sportHourDataBaseModel = [")
                                            .append(sportHourDataBaseModel).append("]");
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (sportHourDataBaseModel.success()) {
                                        // Storing the result means returning to this month reuses
                                        // it without a new request.
                                        advices = (ReportAdvices) sportHourDataBaseModel.getResult();
                                        showAdvice((ReportAdvices) sportHourDataBaseModel.getResult());
                                    }
                                }
                            });
                    getCompositeSubscription().add(advicesSub);
                }
            } else {
                showAdvice(advices);
            }
        } else {
            EventTracker.trackDataEvent("sleep", "month_change");
            llDeviceTip.setVisibility(View.GONE);
        }

        // Badges are cached per month under the month's start millisecond.
        List<AchievementDay.AchievementEntity.ValuesEntity> achievementEntities = getCachedAchievements(curStart);
        // The badge row stays hidden until `showBadges` finds at least one value.
        llBadgeContain.setVisibility(View.GONE);
        if (achievementEntities == null) {
            // Achievements are fetched only when the viewed user id matches the logged-in user's
            // id; for other users with nothing cached, no badges appear.
            if (AppState.getInstance().getUserId() == BongApp.getComponent().getUserManager().getUser().getId()) {
                LoginedParams achievementParams = new LoginedParams();
                achievementParams.append("dataReportType", "2");
                achievementParams.append("dateUnitType", "3");
                achievementParams.append("startTime", String.valueOf(curStart));
                achievementParams.append("endTime", String.valueOf(curEnd));
                achievementParams.append("isPopup", "1");
                Subscription achievementSub = BongApp.getComponent().getApi().getAchievementData(achievementParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, "downloadAchievementFromServer onError: ", e);
                            }

                            @Override
                            public void onNext(BaseModel achievementDataBaseModel) {
                                // The reply is dropped if the user has moved to another month in
                                // the meantime, so badges from another month never appear.
                                if (!isAdded() || position != currentIndex) {
                                    return;
                                }
                                new StringBuilder("onNext: AchievementDay ")
                                        .append(achievementDataBaseModel.getResult());
                                AchievementDay achievementDay = (AchievementDay) achievementDataBaseModel
                                        .getResult();
                                if (achievementDay != null) {
                                    List<AchievementDay.AchievementEntity> achievement = achievementDay
                                            .getAchievement();
                                    List<AchievementDay.AchievementEntity> milestone = achievementDay
                                            .getMilestone();
                                    // Milestones are appended to the achievement list so that both
                                    // go through one filter.
                                    if (achievement == null) {
                                        achievement = new ArrayList<AchievementDay.AchievementEntity>();
                                    }
                                    if (milestone != null && milestone.size() > 0) {
                                        achievement.addAll(milestone);
                                    }
                                    List<AchievementDay.AchievementEntity.ValuesEntity> values;
                                    values = new ArrayList<AchievementDay.AchievementEntity.ValuesEntity>();
                                    for (int i1 = 0; i1 < achievement.size(); i1++) {
                                        AchievementDay.AchievementEntity achievementEntity = achievement.get(i1);
                                        // Only entries whose `getTime()` string equals this
                                        // month's start in milliseconds add their values.
                                        if (achievementEntity != null && TextUtils.equals(achievementEntity.getTime(), String.valueOf(curStart))) {
                                            values.addAll(achievementEntity.getValues());
                                        }
                                    }
                                    // A null `AchievementDay` shows nothing and caches nothing, so
                                    // the next visit fetches again.
                                    showBadges(position, curStart, values);
                                }
                            }
                        });
                getCompositeSubscription().add(achievementSub);
            }
        } else {
            showBadges(position, curStart, achievementEntities);
        }
    }

    /**
     * A null list is not stored, which keeps `showBadges` from ever getting null from the cache.
     * The same month key overwrites the earlier list.
     */
    private synchronized void cacheAchievements(long dayTime, List<AchievementDay.AchievementEntity.ValuesEntity> achievements) {
        if (achievements != null) {
            if (achievementCache == null) {
                achievementCache = new HashMap<>();
            }
            achievementCache.put(dayTime, achievements);
        }
    }

    private synchronized List<AchievementDay.AchievementEntity.ValuesEntity> getCachedAchievements(long dayTime) {
        if (achievementCache == null) {
            return null;
        }
        return achievementCache.get(dayTime);
    }

    /**
     * Rebuilds the badge row for a month and queues pop-ups for badges that have newly become due.
     * Entity statuses are changed in place, and the same list is then cached, so a badge turned to
     * popped-up here does not pop up again when the month is shown from the cache.
     */
    private void showBadges(final int position, final long startTime, final List<AchievementDay.AchievementEntity.ValuesEntity> values) {
        final List<AchievementDay.AchievementEntity.ValuesEntity> shows = new ArrayList<>();
        llBadgeContain.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            final AchievementDay.AchievementEntity.ValuesEntity entity = values.get(i);
            // A badge that has been earned but not yet popped up is switched to the popped-up
            // status and queued once.
            if (entity.getStatus() == AchievementDay.AchievementStatus.ACHIEVE_NO_POPUP.getStatusInt()) {
                entity.setStatus(AchievementDay.AchievementStatus.ACHIEVE_POPUP.getStatusInt());
                shows.add(entity);
            } else if (entity.getStatus() == AchievementDay.AchievementStatus.ACHIEVE_ONES
                    .getStatusInt()) {
                // A once-only badge is queued only if the flag stored through `HawkUtil` under its
                // id is still false; the flag is set before queuing, so it is shown once.
                if (!HawkUtil.getOrDefault(String.valueOf(entity.getId()), false)) {
                    HawkUtil.put(String.valueOf(entity.getId()), true);
                    shows.add(entity);
                }
            }
            RelativeLayout achievementItem = (RelativeLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.layout_frag_achievement_item_view, null, false);
            final ImageView children = (ImageView) achievementItem.findViewById(R.id.iv_badge);
            LinearLayout llStp = (LinearLayout) achievementItem.findViewById(R.id.ll_stp);
            TextView tvStp = (TextView) achievementItem.findViewById(R.id.tv_stp);
            TextView dayUnit = (TextView) achievementItem.findViewById(R.id.tv_day_unit);
            TextView content = (TextView) achievementItem.findViewById(R.id.tv_content);
            // Category 2 badges show the extra row with the entity's param and the sleep-time and
            // hour labels; other categories hide that row.
            if (entity.getCategory() == 2) {
                llStp.setVisibility(View.VISIBLE);
                content.setText(entity.getParam());
                tvStp.setText(getString(R.string.sleep_time));
                dayUnit.setText(getString(R.string.hour));
            } else {
                llStp.setVisibility(View.GONE);
            }
            children.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BadgeDetailFragment badgeDetailFragment;
                    // Unearned badges open the detail dialog with their rule text and earned ones
                    // with their scene text; category 2 also passes "sleep" and the param.
                    if (entity.getStatus() == AchievementDay.AchievementStatus
                            .UN_ACHIEVE.getStatusInt()) {
                        if (entity.getCategory() == 2) {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(),
                                    entity.getRuleText(), entity.getIconUrl(), entity.getStatus(),
                                    "sleep", entity.getParam());
                        } else {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(),
                                    entity.getRuleText(), entity.getIconUrl(), entity.getStatus());
                        }
                        badgeDetailFragment.show(getChildFragmentManager(), null);
                    } else {
                        if (entity.getCategory() == 2) {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(),
                                    entity.getSceneText(), entity.getIconUrl(), entity.getStatus(),
                                    "sleep", entity.getParam());
                        } else {
                            badgeDetailFragment = BadgeDetailFragment.newInstance(entity.getBackgroundUrl(), entity.getName(),
                                    entity.getSceneText(), entity.getIconUrl(), entity.getStatus());
                        }

                        badgeDetailFragment.show(getChildFragmentManager(), null);
                    }
                }
            });
            ImageLoader.getInstance().displayImage(entity.getIconUrl(), children, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // badges not yet earned are shown greyed out
                    if (entity.getStatus() == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt()) {
                        children.setImageBitmap(BitmapUtils.toGrayBitmap(loadedImage));
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            llBadgeContain.addView(achievementItem);
        }
        // Caching happens even for an empty list, so a month with no badges is not requested
        // again.
        cacheAchievements(startTime, values);
        if (values.size() > 0) {
            llBadgeContain.setVisibility(View.VISIBLE);
        }
        if (isAdded() && shows.size() > 0) {
            // Pop-ups start 300 ms after the row is built and then run one at a time through
            // `showNextBadge`.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextBadge(position, shows);
                }
            }, 300);
        }
    }

    /**
     * Shows the first queued badge and removes it from the shared list. When its dialog is
     * dismissed, the next one is scheduled after 300 ms, so the whole queue plays as one dialog
     * after another.
     */
    private void showNextBadge(final int position, final List<AchievementDay.AchievementEntity.ValuesEntity> shows) {
        // If the fragment is not resumed or the queue is empty, no dialog is shown and the chain
        // stops there.
        if (isAdded() && isResumed() && shows != null && shows.size() > 0) {
            AchievementDay.AchievementEntity.ValuesEntity item = shows.get(0);
            shows.remove(item);
            BadgeDetailFragment badgeDetailFragment;
            if (item.getCategory() == 2) {
                badgeDetailFragment = BadgeDetailFragment.newInstance(item.getBackgroundUrl(), item.getName(),
                        item.getSceneText(), item.getIconUrl(), item.getStatus(),
                        "sleep", item.getParam());
            } else {
                badgeDetailFragment = BadgeDetailFragment.newInstance(item.getBackgroundUrl(), item.getName(),
                        item.getSceneText(), item.getIconUrl(), item.getStatus());
            }
            badgeDetailFragment.setOnDialogDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The chain continues only while the same month is still selected;
                            // switching months drops the rest of the queue.
                            if (position == currentIndex) {
                                showNextBadge(position, shows);
                            }
                        }
                    }, 300);
                }
            });
            badgeDetailFragment.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Adds up total and deep sleep over each list's first `hourLimit` entries. It shows this
     * month's totals as hours and minutes, and each percentage change against the previous month,
     * with an up or down marker.
     */
    private void updateComparison(List<SleepDailyData.DailySleepEntity> localTodayData, List<SleepDailyData.DailySleepEntity> localYesData) {
        if (localTodayData != null && localYesData != null) {
            int thisDeepTotal = 0;
            int lastDeepTotal = 0;
            int thisSleepTotal = 0;
            int lastSleepTotal = 0;
            int size = localTodayData.size();
            int lastSize = localYesData.size();
            // Each list is summed only up to its own size, so months of different lengths can be
            // compared; entries past 31 are ignored.
            for (int j = 0; j < hourLimit; j++) {
                if (j < size) {
                    SleepDailyData.DailySleepEntity dailySleepEntity;
                    dailySleepEntity = localTodayData.get(j);
                    thisSleepTotal += dailySleepEntity.getSleepNum();
                    thisDeepTotal += dailySleepEntity.getDsNum();
                }
                if (j < lastSize) {
                    SleepDailyData.DailySleepEntity dailySleepEntity = localYesData.get(j);
                    lastSleepTotal += dailySleepEntity.getSleepNum();
                    lastDeepTotal += dailySleepEntity.getDsNum();
                }
            }
            new StringBuilder("setBottomDataAndUpdateUI: todayStepTotal = ").append(thisSleepTotal)
                    .append(", yesStepTotal = ").append(lastSleepTotal)
                    .append(", todaypowerTotal = ").append(thisDeepTotal)
                    .append(", yesPowerTotal = ").append(lastDeepTotal);
            if (isAdded()) {
                tvSleepPercentBefore.setText(getString(R.string.yesterday));
                if (thisSleepTotal > 0) {
                    // Totals are minutes; for example, 14530 shows as 242 hours and 10 minutes.
                    tvHour.setText(String.valueOf(thisSleepTotal / 60));
                    tvMinute.setText(String.valueOf(thisSleepTotal % 60));
                } else {
                    tvHour.setText("--");
                    tvMinute.setText("--");
                }
                // A change is shown only when both months have positive totals; otherwise the
                // value is dashed and the percent sign and marker are hidden.
                if (lastSleepTotal <= 0 || thisSleepTotal <= 0) {
                    tvSleepChangePercent.setText("--");
                    tvSleepChangePercent.setTextColor(getResources().getColor(R.color.text_sub_high_light_color));
                    tvSleepPercent.setVisibility(View.INVISIBLE);
                    ivSleepUpOrDown.setVisibility(View.INVISIBLE);
                } else {
                    // Relative to last month: this 12000 against last 10000 gives (2000 × 100) /
                    // 10000 = 20.0.
                    float sleepChangePercent = (thisSleepTotal - lastSleepTotal) * 100.0f / lastSleepTotal;
                    tvSleepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(sleepChangePercent)));
                    tvSleepPercent.setVisibility(View.VISIBLE);
                    ivSleepUpOrDown.setVisibility(View.VISIBLE);
                    // Exactly 0 percent falls into the decrease branch and gets the reduce color
                    // and the down text.
                    if (sleepChangePercent > 0) {
                        tvSleepChangePercent.setTextColor(getResources().getColor(R.color.sleep_time_increase));
                        tvSleepPercent.setTextColor(getResources().getColor(R.color.sleep_time_increase));
                        ivSleepUpOrDown.setTextColor(getResources().getColor(R.color.sleep_time_increase));
                        ivSleepUpOrDown.setText(getString(R.string.report_data_up));
                    } else {
                        tvSleepChangePercent.setTextColor(getResources().getColor(R.color.sleep_time_reduce));
                        tvSleepPercent.setTextColor(getResources().getColor(R.color.sleep_time_reduce));
                        ivSleepUpOrDown.setTextColor(getResources().getColor(R.color.sleep_time_reduce));
                        ivSleepUpOrDown.setText(getString(R.string.report_data_down));
                    }
                }
                tvDeepPercentBefore.setText(getString(R.string.yesterday));
                if (thisDeepTotal > 0) {
                    tvDeepHour.setText(String.valueOf(thisDeepTotal / 60));
                    tvDeepMinute.setText(String.valueOf(thisDeepTotal % 60));
                } else {
                    tvDeepHour.setText("--");
                    tvDeepMinute.setText("--");
                }
                // The deep-sleep line follows the same rules as total sleep: a figure only when
                // both months are positive.
                if (lastDeepTotal > 0 && thisDeepTotal > 0) {
                    float deepChangePercent = (thisDeepTotal - lastDeepTotal) * 100.0f / lastDeepTotal;
                    tvDeepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(deepChangePercent)));
                    tvDeepPercent.setVisibility(View.VISIBLE);
                    ivDeepUpOrDown.setVisibility(View.VISIBLE);
                    if (deepChangePercent > 0) {
                        tvDeepChangePercent.setTextColor(getResources().getColor(R.color.sleep_time_increase));
                        tvDeepPercent.setTextColor(getResources().getColor(R.color.sleep_time_increase));
                        ivDeepUpOrDown.setTextColor(getResources().getColor(R.color.sleep_time_increase));
                        ivDeepUpOrDown.setText(getString(R.string.report_data_up));
                    } else {
                        tvDeepChangePercent.setTextColor(getResources().getColor(R.color.sleep_time_reduce));
                        tvDeepPercent.setTextColor(getResources().getColor(R.color.sleep_time_reduce));
                        ivDeepUpOrDown.setTextColor(getResources().getColor(R.color.sleep_time_reduce));
                        ivDeepUpOrDown.setText(getString(R.string.report_data_down));
                    }
                } else {
                    tvDeepChangePercent.setText("--");
                    tvDeepChangePercent.setTextColor(getResources().getColor(R.color.text_sub_high_light_color));
                    tvDeepPercent.setVisibility(View.INVISIBLE);
                    ivDeepUpOrDown.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            showEmptySummary();
        }
    }

    /**
     * Puts the summary into its no-data state: dashes for all values, the neutral color for both
     * changes, and the percent signs and markers hidden. Does nothing when the fragment is
     * detached.
     */
    final void showEmptySummary() {
        if (isAdded()) {
            tvSleepPercentBefore.setText(getString(R.string.yesterday));
            tvHour.setText("--");
            tvMinute.setText("--");
            tvSleepChangePercent.setText("--");
            tvSleepChangePercent.setTextColor(getResources()
                    .getColor(R.color.text_sub_high_light_color));
            tvSleepPercent.setVisibility(View.INVISIBLE);
            ivSleepUpOrDown.setVisibility(View.INVISIBLE);
            tvDeepPercentBefore.setText(getString(R.string.yesterday));
            tvDeepHour.setText("--");
            tvDeepMinute.setText("--");
            tvDeepChangePercent.setText("--");
            tvDeepChangePercent.setTextColor(getResources().getColor(R.color.text_sub_high_light_color));
            tvDeepPercent.setVisibility(View.INVISIBLE);
            ivDeepUpOrDown.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In a Chinese locale with a non-empty `getAdvice()`, that text is shown. Otherwise the
     * foreign text is shown if it is non-empty, and failing both, or with a null `ad`, the tip is
     * hidden.
     */
    private void showAdvice(ReportAdvices ad) {
        if (isAdded()) {
            if (ad != null) {
                if (AppUtils.isChineseLocale(getActivity()) && !TextUtils.isEmpty(ad.getAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(ad.getAdvice());
                } else if (!TextUtils.isEmpty(ad.getForeignAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(ad.getForeignAdvice());
                } else {
                    llDeviceTip.setVisibility(View.GONE);
                }
            } else {
                llDeviceTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats the date of one bar: `position` is a day index counted from the 1st of the month
     * that `currentIndex` points at.
     */
    @Override
    public String getTimeStr(int position) {
        String timeStr;
        Calendar cal = Calendar.getInstance();
        // Uses `currentIndex` rather than the argument for the month, with the same offset as the
        // picker, so the result follows the selected page.
        cal.add(Calendar.MONTH, currentIndex + 1 - pageCount);
        cal.set(Calendar.DATE, 1);
        // Day 0 is the 1st; for example, position 14 gives the 15th of that month.
        cal.add(Calendar.DAY_OF_MONTH, position);
        timeStr = DateUtils.formatTimeStr(cal.getTime().getTime());
        return timeStr;
    }
}
