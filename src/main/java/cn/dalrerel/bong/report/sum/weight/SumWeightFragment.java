/*
 * Shows today's weight readings for the user held in AppState as a line chart, with a label for
 * the latest weight. onActivityCreated loads the admin account, wires a SimplePresenter, starts it
 * and calls refreshData. refreshData asks the API for readings from local midnight to 23:59:59.999
 * on an IO thread and passes the reply to updateChart on the main thread. updateChart sorts and
 * plots the readings, scales the left axis from the heaviest reading or the goal weight, and adds
 * dashed guide lines and a goal line. initChart runs first in onViewCreated to fix the axes,
 * legend and no-data paint, and setUserVisibleHint reloads once when AppState's isUpdateload flag
 * is set.
 */
package cn.dalrerel.bong.report.sum.weight;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.HourlyWeight;
import cn.dalrerel.bong.model.WeightInfo;
import cn.dalrerel.bong.report.weight.WeightReportActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.PresenterViewContract;
import unnamed.DensityUtil;
import unnamed.SimplePresenter;
import unnamed.PartDataWeightBinding;

public class SumWeightFragment extends BaseFragment implements PresenterViewContract.ContractView {

    /**
     * Inflated in onCreateView; every chart and label update goes through it, so those methods
     * need the view to exist.
     */
    private PartDataWeightBinding binding;
    /**
     * Admin fit account read in onActivityCreated before the first refresh; updateChart reads its
     * goal weight only for the logged-in user.
     */
    private FitAccount account;

