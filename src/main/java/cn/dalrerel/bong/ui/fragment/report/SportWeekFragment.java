/*
 * Shows one week of daily step counts as a seven-bar chart, with a picker over the last 100 weeks
 * and bottom totals that compare the chosen week with the week before. A picker position becomes a
 * week by shifting the current time by position + 1 - maxItem weeks and stepping back to that
 * week's Monday. initDatePicker, updateTimeRange, setBottomDataAndUpdateUI and getTimeStr each
 * repeat this step. loadChartData reads the startTimeStr and endTimeStr that updateTimeRange
 * writes, so the range must be set first. The chart and the totals both look in dailyStepMap and
 * call the network only when a day is missing; replies are ignored once the fragment is no longer
 * added.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;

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
import unnamed.NumberUtil;
import unnamed.ToastUtils;

public class SportWeekFragment extends SportChartFragment {

    public static final String TAG = SportWeekFragment.class.getSimpleName();
    /**
     * Cache of daily entries keyed by DailyStepEntity.getDate() in milliseconds. getStepEntities
     * only finds an entry whose key equals a Monday start plus whole days, so entries keyed any
     * other way are stored but never read. A duplicate date overwrites the earlier entry.
     */
    HashMap<Long, SportDailyData.DailyStepEntity> dailyStepMap = new HashMap<>();
    /**
     * Advice for the current week, kept after the first successful fetch so later visits to that
     * week reuse it. It stays null after a failed fetch, so the next visit asks again.
     */
    ReportAdvices reportAdvices = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected final void initParams() {
        // Seven bars, one per day from Monday to Sunday; getStepEntities and fillBottomData also
        // use this count as the number of days in a week.
        maxBarCount = 7;
        // Lowest y-axis maximum; setChartData starts from it, so a week with few steps still draws
        // on a 0 to 900 scale.
        defaultMaxShowData = 900;
        // Number of weeks in the picker; the last item, index 99, is the current week.
        pickerItemCount = 100;
    }

    @Override
    protected final void initDatePicker() {
        Calendar mCalendar = Calendar.getInstance();
        List<String> weeks = new ArrayList<>();
        for (int i = 0; i < pickerItemCount; i++) {
            // Item i is shifted by i - (pickerItemCount - 1) weeks, so item 0 is 99 weeks back and
            // the last item is the current week. updateTimeRange and refreshWeek use the same
            // mapping through position + 1 - maxItem.
            Date date = DateUtils.add(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, -(pickerItemCount - i) + 1);
            mCalendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Mapping Sunday to 8 makes 2 -
            // w the offset back to Monday, so Wednesday (4) steps back 2 days and Sunday steps
            // back 6, giving Monday-first weeks.
            int w = mCalendar.get(Calendar.DAY_OF_WEEK);
            if (w == 1) {// 如果是周天为1 其他的-1就是 2-8 对应每周星期几
                w = 8;
            }
            Date monday = DateUtils.add(date, Calendar.DATE, 2 - w);
            mCalendar.setTime(monday);
            mCalendar.get(Calendar.MONTH);
            int monthStart = mCalendar.get(Calendar.DAY_OF_MONTH);
            mCalendar.setTime(DateUtils.add(monday, Calendar.DATE, 6));// 周日
            // Calendar.MONTH is zero-based, hence the + 1 before it is used as a month number.
            int monthEnd = mCalendar.get(Calendar.MONTH) + 1;
            int dayEnd = mCalendar.get(Calendar.DAY_OF_MONTH);
            // The label is the Monday's day of month, a dash and the Sunday's day of month, then
            // the Sunday's month on a second line. A week from day 28 to day 4 of the next month
            // reads 28-4 under the later month.
            String weekStr = monthStart + "-" + dayEnd;
            if (AppUtils.isChineseLocale(getActivity())) {
                weekStr += "\n" + monthEnd + getString(R.string.sport_week_month);
            } else {
                weekStr += "\n" + AppUtils.getMonthName(monthEnd);
            }
            weeks.add(weekStr);
        }
        // Item order matches picker positions, so the last item is the week containing today.
        datePicker.setItemsData(weeks);
    }

    @Override
    protected final void setupChart(final BarChart chart, float newMaxYAxis) {
        // Three dashed guide lines at a third, two thirds and the top of the axis. With the
        // default maximum of 900 they sit at 300, 600 and 900, and any multiple of 300 gives
        // thirds that are whole multiples of 100.
        LimitLine ll1 = new LimitLine(newMaxYAxis / 3);
        ll1.setLineWidth(0.3f);
        ll1.enableDashedLine(8, 4, 0);
        ll1.setTextSize(10f);
        ll1.setLineColor(getResources().getColor(R.color.sport_color_date_bg));
        LimitLine ll2 = new LimitLine(newMaxYAxis / 3 * 2);
        ll2.setLineWidth(0.3f);
        ll2.enableDashedLine(8, 4, 0);
        ll2.setLineColor(getResources().getColor(R.color.sport_color_date_bg));
        ll2.setTextSize(10f);
        LimitLine ll3 = new LimitLine(newMaxYAxis);
        ll3.setLineWidth(0.3f);
        ll3.enableDashedLine(8, 4, 0);
        ll3.setLineColor(getResources().getColor(R.color.sport_color_date_bg));
        ll3.setTextSize(10f);
        YAxis yRAxis = chart.getAxisLeft();
        yRAxis.setAxisMaxValue(newMaxYAxis);
        yRAxis.setAxisMinValue(0);
        // Earlier lines are removed first, because this runs on every refresh and the lines would
        // otherwise stack up from week to week.
        yRAxis.removeAllLimitLines();
        yRAxis.addLimitLine(ll1);
        yRAxis.addLimitLine(ll2);
        yRAxis.addLimitLine(ll3);
        XAxis xAxis = chart.getXAxis();
        new StringBuilder("updateLeftAxis: update  YAxis = ").append(chart.getAxisLeft().getAxisMaxValue()).append(", maxYAxis = ").append(newMaxYAxis);
        xAxis.setLabelsToSkip(0);
        chart.setXAxisRenderer(new XAxisRendererBarChart(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT),chart));
        // The redraw is posted to the UI thread through the Activity and is skipped when the
        // fragment is not added.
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
     * Used when a week has no steps. It disables touch, drops the guide lines and hides the left
     * axis, so only the chart's no-data text stands out. It keeps the same axis range as
     * setupChart would.
     */
    private void updateEmptyLeftAxis(final BarChart chart, float newMaxYAxis) {
        chart.setTouchEnabled(false);
        YAxis yRAxis = chart.getAxisLeft();
        yRAxis.removeAllLimitLines();
        yRAxis.setAxisMaxValue(newMaxYAxis);
        yRAxis.setAxisMinValue(0);
        yRAxis.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelsToSkip(0);
        chart.setXAxisRenderer(new XAxisRendererBarChart(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT),chart));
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
    protected final void updateTimeRange(int position, int maxItem) {
        Calendar mCalendar = Calendar.getInstance();
        Date today = DateUtils.add(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, position + 1 - maxItem);
        mCalendar.setTime(today);
        int w = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            w = 8;
        }
        Date monday = DateUtils.add(today, Calendar.DATE, 2 - w);
        Date sunday = DateUtils.add(monday, Calendar.DATE, 6);
        startTimeStr = DateUtils.formatDate(monday) + " 00:00:00";
        // The end at 23:59:00 still lies after the Sunday midnight key, so getStepEntities counts
        // all seven days.
        endTimeStr = DateUtils.formatDate(sunday) + " 23:59:00";
        new StringBuilder("getDay: position ").append(position).append(",maxItem = ").append(maxItem).append(",startTime= ").append(startTimeStr).append(", endTime = ").append(endTimeStr);
    }

    /**
     * Stores one entry under its date, replacing any earlier entry for that date. A null entry is
     * skipped, and the map is recreated if it was set to null. The method is synchronized with
     * getStepEntity, so reads and writes of the map do not overlap.
     */
    private synchronized void cacheStepEntity(SportDailyData.DailyStepEntity stepEntity) {
        if (stepEntity != null) {
            if (dailyStepMap == null) {
                dailyStepMap = new HashMap<>();
            }
            dailyStepMap.put(stepEntity.getDate(), stepEntity);
        }
    }

    /**
     * Returns null both when the day is not cached and when the map itself is null.
     */
    private synchronized SportDailyData.DailyStepEntity getStepEntity(long date) {
        return dailyStepMap == null ? null : dailyStepMap.get(date);
    }

    /**
     * 数据填充
     *
     * @param chart 柱状图view
     */
    @Override
    protected final void loadChartData(final BarChart chart, final int num, final int max) {
        // Parses the strings set by updateTimeRange back into milliseconds; the same numbers serve
        // the cache lookup and the request.
        final long startTime = DateUtils.parseDateTime(startTimeStr);
        final long endTime = DateUtils.parseDateTime(endTimeStr);
        // A full cache hit draws at once with no request. A single missing day sends a request for
        // the whole week.
        List<SportDailyData.DailyStepEntity> dailyStepEntities = getStepEntities(startTime, endTime);
        if (dailyStepEntities != null) {
            setChartData(dailyStepEntities, chart, num);
        } else {
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(startTime));
            params.append("endTime", String.valueOf(endTime));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            // The request runs on the io scheduler, and its result arrives on the main thread,
            // where setChartData touches views.
            Subscription subscription = BongApp.getComponent().getApi().getSportDailyData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError: ", e);
                    if (isAdded()) {
                        // A failed request draws zero bars with a null list, which setChartData
                        // shows with the no-power-data text.
                        setChartData(null, chart, num);
                    }
                }

                @Override
                public void onNext(Object args) {
                    BaseModel sportDailyDataBaseModel = (BaseModel) args;
                    if (isAdded()) {
                        if (sportDailyDataBaseModel.success()) {
                            SportDailyData sportHourData = (SportDailyData) sportDailyDataBaseModel.getResult();
                            List<SportDailyData.DailyStepEntity> dailyStepEntities = sportHourData.getDailyStep();
                            // The chart is drawn from the reply in the order the server sent it,
                            // not from the cache, so bar j is the j-th entry returned. The entries
                            // are cached only afterwards.
                            setChartData(dailyStepEntities, chart, num);
                            for (SportDailyData.DailyStepEntity stepEntity : dailyStepEntities) {
                                dailyStepMap.put(stepEntity.getDate(), stepEntity);
                            }
                        } else {
                            // An unsuccessful reply draws the empty chart and also shows an error
                            // toast.
                            setChartData(null, chart, num);
                            ToastUtils.showErrorToast(getActivity(), getString(R.string.sport_net_error));
                        }
                    }
                }
            });
            // Kept in the fragment's composite subscription together with its other requests.
            getCompositeSubscription().add(subscription);
        }
    }

    /**
     * Returns null as soon as any day in the range is missing from the cache, so null means "fetch
     * again" and not "no data". The list is built only from cached entries, which must be keyed by
     * exactly startTime plus whole calendar days.
     */
    private List<SportDailyData.DailyStepEntity> getStepEntities(final long startTime, final long endTime) {
        List<SportDailyData.DailyStepEntity> entities = new ArrayList<>();
        for (int i = 0; i < maxBarCount; i++) {
            // Day i is startTime plus i calendar days, so a Monday start gives Monday to Sunday
            // for i from 0 to 6.
            long time = DateUtils.add(new Date(startTime), Calendar.DAY_OF_MONTH, i).getTime();
            // Days at or after endTime are skipped rather than treated as missing; with a 23:59:00
            // end all seven days pass.
            if (time < endTime) {
                SportDailyData.DailyStepEntity stepEntity = getStepEntity(time);
                if (stepEntity == null) {
                    return null;
                } else {
                    entities.add(stepEntity);
                }
            }
        }
        return entities;
    }

    /**
     * 设置柱状图数据
     */
    private void setChartData(List<SportDailyData.DailyStepEntity> dailyStepEntities, final BarChart chart, final int num) {

        //得到多少个x数据
        ArrayList<String> xValues = new ArrayList<>();
        // Labels repeat every seven bars, so bar j gets weekLabels[j % 7]; with num 7 each label
        // is used once.
        for (int j = 0; j < num; j++) {
            xValues.add(weekLabels[j % 7]);
        }

        //构造柱状图数据
        ArrayList<BarEntry> yValues = new ArrayList<>();
        //构造柱状图数组
        float newMax = defaultMaxShowData;
        float maxSteps = 0;
        // A null list means the data could not be loaded. A non-null list whose steps are all zero
        // means an empty week. The two get different no-data texts below.
        if (dailyStepEntities != null) {
            int length = dailyStepEntities.size();
            for (int j = 0; j < num; j++) {
                // Bar j takes the j-th list entry. A list shorter than num pads the remaining bars
                // with zero and logs each padded index.
                if (j < length) {
                    SportDailyData.DailyStepEntity dailyStepEntity = dailyStepEntities.get(j);
                    // newMax starts at defaultMaxShowData, so the axis never goes below 900. maxSteps
                    // starts at 0 and only tells whether any day had steps.
                    if (dailyStepEntity.getStep() > newMax) {
                        newMax = dailyStepEntity.getStep();
                    }
                    if (dailyStepEntity.getStep() > maxSteps) {
                        maxSteps = dailyStepEntity.getStep();
                    }
                    BarEntry barEntry = new BarEntry(dailyStepEntity.getStep(), j);
                    yValues.add(barEntry);
                    new StringBuilder("setChartData: time = ").append(DateUtils.formatTime(dailyStepEntity.getDate())).append(", steps = ").append(dailyStepEntity.getStep());
                } else {/* 保护机智 数据异常的情况下 创建0 */
                    Log.e(TAG, "setChartData: 存储异常数据 i = " + j);
                    BarEntry barEntry = new BarEntry(0, j);
                    yValues.add(barEntry);
                }
            }
        } else {
            // With no list every bar is zero, so maxSteps stays 0 and the empty branch below runs.
            for (int j = 0; j < num; j++) {
                BarEntry barEntry = new BarEntry(0, j);
                yValues.add(barEntry);
            }
        }
        // Rounds the axis maximum up to the next multiple of 300. A top day of 8,450 steps stops
        // at i = 29 with a maximum of 8,700, and the default 900 stays 900. Above 99 * 300 =
        // 29,700 the loop ends without a break and keeps the raw step count.
        for (int i = 1; i < 100; i++) {
            int tmpMaxYAxis = i * 300;
            if (tmpMaxYAxis < newMax) {

            } else {
                newMax = tmpMaxYAxis;
                break;
            }
        }
        //构造柱状图DataSet
        BarDataSet barDataSet1 = new BarDataSet(yValues, "DataSet");
        // Bars are grey with their values hidden; a highlighted bar takes the link color at full
        // alpha.
        barDataSet1.setBarSpacePercent(35f);
        barDataSet1.setColor(getResources().getColor(R.color.color_grey));
        barDataSet1.setHighLightColor(getResources().getColor(R.color.sport_color_link));
        barDataSet1.setHighLightAlpha(255);
        barDataSet1.setDrawValues(false);
        //构造柱状图的集合传入柱状图的DataSet
        ArrayList<BarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet1);
        //构造柱状图
        BarData barData = new BarData(xValues, barDataSets);
        barData.setValueTextSize(10f);
        // The data is set before the axis is configured; setupChart or updateEmptyLeftAxis then
        // posts the redraw.
        chart.setData(barData);

        //更新左侧坐标轴
        if (maxSteps > 0) {
            chart.setForceDrawNoDataText(false);
            setupChart(chart, newMax);
        } else {
            if (dailyStepEntities == null) {
                chart.setForceDrawNoDataText(true);
                chart.setNoDataText(getString(R.string.sport_no_power_data));
                updateEmptyLeftAxis(chart, newMax);
            } else {
                chart.setForceDrawNoDataText(true);
                chart.setNoDataText(getString(R.string.sport_no_period_data));
                updateEmptyLeftAxis(chart, newMax);
            }
        }
    }

    //更新图表的时候注意更新textview
    @Override
    final protected void setBottomDataAndUpdateUI(final int position, final int maxItem) {
        // Clears the bottom numbers first, so the previous week's values do not stay on screen
        // while a request is pending.
        resetBottomViews();
        Calendar mCalendar = Calendar.getInstance();
        Date today = DateUtils.add(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, position + 1 - maxItem);
        mCalendar.setTime(today);
        int w = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {// 如果是周天为1 其他的-1就是 2-8 对应每周星期几
            w = 8;
        }
        Date monday = DateUtils.add(today, Calendar.DATE, 2 - w);// 这周一
        Date sunday = DateUtils.add(monday, Calendar.DATE, 6);// 周日
        String startTime = DateUtils.formatDate(monday) + " 00:00:00";
        String endTime = DateUtils.formatDate(sunday) + " 23:59:00";
        // Keeps the picker on the position whose data is being loaded.
        datePicker.setSelectItem(position);
        // The comparison week is the seven days before this Monday; the yesStartTime and
        // yesEndTime strings hold that range.
        Date lastMonday = DateUtils.add(monday, Calendar.DATE, -7);// 上周一
        Date lastSunDay = DateUtils.add(monday, Calendar.DATE, -1);// 上周日
        String yesStartTime = DateUtils.formatDate(lastMonday) + " 00:00:00";
        String yesEndTime = DateUtils.formatDate(lastSunDay) + " 23:59:00";
        new StringBuilder("setBottomDataAndUpdateUI: 当前周 position ").append(position).append(",maxItem = ").append(maxItem).append(",startTime= ").append(startTime).append(", endTime = ").append(endTime).append("前一周 ,yesStartTime= ").append(yesStartTime).append(", yesEndTime = ").append(yesEndTime);
        /* 底部数据刷新 */
        List<SportDailyData.DailyStepEntity> dailyStepEntities = getStepEntities(DateUtils.parseDateTime(startTime), DateUtils.parseDateTime(endTime));
        List<SportDailyData.DailyStepEntity> yesterdayEntities = getStepEntities(DateUtils.parseDateTime(yesStartTime), DateUtils.parseDateTime(yesEndTime));
        // Both weeks must be fully cached to skip the network; otherwise one request covers both.
        if (dailyStepEntities != null && yesterdayEntities != null) {
            fillBottomData(dailyStepEntities, yesterdayEntities);
        } else {
            final long finalStart = DateUtils.parseDateTime(startTime);
            final long finalEnd = DateUtils.parseDateTime(endTime);
            final long yesterdayStart = DateUtils.parseDateTime(yesStartTime);
            final long yesterdayEnd = DateUtils.parseDateTime(yesEndTime);
            LoginedParams params = new LoginedParams();
            params.append("startTime", String.valueOf(yesterdayStart));
            // The request runs from the earlier week's Monday to this week's Sunday, fourteen
            // days, so one reply can fill both weeks.
            params.append("endTime", String.valueOf(finalEnd));
            params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
            Subscription subscription = BongApp.getComponent().getApi().getSportDailyData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "onError: ", e);
                    if (isAdded()) {
                        resetBottomViews();
                    }
                }

                @Override
                public void onNext(Object args) {
                    BaseModel sportDailyDataBaseModel = (BaseModel) args;
                    if (isAdded()) {
                        if (sportDailyDataBaseModel.success()) {
                            SportDailyData sportHourData = (SportDailyData) sportDailyDataBaseModel.getResult();
                            List<SportDailyData.DailyStepEntity> dailyStepEntities = sportHourData.getDailyStep();
                            // Every entry passes through cacheStepEntity, and then both weeks are
                            // read back from the cache. Only entries whose dates match the day
                            // keys count.
                            for (SportDailyData.DailyStepEntity stepEntity : dailyStepEntities) {
                                cacheStepEntity(stepEntity);
                            }
                            List<SportDailyData.DailyStepEntity> cachedEntities = getStepEntities(finalStart, finalEnd);
                            List<SportDailyData.DailyStepEntity> yesterdayEntities = getStepEntities(yesterdayStart, yesterdayEnd);
                            // If a day is still missing after the reply, the totals stay reset
                            // instead of showing a partial week.
                            if (cachedEntities != null && yesterdayEntities != null) {
                                new StringBuilder("setBottomDataAndUpdateUI: startTime = ").append(DateUtils.formatTime(finalStart)).append(", endTime = ").append(DateUtils.formatTime(finalEnd)).append(", yesStart = ").append(DateUtils.formatTime(yesterdayStart)).append(", yesEndTime = ").append(DateUtils.formatTime(yesterdayEnd));
                                fillBottomData(cachedEntities, yesterdayEntities);
                            } else {
                                Log.e(TAG, "setBottomDataAndUpdateUI: 网络请求完 数据仍然为空");
                                resetBottomViews();
                            }
                        } else {
                            resetBottomViews();
                        }
                    }
                }
            });
            getCompositeSubscription().add(subscription);
        }

        /* 如果是当前周 则底部显示建议 */
        if (position == maxItem - 1) {
            if (reportAdvices == null) {
                // When canLoadAdvice returns false, no request is made and the tip keeps its
                // current visibility.
                if (canLoadAdvice()) {
                    LoginedParams params = new LoginedParams();
                    // The same two report-type values as buildReportParams, without a time range.
                    params.append("dataReportType", "1");
                    params.append("dateUnitType", "2");
                    Subscription subscription = BongApp.getComponent().getApi().getDataReportAdvice(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "downloadAdvicesFromServer onError: ",e);
                        }

                        @Override
                        public void onNext(Object args) {
                            BaseModel sportHourDataBaseModel = (BaseModel) args;
                            new StringBuilder("downloadAdvicesFromServer onNext() called with: sportHourDataBaseModel = [").append(sportHourDataBaseModel).append("]");
                            if (isAdded()) {
                                if (sportHourDataBaseModel.success()) {
                                    // Stored so that returning to the current week reuses it. An
                                    // unsuccessful reply leaves the field null and the tip
                                    // unchanged.
                                    reportAdvices = (ReportAdvices) sportHourDataBaseModel.getResult();
                                    showAdvice((ReportAdvices) sportHourDataBaseModel.getResult());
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
            // Each call for an earlier week records a tracking event and hides the advice tip.
            EventTracker.trackDataEvent("activity", "week_change");
            llDeviceTip.setVisibility(View.GONE);
        }
        // Runs for every position, with the start and end passed as date-time strings rather than
        // milliseconds.
        loadReportData(position, startTime, endTime);
    }

    /**
     * @param start 开始时间
     * @param end   结束时间
     */
    @Override
    protected final LoginedParams buildReportParams(long start, long end) {
        // Same report and unit type values as the advice request, plus the range in milliseconds
        // and isPopup set to 1.
        LoginedParams params = new LoginedParams();
        params.append("dataReportType", "1");
        params.append("dateUnitType", "2");
        params.append("startTime", String.valueOf(start));
        params.append("endTime", String.valueOf(end));
        params.append("isPopup", "1");
        return params;
    }

    /**
     * 加载底部数据
     */
    private void fillBottomData(List<SportDailyData.DailyStepEntity> dailyStepEntities, List<SportDailyData.DailyStepEntity> yesterdayEntities) {
        // Repeats the caller's null checks; a null list on either side resets the views instead.
        if (dailyStepEntities != null && yesterdayEntities != null) {
            int dailyStepEntitiesLength = dailyStepEntities.size();
            int yesterdayEntitiesLength = yesterdayEntities.size();
            int todayStepTotal = 0;
            int yesStepTotal = 0;
            float todaypowerTotal = 0f;
            float yesPowerTotal = 0f;

            // Only the first maxBarCount entries of each list are summed. A shorter list simply
            // adds less.
            for (int j = 0; j < maxBarCount; j++) {
                if (j < dailyStepEntitiesLength) {
                    SportDailyData.DailyStepEntity item = dailyStepEntities.get(j);
                    new StringBuilder("fillBottomData: entiy = ").append(DateUtils.formatTime(item.getDate())).append(", step = ").append(item.getStep());
                    todayStepTotal += item.getStep();
                    todaypowerTotal += item.getCalories();
                }
                if (j < yesterdayEntitiesLength) {
                    SportDailyData.DailyStepEntity item = yesterdayEntities.get(j);
                    new StringBuilder("fillBottomData: ------------yesEntity = ").append(DateUtils.formatTime(item.getDate())).append(", step = ").append(item.getStep());
                    yesStepTotal += item.getStep();
                    yesPowerTotal += item.getCalories();
                }
            }

            new StringBuilder("setBottomDataAndUpdateUI: todayStepTotal = ").append(todayStepTotal).append(", yesStepTotal = ").append(yesStepTotal).append(", todaypowerTotal = ").append(todaypowerTotal).append(", yesPowerTotal = ").append(yesPowerTotal);
            if (isAdded()) {
                tvSteps.setText(String.valueOf(todayStepTotal));/* 步数 详情 */
                if (yesStepTotal > 0 && todayStepTotal > 0) {
                    // Change against the earlier week in percent: 7,000 steps after 5,000 gives
                    // (7000 - 5000) * 100 / 5000 = 40.0. It is computed only when both totals are
                    // above zero, which also keeps the division off zero.
                    float percent = (todayStepTotal - yesStepTotal) * 100.0f / yesStepTotal;
                    tvStepChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(percent)));
                    tvStepPercent.setVisibility(View.VISIBLE);
                    ivStepUpOrDown.setVisibility(View.VISIBLE);
                    // A change of exactly 0 takes the down color and arrow, since only a positive
                    // percent counts as up.
                    if (percent > 0) {
                        tvStepChangePercent.setTextColor(getResources().getColor(R.color.sport_color_up_text_color));
                        tvStepPercent.setTextColor(getResources().getColor(R.color.sport_color_up_text_color));
                        ivStepUpOrDown.setTextColor(getResources().getColor(R.color.sport_color_up_text_color));
                        ivStepUpOrDown.setText(getString(R.string.bong_font_arrow_up));
                    } else {
                        tvStepChangePercent.setTextColor(getResources().getColor(R.color.sport_color_down_text_color));
                        tvStepPercent.setTextColor(getResources().getColor(R.color.sport_color_down_text_color));
                        ivStepUpOrDown.setTextColor(getResources().getColor(R.color.sport_color_down_text_color));
                        ivStepUpOrDown.setText(getString(R.string.bong_font_arrow_down));
                    }
                } else {
                    tvStepChangePercent.setText("--");
                    tvStepChangePercent.setTextColor(getResources().getColor(R.color.sport_color_no_record_text_color));
                    tvStepPercent.setVisibility(View.INVISIBLE);
                    ivStepUpOrDown.setVisibility(View.INVISIBLE);
                }
                // The shown power is the calorie total divided by 4.184 and rounded to one
                // decimal. The percent below uses the undivided totals, which give the same ratio.
                float powerValue = todaypowerTotal / 4.184f;
                tvPower.setText(String.valueOf(NumberUtil.roundToOneDecimal(powerValue)));
                // Same rule as for steps: both totals must be above zero, or the change shows "--"
                // and the percent label and arrow are hidden.
                if (yesPowerTotal > 0 && todaypowerTotal > 0) {
                    float percent = (todaypowerTotal - yesPowerTotal) * 100 / yesPowerTotal;
                    tvPowerChangePercent.setText(String.valueOf(NumberUtil.roundToOneDecimal(percent)));
                    tvPowerPercent.setVisibility(View.VISIBLE);
                    ivPowerUpOrDown.setVisibility(View.VISIBLE);
                    if (percent > 0) {
                        tvPowerChangePercent.setTextColor(getResources().getColor(R.color.sport_color_up_text_color));
                        tvPowerPercent.setTextColor(getResources().getColor(R.color.sport_color_up_text_color));
                        ivPowerUpOrDown.setTextColor(getResources().getColor(R.color.sport_color_up_text_color));
                        ivPowerUpOrDown.setText(getString(R.string.bong_font_arrow_up));
                    } else {
                        tvPowerChangePercent.setTextColor(getResources().getColor(R.color.sport_color_down_text_color));
                        tvPowerPercent.setTextColor(getResources().getColor(R.color.sport_color_down_text_color));
                        ivPowerUpOrDown.setTextColor(getResources().getColor(R.color.sport_color_down_text_color));
                        ivPowerUpOrDown.setText(getString(R.string.bong_font_arrow_down));
                    }
                } else {
                    tvPowerChangePercent.setText("--");
                    tvPowerChangePercent.setTextColor(getResources().getColor(R.color.sport_color_no_record_text_color));
                    tvPowerPercent.setVisibility(View.INVISIBLE);
                    ivPowerUpOrDown.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            resetBottomViews();
        }
    }

    /**
     * Returns the bottom area to its no-record state: zero totals, "--" changes in the no-record
     * color, hidden percent and arrow views, and the no-record text in both "before" labels.
     * Nothing is touched when the fragment is not added, since resources are read.
     */
    final void resetBottomViews() {
        if (isAdded()) {
            tvSteps.setText("0");
            tvStepChangePercent.setText("--");
            tvStepChangePercent.setTextColor(getResources().getColor(R.color.sport_color_no_record_text_color));
            tvStepPercent.setVisibility(View.INVISIBLE);
            ivStepUpOrDown.setVisibility(View.INVISIBLE);
            tvPower.setText("0.0");
            tvPowerChangePercent.setText("--");
            tvPowerChangePercent.setTextColor(getResources().getColor(R.color.sport_color_no_record_text_color));
            tvPowerPercent.setVisibility(View.INVISIBLE);
            ivPowerUpOrDown.setVisibility(View.INVISIBLE);
            tvStepPercentBefore.setText(getString(R.string.servers_sport_no_record_befor));
            tvPowerPercentBefore.setText(getString(R.string.servers_sport_no_record_befor));
        }
    }

    /**
     * Chinese locales prefer getAdvice and fall back to getForeignAdvice; other locales use only
     * getForeignAdvice. The tip is hidden when the chosen text is empty or the advice is null.
     */
    private void showAdvice(ReportAdvices reportAdvices) {
        if (isAdded()) {
            if (reportAdvices != null) {
                if (AppUtils.isChineseLocale(getActivity())) {
                    if (!TextUtils.isEmpty(reportAdvices.getAdvice())) {
                        llDeviceTip.setVisibility(View.VISIBLE);
                        tvDevice.setText(reportAdvices.getAdvice());
                    } else if (!TextUtils.isEmpty(reportAdvices.getForeignAdvice())) {
                        llDeviceTip.setVisibility(View.VISIBLE);
                        tvDevice.setText(reportAdvices.getForeignAdvice());
                    } else {
                        llDeviceTip.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(reportAdvices.getForeignAdvice())) {
                        llDeviceTip.setVisibility(View.VISIBLE);
                        tvDevice.setText(reportAdvices.getForeignAdvice());
                    } else {
                        llDeviceTip.setVisibility(View.GONE);
                    }
                }
            } else {
                llDeviceTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getTimeStr(int position) {
        Calendar mCalendar = Calendar.getInstance();
        // The week comes from currentIndex, and position is the day offset from that week's
        // Monday: 0 is Monday and 6 is Sunday.
        Date today = DateUtils.add(new Date(System.currentTimeMillis()), Calendar.WEEK_OF_YEAR, currentIndex + 1 - pickerItemCount);
        mCalendar.setTime(today);
        int w = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            w = 8;
        }
        Date monday = DateUtils.add(today, Calendar.DATE, 2 - w);
        // The day is simply added to Monday, so a position above 6 would run into the following
        // week.
        Date now = DateUtils.add(monday, Calendar.DATE, position);
        // Uses formatDisplayDate for the screen, not the date-time format used for the request
        // ranges.
        String time = DateUtils.formatDisplayDate(now.getTime());
        return time;
    }
}
