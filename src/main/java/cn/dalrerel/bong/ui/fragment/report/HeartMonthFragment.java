/*
 * Shows a month-by-month heart rate report with four parts: a picker of the last pageCount months,
 * a combined chart with one stacked bar per day and a dashed resting-rate line, a min/max summary,
 * and a per-day detail list. For a selected page, computeDayRange sets startTime and endTime.
 * bindChartData then tries to build the month from the per-day cache and otherwise requests daily
 * data from the API, caching each day and the month summary. updateChart moves the picker, shows
 * the cached summary and, after a delay, fills the detail list from the same cache. Page positions
 * map to months by position + 1 - count, so the last page is the current month.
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
import cn.dalrerel.bong.model.HeartSummaryData;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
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

public class HeartMonthFragment extends HeartChartFragment {

    /**
     * Per-day entities keyed by their getDate() millisecond value; getLocalDailyEntities looks
     * days up here by the month start plus whole days.
     */
    private HashMap<Long, HeartDailyData.DailyHeartRateEntity> dailyEntityMap = new HashMap<>();
    /**
     * Month summaries keyed by the parsed month start time, which is the same key updateChart uses
     * to look them up.
     */
    private HashMap<Long, HeartSummaryData> summaryMap = new HashMap<>();

    @Override
    protected final void resetDefaults() {
        pageCount = 30;
        chartMaxValue = 90;
        hoursPerDay = 31;
        chartMinValue = 0;
    }

    @Override
    protected final void setupChart() {
        List<String> monthLabels = new ArrayList<>();
        for (int position = 0; position < pageCount; position++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -(pageCount - position) + 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            String monthStr = "";
            switch (month) {
                case 1:
                    monthStr = "1";
                    break;
                case 2:
                    monthStr = "2";
                    break;
                case 3:
                    monthStr = "3";
                    break;
                case 4:
                    monthStr = "4";
                    break;
                case 5:
                    monthStr = "5";
                    break;
                case 6:
                    monthStr = "6";
                    break;
                case 7:
                    monthStr = "7";
                    break;
                case 8:
                    monthStr = "8";
                    break;
                case 9:
                    monthStr = "9";
                    break;
                case 10:
                    monthStr = "10";
                    break;
                case 11:
                    monthStr = "11";
                    break;
                case 12:
                    monthStr = "12";
                    break;
            }
            // In a Chinese locale the label is the month number plus the month suffix string;
            // other locales replace it with the month name from AppUtils.
            String monthLabel = monthStr + getString(R.string.month);
            if (!AppUtils.isChineseLocale(getActivity())) {
                monthLabel = AppUtils.getMonthName(month);
            }
            monthLabels.add(monthLabel + "\n" + calendar.get(Calendar.YEAR));
        }
        datePicker.setItemsData(monthLabels);
    }


    /**
     * Stores one day by its date. Null entities are ignored, and a null map is recreated before
     * use. These cache methods are synchronized on the fragment.
     */
    private synchronized void cacheDailyEntity(HeartDailyData.DailyHeartRateEntity entity) {
        if (entity != null) {
            if (dailyEntityMap == null) {
                dailyEntityMap = new HashMap<>();
            }
            dailyEntityMap.put(entity.getDate(), entity);
        }
    }

    private synchronized HeartDailyData.DailyHeartRateEntity getDailyEntity(long timeMillis) {
        return dailyEntityMap == null ? null : dailyEntityMap.get(timeMillis);
    }

    private synchronized void cacheSummary(HeartSummaryData summaryData) {
        if (summaryData != null) {
            if (summaryMap == null) {
                summaryMap = new HashMap<>();
            }
            // A later summary for the same month start replaces the earlier one.
            summaryMap.put(summaryData.getTime(), summaryData);
        }
    }

    private synchronized HeartSummaryData getSummary(long timeMillis) {
        return dailyEntityMap == null ? null : summaryMap.get(timeMillis);
    }

    @Override
    protected final void updateChart(int position, int maxItem) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position + 1 - maxItem);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final String curStartTime = DateUtils.formatDate(calendar.getTime()) + " 00:00:00";
        // Moving one month forward then one day back lands on the month's last day, for example
        // March 1 to April 1 to March 31.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        final String curEndTime = DateUtils.formatDate(calendar.getTime()) + " 23:59:00";


        new StringBuilder("setBottomDataAndUpdateUI: position ").append(position).append(",maxItem = ").append(maxItem)
                .append(",curStartTime= ").append(curStartTime).append(", curEndTime = ").append(curEndTime);
        datePicker.setSelectItem(position);
        // A cache miss gives null, which shows dashes.
        final HeartSummaryData summary = getSummary(DateUtils.parseDateTime(curStartTime));
        new StringBuilder("setBottomDataAndUpdateUI: hou = ").append(summary);
        showSummary(summary);
        final int maxDay = getMaxDayOfMonth(position);
        // The detail list is filled 300 ms later and only if the fragment is still attached. If
        // any day of the month is missing from the cache, setData receives null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<HeartDailyData.DailyHeartRateEntity> localEntities = getLocalDailyEntities(maxDay,
                        DateUtils.parseDateTime(curStartTime), DateUtils.parseDateTime(curEndTime));
                if (isAdded()) {
                    detailAdapter.headerText = getString(R.string.day);
                    detailAdapter.setData(localEntities);
                }
            }
        }, 300);
        // Only pages before the current month log a month change event.
        if (position < maxItem - 1) {
            EventTracker.trackDataEvent("heart", "month_change");
        }
    }

    /**
     * Hides llMidBasic and writes the min and max. A null summary shows dashes; a value of zero or
     * less leaves that text view unchanged.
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

    @Override
    protected final void computeDayRange(int position, int maxItem) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position + 1 - maxItem);
        calendar.set(Calendar.DAY_OF_MONTH, 1);//月初

        startTime = DateUtils.formatDate(calendar.getTime()) + " 00:00:00";
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);//月末
        endTime = DateUtils.formatDate(calendar.getTime()) + " 23:59:00";
        new StringBuilder("getDay: position ").append(position).append(",maxItem = ").append(maxItem)
                .append(",startTime= ").append(startTime).append(", endTime = ").append(endTime);
    }


    /**
     * Returns the number of days in the month shown at position, for example 29 for February in a
     * leap year. It applies the same month offset as the other methods and then uses
     * getActualMaximum.
     */
    private static int getMaxDayOfMonth(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position + 1 - pageCount);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return calendar.get(Calendar.DATE);
    }


    @Override
    protected final void bindChartData(final CombinedChart mChart, final int position) {
        final long start = DateUtils.parseDateTime(startTime);
        final long end = DateUtils.parseDateTime(endTime);
        final int maxDay = getMaxDayOfMonth(position);
        List<HeartDailyData.DailyHeartRateEntity> localEntities = getLocalDailyEntities(maxDay, start, end);
        if (localEntities != null) {
            setCombinedChartData(localEntities, mChart, maxDay);
        } else {
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(start));
            params.append("endTime", String.valueOf(end));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));

            Subscription subscription = BongApp.getComponent().getApi().getHeartDailData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<HeartDailyData>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure draws the chart with null data, which shows the network
                            // error text.
                            Log.e(TAG, "onError: ", e);
                            if (isAdded()) {
                                setCombinedChartData(null, mChart, getMaxDayOfMonth(position));
                            }
                        }

                        @Override
                        public void onNext(BaseModel<HeartDailyData> model) {
                            if (isAdded()) {
                                if (model.success()) {
                                    HeartDailyData heartHourData = model.getResult();
                                    new StringBuilder("onNext: heartHourData ").append(heartHourData);
                                    // The summary is keyed by the month start so that updateChart
                                    // can find it later.
                                    final HeartSummaryData summaryData = new HeartSummaryData();
                                    summaryData.setTime(start);
                                    summaryData.setMax(heartHourData.getMax());
                                    summaryData.setMin(heartHourData.getMin());
                                    // The summary and list are refreshed only if the user is still
                                    // on this page when the response arrives; the cache and chart
                                    // are updated either way.
                                    if (currentPage == position) {
                                        Log.e(TAG, "onNext: " + currentPage + ", 当前更新咯");
                                        showSummary(summaryData);
                                        detailAdapter.headerText = getString(R.string.day);
                                        detailAdapter.setData(heartHourData.getDailyHeartRate());
                                    }
                                    cacheSummary(summaryData);

                                    List<HeartDailyData.DailyHeartRateEntity> dailyHeartRate = model.getResult().getDailyHeartRate();
                                    setCombinedChartData(dailyHeartRate, mChart, getMaxDayOfMonth(position));
                                    // Each returned day is cached, so a later visit to this month
                                    // can skip the request, provided every day of the month came
                                    // back.
                                    for (HeartDailyData.DailyHeartRateEntity entity : dailyHeartRate) {
                                        cacheDailyEntity(entity);
                                    }
                                } else {
                                    // An unsuccessful response draws an empty chart and shows an
                                    // error toast.
                                    setCombinedChartData(null, mChart, getMaxDayOfMonth(position));
                                    ToastUtils.showErrorToast(getActivity(), getString(2131231769));
                                }

                            }
                        }
                    });
            getCompositeSubscription().add(subscription);
        }
    }

    /**
     * Builds one x slot per day of the month, labelled from dayLabels, with a stacked bar and a
     * line point in each slot. Entities are placed by list position, so index 0 goes on the first
     * day. Slots beyond the list get a zero bar and a line point at zero.
     */
    private void setCombinedChartData(List<HeartDailyData.DailyHeartRateEntity> entities, CombinedChart mChart, int maxDay) {
        List<String> xVals = new ArrayList<>();
        for (int i = 0; i < maxDay; i++) {
            xVals.add(dayLabels[i]);
        }
        CombinedData data = new CombinedData(xVals);
        float maxValue = chartMaxValue;
        float MaxHearValueInChart = 0;
        ArrayList<BarEntry> secondEntries = new ArrayList<>();
        ArrayList<Entry> triangleEntries = new ArrayList<>();
        int count = entities == null ? 0 : entities.size();
        for (int index = 0; index < maxDay; index++) {
            float value;
            float min;
            if (index < count) {
                //按照 低于最小心率 和 最小心率 画

                new StringBuilder("setCombinedChartData: index = ").append(index).append(", time = ")
                        .append(DateUtils.formatDateTime(entities.get(index).getDate())).append(", Maxvalue = ")
                        .append(entities.get(index).getMax()).append(",Min= ").append(entities.get(index).getMin())
                        .append(", bhr = ").append(entities.get(index).getBhr());
                HeartDailyData.DailyHeartRateEntity entity = entities.get(index);
                float max = entity.getMax();//实际最大值
                min = entity.getMin(); //实际最小值
                float bhr = entity.getBhr(); //静息心率
                // The bar is split into two stacked parts that add up to max: the lower part
                // equals min and the upper part is max minus min. For max 120 and min 60,
                // proportion is 0.5 and the parts are 60 and 60. A max of zero gives proportion 0,
                // so both parts are 0.
                float proportion = max > 0 ? min / max : 0;//占比
                float yyyy = 1 - proportion;//1-占比

                float showVal = max * proportion;
                float showMin = max * yyyy;
                value = entities.get(index).getMax();
                // maxValue starts at chartMaxValue and only rises, so the axis is never lower than
                // the default. MaxHearValueInChart starts at zero and records whether any day had
                // data.
                if (value > maxValue) {
                    maxValue = value;
                }
                if (value > MaxHearValueInChart) {
                    MaxHearValueInChart = value;
                }
                secondEntries.add(new BarEntry(new float[]{showVal, showMin}, index));
                // The line follows the resting heart rate, not the max.
                triangleEntries.add(new Entry(bhr, index));

                continue;
            } else {
                value = 0;
                min = 0;
            }

            secondEntries.add(new BarEntry(new float[]{min, value}, index));
            triangleEntries.add(new Entry(value, index));

        }

        BarData barData = new BarData();

        BarDataSet set2 = new BarDataSet(secondEntries, "HeartDayDataSet");
        set2.setDrawValues(false);
        set2.setBarSpacePercent(35f);
        set2.setColor(getResources().getColor(R.color.heart_sleep_separate));
        set2.setHighLightColor(getResources().getColor(R.color.bar_highlight));
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(set2);

        LineData lineData = new LineData();
        LineDataSet set3 = new LineDataSet(triangleEntries, "HeartLineDataSet");
        set3.setLineWidth(2.5f);
        set3.setCircleColor(Color.rgb(240, 238, 70));
        set3.setFillColor(Color.rgb(240, 238, 70));
        set3.setDrawCubic(false);
        set3.setDrawValues(false);
        set3.setValueTextSize(10f);
        set3.setValueTextColor(Color.rgb(240, 238, 70));
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setLineWidth(2f);
        set3.enableDashedLine(10f, 10f, 1f);
        set3.setColor(getResources().getColor(R.color.sleep_go_std));
        set3.setDrawCircles(false);
        set3.setDrawFilled(false);
        set3.setDrawHorizontalHighlightIndicator(false);
        lineData.addDataSet(set3);

        data.setData(barData);
        data.setData(lineData);

        mChart.setFaderColor(getResources().getColor(R.color.highlight_block), getResources().getColor(R.color.highlight_block_border));
        mChart.setCustomData(data);
        // Rounds the axis ceiling up to the next multiple of 15: 90 stays 90 and 130 becomes 135.
        // Values above 285 are kept as they are, because the loop stops at 19.
        for (int i = 1; i < 20; i++) {
            int yMax = i * 15;
            if (yMax >= maxValue) {
                maxValue = yMax;
                break;
            }
        }
        // With at least one day above zero the chart gets limit lines. Otherwise it shows the
        // network error text when the data was null, or the no data text for an empty or all-zero
        // list, both on a fixed range.
        if (MaxHearValueInChart > 0) {
            mChart.setForceDrawNoDataText(false);
            setLimitLines(mChart, maxValue);
        } else {
            if (entities == null) {
                mChart.setForceDrawNoDataText(true);
                mChart.setNoDataText(getString(R.string.network_error));
                applyFixedRange(mChart, maxValue);
            } else {
                mChart.setForceDrawNoDataText(true);
                mChart.setNoDataText(getString(R.string.no_data));
                applyFixedRange(mChart, maxValue);
            }

        }
    }

    @Override
    protected final void setLimitLines(final CombinedChart mChart, float yColNum) {
        super.setLimitLines(mChart, yColNum);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelsToSkip(1);
        mChart.setXAxisRenderer(new XAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChart.notifyDataSetChanged();
                    mChart.invalidate();
                }
            });
        }
    }

    @Override
    protected final void applyFixedRange(final CombinedChart mChart, float yColNum) {
        super.applyFixedRange(mChart, yColNum);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setLabelsToSkip(1);
        mChart.setXAxisRenderer(new XAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mChart.notifyDataSetChanged();
                    mChart.invalidate();
                }
            });
        }
    }

    @Override
    public String getTimeStr(int xPos) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, currentPage + 1 - pageCount);
        calendar.set(Calendar.DAY_OF_MONTH, 1);//月初
        calendar.add(Calendar.DAY_OF_MONTH, xPos);
        return DateUtils.formatDay(calendar.getTime());
    }

    /**
     * Assembles a whole month from the cache in day order. It returns null as soon as one day
     * before end is missing, which makes bindChartData fetch and makes updateChart pass null to
     * the list. Days at or after end are skipped.
     */
    private List<HeartDailyData.DailyHeartRateEntity> getLocalDailyEntities(int maxDay, long start, long end) {
        new StringBuilder("getLocalHourlyStepData: startTime = ").append(DateUtils.formatDateTime(start))
                .append(", endTime = ").append(DateUtils.formatDateTime(end)).append(", 月天数 = ").append(maxDay);
        List<HeartDailyData.DailyHeartRateEntity> entities = new ArrayList<>();
        for (int i = 0; i < maxDay; i++) {
            // Keys are start plus whole calendar days. A cached entity is found only if its
            // getDate() equals that exact millisecond value.
            long currentTime = DateUtils.addField(new Date(start), Calendar.DAY_OF_MONTH, i).getTime();
            new StringBuilder("getLocalHourlyStepData: currentTime = ").append(DateUtils.formatDateTime(currentTime));
            // end is the last day at 23:59, so in a 30-day month all 30 day starts, day 1 through
            // day 30 at 00:00, are below it.
            if (currentTime < end) {
                HeartDailyData.DailyHeartRateEntity localEntity = getDailyEntity(currentTime);
                if (localEntity == null) {
                    return null;
                } else {
                    entities.add(localEntity);
                }
            }
        }
        return entities;
    }
}
