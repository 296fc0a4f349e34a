/*
 * Shows heart rate one week per page: a stacked bar per day from the day's minimum up to its
 * maximum, plus a dashed line of each day's bhr value. Page i stands for the week i - pageCount +
 * 1 weeks from now, so the last page is the current week, and every week runs Monday to Sunday.
 * computeDayRange writes the startTime and endTime fields, which bindChartData then reads to draw
 * that week. Days and summaries fetched from the server are kept in two in-memory maps, so
 * revisiting a week whose seven days are all cached draws it without a request.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.HeartDailyData;
import cn.dalrerel.bong.model.HeartDailyData.DailyHeartRateEntity;
import cn.dalrerel.bong.model.HeartSummaryData;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.ToastUtils;

public class HeartWeekFragment extends HeartChartFragment {

    /**
     * Keyed by each entity's getDate() value; getDailyHeartData looks days up by their
     * start-of-day millis, so a hit needs the two to match exactly.
     */
    private HashMap<Long, DailyHeartRateEntity> dailyEntityCache = new HashMap<>();
    /**
     * Keyed by the week's Monday 00:00:00 in millis, which is the key both bindChartData and
     * updateChart use.
     */
    private HashMap<Long, HeartSummaryData> summaryCache = new HashMap<>();

    /**
     * Fifty week pages, an axis ceiling of at least 90 and seven slots per page; hoursPerDay
     * counts days here.
     */
    @Override
    protected final void resetDefaults() {
        pageCount = 50;
        chartMaxValue = 90;
        hoursPerDay = 7;
        chartMinValue = 0;
    }

    @Override
    protected final void setupChart() {
        Calendar c = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // The offset i - pageCount + 1 runs from -49 for the first page to 0 for the last
            // page, which is the current week.
            Date date = DateUtils.addField(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, i - pageCount + 1);
            c.setTime(date);
            int weekDay = c.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1, so it becomes 8 here; 2 - weekDay then always lands on
            // Monday of the same week. For Wednesday (4) the offset is -2, and for Sunday it is 2
            // - 8 = -6, the Monday before.
            if (weekDay == Calendar.SUNDAY) {
                weekDay = 8;
            }
            Date startWeek = DateUtils.addField(date, Calendar.DAY_OF_MONTH, 2 - weekDay);
            c.setTime(startWeek);
            int startMonth = c.get(Calendar.MONTH);
            int startDay = c.get(Calendar.DAY_OF_MONTH);

            c.setTime(DateUtils.addField(startWeek, Calendar.DAY_OF_MONTH, 6));
            // Calendar.MONTH counts from zero, hence the + 1 before the month is shown.
            int endMonth = c.get(Calendar.MONTH) + 1;
            int endDay = c.get(Calendar.DAY_OF_MONTH);

            // For example, a week from the 3rd to the 9th gives "3-9" on the first line and the
            // month of the end day on the second, so a week that crosses a month boundary is
            // labelled with the later month.
            String title = startDay + "-" + endDay;
            if (AppUtils.isChineseLocale(getActivity())) {
                title += ("\n" + endMonth + getString(R.string.month));
            } else {
                title += ("\n" + AppUtils.getMonthName(endMonth));
            }
            list.add(title);
        }

        datePicker.setItemsData(list);
    }

    /**
     * synchronized because the Rx callback and UI code both reach these maps; a null entity is
     * ignored, and a later entity with the same date replaces the earlier one.
     */
    private synchronized void cacheDailyEntity(DailyHeartRateEntity entity) {
        if (entity != null) {
            if (dailyEntityCache == null) {
                dailyEntityCache = new HashMap<>();
            }

            dailyEntityCache.put(entity.getDate(), entity);
        }
    }

    private synchronized DailyHeartRateEntity getDailyEntity(long time) {
        if (dailyEntityCache == null) {
            return null;
        }
        return dailyEntityCache.get(time);
    }

    private synchronized void cacheSummary(HeartSummaryData data) {
        if (data != null) {
            if (summaryCache == null) {
                summaryCache = new HashMap<>();
            }

            summaryCache.put(data.getTime(), data);
        }
    }

    private synchronized HeartSummaryData getSummary(long time) {
        if (dailyEntityCache == null) {
            return null;
        }
        return summaryCache.get(time);
    }

    /**
     * Finds the Monday to Sunday range for the page in the same way as setupChart, then fills the
     * summary and the detail list from the caches only. If any day is missing, the list passed to
     * the adapter is null.
     */
    @Override
    protected final void updateChart(int currentPage, int maxItem) {
        super.updateChart(currentPage, maxItem);

        Log.d(TAG, "setBottomDataAndUpdateUI() called with: position = [" + currentPage + "], maxItem = [" + maxItem + "]");
        Calendar c = Calendar.getInstance();
        Date date = DateUtils.addField(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, currentPage + 1 - maxItem);
        c.setTime(date);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        if (weekDay == Calendar.SUNDAY) {
            weekDay = 8;
        }
        Date startWeek = DateUtils.addField(date, Calendar.DAY_OF_MONTH, 2 - weekDay);
        Date endWeek = DateUtils.addField(startWeek, Calendar.DAY_OF_MONTH, 6);
        String startTime = DateUtils.formatDate(startWeek) + " 00:00:00";
        String endTime = DateUtils.formatDate(endWeek) + " 23:59:00";
        datePicker.setSelectItem(currentPage);

        HeartSummaryData summary = getSummary(DateUtils.parseDateTime(startTime));
        Log.d(TAG, "setBottomDataAndUpdateUI: hou = " + summary);
        showSummary(summary);

        List<DailyHeartRateEntity> list = getDailyHeartData(DateUtils.parseDateTime(startTime), DateUtils.parseDateTime(endTime));

        detailAdapter.headerText = getString(R.string.week_heart_rate_detail);
        detailAdapter.setData(list);

        // Only moving away from the last page, the current week, is recorded as a change of week.
        if (currentPage < maxItem - 1) {
            EventTracker.trackDataEvent("heart", "week_change");
        }
    }

    /**
     * Does nothing once the fragment is detached. A minimum or maximum of zero or less leaves that
     * text view as it was, and only a null summary puts "-" in both.
     */
    private void showSummary(HeartSummaryData summary) {
        if (isAdded()) {
            llMidBasic.setVisibility(View.GONE);
            if (summary != null) {
                if (summary.getMin() > 0) {
                    tvHeartMin.setText(String.valueOf(summary.getMin()));
                }
                if (summary.getMax() > 0) {
                    tvHeartMax.setText(String.valueOf(summary.getMax()));
                }
            } else {
                tvHeartMin.setText("-");
                tvHeartMax.setText("-");
            }


        }

    }

    /**
     * End time is 23:59:00 on Sunday, so the seven day-starts checked in getDailyHeartData all
     * fall before it.
     */
    @Override
    protected final void computeDayRange(int currentPage, int lastPage) {
        Calendar c = Calendar.getInstance();
        Date date = DateUtils.addField(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, currentPage + 1 - lastPage);
        c.setTime(date);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        if (weekDay == Calendar.SUNDAY) {
            weekDay = 8;
        }
        Date startWeek = DateUtils.addField(date, Calendar.DAY_OF_MONTH, 2 - weekDay);
        Date endWeek = DateUtils.addField(startWeek, Calendar.DAY_OF_MONTH, 6);
        startTime = DateUtils.formatDate(startWeek) + " 00:00:00";
        endTime = DateUtils.formatDate(endWeek) + " 23:59:00";
        Log.d(TAG, "getDay: position " + currentPage + ",maxItem = " + lastPage + ",startTime= " + startTime + ", endTime = " + endTime);
    }

    /**
     * Draws straight from the cache when every day of the week is present, and otherwise requests
     * the range from the server in millis. The request runs on the io scheduler and its result is
     * handled on the main thread.
     */
    @Override
    protected final void bindChartData(final CombinedChart chart, final int pageIndex) {
        // The start is captured in a final local, so the callback keys its summary by this week
        // even if computeDayRange later overwrites the startTime field for another page.
        final long mStartDate = DateUtils.parseDateTime(startTime);
        long mEndDate = DateUtils.parseDateTime(endTime);
        List<DailyHeartRateEntity> localData = getDailyHeartData(mStartDate, mEndDate);
        if (localData != null) {
            setCombinedChartData(localData, chart);
        } else {
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(mStartDate));
            params.append("endTime", String.valueOf(mEndDate));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription subscription = BongApp.getComponent().getApi().getHeartDailData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseModel<HeartDailyData>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError: ", e);
                    if (isAdded())
                        setCombinedChartData(null, chart);
                }

                @Override
                public void onNext(BaseModel<HeartDailyData> resultBeanBaseModel) {
                    if (isAdded()) {
                        if (resultBeanBaseModel.success()) {
                            HeartDailyData heartHourData = resultBeanBaseModel.getResult();
                            Log.d(TAG, "onNext: heartHourData " + heartHourData);

                            HeartSummaryData summary = new HeartSummaryData();
                            summary.setTime(mStartDate);

                            summary.setMax(heartHourData.getMax());
                            summary.setMin(heartHourData.getMin());
                            // A response may arrive for a page other than the one on screen; only
                            // the visible page updates the summary and the detail list, while the
                            // chart and the caches are always updated.
                            if (currentPage == pageIndex) {
                                Log.e(TAG, "onNext: " + currentPage + ", \u5f53\u524d\u66f4\u65b0\u54af");
                                showSummary(summary);
                                detailAdapter.headerText = getString(R.string.week_heart_rate_detail);
                                detailAdapter.setData(heartHourData.getDailyHeartRate());
                            }
                            cacheSummary(summary);

                            List<DailyHeartRateEntity> dayHeart = (heartHourData).getDailyHeartRate();
                            setCombinedChartData(dayHeart, chart);
                            for (DailyHeartRateEntity entity : dayHeart) {
                                cacheDailyEntity(entity);
                            }
                        } else {
                            setCombinedChartData(null, chart);
                            ToastUtils.showErrorToast(getActivity(), getString(R.string.server_exception));
                        }
                    }
                }
            });
            // Added to the fragment's composite subscription so the request is grouped with the
            // fragment's other subscriptions.
            getCompositeSubscription().add(subscription);

        }
    }

    /**
     * Builds one slot per day (hoursPerDay slots). A missing day or a null list gives a zero bar
     * and a zero line point, so the x axis always has the full week.
     */
    private void setCombinedChartData(List<DailyHeartRateEntity> data, CombinedChart chart) {
        CombinedData mCombinedData = new CombinedData(weekNames);

        float limitMax = chartMaxValue;

        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<Entry> yLine = new ArrayList<>();

        float validDataMax = 0;
        int size = data == null ? 0 : data.size();

        for (int j = 0; j < hoursPerDay; j++) {
            if (j < size) {
                // 计算百分比
                Log.d(TAG, "setCombinedChartData: index = " + j + ", time = " + DateUtils.formatTime(data.get(j).getDate()) +
                        ", Maxvalue = " + data.get(j).getMax() + ",Min= " + data.get(j).getMin()
                        + ", bhr = " + data.get(j).getBhr());
                DailyHeartRateEntity entity = data.get(j);
                float max = entity.getMax();
                float min = entity.getMin();
                float bhr = entity.getBhr();
                final float firstScale;
                if (max > 0) {
                    // Splits the bar into a lower part of height min and an upper part of max -
                    // min, so the stack tops out at max. For min 60 and max 120 the scale is 0.5
                    // and both parts are 60; with max 0 the scale is 0 to avoid dividing by zero.
                    firstScale = min / max;
                } else {
                    firstScale = 0;
                }
                final float secondScale = 1 - firstScale;

                float limitMaxValue = data.get(j).getMax();
                // limitMax starts at chartMaxValue, so the axis only grows above it; validDataMax
                // starts at 0 and tells whether any day had a positive maximum.
                if (limitMaxValue > limitMax) {
                    limitMax = limitMaxValue;
                }
                if (limitMaxValue > validDataMax) {
                    validDataMax = limitMaxValue;
                }
                Log.d(TAG, "setCombinedChartData: first part = " + max * firstScale + ", second = " + max * secondScale);

                yVals.add(new BarEntry(new float[]{firstScale * max, max * secondScale}, j));
                yLine.add(new Entry(bhr, j));
            } else {
                yVals.add(new BarEntry(new float[]{0, 0}, j));
                yLine.add(new Entry(0, j));
            }

        }
        BarData barData = new BarData();
        BarDataSet d = new BarDataSet(yVals, "HeartDayDataSet");
        d.setDrawValues(false);
        d.setBarSpacePercent(35);
        d.setColor(getResources().getColor(R.color.heart_bar));
        d.setHighLightColor(getResources().getColor(R.color.bar_highlight_heart));
        d.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(d);
        LineData lineData = new LineData();
        LineDataSet set = new LineDataSet(yLine, "HeartLineDataSet");
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(240, 238, 70));
        set.setFillColor(Color.rgb(240, 238, 70));
        set.setDrawCubic(false);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(240, 238, 70));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLineWidth(4f);
        set.enableDashedLine(10f, 10f, 1f);
        set.setColor(getResources().getColor(R.color.heart_line));
        set.setDrawCircles(false);
        set.setDrawFilled(false);
        set.setDrawHorizontalHighlightIndicator(false);
        lineData.addDataSet(set);

        mCombinedData.setData(barData);
        mCombinedData.setData(lineData);
        chart.setFaderColor(getResources().getColor(2131558509), getResources().getColor(2131558508));
        chart.setCustomData(mCombinedData);

        // Rounds the ceiling up to the next multiple of 15, up to 285. For example, 130 becomes
        // 135 and 90 stays 90 because it is not below 90; above 285 the value is left as is.
        for (int i = 1; i < 20; i++) {
            int max = i * 15;
            if (max < limitMax) {
                continue;
            } else {
                limitMax = max;
                break;
            }
        }
        // Real data gets limit lines. With no positive maximum the chart shows placeholder text
        // over a fixed range: one message when nothing was loaded (null list) and another when
        // days exist but all are zero.
        if (validDataMax > 0) {
            chart.setForceDrawNoDataText(false);
            setLimitLines(chart, limitMax);
        } else {
            if (data == null) {
                chart.setForceDrawNoDataText(true);
                chart.setNoDataText(getString(R.string.no_sync));
                applyFixedRange(chart, limitMax);
            } else {
                // 有数据，但是没有本条数据
                chart.setForceDrawNoDataText(true);
                chart.setNoDataText(getString(R.string.no_sleep_data));
                applyFixedRange(chart, limitMax);
            }

        }
    }

    /**
     * Both overrides let the parent set the axis first, then draw every x label (skip 0) with a
     * fresh XAxisRenderer, and refresh the chart on the UI thread only while the fragment is
     * attached.
     */
    @Override
    protected final void setLimitLines(final CombinedChart chart, float limitMax) {
        super.setLimitLines(chart, limitMax);
        chart.getXAxis().setLabelsToSkip(0);
        chart.setXAxisRenderer(new XAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            });
        }
    }

    @Override
    protected final void applyFixedRange(final CombinedChart chart, float limitMax) {
        super.applyFixedRange(chart, limitMax);
        chart.getXAxis().setLabelsToSkip(0);
        chart.setXAxisRenderer(new XAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.notifyDataSetChanged();
                    chart.invalidate();
                }
            });
        }
    }

    /**
     * Returns null if any day in the range is missing, which callers read as "fetch from the
     * server"; days step by calendar days.
     */
    private List<DailyHeartRateEntity> getDailyHeartData(long startTime, long endTime) {
        Log.d(TAG, "getLocalHourlyStepData: startTime = " + DateUtils.formatTime(startTime) + ", endTime = " + DateUtils.formatTime(endTime));
        List<DailyHeartRateEntity> localData = new ArrayList<>();
        // Steps by calendar day from the start, checking only days before endTime; for a Monday
        // 00:00:00 to Sunday 23:59:00 range, all seven days are checked.
        for (int i = 0; i < hoursPerDay; i++) {
            long startOfDay = DateUtils.addField(new Date(startTime), Calendar.DAY_OF_MONTH, i).getTime();
            long currentTime = startOfDay;
            Log.d(TAG, "getLocalHourlyStepData: currentTime = " + DateUtils.formatTime(currentTime));
            if (currentTime < endTime) {
                DailyHeartRateEntity heartEntity = getDailyEntity(startOfDay);
                if (heartEntity != null) {
                    localData.add(heartEntity);
                } else {
                    return null;
                }
            }
        }
        return localData;
    }

    /**
     * Uses the currentPage field, not a page argument; index is the day offset from Monday, so 0
     * gives Monday and 6 gives Sunday.
     */
    @Override
    public String getTimeStr(int index) {
        Calendar c = Calendar.getInstance();
        Date date = DateUtils.addField(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, currentPage + 1 - pageCount);
        c.setTime(date);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        if (weekDay == Calendar.SUNDAY) {
            weekDay = 8;
        }
        Date startWeek = DateUtils.addField(date, Calendar.DAY_OF_MONTH, 2 - weekDay);
        Date day = DateUtils.addField(startWeek, Calendar.DAY_OF_MONTH, index);
        return DateUtils.formatShortDate(day.getTime());
    }


}
