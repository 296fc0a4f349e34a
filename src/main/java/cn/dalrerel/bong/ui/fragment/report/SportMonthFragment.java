/*
 * Shows a monthly bar chart of daily steps, plus a summary that compares the selected month's step
 * and calorie totals with the month before, using data from the sport daily-data API. The month
 * picker ends at the current month, and a picker position maps to a month by adding position + 1 -
 * maxItem months to today, so the last position is the current month. updateTimeRange must run
 * before loadChartData, because loadChartData reads the start and end strings that updateTimeRange
 * sets. Day entries that come back from the API go into stepCache; both the chart and the summary
 * look there first and send a request only when some day of a needed month is absent. For the
 * newest month it also loads an advice text, keeps the first one received and shows it again on
 * later visits.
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
import cn.dalrerel.bong.model.SportDailyData;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;

import java.util.ArrayList;
import java.util.Calendar;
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

public class SportMonthFragment extends SportChartFragment {
    public static final String TAG = SportMonthFragment.class.getSimpleName();

    /**
     * Picker item count last passed to updateTimeRange or setBottomDataAndUpdateUI; getDaysInMonth
     * needs it to turn a position into a month, and it stays 0 until one of those two runs.
     */
    private int maxItem = 0;
    /**
     * Day entries keyed by getDate(), filled by both the chart request and the summary request so
     * each can reuse what the other fetched; nothing in this class removes entries, and all access
     * goes through the two synchronized helpers.
     */
    private HashMap<Long, SportDailyData.DailyStepEntity> stepCache = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sizes for the month view: up to 31 bars, a 900-step floor for the top of the y-axis, and 50
     * months in the picker.
     */
    @Override
    protected final void initParams() {
        maxBarCount = 31;
        defaultMaxShowData = 900;
        pickerItemCount = 50;
    }

    /**
     * Builds one label per month, from 49 months ago at i = 0 up to the current month at i = 49
     * when pickerItemCount is 50; a fresh Calendar on each pass keeps the month offsets from
     * piling up.
     */
    @Override
    protected final void initDatePicker() {
        String monthNumber;
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < pickerItemCount; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -(pickerItemCount - i) + 1);
            // Calendar.MONTH counts from 0, so 1 is added to get 1 through 12 for the switch.
            final int month = calendar.get(Calendar.MONTH) + 1;
            switch (month) {
                case 1:
                    monthNumber = "1";
                    break;
                case 2:
                    monthNumber = "2";
                    break;
                case 3:
                    monthNumber = "3";
                    break;
                case 4:
                    monthNumber = "4";
                    break;
                case 5:
                    monthNumber = "5";
                    break;
                case 6:
                    monthNumber = "6";
                    break;
                case 7:
                    monthNumber = "7";
                    break;
                case 8:
                    monthNumber = "8";
                    break;
                case 9:
                    monthNumber = "9";
                    break;
                case 10:
                    monthNumber = "10";
                    break;
                case 11:
                    monthNumber = "11";
                    break;
                case 12:
                    monthNumber = "12";
                    break;
                default:
                    monthNumber = "";
            }
            String monthLabel = monthNumber + getString(R.string.picker_report_month);
            // Outside a Chinese locale the numbered label is replaced by the month name from
            // AppUtils.
            if (!AppUtils.isChineseLocale(getActivity())) {
                monthLabel = AppUtils.getMonthName(month);
            }
            // Each item reads as the month label, a line break, then the year.
            datas.add(monthLabel + "\n" + calendar.get(Calendar.YEAR));
        }
        this.datePicker.setItemsData(datas);
    }

    @Override
    protected final void setupChart(final BarChart barChart, final float maxShowData) {

        LimitLine limitLine = new LimitLine(maxShowData / 3);
        limitLine.setLineWidth(0.3f);
        limitLine.enableDashedLine(8, 4, 0);
        limitLine.setTextSize(10);
        limitLine.setLineColor(getResources().getColor(R.color.charLineCor));

        LimitLine limitLine1 = new LimitLine(maxShowData / 3 * 2);
        limitLine1.setLineWidth(0.3f);
        limitLine1.enableDashedLine(8, 4, 0);
        limitLine1.setLineColor(getResources().getColor(R.color.charLineCor));
        limitLine1.setTextSize(10);

        LimitLine limitLine2 = new LimitLine(maxShowData);
        limitLine2.setLineWidth(0.3f);
        limitLine2.enableDashedLine(8, 4, 0);
        limitLine2.setLineColor(getResources().getColor(R.color.charLineCor));
        limitLine2.setTextSize(10);
        YAxis leftAxis = barChart.getAxisLeft();

        leftAxis.setAxisMaxValue(maxShowData);
        leftAxis.setAxisMinValue(0);

        // Clearing first stops repeat calls, one per month shown, from stacking old guide lines
        // under the new ones.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine);
        leftAxis.addLimitLine(limitLine1);
        leftAxis.addLimitLine(limitLine2);

        // Skipping one label between each drawn one shows every second day, which keeps up to 31
        // labels from crowding the axis.
        barChart.getXAxis().setLabelsToSkip(1);

        // A bar-chart x-axis renderer is installed on each call, bound to this chart's viewport,
        // x-axis and left-axis transformer.
        XAxisRendererBarChart xAxisRendererBarChart = new XAxisRendererBarChart(barChart.getViewPortHandler(), barChart.getXAxis(),
                barChart.getTransformer(YAxis.AxisDependency.LEFT), barChart);
        barChart.setXAxisRenderer(xAxisRendererBarChart);
        // The redraw is posted to the UI thread only while the fragment is added, since
        // getActivity() can be null otherwise.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    barChart.notifyDataSetChanged();
                    barChart.invalidate();
                }
            });
        }
    }

    /**
     * Setup for a chart with no positive value: touch off, no guide lines and the left axis
     * hidden, while the axis is still scaled 0..maxData; the redraw uses the same added check as
     * setupChart.
     */
    private void setupEmptyChart(final BarChart barChart, float maxData) {
        barChart.setTouchEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaxValue(maxData);
        leftAxis.setAxisMinValue(0);
        leftAxis.setEnabled(false);

        barChart.getXAxis().setLabelsToSkip(1);

        XAxisRendererBarChart xAxisRendererBarChart = new XAxisRendererBarChart(barChart.getViewPortHandler(), barChart.getXAxis(),
                barChart.getTransformer(YAxis.AxisDependency.LEFT), barChart);
        barChart.setXAxisRenderer(xAxisRendererBarChart);
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    barChart.notifyDataSetChanged();
                    barChart.invalidate();
                }
            });
        }
    }

    @Override
    protected final void updateTimeRange(int position, int maxItem) {
        this.maxItem = maxItem;
        Calendar calendar = Calendar.getInstance();
        // With maxItem 50, position 49 gives an offset of 0 (this month) and position 48 gives -1
        // (last month).
        calendar.add(Calendar.MONTH, position + 1 - maxItem);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startTimeStr = DateUtils.formatDay(calendar.getTime()) + " 00:00:00";
        // From the 1st, one month forward and then one day back lands on the month's last day,
        // e.g. the 1st of a 30-day month goes to the 1st of the next month and back to the 30th.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        endTimeStr = DateUtils.formatDay(calendar.getTime()) + " 23:59:00";

        new StringBuilder("getDay: position ").append(position).append(",maxItem = ").append(maxItem)
                .append(",startTime= ").append(startTimeStr).append(", endTime = ").append(endTimeStr);
    }

    /**
     * Maps a position to a month using the stored maxItem and returns that month's length, 28 to
     * 31; setting the day and then reading it back returns the same number.
     */
    private int getDaysInMonth(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position + 1 - maxItem);
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 用date.getTime 做为缓存的标示
     */
    private synchronized void cacheEntity(SportDailyData.DailyStepEntity dailyStepEntity) {
        if (dailyStepEntity != null) {
            // The map is recreated if it is ever null, so the put below always has a target.
            if (stepCache == null) {
                stepCache = new HashMap<>();
            }
            // A second entry with the same getDate() replaces the first, so days fetched again
            // overwrite older ones.
            stepCache.put(dailyStepEntity.getDate(), dailyStepEntity);
        }
    }

    /**
     * Returns null both for an unknown day and when the map is null; callers treat either one as a
     * cache miss.
     */
    private synchronized SportDailyData.DailyStepEntity getCachedEntity(long date) {
        return stepCache == null ? null : stepCache.get(date);
    }

    @Override
    protected final void loadChartData(final BarChart barChart, int maxItem, final int position) {
        final long startLong = DateUtils.parseDateTime(startTimeStr);
        final long endLong = DateUtils.parseDateTime(endTimeStr);

        List<SportDailyData.DailyStepEntity> cacheList = getCachedEntities(position, startLong, endLong);
        if (cacheList != null) {
            // A fully cached month has one entry per day, so the list size is the bar count.
            setChartData(cacheList, barChart, cacheList.size());
        } else {
            // Worked out before the request, so the callbacks draw the day count of the month
            // asked for, even if later calls change maxItem.
            final int daysInMonth = getDaysInMonth(position);
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(startLong));
            params.append("endTime", String.valueOf(endLong));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));

            // The request runs on the io scheduler and its callbacks on the main thread, where
            // views can be touched; the subscription is added to the inherited composite
            // subscription.
            Subscription subscription = BongApp.getComponent().getApi().getSportDailyData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<SportDailyData>>() {
                        @Override
                        public final void onCompleted() {

                        }

                        @Override
                        public final void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            // On failure a null list is drawn, which gives zero bars and the
                            // no-service text.
                            if (isAdded()) {
                                setChartData(null, barChart, daysInMonth);
                            }
                        }

                        @Override
                        public final void onNext(BaseModel<SportDailyData> mSportDailyDataBaseModel) {
                            // Callbacks do nothing once the fragment is no longer added, since
                            // getString and getResources need an attached fragment.
                            if (isAdded()) {
                                if (mSportDailyDataBaseModel.success()) {
                                    List<SportDailyData.DailyStepEntity> dailySteps = mSportDailyDataBaseModel.getResult().getDailyStep();
                                    // Drawing comes before caching, and each entry is cached on
                                    // its own, so a later visit to this month can be served from
                                    // stepCache.
                                    setChartData(dailySteps, barChart, daysInMonth);
                                    for (SportDailyData.DailyStepEntity dailyStepEntity : dailySteps) {
                                        cacheEntity(dailyStepEntity);
                                    }
                                } else {
                                    // A reply that is not a success draws the no-service empty
                                    // chart and shows an error toast.
                                    setChartData(null, barChart, daysInMonth);
                                    ToastUtils.showErrorToast(getActivity(), getString(R.string.msg_service_exception));
                                }
                            }
                        }
                    });
            getCompositeSubscription().add(subscription);
        }

    }

    /**
     * Returns the month's entries in day order only if every day is cached. A single missing day
     * returns null so the caller refetches. A day's key is startLong moved forward by whole
     * calendar days, so a hit needs getDate() to equal exactly that value.
     */
    private List<SportDailyData.DailyStepEntity> getCachedEntities(int position, long startLong, long endLong) {
        List<SportDailyData.DailyStepEntity> ret = new ArrayList<>();
        int daysInMonth = getDaysInMonth(position);
        // The cap at maxBarCount, 31, matches the longest month, so the loop runs once per day of
        // the month.
        daysInMonth = Math.min(daysInMonth, maxBarCount);
        for (int day = 0; day < daysInMonth; day++) {
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTimeInMillis(startLong);
            // Adding calendar days keeps local midnight, so across a daylight-saving change the
            // keys step by 23 or 25 hours rather than a fixed 86,400,000 ms.
            dayCalendar.add(Calendar.DAY_OF_MONTH, day);
            long tempTime = dayCalendar.getTimeInMillis();
            // Day starts at or after endLong are skipped instead of counted as misses; for a range
            // ending at 23:59 on the last day, every day start in the month is below it.
            if (tempTime < endLong) {
                SportDailyData.DailyStepEntity dailyStepEntity = getCachedEntity(tempTime);
                if (dailyStepEntity != null) {
                    ret.add(dailyStepEntity);
                } else {
                    return null;
                }
            }
        }
        return ret;
    }

    /**
     * @param dayOfMonth               有可能小于31,显示的数据都是0
     */
    private void setChartData(List<SportDailyData.DailyStepEntity> dailyStepEntities, BarChart barChart, int dayOfMonth) {

        ArrayList<String> xVals = new ArrayList<>();

        final int length = dayOfMonth;
        for (int i = 0; i < length; i++) {
            // One label per bar from the inherited xLabels array, with the index wrapped at 31.
            xVals.add(xLabels[i % 31]);
        }

        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        // maxShowData starts at the 900 floor and rises to the largest step count; maxData starts
        // at 0 and only decides whether any bar is positive.
        int maxShowData = defaultMaxShowData;
        int maxData = 0;

        if (dailyStepEntities != null) {
            int entityCount = dailyStepEntities.size();
            // Entries are matched to bars by list position, not by date: entity i becomes bar i,
            // so the list must be in day order from the 1st. Entries past dayOfMonth are ignored,
            // and missing ones become zero bars with an error log.
            for (int i = 0; i < length; i++) {
                if (i < entityCount) {
                    SportDailyData.DailyStepEntity entity = dailyStepEntities.get(i);
                    if (entity.getStep() > maxShowData) {
                        maxShowData = entity.getStep();
                    }
                    if (entity.getStep() > maxData) {
                        maxData = entity.getStep();
                    }
                    yVals.add(new BarEntry(entity.getStep(), i));

                    new StringBuilder("setChartData: time = ").append(DateUtils.formatTime(entity.getDate()))
                            .append(", steps = ").append(entity.getStep());
                } else {
                    Log.e(TAG, "setChartData: 存储异常数据 i = " + i);
                    yVals.add(new BarEntry(0.0f, i));
                }
            }
        } else {
            // A null list, passed after a failed request, gives all-zero bars.
            for (int i = 0; i < length; i++) {
                yVals.add(new BarEntry(0.0f, i));
            }
        }
        // Rounds the top up to the smallest multiple of 300 that is not below maxShowData: a
        // maximum of 12,450 gives i = 42 and a top of 12,600, while the 900 floor stays 900. Above
        // 29,700 no i matches and the raw maximum is kept.
        for (int i = 1; i < 100; i++) {
            if (!(i * 300 < maxShowData)) {
                maxShowData = i * 300;
                break;
            }
        }


        BarDataSet set1 = new BarDataSet(yVals, "DataSet");
        // Bars leave 35% of each slot as space and are drawn without value text.
        set1.setBarSpacePercent(35f);
        set1.setColor(getResources().getColor(R.color.charLineCor));
        set1.setHighLightColor(getResources().getColor(R.color.text_color_dark_blue));
        set1.setHighLightAlpha(255);
        set1.setDrawValues(false);


        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10);
        barChart.setData(data);
        // Any positive day gives the full chart with guide lines. Otherwise the no-data text is
        // forced on, and its wording tells a null list (request failed) apart from a list with no
        // positive steps.
        if (maxData > 0) {
            barChart.setForceDrawNoDataText(false);
            setupChart(barChart, maxShowData);
        } else {
            if (dailyStepEntities == null) {
                barChart.setForceDrawNoDataText(true);
                barChart.setNoDataText(getString(R.string.report_no_services));
                setupEmptyChart(barChart, maxShowData);
            } else {
                barChart.setForceDrawNoDataText(true);
                barChart.setNoDataText(getString(R.string.report_no_data));
                setupEmptyChart(barChart, maxShowData);
            }
        }
    }

    @Override
    protected final void setBottomDataAndUpdateUI(final int position, int maxItem) {
        new StringBuilder("setBottomDataAndUpdateUI() called with: position = [").append(position)
                .append("], maxItem = [").append(maxItem).append("]");
        // Clearing first keeps the previous selection's figures off screen while the cache lookups
        // or the request run.
        resetSummaryViews();
        this.maxItem = maxItem;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position + 1 - maxItem);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final String curStartTime = DateUtils.formatDay(calendar.getTime()) + " 00:00:00";
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        final String curEndTime = DateUtils.formatDay(calendar.getTime()) + " 23:59:00";
        // The next month's 1st, moved back two months, is the previous month's 1st; e.g. from the
        // 30th of a 30-day month, +1 day gives the next 1st and -2 months gives the 1st of the
        // month before the selected one.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        datePicker.setSelectItem(position);

        calendar.add(Calendar.MONTH, -2);
        final String lastStartTime = DateUtils.formatDay(calendar.getTime()) + " 00:00:00";
        calendar.add(Calendar.MONTH, 1);
        // One month on and one day back gives that previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        final String lastEndTime = DateUtils.formatDay(calendar.getTime()) + " 23:59:00";

        new StringBuilder("setBottomDataAndUpdateUI: ,curStartTime= ").append(curStartTime)
                .append(", curEndTime = ").append(curEndTime)
                .append(", 上个月的时间 start = ").append(lastStartTime)
                .append(", endTime = ").append(lastEndTime);

        // position - 1 makes getDaysInMonth use the previous month, so its day count matches
        // lastStartTime; for position 0 this is the month before the picker's first item, which
        // Calendar arithmetic still handles.
        List<SportDailyData.DailyStepEntity> curList = getCachedEntities(position, DateUtils.parseDateTime(curStartTime),
                DateUtils.parseDateTime(curEndTime));
        List<SportDailyData.DailyStepEntity> lastList = getCachedEntities(position - 1, DateUtils.parseDateTime(lastStartTime),
                DateUtils.parseDateTime(lastEndTime));

        // Summaries are worked out only when both months are complete in the cache; a partial
        // month counts as missing.
        if (curList != null && lastList != null) {
            updateSummaryViews(curList, lastList);
        } else {
            /**
             * startTime上个月 的月初
             * endTime是这个月的月末
             */
            final long curStartTimeLong = DateUtils.parseDateTime(curStartTime);
            final long curEndTimeLong = DateUtils.parseDateTime(curEndTime);
            final long lastStartTimeLong = DateUtils.parseDateTime(lastStartTime);
            final long lastEndTimeLong = DateUtils.parseDateTime(lastEndTime);

            LoginedParams params = new LoginedParams();
            // One request covers both months, from the previous month's 1st to the selected
            // month's last day, so a single reply can fill both.
            params.append("startTime", String.valueOf(lastStartTimeLong));
            params.append("endTime", String.valueOf(curEndTimeLong));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));


            Subscription subscription = BongApp.getComponent().getApi().getSportDailyData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseModel<SportDailyData>>() {
                        @Override
                        public final void onCompleted() {

                        }

                        @Override
                        public final void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            if (isAdded()) {
                                resetSummaryViews();
                            }
                        }

                        @Override
                        public final void onNext(BaseModel<SportDailyData> mSportDailyDataBaseModel) {
                            if (isAdded()) {
                                if (mSportDailyDataBaseModel.success()) {
                                    List<SportDailyData.DailyStepEntity> dailySteps = mSportDailyDataBaseModel.getResult().getDailyStep();
                                    // Every entry is cached first and both lists are then rebuilt
                                    // from the cache, so entries are matched to days by their
                                    // getDate() key, unlike setChartData, which goes by list
                                    // order.
                                    for (SportDailyData.DailyStepEntity dailyStepEntity : dailySteps) {
                                        cacheEntity(dailyStepEntity);
                                    }

                                    List<SportDailyData.DailyStepEntity> tempCurList = getCachedEntities(position, curStartTimeLong, curEndTimeLong);
                                    List<SportDailyData.DailyStepEntity> tempLastList = getCachedEntities(position - 1, lastStartTimeLong, lastEndTimeLong);
                                    if (tempCurList != null && tempLastList != null) {
                                        updateSummaryViews(tempCurList, tempLastList);
                                    } else {
                                        // If either month still has a gap, such as a day the reply
                                        // left out, the summary is reset.
                                        Log.e(TAG, "setBottomDataAndUpdateUI: 网络请求完 数据仍然为空");
                                        resetSummaryViews();
                                    }
                                } else {
                                    resetSummaryViews();
                                }
                            }
                        }
                    });
            getCompositeSubscription().add(subscription);
        }

        // Only the last picker position, the current month, handles advice: a stored reportAdvices
        // is shown again, otherwise one is requested when canLoadAdvice() allows it.
        if (position == maxItem - 1) {
            if (reportAdvices == null) {
                if (canLoadAdvice()) {
                    LoginedParams reportParams = new LoginedParams();
                    // These type values match the ones in buildReportParams.
                    reportParams.append("dataReportType", "1");
                    reportParams.append("dateUnitType", "3");
                    Subscription adviceSubscription = BongApp.getComponent().getApi().getDataReportAdvice(reportParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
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
                                    new StringBuilder("downloadAdvicesFromServer onNext() called with: sportHourDataBaseModel = [")
                                            .append(adviceModel).append("]");
                                    if (isAdded() && adviceModel.success()) {
                                        // Stored so that later returns to this month reuse it
                                        // instead of requesting again; a failed request leaves it
                                        // null, which allows another try.
                                        reportAdvices = adviceModel.getResult();
                                        showAdvice(adviceModel.getResult());
                                    }
                                }
                            });
                    getCompositeSubscription().add(adviceSubscription);
                }
            } else {
                showAdvice(reportAdvices);
            }
        } else {
            // Other months record a month_change event and hide the tip.
            EventTracker.trackDataEvent("activity", "month_change");
            llDeviceTip.setVisibility(View.GONE);
        }
        // Runs for every position, whether the summary came from the cache or a request, after the
        // summary work has started.
        loadReportData(position, curStartTime, curEndTime);
    }

    @Override
    protected final LoginedParams buildReportParams(long mCurStartTimeLong, long mCurEndTimeLong) {
        LoginedParams params = new LoginedParams();
        params.append("dataReportType", "1");
        params.append("dateUnitType", "3");
        params.append("startTime", String.valueOf(mCurStartTimeLong));
        params.append("endTime", String.valueOf(mCurEndTimeLong));
        params.append("isPopup", "1");
        return params;
    }

    /**
     * Sums steps and calories for the selected month (the today* variables) and for the previous
     * one (the yes* variables), then shows the totals and the percentage change. A null list
     * resets the views instead.
     */
    private void updateSummaryViews(List<SportDailyData.DailyStepEntity> curList, List<SportDailyData.DailyStepEntity> lastList) {
        if (curList != null && lastList != null) {
            int todayStepTotal = 0;
            int yesStepTotal = 0;
            float todaypowerTotal = 0;
            float yesPowerTotal = 0;
            int curLength = curList.size();
            int lastLength = lastList.size();
            /**
             * 一个月中最多有31天
             */
            for (int i = 0; i < maxBarCount; i++) {
                if (i < curLength) {
                    SportDailyData.DailyStepEntity dailyStepEntity = curList.get(i);
                    todayStepTotal += dailyStepEntity.getStep();
                    todaypowerTotal += dailyStepEntity.getCalories();
                }

                if (i < lastLength) {
                    SportDailyData.DailyStepEntity dailyStepEntity = lastList.get(i);
                    yesStepTotal += dailyStepEntity.getStep();
                    yesPowerTotal += dailyStepEntity.getCalories();
                }
            }

            new StringBuilder("setBottomDataAndUpdateUI: todayStepTotal = ").append(todayStepTotal)
                    .append(", yesStepTotal = ").append(yesStepTotal)
                    .append(", todaypowerTotal = ").append(todaypowerTotal)
                    .append(", yesPowerTotal = ").append(yesPowerTotal);
            if (isAdded()) {
                tvSteps.setText(String.valueOf(todayStepTotal));
                // The change is shown only when both totals are positive, which also avoids
                // dividing by a zero previous total. E.g. 93,000 against 120,000 gives -27,000 *
                // 100 / 120,000 = -22.5, shown in red with the down icon.
                if (yesStepTotal > 0 && todayStepTotal > 0) {
                    float diffStep = (todayStepTotal - yesStepTotal);
                    float stepPercent = diffStep * 100.0f / yesStepTotal;
                    tvStepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(stepPercent)));
                    tvStepPercent.setVisibility(View.VISIBLE);
                    ivStepUpOrDown.setVisibility(View.VISIBLE);

                    // A change of exactly 0 takes the red, down-icon branch.
                    if (stepPercent > 0) {
                        tvStepChangePercent.setTextColor(getResources().getColor(R.color.text_color_green));
                        tvStepPercent.setTextColor(getResources().getColor(R.color.text_color_green));
                        ivStepUpOrDown.setTextColor(getResources().getColor(R.color.text_color_green));
                        ivStepUpOrDown.setText(getString(R.string.icon_up));
                    } else {
                        tvStepChangePercent.setTextColor(getResources().getColor(R.color.text_color_red));
                        tvStepPercent.setTextColor(getResources().getColor(R.color.text_color_red));
                        ivStepUpOrDown.setTextColor(getResources().getColor(R.color.text_color_red));
                        ivStepUpOrDown.setText(getString(R.string.icon_down));
                    }
                } else {
                    tvStepChangePercent.setText("--");
                    tvStepChangePercent.setTextColor(getResources().getColor(R.color.text_color_grey_un_det));
                    tvStepPercent.setVisibility(View.INVISIBLE);
                    ivStepUpOrDown.setVisibility(View.INVISIBLE);
                }
                // The calorie total is divided by 4.184 before rounding, e.g. 8,368 becomes 2,000;
                // the percentage below uses the undivided totals, which gives the same ratio.
                tvPower.setText(String.valueOf(NumberUtil.roundToOneDecimal(todaypowerTotal / 4.184f)));
                if (yesPowerTotal > 0 && todaypowerTotal > 0) {
                    float diffPower = (todaypowerTotal - yesPowerTotal);
                    float powerPercent = diffPower * 100.0f / yesPowerTotal;
                    tvPowerChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(powerPercent)));
                    tvPowerPercent.setVisibility(View.VISIBLE);
                    ivPowerUpOrDown.setVisibility(View.VISIBLE);
                    if (powerPercent > 0) {
                        tvPowerChangePercent.setTextColor(getResources().getColor(R.color.text_color_green));
                        tvPowerPercent.setTextColor(getResources().getColor(R.color.text_color_green));
                        ivPowerUpOrDown.setTextColor(getResources().getColor(R.color.text_color_green));
                        ivPowerUpOrDown.setText(getString(R.string.icon_up));
                    } else {
                        tvPowerChangePercent.setTextColor(getResources().getColor(R.color.text_color_red));
                        tvPowerPercent.setTextColor(getResources().getColor(R.color.text_color_red));
                        ivPowerUpOrDown.setTextColor(getResources().getColor(R.color.text_color_red));
                        ivPowerUpOrDown.setText(getString(R.string.icon_down));
                    }
                } else {
                    tvPowerChangePercent.setText("--");
                    tvPowerChangePercent.setTextColor(getResources().getColor(R.color.text_color_grey_un_det));
                    tvPowerPercent.setVisibility(View.INVISIBLE);
                    ivPowerUpOrDown.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            resetSummaryViews();
        }
    }

    /**
     * Neutral state: zero totals, grey dashes, hidden percent signs and arrows, and the
     * device_platform text before both changes; skipped when not added, because resources need an
     * attached fragment.
     */
    final void resetSummaryViews() {
        if (isAdded()) {
            tvSteps.setText("0");
            tvStepChangePercent.setText("--");
            tvStepChangePercent.setTextColor(getResources().getColor(R.color.text_color_grey_un_det));
            tvStepPercent.setVisibility(View.INVISIBLE);
            ivStepUpOrDown.setVisibility(View.INVISIBLE);

            tvPower.setText("0.0");
            tvPowerChangePercent.setText("--");
            tvPowerChangePercent.setTextColor(getResources().getColor(R.color.text_color_grey_un_det));
            tvPowerPercent.setVisibility(View.INVISIBLE);
            ivPowerUpOrDown.setVisibility(View.INVISIBLE);

            tvStepPercentBefore.setText(getString(R.string.device_platform));
            tvPowerPercentBefore.setText(getString(R.string.device_platform));
        }
    }

    /**
     * 展示建议
     */
    private void showAdvice(ReportAdvices sportHourDataBaseModel) {
        if (isAdded()) {
            if (sportHourDataBaseModel != null) {
                // The Chinese advice is used only in a Chinese locale and only when it is
                // non-empty; every other case falls through to the foreign advice, so a Chinese
                // locale with empty advice still shows the foreign text if there is one; with
                // neither, the tip is hidden.
                if (AppUtils.isChineseLocale(getActivity()) && !TextUtils.isEmpty(sportHourDataBaseModel.getAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(sportHourDataBaseModel.getAdvice());
                } else if (!TextUtils.isEmpty(sportHourDataBaseModel.getForeignAdvice())) {
                    llDeviceTip.setVisibility(View.VISIBLE);
                    tvDevice.setText(sportHourDataBaseModel.getForeignAdvice());
                } else {
                    llDeviceTip.setVisibility(View.GONE);
                }
            } else {
                llDeviceTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Advice from the first successful request, kept for later visits to the current month; null
     * until then.
     */
    ReportAdvices reportAdvices = null;

    /**
     * Gives the date label for bar x of the selected month, where x = 0 is the 1st. It uses
     * currentIndex and pickerItemCount in place of maxItem, so both must describe the same
     * picker.
     */
    @Override
    public String getTimeStr(int x) {
        Calendar calendar = Calendar.getInstance();
        // With pickerItemCount 50 and currentIndex 49 the offset is 0, so x = 14 labels the 15th
        // of the current month.
        calendar.add(Calendar.MONTH, currentIndex + 1 - pickerItemCount);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, x);
        return DateUtils.formatDayLabel(calendar.getTime().getTime());
    }
}
