/*
 * Builds the daily pages of the heart-rate report and fills each with one day's hourly chart.
 * setupChart labels one picker item per day, ending with today. bindChartData draws a page from
 * dayCache, or requests that day's hourly data, caches the reply and draws it through setHourData.
 * updateChart, on a page change, moves the picker and refreshes the min, resting and max summary
 * from the same cache. The inherited startTime and endTime fields supply the day's bounds for both
 * the cache key and the request, so they must describe the page being bound or shown when these
 * methods read them.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.HeartHourData;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;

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

/**
 * Daily heart-rate page: each pager page is one day of hourly min-to-max bars, with the day's
 * minimum, resting and maximum rate below. The last page is today.
 */
public class HeartDayFragment extends HeartChartFragment {

    /**
     * Keyed by the day's start millis.
     */
    private HashMap<Long, HeartHourData> dayCache = new HashMap<>();

    @Override
    protected final void setupChart() {
        Calendar c = Calendar.getInstance();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Item i is dated i + 1 - pageCount days from now, so the last item is today and item
            // 0 is pageCount - 1 days back; with pageCount 30, item 27 is two days ago.
            c.setTime(DateUtils.add(new Date(System.currentTimeMillis()), Calendar.DATE, i + 1 - pageCount));
            int month = c.get(Calendar.MONTH) + 1;
            // Calendar months count from 0, hence the + 1 above; the label is the day of month
            // over the month, written as a number plus the month string in a Chinese locale, or as
            // a month name otherwise.
            labels.add(c.get(Calendar.DAY_OF_MONTH) + "\n" + (AppUtils.isChineseLocale(getActivity()) ? month + getString(R.string.month) : AppUtils.getMonthName(month)));
        }
        datePicker.setItemsData(labels);
    }

    @Override
    protected final void updateChart(int currentPage, int maxItem) {
        super.updateChart(currentPage, maxItem);
        // Runs before the cache lookup below, which reads startTime as its key.
        computeDayRange(currentPage, maxItem);
        datePicker.setSelectItem(currentPage);
        showSummary(dayCache.get(DateUtils.parseDateTime(startTime)));
        // The last page is today, so only moves to earlier days are tracked.
        if (currentPage < maxItem - 1) {
            EventTracker.trackDataEvent("heart", "day_change");
        }
    }

    private void showSummary(HeartHourData data) {
        if (isAdded()) {
            llMidBasic.setVisibility(View.VISIBLE);
            // With no data, or a day whose maximum is 0, the three numbers keep whatever they
            // showed before; only the row's visibility is set.
            if (data != null && data.getMax() > 0) {
                tvHeartMin.setText(String.valueOf(data.getMin()));
                tvHeartBasic.setText(String.valueOf(data.getBhr()));
                tvHeartMax.setText(String.valueOf(data.getMax()));
            }
        }
    }

    @Override
    protected final void bindChartData(final CombinedChart chart, final int pageIndex) {
        // The day's start millis is both the cache key and the request start; it is final so the
        // async callback caches under the day that was requested.
        final long start = DateUtils.parseDateTime(startTime);
        long end = DateUtils.parseDateTime(endTime);
        HeartHourData cached = dayCache.get(start);
        // A cached day is drawn at once with no request, so each day is fetched at most once per
        // fragment instance after a successful reply.
        if (cached != null) {
            setHourData(cached, chart);
            return;
        }
        LoginedParams params = new LoginedParams();
        params.append("startTime", String.valueOf(start));
        params.append("endTime", String.valueOf(end));
        params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
        Subscription subscription = BongApp.getComponent().getApi().getHeartHourlyData(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<HeartHourData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request draws an empty chart; because the data is null,
                        // setHourData shows the no_sync text.
                        Log.e(TAG, "onError: ", e);
                        if (isAdded()) {
                            setHourData(null, chart);
                        }
                    }

                    @Override
                    public void onNext(BaseModel<HeartHourData> model) {
                        if (isAdded()) {
                            if (model.success() && model.getResult() != null) {
                                dayCache.put(start, model.getResult());
                                setHourData(model.getResult(), chart);
                                // The reply may arrive after the user has paged away, so the
                                // summary is only updated when this page is still the current one;
                                // the chart itself is always filled.
                                if (currentPage == pageIndex) {
                                    showSummary(model.getResult());
                                }
                            } else {
                                // An unsuccessful reply or an empty result is not cached, so the
                                // next bind of this page requests it again.
                                setHourData(null, chart);
                                ToastUtils.showErrorToast(getActivity(), getString(R.string.server_exception));
                            }
                        }
                    }
                });
        // Kept in the composite subscription together with the fragment's other requests.
        getCompositeSubscription().add(subscription);
    }

    /**
     * One stacked bar per hour from 0 to the hour's minimum and from there to its maximum. The
     * axis top is raised to the day's maximum, rounded up to a multiple of 15.
     */
    private void setHourData(HeartHourData data, CombinedChart chart) {
        // Null data and a null hour list both give size 0, so every bar below becomes 0 to 0.
        List<HeartHourData.HourlyHeartRateEntity> hours = data == null ? null : data.getHourlyHeartRate();
        int size = hours == null ? 0 : hours.size();
        float limitMax = chartMaxValue;
        float validMax = 0;
        ArrayList<BarEntry> yVals = new ArrayList<>();
        // Always builds hoursPerDay bars; hours beyond the list's size get 0 for min and max, and
        // hours past hoursPerDay are not drawn.
        for (int i = 0; i < hoursPerDay; i++) {
            float min = i < size ? hours.get(i).getMin() : 0;
            float max = i < size ? hours.get(i).getMax() : 0;
            limitMax = Math.max(limitMax, max);
            validMax = Math.max(validMax, max);
            // The two stacked segments are min and max - min, so the stack's top lands at max; an
            // hour of 62 to 118 gives segments 62 and 56.
            yVals.add(new BarEntry(new float[]{min, max - min}, i));
        }
        BarDataSet set = new BarDataSet(yVals, "HeartDayDataSet");
        set.setDrawValues(false);
        set.setBarSpacePercent(35);
        set.setColor(getResources().getColor(R.color.heart_bar));
        set.setHighLightColor(getResources().getColor(R.color.bar_highlight_heart));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData();
        barData.addDataSet(set);
        CombinedData combinedData = new CombinedData(hourLabels);
        combinedData.setData(barData);
        chart.setData(combinedData);
        // Rounds the axis top up to a multiple of 15: a day maximum of 142 gives ceil(9.47) * 15 =
        // 150; a maximum already on a multiple, such as 150, stays 150.
        limitMax = (float) Math.ceil(limitMax / 15f) * 15;
        // Any hour with a maximum above 0 counts as data; otherwise the chart shows no_sync when
        // nothing was fetched and no_data when a day came back with only zeros.
        if (validMax > 0) {
            chart.setForceDrawNoDataText(false);
            setLimitLines(chart, limitMax);
        } else {
            chart.setForceDrawNoDataText(true);
            chart.setNoDataText(getString(data == null ? R.string.no_sync : R.string.no_data));
            applyFixedRange(chart, limitMax);
        }
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public String getTimeStr(int index) {
        // "08:00-08:59" for the bar of hour 8.
        return index < hourLabels.length ? hourLabels[index].substring(0, 3) + "00-" + hourLabels[index].substring(0, 3) + "59" : "--";
    }
}