    /**
     * A null modeHour gives an empty list, so the chart gets an empty data set, the image is
     * shown, the label reads "--" and noDataTxt becomes the chart's no-data text.
     */
    private void updateChart(final HourlyWeight modeHour, String noDataTxt) {
        List<WeightInfo> weightInfos = new ArrayList<>();
        if (modeHour != null){
            // Copying the list keeps the sort below from reordering the model's own list.
            weightInfos = new ArrayList<WeightInfo>(modeHour.getHourlyFit());
        }
        // Sorts oldest first, so x index i is the i-th reading in time.
        Collections.sort(weightInfos, new Comparator<WeightInfo>() {
            @Override
            public int compare(WeightInfo lhs, WeightInfo rhs) {
                return (int) (lhs.getDate() - rhs.getDate());
            }
        });

        // One blank label per reading gives the x axis a slot for each point with no text under
        // it.
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < weightInfos.size(); i++) {
                    xValues.add("");
                }
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        float maxWeight = 0f;
        // maxWeight starts at 0, so with no readings it stays 0 and the axis top later becomes 10.
        for (int i = 0; i < weightInfos.size(); i++) {
            float weight = weightInfos.get(i).getWeight();
            maxWeight = weight > maxWeight ? weight : maxWeight;
            yValues.add(new Entry(weight, i));
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yValues, "DataSet 1");
        set1.setCubicIntensity(.15f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);
        set1.setLineWidth(1f);
        set1.setDrawCubic(true);
        set1.disableDashedHighlightLine();
        set1.disableDashedLine();
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(true);
        set1.setCircleColorHole(getResources().getColor(R.color.color_weight));
        set1.setCircleColor(getResources().getColor(R.color.color_html_page_bg));
        // The number of points decides the final line width and circle size: 10 or fewer gives 6
        // and 3.2, 11 to 20 gives 5 and 2.8, more gives 3.5 and 2.2.
        if (weightInfos.size() <= 10) {
            set1.setCircleSize(6);
            set1.setLineWidth(3.2f);
        } else if (weightInfos.size() <= 20) {
            set1.setCircleSize(5);
            set1.setLineWidth(2.8f);
        } else {
            set1.setCircleSize(3.5f);
            set1.setLineWidth(2.2f);
        }
        set1.setColor(getResources().getColor(R.color.color_weight));
        // Fill is switched on here after the earlier false; an alpha of 30 out of 255 keeps the
        // area under the line faint.
        set1.setDrawFilled(true);
        set1.setFillAlpha(30);
        set1.setFillColor(getResources().getColor(R.color.color_weight));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xValues, dataSets);
        data.setValueTextSize(10f);


        //init maxWeight
        float goalWeight=0;
        // if usr == cur user
        if (AppState.getInstance().getUserId() == BongApp.getComponent().getUserManager().getUser().getId().intValue()){
            goalWeight = account.getGoalWeight();
        }else {
            goalWeight = 0;
        }
        // If the goal sits more than 10 above the heaviest reading, the top becomes three times
        // goal/3 + 1 rounded up to a multiple of 10; e.g. goal 70, heaviest 55: 23 + 1 = 24,
        // rounded to 30, top 90. Otherwise heaviest 62 gives 72.
        if (goalWeight > maxWeight + 10) {
            int adjustMaxWeight = (int) (goalWeight / 3f) + 1;
            if (adjustMaxWeight % 10 != 0) {
                adjustMaxWeight = adjustMaxWeight / 10 * 10 + 10;
            }
            maxWeight = 3 * adjustMaxWeight;
        } else {
            maxWeight = maxWeight + 10;
        }

        // init LimitLine
        LimitLine limitLine1, limitLine2;
        float axisMinValue = 0;
        // initChart hides the left axis, but its range and limit lines are still set here.
        YAxis yAxisLeft = binding.lineChart.getAxisLeft();
        // Clearing first stops each refresh from stacking another set of limit lines, including an
        // old goal line.
        yAxisLeft.removeAllLimitLines();
        // The two dashed guides sit at half the axis top and at the top itself, e.g. 45 and 90.
        limitLine1 = new LimitLine(maxWeight / 2f);
        limitLine1.setLineWidth(0.6f);
        limitLine1.enableDashedLine(8, 8, 0);  // length, space, phase
        limitLine1.setLineColor(getResources().getColor(R.color.color_weight));
        limitLine1.setTextSize(10f);
        limitLine2 = new LimitLine(maxWeight);
        limitLine2.setLineWidth(0.6f);
        limitLine2.enableDashedLine(8, 8, 0);  // length, space, phase
        limitLine2.setLineColor(getResources().getColor(R.color.color_weight));
        limitLine2.setTextSize(10f);
        yAxisLeft.setDrawLimitLinesBehindData(true);
        yAxisLeft.addLimitLine(limitLine1);
        yAxisLeft.addLimitLine(limitLine2);
        yAxisLeft.setAxisMaxValue(maxWeight);
        yAxisLeft.setAxisMinValue(axisMinValue);

        // The goal line is added only for a positive goal, with its formatted value as the label
        // at the bottom right.
        if (goalWeight > 0) {
            LimitLine ll1 = new LimitLine(goalWeight);
            ll1.setLabel(getString(R.string.measure_goal_format, goalWeight));
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll1.setLineColor(getResources().getColor(R.color.color_divider_report));
            ll1.setLineWidth(0.5f);
            ll1.setTextColor(getResources().getColor(R.color.color_text2));
            // The goal label's size is given in dp; the chart converts it to pixels itself.
            ll1.setTextSize(3.5f);
            ll1.setYOffset(-1f);
            yAxisLeft.addLimitLine(ll1);
        }

        // set data
        binding.lineChart.setData(data);
        binding.lineChart.setVisibility(View.VISIBLE);
        // The last index is the latest reading of the day after the ascending sort.
        if (weightInfos.size() > 0) {
            binding.imageView1.setVisibility(View.INVISIBLE);
            WeightInfo info = weightInfos.get(weightInfos.size() - 1);
            binding.textView2.setText(getString(R.string.now_weight_format, info.getWeight()));
        } else {
            binding.imageView1.setVisibility(View.VISIBLE);
            binding.textView2.setText("--");
            // Replaces the no-data text set in initChart with the one chosen by the caller.
            binding.lineChart.setNoDataText(noDataTxt);
        }
        binding.lineChart.invalidate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; setFragment hands this fragment to the
        // layout binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.part_data_weight, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Configuring the chart here means it is ready before refreshData in onActivityCreated can
        // deliver data.
        initChart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The account has to be set before refreshData, because updateChart reads its goal weight.
        account=  BongApp.getComponent().getFitAccountManager().getAdminAccount();
        // the presenter hands itself over through setPresenter
        new SimplePresenter(this);
        // Only valid after the constructor above has set the presenter field through setPresenter.
        presenter.start();
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clearing the flag means the data loads once per flag set, not on every later visibility
        // change.
        if (isVisibleToUser && AppState.getInstance().isUpdateload) {
            AppState.getInstance().isUpdateload = false;
            refreshData();
        }
        new StringBuilder("setUserVisibleHint: ...isVisibleToUser = ").append(isVisibleToUser).append(", isUpdateload = ")
                .append(AppState.getInstance().isUpdateload);
    }

    /**
     * Touch stays on, but clicking, dragging, scaling, pinch zoom and drag highlighting are off.
     * Both y axes and the legend are hidden, and the x axis sits at the bottom without grid lines.
     */
    public void initChart() {
        final LineChart mChart = binding.lineChart;
        mChart.setClickable(false);

        mChart.setPinchZoom(false);
        mChart.setDragEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("");
        mChart.setNoDataText(getString(R.string.report_no_data2));
        // Paint for the chart's info text, such as the no-data message: centered, 15dp converted
        // to pixels.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.color_text));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(15f));
        mChart.setPaint(paint, Chart.PAINT_INFO);
        mChart.setHighlightPerDragEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(getResources().getColor(R.color.color_text));
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_weight));

        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setEnabled(false);
        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
    }


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SumWeightFragment newInstance() {
        Bundle args = new Bundle();
        SumWeightFragment fragment = new SumWeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onChartClick() {
        WeightReportActivity.start(getActivity());
    }

    /**
     * Set through setPresenter when SimplePresenter is constructed in onActivityCreated.
     */
    private PresenterViewContract.ContractPresenter presenter;

    @Override
    public void setPresenter(PresenterViewContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Uses the default time zone, so the window runs from 00:00:00.000 to 23:59:59.999 of the
     * device's current day, sent as millisecond strings with the family user id from AppState.
     */
    public void refreshData() {

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis();

        // Reusing the same Calendar keeps the end on the same date as the start.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        long end = c.getTimeInMillis();

        LoginedParams params = new LoginedParams();
        params.append("startTime", String.valueOf(start)).append("endTime", String.valueOf(end))
                .append("familyUserId", String.valueOf(AppState.getInstance().getUserId()));
        // The request runs on an IO thread and results arrive on the main thread, so updateChart
        // can touch views.
        BongApp.getComponent().getApi().getHourlyWeightRx(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel<HourlyWeight>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("SumWeightFragment", "onError: ", e);
                        // The isAdded check drops replies that arrive after the fragment is
                        // detached, since getString and the views need an attached fragment.
                        if (isAdded()) updateChart(null, getString(R.string.report_no_data3));
                    }
                    @Override
                    public void onNext(BaseModel<HourlyWeight> model) {
                        if (isAdded()) {
                            // A failed reply or a missing result falls back to the empty chart
                            // with report_no_data3; a successful one uses a different resource
                            // string as the no-data text.
                            if (model.success() && model.getResult() != null) {
                                updateChart(model.getResult(), getString(2131231874));
                            } else {
                                updateChart(null, getString(R.string.report_no_data3));
                            }
                        }
                    }
                });
    }

}
