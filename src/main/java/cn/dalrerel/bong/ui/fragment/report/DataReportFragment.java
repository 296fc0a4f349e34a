/*
 * Shows three report cards for today and refreshes them on every resume, and after a sync
 * broadcast of type 8 while a user is logged in. load clears the step cache, redraws the avatar,
 * computes today's window from local midnight and starts three requests. Each request runs on the
 * io scheduler and delivers its result on the main thread. Each result is drawn only if the
 * fragment is still added, and step entries also go into hourlyStepCache. Chart refreshes are
 * posted through one Handler, whose pending posts onDestroyView drops before unbinding the views.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DbFamilyDao;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.HeartHourData;
import cn.dalrerel.bong.model.SleepHourData;
import cn.dalrerel.bong.model.SportHourData;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.report.InterceptLinearLayout;
import cn.dalrerel.bong.ui.view.report.ReportSleepChart;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.DbFamily;
import unnamed.SleepChartEntry;
import unnamed.SleepState;
import unnamed.ToastUtils;

/**
 * Report tab of the main screen: today's hourly steps, heart rate and last night's sleep of the
 * user whose data is shown (AppState.userId: the user or a family member, picked through the
 * avatar). Each card opens its full report.
 */
public class DataReportFragment extends BaseFragment {
    TextView tvSteps;
    BarChart sportChart;
    InterceptLinearLayout illSportReport;
    ImageView ivNoPic;
    TextView tvHeartValue;
    CombinedChart heartChart;
    InterceptLinearLayout illHeartReport;
    ImageView ivNoPicHeart;
    TextView tvSleepValue;
    ReportSleepChart sleepChart;
    InterceptLinearLayout illSleepReport;
    LinearLayout llSportBadgeContain;
    LinearLayout llSleepBadgeContain;
    TextView btnGoBuy;
    LinearLayout llNoBind;
    ScrollView scrollView;
    SimpleDraweeView mCurrentUser;
    ImageView mFamilyTip;

