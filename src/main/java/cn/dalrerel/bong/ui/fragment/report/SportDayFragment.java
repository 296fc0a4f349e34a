/*
 * Shows one day of hourly steps as a 24-bar chart, plus a step and energy summary compared with
 * the previous day, for a date picker of 200 days that ends today. A picker position maps to a day
 * by shifting today by position + 1 - maxItem. updateTimeRange stores that day's range in
 * startTimeStr and endTimeStr, which loadChartData then reads. Hourly entities from the server are
 * kept in hourlyStepCache, keyed by their hour timestamp. The chart path and the summary path both
 * read the cache through getEntitiesInRange, which yields a full day or null. Network results are
 * observed on the main thread, and UI work is skipped once the fragment is no longer added.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.ReportAdvices;
import cn.dalrerel.bong.model.SportHourData;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.custom.XAxisRendererSportBarChart;
import com.github.mikephil.charting.renderer.custom.YAxisSportRenderer;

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
import unnamed.DateUtils;
import unnamed.EventTracker;
import unnamed.NumberUtil;
import unnamed.ToastUtils;

public class SportDayFragment extends SportChartFragment {

    public static final String TAG = SportDayFragment.class.getSimpleName();
    /**
     * Maps an entity's getDate() timestamp to the entity, and is shared by the chart and summary
     * paths. Both requests fill it, and lookups use exact hour-start millis. In this class entries
     * are only added or overwritten, through the synchronized cacheEntity and getCachedEntity.
     */
    private HashMap<Long, SportHourData.HourlyStepEntity> hourlyStepCache = new HashMap<>();


    /**
     * Advice for today's page, fetched at most once per fragment instance once a request succeeds.
     * While it is non-null, later visits to today show it again without a request.
     */
    ReportAdvices reportAdvices = null;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        return contentView;
    }

    /**
     * maxBarCount gives one bar per hour. defaultMaxShowData is the floor for the chart's axis
     * maximum in setChartData. pickerItemCount is the number of days offered by the picker.
     */
    @Override
    protected final void initParams() {
        maxBarCount = 24;
        defaultMaxShowData = 300;
        pickerItemCount = 200;
    }

    @Override
    protected final void initDatePicker() {
        Calendar cal = Calendar.getInstance();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < pickerItemCount; i++) {
            // The offset -(pickerItemCount - i) + 1 runs from -199 at i = 0 to 0 at i = 199, so
            // the list is oldest first and its last item is today. This matches updateTimeRange,
            // where position maxItem - 1 is today.
            Date d = DateUtils.shiftDate(new Date(System.currentTimeMillis()), Calendar.DATE, -(pickerItemCount - i) + 1);
            cal.setTime(d);
            // Each label has two lines: the day of month, then the month. Calendar.MONTH is
            // zero-based, hence the + 1. A Chinese locale shows the month number with a unit
            // string, and other locales show the month name.
            dates.add(
                    AppUtils.isChineseLocale(getActivity()) ? cal.get(Calendar.DAY_OF_MONTH) + "\n" + (cal.get(Calendar.MONTH) + 1) + getString(R.string.unit_month) : cal.get(Calendar.DAY_OF_MONTH) + "\n" + AppUtils.getMonthName(cal.get(Calendar.MONTH) + 1)
            );
        }


        datePicker.setItemsData(dates);
    }

    /**
     * Used only when the day has steps. It draws three dashed grey guide lines at a third, two
     * thirds and all of maxStep, with the axis fixed from 0 to maxStep. setChartData passes a
     * multiple of 300, so for example 1500 gives lines at 500, 1000 and 1500.
     */
    @Override
    protected final void setupChart(final BarChart mChart, float maxStep) {

        mChart.setTouchEnabled(true);


        LimitLine ll1 = new LimitLine(maxStep / 3f);
        ll1.setLineWidth(0.3f);
        ll1.enableDashedLine(8f, 4f, 0f);
        ll1.setTextSize(10f);
        ll1.setLineColor(getResources().getColor(R.color.color_grey));


        LimitLine ll2 = new LimitLine(maxStep / 3f * 2);
        ll2.setLineWidth(0.3f);
        ll2.enableDashedLine(8f, 4f, 0f);
        ll2.setLineColor(getResources().getColor(R.color.color_grey));
        ll2.setTextSize(10f);

        LimitLine ll3 = new LimitLine(maxStep);
        ll3.setLineWidth(0.3f);
        ll3.enableDashedLine(8f, 4f, 0f);
        ll3.setLineColor(getResources().getColor(R.color.color_grey));
        ll3.setTextSize(10f);

        YAxis leftAxis = mChart.getAxisLeft();
        // The same chart is reconfigured for every day picked, so the old lines must be removed
        // first or they would pile up.
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaxValue(maxStep);
        leftAxis.setAxisMinValue(0);

        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        leftAxis.addLimitLine(ll3);
        // The renderers are rebuilt on each call from the chart's current viewport handler, axes
        // and transformer.
        mChart.setRendererLeftYAxis(new YAxisSportRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mChart.setXAxisRenderer(new XAxisRendererSportBarChart(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), mChart));

        // getActivity() can be null once the fragment is detached, hence the guard.
        // notifyDataSetChanged and invalidate make the chart pick up the data and axis changes set
        // just before.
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

    /**
     * The variant for a day with nothing to draw. Touch is off so zero bars can't be highlighted,
     * there are no guide lines, and the left axis is hidden, though its range is still set to
     * maxStep.
     */
    private void setupEmptyChart(final BarChart mChart, float maxStep) {
        mChart.setTouchEnabled(false);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaxValue(maxStep);
        leftAxis.setAxisMinValue(0);

        leftAxis.setEnabled(false);

        mChart.setRendererLeftYAxis(new YAxisSportRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mChart.setXAxisRenderer(new XAxisRendererSportBarChart(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getTransformer(YAxis.AxisDependency.LEFT), mChart));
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
    protected final void updateTimeRange(int position, int maxItem) {
        // With maxItem 200, position 199 gives offset 0 (today) and position 198 gives yesterday.
        // The end is 23:59:00, yet the last hour still counts, because getEntitiesInRange compares
        // hour starts against it.
        Date date = DateUtils.shiftDate(new Date(System.currentTimeMillis()), Calendar.DATE, position + 1 - maxItem);
        startTimeStr = DateUtils.formatDate(date) + " 00:00:00";
        endTimeStr = DateUtils.formatDate(date) + " 23:59:00";

        new StringBuilder("getDay: position ")
                .append(position)
                .append(",maxItem = ")
                .append(maxItem)
                .append(",startTime= ")
                .append(startTimeStr)
                .append(", endTime = ")
                .append(endTimeStr);
    }

    /**
     * A null entity is ignored. A duplicate date overwrites the older entry, so refetching today
     * replaces stale hours. The map is recreated if it has been set to null.
     */
    private synchronized void cacheEntity(SportHourData.HourlyStepEntity entity) {
        if (entity != null) {
            if (hourlyStepCache == null) {
                hourlyStepCache = new HashMap<>();
            }
            hourlyStepCache.put(entity.getDate(), entity);
        }
    }

    private synchronized SportHourData.HourlyStepEntity getCachedEntity(long key) {
        return hourlyStepCache == null ? null : hourlyStepCache.get(key);
    }

    @Override
    protected final void loadChartData(final BarChart mChart, final int position, final int maxItem) {
        // Reads the range last stored by updateTimeRange, so that call has to run for the same
        // page before this one.
        long startMillis = DateUtils.parseMillis(startTimeStr);
        long endMillis = DateUtils.parseMillis(endTimeStr);
        List<SportHourData.HourlyStepEntity> stepEntities = getEntitiesInRange(startMillis, endMillis);
        // bindChart passes the bar count as position and the page as maxItem; today's page is
        // fetched again.
        if (stepEntities != null && maxItem != pickerItemCount - 1) {
            // The cache holds all 24 hours, so the chart is drawn with no request.
            setChartData(stepEntities, mChart, position);
        } else {
            // This request covers exactly the selected day's range.
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(startMillis));
            params.append("endTime", String.valueOf(endMillis));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription subscription = BongApp.getComponent().getApi().getSportHourlyData(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<SportHourData>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A null list makes setChartData draw the empty chart with the
                            // please_wait text.
                            Log.e(TAG, "onError: ", e);
                            if (isAdded()) {
                                // Also guarded by isAdded, since getString and getResources inside
                                // setChartData need an attached fragment.
                                setChartData(null, mChart, position);
                            }
                        }

                        @Override
                        public void onNext(BaseModel<SportHourData> sportHourDataBaseModel) {
                            if (isAdded()) {
                                if (sportHourDataBaseModel.success()) {
                                    List<SportHourData.HourlyStepEntity> hourlyStepEntities = sportHourDataBaseModel.getResult().getHourlyStep();
                                    setChartData(hourlyStepEntities, mChart, position);
                                    // The chart is drawn first, then every entity is cached, so
                                    // coming back to a past day is served without a request.
                                    for (SportHourData.HourlyStepEntity e : hourlyStepEntities) {
                                        cacheEntity(e);
                                    }
                                } else {
                                    // The server reported failure, so nothing is cached, the chart
                                    // is empty and a toast explains it.
                                    setChartData(null, mChart, position);

                                    ToastUtils.showErrorToast(getActivity(), getString(R.string.no_sport_data));
                                }
                            }

                        }
                    });

            // Joining the composite subscription lets it be unsubscribed together with the
            // fragment's other requests.
            getCompositeSubscription().add(subscription);
        }
    }

    /**
     * All or nothing. It checks the hour starts start, start + 1h, and so on for maxBarCount
     * hours, keeping those before endMillis. For 00:00:00 to 23:59:00 all 24 qualify: hour 23
     * begins 82,800,000 ms after start, and the end is 86,340,000 ms after it. A single missing
     * hour returns null, so a partial day is never used and callers fetch again.
     */
    private List<SportHourData.HourlyStepEntity> getEntitiesInRange(long startMillis, long endMillis) {
        List<SportHourData.HourlyStepEntity> entities = new ArrayList<>();
        for (int i = 0; i < maxBarCount; i++) {
            long hourMills = startMillis + i * TimeUnit.HOURS.toMillis(1);
            if (hourMills < endMillis) {
                SportHourData.HourlyStepEntity entity = getCachedEntity(hourMills);
                if (entity == null) {
                    return null;
                }
                entities.add(entity);
            }
        }

        return entities;

    }

    /**
     * dayCount is the number of bars. Bars past the end of the list are drawn as zero, with an
     * error logged for each.
     */
    private void setChartData(List<SportHourData.HourlyStepEntity> stepEntities, final BarChart mChart, final int dayCount) {
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < dayCount; i++) {
            // Labels cycle through timeLabels by i % 24.
            xVals.add(timeLabels[i % 24]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // max starts at 300, so a quiet day still gets an axis of at least 300. maxStep starts at
        // 0 and only records whether any hour had steps.
        float max = defaultMaxShowData;
        float maxStep = 0;

        if (stepEntities != null) {
            int stepEntitiesSize = stepEntities.size();
            for (int i = 0; i < dayCount; i++) {
                if (i < stepEntitiesSize) {
                    SportHourData.HourlyStepEntity entity = stepEntities.get(i);
                    max = entity.getStep() > max ? entity.getStep() : max;
                    maxStep = entity.getStep() > maxStep ? entity.getStep() : maxStep;
                    yVals1.add(new BarEntry(entity.getStep(), i));
                    new StringBuilder("setChartData: time = ")
                            .append(DateUtils.formatMillis(entity.getDate()))
                            .append(", steps = ")
                            .append(entity.getStep())
                            .append(", kcal = ")
                            .append(entity.getCalories());
                } else {
                    Log.e(TAG, "setChartData: 存储异常数据 i = " + i);
                    yVals1.add(new BarEntry(0, i));
                }
            }
        } else {
            // With no list, every bar is zero.
            for (int i = 0; i < dayCount; i++) {
                yVals1.add(new BarEntry(0, i));
            }
        }

        // round the axis maximum up to the next multiple of 300 steps
        for (int i = 1; i < 100; i++) {
            int ceilStep = i * 300;
            // For example, a peak of 1234 stops at i = 5 and gives 1500. A peak of 300 or less
            // gives 300. Above 29,700 the loop ends with no match, and the raw peak is kept.
            if (ceilStep >= max) {
                max = ceilStep;
                break;
            }
        }

        BarDataSet set1 = new BarDataSet(yVals1, "DataSet");

        // Bars are grey with a separate highlight colour, and no value labels are drawn.
        set1.setBarSpacePercent(35f);
        set1.setColor(getResources().getColor(R.color.color_grey));
        set1.setHighLightColor(getResources().getColor(R.color.color_high_light));
        set1.setHighLightAlpha(255);
        set1.setDrawValues(false);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        // The data is set before setupChart or setupEmptyChart, so their refresh draws it.
        mChart.setData(data);

        // There are three outcomes. Any hour with steps gives the full chart with the rounded max.
        // A null list, still loading or failed, gives please_wait. A list that is present but all
        // zeros gives no_sport_chart_data.
        if (maxStep > 0) {
            mChart.setForceDrawNoDataText(false);
            setupChart(mChart, max);
        } else if (stepEntities == null) {
            mChart.setForceDrawNoDataText(true);
            mChart.setNoDataText(getString(R.string.please_wait));
            setupEmptyChart(mChart, max);
        } else {
            mChart.setForceDrawNoDataText(true);
            mChart.setNoDataText(getString(R.string.no_sport_chart_data));
            setupEmptyChart(mChart, max);
        }
    }

    @Override
    protected final void setBottomDataAndUpdateUI(int position, int maxItem) {
        resetSummaryUI();
        Date date = DateUtils.shiftDate(new Date(System.currentTimeMillis()), Calendar.DATE, position + 1 - maxItem);
        final String curStartTime = DateUtils.formatDate(date) + " 00:00:00";
        final String curEndTime = DateUtils.formatDate(date) + " 23:59:00";
        // Keeps the picker in line with the page being shown.
        datePicker.setSelectItem(position);

        // The day before the selected one is the comparison base. For the oldest picker item this
        // falls one day outside the picker's range.
        date = DateUtils.shiftDate(date, Calendar.DATE, -1);

        String yesStartTime = DateUtils.formatDate(date) + " 00:00:00";
        String yesEndTime = DateUtils.formatDate(date) + " 23:59:00";

        new StringBuilder("setBottomDataAndUpdateUI: position ")
                .append(position)
                .append(",maxItem = ")
                .append(maxItem)
                .append(",curStartTime= ")
                .append(curStartTime)
                .append(", curEndTime = ")
                .append(curEndTime)
                .append(" 前一天 ,yesStartTime= ")
                .append(yesStartTime)
                .append(", yesEndTime = ")
                .append(yesEndTime);


        long todayStart = DateUtils.parseMillis(curStartTime);
        long todayEnd = DateUtils.parseMillis(curEndTime);

        long yesStart = DateUtils.parseMillis(yesStartTime);
        long yesEnd = DateUtils.parseMillis(yesEndTime);
        List<SportHourData.HourlyStepEntity> todayEntities = getEntitiesInRange(todayStart, todayEnd);
        List<SportHourData.HourlyStepEntity> yesterdayEntities = getEntitiesInRange(yesStart, yesEnd);
        // If either day is incomplete in the cache, or the selected day is today, one request runs
        // from yesterday's start to today's end and covers both days. The lists are then read
        // again from the cache.
        if (todayEntities == null || yesterdayEntities == null || position == maxItem - 1) {
            // These recompute the same millis as todayStart, todayEnd, yesStart and yesEnd, as
            // final values for the subscriber. The request then spans yesterday's start to the
            // selected day's end.
            final long start = DateUtils.parseMillis(curStartTime);
            final long end = DateUtils.parseMillis(curEndTime);
            final long yesStartMills = DateUtils.parseMillis(yesStartTime);
            final long yesEndMills = DateUtils.parseMillis(yesEndTime);
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(yesStartMills));
            params.append("endTime", String.valueOf(end));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription subscription = BongApp.getComponent().getApi().getSportHourlyData(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<SportHourData>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            if (isAdded()) {
                                // A network failure leaves the summary at zero with dashes.
                                resetSummaryUI();
                            }
                        }

                        @Override
                        public void onNext(BaseModel<SportHourData> sportHourDataBaseModel) {
                            if (isAdded()) {

                                if (sportHourDataBaseModel.success()) {
                                    List<SportHourData.HourlyStepEntity> hourlyStepEntities = sportHourDataBaseModel.getResult().getHourlyStep();
                                    // Everything is cached before the cache is reread. The same
                                    // completeness rule as the cache-hit path then decides whether
                                    // the summary can be shown.
                                    for (SportHourData.HourlyStepEntity e : hourlyStepEntities) {
                                        cacheEntity(e);
                                    }
                                    List<SportHourData.HourlyStepEntity> todayEntities = getEntitiesInRange(start, end);
                                    List<SportHourData.HourlyStepEntity> yesterdayEntities = getEntitiesInRange(yesStartMills, yesEndMills);
                                    if (todayEntities != null && yesterdayEntities != null) {
                                        new StringBuilder("setBottomDataAndUpdateUI 服务器请求完毕,刷新UI: start= ")
                                                .append(DateUtils.formatMillis(start))
                                                .append(", end= ")
                                                .append(DateUtils.formatMillis(end))
                                                .append(", yesStart= ")
                                                .append(DateUtils.formatMillis(yesStartMills))
                                                .append(", yesEnd= ")
                                                .append(DateUtils.formatMillis(yesEndMills));
                                        updateSummaryUI(todayEntities, yesterdayEntities);
                                        // Returning skips the reset below. An incomplete day, or a
                                        // response with the failure flag, falls through to
                                        // resetSummaryUI.
                                        return;
                                    } else {
                                        Log.e(TAG, "setBottomDataAndUpdateUI: 网络请求完 数据仍然为空");
                                    }


                                }

                                resetSummaryUI();

                            }
                        }
                    });

            getCompositeSubscription().add(subscription);
        } else {
            // Both days were complete in the cache, so the summary is filled at once with no
            // request.
            updateSummaryUI(todayEntities, yesterdayEntities);
        }


        // Only today's page shows advice. Other days hide the tip and record a day_change event.
        if (position == maxItem - 1) {
            if (reportAdvices == null) {
                // A request is made only while reportAdvices is null and canLoadAdvice() allows
                // it. An error or a failure flag leaves it null, so the next visit to today tries
                // again.
                if (canLoadAdvice()) {
                    LoginedParams params = new LoginedParams();
                    params.append("dataReportType", "1");
                    params.append("dateUnitType", "1");
                    Subscription subscription = BongApp.getComponent().getApi().getDataReportAdvice(params)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseModel<ReportAdvices>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e(TAG, "downloadAdvicesFromServer onError: ", e);
                                }

                                @Override
                                public void onNext(BaseModel<ReportAdvices> adviceModel) {
                                    new StringBuilder("downloadAdvicesFromServer onNext() called with: sportHourDataBaseModel = [")
                                            .append(adviceModel)
                                            .append("]");
                                    if (isAdded()) {
                                        if (adviceModel.success()) {
                                            // Stored before it is shown, so later visits to today
                                            // reuse it.
                                            reportAdvices = adviceModel.getResult();
                                            showAdvice(adviceModel.getResult());
                                        }

                                    }
                                }
                            });

                    getCompositeSubscription().add(subscription);
                }

            } else {
                showAdvice(reportAdvices);
            }
        } else {
            llDeviceTip.setVisibility(View.GONE);
            EventTracker.trackDataEvent("activity", "day_change");
        }
        // Runs for every day picked, whatever happened to the summary, using the selected day's
        // time strings.
        loadReportData(position, curStartTime, curEndTime);

    }


    /**
     * Builds the report request for the given millis range, with fixed type, unit and isPopup
     * values of "1".
     */
    @Override
    protected final LoginedParams buildReportParams(long start, long end) {
        LoginedParams params = new LoginedParams();
        params.append("dataReportType", "1");
        params.append("dateUnitType", "1");
        params.append("startTime", String.valueOf(start));
        params.append("endTime", String.valueOf(end));
        params.append("isPopup", "1");
        return params;
    }


    /**
     * Only the first maxBarCount entries of each list are summed.
     */
    private void updateSummaryUI(List<SportHourData.HourlyStepEntity> todayEntities, List<SportHourData.HourlyStepEntity> yesterdayEntities) {

        // Either list may be null when the cache is incomplete. Zeros and dashes are then shown
        // instead of partial totals.
        if (todayEntities == null || yesterdayEntities == null) {
            resetSummaryUI();
            return;
        }
        int todaySize = todayEntities.size();
        int yesSize = yesterdayEntities.size();
        int todayStepTotal = 0;
        int yesStepTotal = 0;

        float todayPowerTotal = 0;
        float yesPowerTotal = 0;

        // Each list is read only up to its own size, so a shorter list adds nothing for its
        // missing hours.
        for (int i = 0; i < maxBarCount; i++) {
            SportHourData.HourlyStepEntity todayEntity;
            SportHourData.HourlyStepEntity yestEntity;

            if (i < todaySize) {
                todayEntity = todayEntities.get(i);
                todayStepTotal += todayEntity.getStep();
                todayPowerTotal += todayEntity.getCalories();
            }
            if (i < yesSize) {
                yestEntity = yesterdayEntities.get(i);
                yesStepTotal += yestEntity.getStep();
                yesPowerTotal += yestEntity.getCalories();
            }
        }

        new StringBuilder("setBottomDataAndUpdateUI: todayStepTotal = ")
                .append(todayStepTotal)
                .append(", yesStepTotal = ")
                .append(yesStepTotal)
                .append(", todaypowerTotal = ")
                .append(todayPowerTotal)
                .append(", yesPowerTotal = ")
                .append(yesPowerTotal);


        if (isAdded()) {

            tvStepPercentBefore.setText(getString(R.string.compare_before));
            tvSteps.setText(String.valueOf(todayStepTotal));
            // Both totals must be positive. Zero yesterday would divide by zero, and zero today
            // shows "--" instead of -100.
            if (yesStepTotal > 0 && todayStepTotal > 0) {
                // Worked in float after the cast. 6000 against 5000 gives 20.0, shown red with
                // "up". 4000 against 5000 gives -20.0, shown green with "down". Equal totals give
                // 0, which takes the green "down" branch because only values above 0 count as up.
                float percentStep = (float) (todayStepTotal - yesStepTotal) * 100 / yesStepTotal;
                tvStepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(percentStep)));
                tvStepPercent.setVisibility(View.VISIBLE);
                ivStepUpOrDown.setVisibility(View.VISIBLE);
                // 比前一天多
                if (percentStep > 0) {
                    tvStepChangePercent.setTextColor(getResources().getColor(R.color.general_main_red));
                    tvStepPercent.setTextColor(getResources().getColor(R.color.general_main_red));
                    ivStepUpOrDown.setTextColor(getResources().getColor(R.color.general_main_red));
                    ivStepUpOrDown.setText(getString(R.string.up));
                } else {

                    tvStepChangePercent.setTextColor(getResources().getColor(R.color.general_main_green));
                    tvStepPercent.setTextColor(getResources().getColor(R.color.general_main_green));
                    ivStepUpOrDown.setTextColor(getResources().getColor(R.color.general_main_green));
                    ivStepUpOrDown.setText(getString(R.string.down));
                }
            } else {
                tvStepChangePercent.setText("--");
                tvStepChangePercent.setTextColor(getResources().getColor(R.color.general_assist_text_color));
                tvStepPercent.setVisibility(View.INVISIBLE);
                ivStepUpOrDown.setVisibility(View.INVISIBLE);
            }
            tvPowerPercentBefore.setText(getString(R.string.compare_before));
            // The calorie total is divided by 4.184 and rounded to one decimal, so 418.4 shows as
            // 100.0.
            tvPower.setText(String.valueOf(NumberUtil.roundToOneDecimal(todayPowerTotal / 4.184f)));
            if (yesPowerTotal > 0 && todayPowerTotal > 0) {
                // Uses the raw totals. Dividing both sides by 4.184 would not change the ratio.
                float percentPower = (todayPowerTotal - yesPowerTotal) * 100 / yesPowerTotal;
                tvPowerChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(percentPower)));
                tvPowerPercent.setVisibility(View.VISIBLE);
                ivPowerUpOrDown.setVisibility(View.VISIBLE);
                // 比前一天多
                if (percentPower > 0) {
                    tvPowerChangePercent.setTextColor(getResources().getColor(R.color.general_main_red));
                    tvPowerPercent.setTextColor(getResources().getColor(R.color.general_main_red));
                    ivPowerUpOrDown.setTextColor(getResources().getColor(R.color.general_main_red));
                    ivPowerUpOrDown.setText(getString(R.string.up));
                } else {

                    tvPowerChangePercent.setTextColor(getResources().getColor(R.color.general_main_green));
                    tvPowerPercent.setTextColor(getResources().getColor(R.color.general_main_green));
                    ivPowerUpOrDown.setTextColor(getResources().getColor(R.color.general_main_green));
                    ivPowerUpOrDown.setText(getString(R.string.down));
                }
            } else {
                tvPowerChangePercent.setText("--");
                tvPowerChangePercent.setTextColor(getResources().getColor(R.color.general_assist_text_color));
                tvPowerPercent.setVisibility(View.INVISIBLE);
                ivPowerUpOrDown.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Sets steps to 0, energy to 0.0 and both changes to "--", and hides the percent signs and
     * arrows. It does nothing while the fragment is not added.
     */
    final void resetSummaryUI() {
        if (isAdded()) {
            tvSteps.setText("0");
            tvStepChangePercent.setText("--");
            tvStepChangePercent.setTextColor(getResources().getColor(R.color.general_assist_text_color));
            tvStepPercent.setVisibility(View.INVISIBLE);
            ivStepUpOrDown.setVisibility(View.INVISIBLE);
            tvPower.setText("0.0");
            tvPowerChangePercent.setText("--");
            tvPowerChangePercent.setTextColor(getResources().getColor(R.color.general_assist_text_color));
            tvPowerPercent.setVisibility(View.INVISIBLE);
            ivPowerUpOrDown.setVisibility(View.INVISIBLE);
            tvStepPercentBefore.setText(getString(R.string.compare_before));
            tvPowerPercentBefore.setText(getString(R.string.compare_before));
        }

    }


    /**
     * A Chinese locale prefers getAdvice and falls back to getForeignAdvice. Other locales use
     * only getForeignAdvice. A null result or empty text hides the tip row.
     */
    private void showAdvice(ReportAdvices result) {
        if (!isAdded()) {
            return;
        }
        if (result != null) {
            if (AppUtils.isChineseLocale(getActivity())) {
                if (!TextUtils.isEmpty(result.getAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(result.getAdvice());
                } else {
                    if (TextUtils.isEmpty(result.getForeignAdvice())) {
                        llDeviceTip.setVisibility(View.GONE);
                    } else {
                        llDeviceTip.setVisibility(View.VISIBLE);
                        tvDevice.setText(result.getForeignAdvice());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(result.getForeignAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(result.getForeignAdvice());
                } else {
                    llDeviceTip.setVisibility(View.GONE);
                }
            }
        } else {
            llDeviceTip.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTimeStr(int position) {
        // Builds an hour range from the label's first three characters. A label starting with
        // "08:" gives "08:00-08:59". A position past the labels gives "--".
        return position < timeLabels.length ? timeLabels[position].substring(0, 3) + "00-" + timeLabels[position].substring(0, 3) + "59" : "--";

    }
}
