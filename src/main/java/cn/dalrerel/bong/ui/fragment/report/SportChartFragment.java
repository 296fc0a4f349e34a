/*
 * Shared base for the step-chart pages of the day, week and month reports. initViews asks the
 * subclass for its sizes, then sets the page count and starts on the last page. bindChart styles
 * each page's BarChart, then has the subclass set the page's time range and load its bars;
 * updateChart hands page changes to the subclass. loadReportData fetches the badges for a period
 * and fills llBadgeContain, and a request counter stops an older reply from filling it after a
 * newer request.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.AchievementDay;
import cn.dalrerel.bong.model.BaseModel;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.DateUtils;
import unnamed.KiloAxisFormatter;

/**
 * Step chart pages of the day, week and month reports. Each page is one period of maxBarCount
 * bars; the picker offers pickerItemCount periods, the last one being the current period. The
 * subclasses fetch and draw the data; this class styles the charts, moves between periods and
 * shows the period's badges.
 */
public abstract class SportChartFragment extends SportChartBaseFragment {

    /**
     * Bars per page, passed to loadChartData as barCount.
     */
    protected int maxBarCount;
    protected int defaultMaxShowData;
    /**
     * Number of periods in the picker; initViews copies it into pageCount.
     */
    protected int pickerItemCount;
    protected String startTimeStr;
    protected String endTimeStr;
    /**
     * Incremented by each loadReportData call; a badge reply is only used if its id still equals
     * this value.
     */
    private int badgeRequestId;
    /**
     * Hour labels for the 24 bars of a day page.
     */
    protected String[] timeLabels = new String[]{"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};
    protected String[] weekLabels = new String[]{"MON", "TUE", "WED", "THR", "FRI", "SAT", "SUN"};
    /**
     * Day-of-month labels, up to 31 for a month page.
     */
    protected String[] xLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};

    /**
     * Sets maxBarCount, defaultMaxShowData and pickerItemCount.
     */
    protected abstract void initParams();

    protected abstract void initDatePicker();

    protected abstract void setupChart(BarChart barChart, float maxShowData);

    /**
     * Sets startTimeStr and endTimeStr to the period at position.
     */
    protected abstract void updateTimeRange(int position, int maxItem);

    protected abstract void loadChartData(BarChart barChart, int barCount, int position);

    protected abstract void setBottomDataAndUpdateUI(int position, int maxItem);

    protected abstract LoginedParams buildReportParams(long start, long end);

    public abstract String getTimeStr(int x);

    @Override
    protected void initViews() {
        // Must run first: pageCount and currentIndex below are derived from pickerItemCount, which
        // this call sets.
        initParams();
        pageCount = pickerItemCount;
        // Starts on the last page, the current period.
        currentIndex = pageCount - 1;
        initDatePicker();
    }

    @Override
    protected void initData() {
    }

    @Override
    final void bindChart(BarChart barChart, int position, int pageCount) {
        barChart.setDescription("");
        barChart.setBackgroundColor(Color.TRANSPARENT);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);
        barChart.setNoDataText(getString(R.string.please_wait));
        barChart.getLegend().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        // Forces exactly four evenly spaced labels on the left axis, formatted by
        // KiloAxisFormatter.
        leftAxis.setLabelCount(4, true);
        leftAxis.setValueFormatter(new KiloAxisFormatter());
        barChart.getAxisRight().setEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Sets the time range before loadChartData so the load works on the period of this page.
        updateTimeRange(position, pageCount);
        loadChartData(barChart, maxBarCount, position);
    }

    @Override
    final void updateChart(int currentIndex, int pageCount) {
        setBottomDataAndUpdateUI(currentIndex, pageCount);
    }

    /**
     * Advice and badges belong to the logged-in user, so they are only fetched while that user's
     * data is shown.
     */
    protected final boolean canLoadAdvice() {
        return isCurrentUser();
    }

    /**
     * Shows the badges earned in the period from startTime to endTime.
     */
    protected final void loadReportData(int position, String startTime, String endTime) {
        llBadgeContain.removeAllViews();
        llBadgeContain.setVisibility(View.GONE);
        // The id is taken before the early return, so leaving the user's own data still
        // invalidates any reply in flight. With request 3 pending, a swipe makes the counter 4,
        // and the reply for 3 is dropped.
        final int requestId = ++badgeRequestId;
        // The container was already cleared and hidden above, so other users' pages show no
        // badges.
        if (!canLoadAdvice()) {
            return;
        }
        final long start = DateUtils.parseDateTime(startTime);
        long end = DateUtils.parseDateTime(endTime);
        // The subclass builds the request from the period's start and end millis.
        Subscription subscription = BongApp.getComponent().getApi().getAchievementData(buildReportParams(start, end))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<AchievementDay>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged; the container stays hidden and empty.
                        Log.e(TAG, "downloadAchievementFromServer onError: ", e);
                    }

                    @Override
                    public void onNext(BaseModel<AchievementDay> model) {
                        // Drops replies for a detached fragment, for a superseded request, or
                        // without a result.
                        if (isAdded() && requestId == badgeRequestId && model.success() && model.getResult() != null) {
                            // Achievements are added before milestones, so their badges come first
                            // in the row; a null list of either kind is skipped.
                            List<AchievementDay.AchievementEntity> entities = new ArrayList<>();
                            if (model.getResult().getAchievement() != null) {
                                entities.addAll(model.getResult().getAchievement());
                            }
                            if (model.getResult().getMilestone() != null) {
                                entities.addAll(model.getResult().getMilestone());
                            }
                            for (AchievementDay.AchievementEntity entity : entities) {
                                // An entity without values adds no badge.
                                if (entity.getValues() != null) {
                                    for (AchievementDay.AchievementEntity.ValuesEntity badge : entity.getValues()) {
                                        addBadge(badge);
                                    }
                                }
                            }
                        }
                    }
                });
        getCompositeSubscription().add(subscription);
    }

    private void addBadge(final AchievementDay.AchievementEntity.ValuesEntity badge) {
        // Inflated against the container for its layout params, but not attached until addView
        // below.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_achievement, llBadgeContain, false);
        ImageView iv = (ImageView) item.findViewById(R.id.iv);
        ImageLoader.getInstance().displayImage(badge.getIconUrl(), iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Badges not yet earned show how to earn them; earned ones show their scene text.
                String text = badge.getStatus() == AchievementDay.AchievementStatus.UN_ACHIEVE.getStatusInt() ? badge.getRuleText() : badge.getSceneText();
                BadgeDetailFragment.newInstance(badge.getBackgroundUrl(), badge.getName(), text, badge.getIconUrl(), badge.getStatus(), "sport", badge.getParam())
                        .show(getChildFragmentManager(), null);
            }
        });
        llBadgeContain.addView(item);
        // The row stays hidden until the first badge is added.
        llBadgeContain.setVisibility(View.VISIBLE);
    }
}