    /**
     * Carries the chart refresh runnables posted after setData; onDestroyView removes everything
     * it still has queued.
     */
    private final Handler handler = new Handler();
    private Unbinder unbinder;
    /**
     * Today's hourly step entries of the shown user, keyed by their hour.
     */
    private final HashMap<Long, SportHourData.HourlyStepEntity> hourlyStepCache = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each card opens CommonShareActivity on its own path; the avatar opens the family
        // selection path.
        illSportReport.setOnClickListener(new ReportLauncher("report_sport_main"));
        illHeartReport.setOnClickListener(new ReportLauncher("report_heart_main"));
        illSleepReport.setOnClickListener(new ReportLauncher("report_sleep_main"));
        mCurrentUser.setOnClickListener(new ReportLauncher("select_family"));
        // With an empty description and no legend, only the bars are drawn; the sleep chart is
        // switched to its simple mode.
        sportChart.setDescription("");
        sportChart.getLegend().setEnabled(false);
        heartChart.setDescription("");
        heartChart.getLegend().setEnabled(false);
        sleepChart.setSimpleModel(true);
    }

    /**
     * The figures are the server's: once a sync's uploads are done (8) they are fetched again, while a user is
     * logged in (a session that expires mid-sync logs out before the sync ends).
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default -1 means an intent without the extra never matches type 8.
            if (intent.getIntExtra("sync_intent_type", -1) == 8 && BongApp.getComponent().getUserManager().getUser() != null) {
                load();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so broadcasts sent while paused are
        // missed; the load right after registering catches up on them.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncReceiver, new IntentFilter("sync_intent_filter"));
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncReceiver);
    }

    private void load() {
        // The shown user may have been changed on the family screen in the meantime.
        hourlyStepCache.clear();
        showCurrentUser();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // The end is one minute before the next midnight; for example, start 0 gives 86,400,000 -
        // 60,000 = 86,340,000 ms, which is 23:59:00.
        long end = start + 24 * 3600 * 1000L - 60 * 1000L;
        getCompositeSubscription().add(BongApp.getComponent().getApi().getSportHourlyData(todayParams(start, end))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HourlyStepsSubscriber(this, 24)));
        getCompositeSubscription().add(BongApp.getComponent().getApi().getHeartHourlyData(todayParams(start, end))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<HeartHourData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DataReportFragment", "onError: ", e);
                    }

                    @Override
                    public void onNext(BaseModel<HeartHourData> model) {
                        // isAdded drops results that arrive after the fragment has left; an
                        // unsuccessful heart or sleep result is ignored without a toast.
                        if (isAdded() && model.success()) {
                            showHeart(model.getResult());
                        }
                    }
                }));
        getCompositeSubscription().add(BongApp.getComponent().getApi().getSleepHourlyData(todayParams(start, end))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<SleepHourData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DataReportFragment", "onError: ", e);
                    }

                    @Override
                    public void onNext(BaseModel<SleepHourData> model) {
                        if (isAdded() && model.success()) {
                            showSleep(model.getResult());
                        }
                    }
                }));
    }

    private static LoginedParams todayParams(long start, long end) {
        LoginedParams params = new LoginedParams();
        // Times are sent as epoch milliseconds in decimal strings; familyUserId is the shown user,
        // so the three requests follow the family selection.
        params.append("startTime", String.valueOf(start));
        params.append("endTime", String.valueOf(end));
        params.append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
        return params;
    }

    /**
     * The avatar is the user's own one, or the family member's; the tip marks a family member.
     */
    private void showCurrentUser() {
        int userId = AppState.getInstance().getUserId();
        String avatarUrl = BongApp.getComponent().getUserManager().getAvatarUrl();
        // Needs a logged-in user, because getUser() is dereferenced here; any shown id other than
        // the logged-in user's counts as a family member.
        boolean family = userId != BongApp.getComponent().getUserManager().getUser().getId().intValue();
        if (family) {
            List<DbFamily> members = BongApp.getComponent().getDbFamilyDao().queryBuilder()
                    .where(DbFamilyDao.Properties.userId.eq(userId)).list();
            // The first matching family row gives the avatar URL; if no row matches, the URL is
            // null.
            avatarUrl = members.isEmpty() ? null : members.get(0).avatarUrl;
        }
        mCurrentUser.setImageURI(avatarUrl); // none: the placeholder, not the picture shown before
        mFamilyTip.setVisibility(family ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws barCount hourly bars from steps (null: all zero) and shows the day's total.
     */
    final void showHourlySteps(List<SportHourData.HourlyStepEntity> steps, int barCount) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < barCount; i++) {
            // Bar i takes the i-th list entry by position, and missing entries count as 0; for
            // example, a list of 10 entries fills bars 0-9 and leaves bars 10-23 at 0.
            int step = steps != null && i < steps.size() ? steps.get(i).getStep() : 0;
            total += step;
            xVals.add(String.valueOf(i));
            // Each entry takes the value first and the x index second.
            yVals.add(new BarEntry(step, i));
        }
        BarDataSet set = new BarDataSet(yVals, "DataSet");
        set.setDrawValues(false);
        set.setColor(getResources().getColor(R.color.color_grey));
        ArrayList<BarDataSet> sets = new ArrayList<>();
        sets.add(set);
        sportChart.setData(new BarData(xVals, sets));
        tvSteps.setText(String.valueOf(total));
        // The no-data picture shows whenever the total is zero, including the error path, which
        // passes a null list.
        ivNoPic.setVisibility(total > 0 ? View.GONE : View.VISIBLE);
        // Posted rather than run at once, so the refresh follows the current message and can be
        // cancelled by onDestroyView.
        handler.post(new SportChartRefresher(this));
    }

    static void addHourlyStepEntity(DataReportFragment fragment, SportHourData.HourlyStepEntity entity) {
        if (entity != null) {
            // A null entity is skipped.
            fragment.hourlyStepCache.put(entity.getDate(), entity);
        }
    }

    /**
     * Hourly bars from each hour's minimum to its maximum; the value is the resting rate.
     */
    private void showHeart(HeartHourData data) {
        List<HeartHourData.HourlyHeartRateEntity> hours = data == null ? null : data.getHourlyHeartRate();
        // The day counts as having data only when its maximum is above zero, and only then is the
        // resting rate from getBhr() shown.
        boolean hasData = data != null && data.getMax() > 0;
        tvHeartValue.setText(hasData ? String.valueOf(data.getBhr()) : "--");
        ivNoPicHeart.setVisibility(hasData ? View.GONE : View.VISIBLE);
        String[] xVals = new String[24];
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            xVals[i] = String.valueOf(i);
            float min = hours != null && i < hours.size() ? hours.get(i).getMin() : 0;
            float max = hours != null && i < hours.size() ? hours.get(i).getMax() : 0;
            // Each bar stacks min and max - min, so its top lands on max; for example, min 55 and
            // max 90 give segments of 55 and 35 with the top at 90.
            yVals.add(new BarEntry(new float[]{min, max - min}, i));
        }
        BarDataSet set = new BarDataSet(yVals, "HeartDataSet");
        set.setDrawValues(false);
        set.setColor(getResources().getColor(R.color.heart_bar));
        BarData barData = new BarData();
        barData.addDataSet(set);
        // The combined chart takes its x labels from CombinedData, and only bar data is set on it.
        CombinedData combinedData = new CombinedData(xVals);
        combinedData.setData(barData);
        heartChart.setData(combinedData);
        handler.post(new ChartRefresher(this, heartChart));
    }

    /**
     * Last night's sleep segments; the value is the whole night, awake blocks included, as the sleep day page counts it.
     */
    private void showSleep(SleepHourData data) {
        List<SleepChartEntry> entries = new ArrayList<>();
        long asleep = 0;
        if (data != null && data.getBlocks() != null) {
            for (List<SleepHourData.BlocksEntity> segment : data.getBlocks()) {
                for (SleepHourData.BlocksEntity block : segment) {
                    SleepChartEntry entry = new SleepChartEntry();
                    entry.type = SleepState.valueOf(block.getType()).getTypeInt();
                    // Deep sleep is drawn in blue and every other type in grey.
                    entry.color = getResources().getColor(entry.type == SleepState.DeepSleep.getTypeInt() ? R.color.bong_blue : R.color.color_grey);
                    entry.startTime = block.getStartTime();
                    entry.endTime = block.getEndTime();
                    // Block times are in milliseconds, so dividing by 1000 gives seconds; for
                    // example, 5,400,000 ms is 5400 s.
                    entry.duration = (block.getEndTime() - block.getStartTime()) / 1000;
                    asleep += entry.duration;
                    entries.add(entry);
                }
            }
        }
        // % and / bind tighter than +, so both parts are computed as numbers before joining;
        // 27,000 s gives 27000/3600 = 7 and 27000%3600/60 = 30, shown as 7h30m. A total of zero
        // shows "--".
        tvSleepValue.setText(asleep > 0 ? asleep / 3600 + "h" + asleep % 3600 / 60 + "m" : "--");
        sleepChart.setSleepData(entries);
        sleepChart.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending refresh posts are dropped before unbinding, so none of them runs against views
        // that are gone.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * A non-static inner class, so it can call the enclosing fragment's getActivity() at click
     * time.
     */
    private final class ReportLauncher implements View.OnClickListener {
        private final String path;

        ReportLauncher(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            CommonShareActivity.launch(getActivity(), path);
        }
    }

    /**
     * Static with an explicit fragment reference; it reads sportChart only when it runs.
     */
    static final class SportChartRefresher implements Runnable {
        final DataReportFragment fragment;

        SportChartRefresher(DataReportFragment dataReportFragment) {
            this.fragment = dataReportFragment;
        }

        @Override
        public final void run() {
            // Same refresh order as the sleep chart: recompute, then redraw.
            this.fragment.sportChart.notifyDataSetChanged();
            this.fragment.sportChart.invalidate();
        }
    }

    static final class HourlyStepsSubscriber extends Subscriber<BaseModel> {
        /**
         * Always 24 bars, one per hour. The constructor's int argument is not stored.
         */
        final int barCount = 24;
        final DataReportFragment fragment;

        HourlyStepsSubscriber(DataReportFragment dataReportFragment, int i) {
            this.fragment = dataReportFragment;
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onError(Throwable th) {
            Log.e("DataReportFragment", "onError: ", th);
            // Even on error, an all-zero chart is drawn, but only while the fragment is added.
            if (this.fragment.isAdded()) {
                // On error, the chart is still shown, using a null list with 24 bars.
                this.fragment.showHourlySteps(null, this.barCount);
            }
        }

        @Override
        public final void onNext(BaseModel baseModel) {
            if (this.fragment.isAdded()) {
                if (baseModel.success()) {
                    // The raw BaseModel type gives no compile-time check, so the result is cast to
                    // SportHourData here.
                    List<SportHourData.HourlyStepEntity> hourlyStep = ((SportHourData) baseModel.getResult()).getHourlyStep();
                    // The list is passed to showHourlySteps first and then added entry by entry. An
                    // empty list adds nothing.
                    this.fragment.showHourlySteps(hourlyStep, this.barCount);
                    for (SportHourData.HourlyStepEntity entity : hourlyStep) {
                        DataReportFragment.addHourlyStepEntity(this.fragment, entity);
                    }
                    // Returning here means the toast below runs only for unsuccessful results.
                    return;
                }
                // An unsuccessful result only shows a toast and leaves the chart unchanged.
                ToastUtils.showErrorToast(this.fragment.getActivity(), this.fragment.getString(2131231769));
            }
        }
    }

    /**
     * Holds the chart directly and refreshes whichever combined chart it was given; run never
     * reads the fragment field.
     */
    static final class ChartRefresher implements Runnable {
        final DataReportFragment fragment;
        final CombinedChart chart;

        ChartRefresher(DataReportFragment dataReportFragment, CombinedChart combinedChart) {
            this.fragment = dataReportFragment;
            this.chart = combinedChart;
        }

        @Override
        public final void run() {
            // Data must be re-read before invalidate, or the redraw uses the previous bounds and
            // values.
            this.chart.notifyDataSetChanged();
            this.chart.invalidate();
        }
    }
}
