/*
 * Shows a line chart of one fit account's daily weights over the last 30 days plus today, with
 * dashed guide lines and an optional goal line. setFitId looks up the account and calls
 * refreshData, which runs loadWeightInfos on an IO thread and passes the result to setChartData on
 * the main thread. initChart, run from onViewCreated, must configure the chart before data
 * arrives. getTimeRange is shared by the header dates and the request, so both cover the same
 * span. onChartClick opens the full weight report for the current account.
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
import cn.dalrerel.bong.model.DailyWeight;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.WeightInfo;
import cn.dalrerel.bong.report.weight.WeightChart;
import cn.dalrerel.bong.report.weight.WeightReportActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.custom.YAxisFitRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.PresenterViewContract;
import unnamed.DensityUtil;
import unnamed.SimplePresenter;
import unnamed.KiloAxisFormatter;
import unnamed.CubicLineChartRenderer;
import unnamed.PartDataProWeightBinding;

/**
 * 专业版用户详情页近30天体重趋势
 */

public class ProSumWeightFragment extends BaseFragment implements PresenterViewContract.ContractView {
    private PartDataProWeightBinding  binding;
    /**
     * Account whose weights are charted; null until setFitId runs, and refreshData treats null or
     * id 0 as not logged in.
     */
    private FitAccount fitAccount;
    /**
     * Assigned only through setPresenter, so it stays null until a presenter registers itself with
     * this view.
     */
    private PresenterViewContract.ContractPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding receives this fragment as a variable, which lets the layout reach its public
        // methods.
        binding = DataBindingUtil.inflate(inflater, R.layout.part_data_pro_weight,container,false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    public void setFitId(int id){
        // The account is swapped and reloaded at once; if the lookup returns null, refreshData
        // shows the not-logged-in text instead of fetching.
        fitAccount = BongApp.getComponent().getFitAccountManager().findById(id);
        refreshData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because initChart reads binding.weightChart, which exists only after
        // onCreateView has inflated the layout.
        initChart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing else in this class assigns presenter, so start() below depends on this
        // constructor having called setPresenter on this view.
        new SimplePresenter(this);
        presenter.start();

        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());

        // The same range is sent in the request, so the start and end labels match the data
        // actually fetched.
        long[] timeRange = getTimeRange();
        Date startTime = new Date(timeRange[0]);
        Date endTime = new Date(timeRange[1]);
        binding.textView3.setText(format.format(startTime));
        binding.iconTextView2.setText(format.format(endTime));

    }

    /**
     * 得到最近30天的时间戳区间
     */
    private static long[] getTimeRange() {
        // End is today at 23:59:59.999 and start is 30 days back at 00:00:00.000, so the span
        // covers 31 calendar days: the 30 previous days plus all of today.
        long[] range = new long[2];
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(System.currentTimeMillis());
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        endTime.set(Calendar.MILLISECOND, 999);

        range[1] = endTime.getTimeInMillis();

        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(System.currentTimeMillis());
        startTime.add(Calendar.DATE, -30);
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);

        range[0] = startTime.getTimeInMillis();

        return range;
    }

    public void initChart(){
        // Turns off drag, scale, pinch zoom and highlighting, and draws a single left axis without
        // legend or description.
        WeightChart mWeightChart = binding.weightChart;
        //设置是否可以点击
        mWeightChart.setClickable(false);
        //设置是否可以缩放
        mWeightChart.setPinchZoom(false);
        mWeightChart.setDragEnabled(false);
        //设置触摸
        mWeightChart.setTouchEnabled(true);
        //设置是否可以缩放
        mWeightChart.setScaleEnabled(false);

        mWeightChart.setDrawGridBackground(false);
        //设置不显示描述
        mWeightChart.setDescription("");
        mWeightChart.setNoDataTextDescription("");
        mWeightChart.setNoDataText(getString(R.string.no_data));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.gray));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(15));
        mWeightChart.setPaint(paint, Chart.PAINT_INFO);

        mWeightChart.setHighlightPerDragEnabled(false);
        // Replaces the chart's default line renderer with the custom cubic renderer.
        mWeightChart.setRenderer(new CubicLineChartRenderer(mWeightChart,mWeightChart.getAnimator(),mWeightChart.getViewPortHandler()));

        //设置X轴在下方
        XAxis xAxis = mWeightChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(DensityUtil.getScaledSize(getContext(), 2));
        xAxis.setTextColor(getResources().getColor(R.color.light_gray));
        xAxis.setAxisLineColor(getResources().getColor(R.color.light_gray));
        //设置左边y轴值
        YAxis leftAxis = mWeightChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(false);
        // Forces exactly three evenly spaced labels; with the minimum at 0 they fall on 0,
        // axisMax/2 and axisMax, the same heights as the dashed limit lines set in setChartData.
        leftAxis.setLabelCount(3,true);
        leftAxis.setTextColor(getResources().getColor(R.color.gray));
        leftAxis.setValueFormatter(new KiloAxisFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinValue(00f);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);

        // Replaces the left axis renderer so the axis uses the fit renderer with the left
        // transformer.
        mWeightChart.setRendererLeftYAxis(new YAxisFitRenderer(mWeightChart.getViewPortHandler(), mWeightChart.getAxisLeft(), mWeightChart.getTransformer(YAxis.AxisDependency.LEFT)));


        //设置右边y轴值。
        YAxis rightAxis = mWeightChart.getAxisRight();
        rightAxis.setEnabled(false);
        //隐藏图例
        Legend mLegend = mWeightChart.getLegend();
        mLegend.setEnabled(false);
    }

    public static ProSumWeightFragment newInstance() {
        // Arguments stay empty; the account is supplied afterwards through setFitId.
        Bundle args = new Bundle();
        ProSumWeightFragment fragment = new ProSumWeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onChartClick(){
        // The event is logged even without an account, but no report opens in that case.
        onUmengEvent("bongfit_trend");
        if (fitAccount == null) {
            return;
        }
        WeightReportActivity.start(getActivity(),fitAccount.getId());

    }

    @Override
    public void setPresenter(PresenterViewContract.ContractPresenter presenter) {
        this.presenter = presenter;
    }

    public void refreshData() {
        // An id of 0 counts as no account, so no request is made.
        if(null == fitAccount || fitAccount.getId() == 0){
            showNoDataText(getString(R.string.you_not_login));
            return;
        }
        // just(null) only triggers the chain: map runs the blocking loadWeightInfos on an IO
        // thread, and observeOn delivers its result on the main thread.
        Subscription subscription = Observable.just(null).subscribeOn(Schedulers.io())
                .map(new Func1<Object, List<WeightInfo>>() {
                    @Override
                    public List<WeightInfo> call(Object o) {
                        return loadWeightInfos();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WeightInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getString needs an attached fragment, so the text is set only while
                        // added; the error is logged either way.
                        if (isAdded())
                            showNoDataText(getString(2131231514));
                        Log.e("ProSumWeightFragment", "onError: ",e );

                    }

                    @Override
                    public void onNext(List<WeightInfo> weightInfos) {
                        if (isAdded()) {
                            new StringBuilder().append("onNext: wegithInfos = ").append(weightInfos);
                            // loadWeightInfos returns null when the request throws, the response
                            // is unsuccessful, or the body is missing or reports failure.
                            if (weightInfos == null) {
                                if (isAdded())
                                    showNoDataText(getString(2131231514));
                                return;
                            }

                            // One empty label per point gives LineData a label for each x index
                            // while the x axis shows no text.
                            ArrayList<String> xVals = new ArrayList<>(weightInfos.size());

                            for (int i = 0; i < weightInfos.size(); i++) {
                                xVals.add("");
                            }
                            setChartData(weightInfos, xVals);
                        }
                    }
                });
        // Keeps the subscription with the fragment's other subscriptions.
        getCompositeSubscription().add(subscription);
    }

    private void setChartData(List<WeightInfo> weightInfos, ArrayList<String> xVals) {
        if (weightInfos == null) {
            showNoDataText(getString(2131231514));
            return;
        }
        new StringBuilder("setChartData() called with: weightInfoList = [").append(weightInfos.size())
                .append("], xVals = [").append(xVals.size()).append("]");
        // Ordered by date so each x index follows time order.
        Collections.sort(weightInfos, new Comparator<WeightInfo>() {
            @Override
            public int compare(WeightInfo lhs, WeightInfo rhs) {
                return Long.compare(lhs.getDate(), rhs.getDate());
            }
        });

        //设置mWeightChart的数据点，及数据点的样式
        ArrayList<Entry> valsC = new ArrayList<>();
        boolean hasData = false;
        float maxWeight = 0f;
        // hasData turns true only if some weight is above 0; every entry is still added, carrying
        // its WeightInfo as data, so an all-zero list draws points but shows the no-data hint.
        for (int i = 0; i < weightInfos.size(); i++) {
            float weight = weightInfos.get(i).getWeight();
            if (weight > maxWeight) {
                hasData = true;
                maxWeight = weight;
            }
            valsC.add(new Entry(weight, i, weightInfos.get(i)));
        }

        LineDataSet mLineDataC = new LineDataSet(valsC, "DataSet 1");
        mLineDataC.setCubicIntensity(0.15f);
        mLineDataC.setDrawFilled(false);
        mLineDataC.setDrawValues(false);
        mLineDataC.setLineWidth(1f);
        mLineDataC.setDrawCubic(false);
        mLineDataC.disableDashedHighlightLine();
        mLineDataC.disableDashedLine();
        mLineDataC.setDrawCircles(true);
        mLineDataC.setDrawCircleHole(true);
        mLineDataC.setCircleColorHole(getResources().getColor(R.color.light_gray));
        mLineDataC.setCircleColor(getResources().getColor(2131558635));
        //数据点越多，圆点和线条越细
        if (weightInfos.size() <= 10) {
            mLineDataC.setCircleSize(6f);
            mLineDataC.setLineWidth(3f);
        } else if (weightInfos.size() <= 20) {
            mLineDataC.setCircleSize(5.5f);
            mLineDataC.setLineWidth(2.5f);
        } else {
            mLineDataC.setCircleSize(4f);
            mLineDataC.setLineWidth(2.5f);
        }
        mLineDataC.setColor(getResources().getColor(R.color.light_gray));
        mLineDataC.setDrawHorizontalHighlightIndicator(false);
        mLineDataC.setDrawVerticalHighlightIndicator(false);

        //y轴上限：取最大体重一半向上凑整十后的两倍
        int halfStep = (int) (maxWeight / 2f) + 1;
        float axisMax = (halfStep % 10 != 0 ? halfStep / 10 * 10 + 10 : halfStep) * 2;

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(mLineDataC);
        LineData mDataC = new LineData(xVals, dataSets);
        mDataC.setValueTextSize(10f);

        //目标体重超出上限时，按三分之一凑整十后的三倍放大
        float goalWeight = fitAccount.getGoalWeight();
        // Example: goal 90 over axisMax 80 gives thirdStep 31, rounded up to 40, so axisMax
        // becomes 120 and the goal line fits under the top.
        if (goalWeight > axisMax) {
            int thirdStep = (int) (goalWeight / 3f) + 1;
            axisMax = (thirdStep % 10 != 0 ? thirdStep / 10 * 10 + 10 : thirdStep) * 3;
        }

        YAxis leftAxis = binding.weightChart.getAxisLeft();
        // Earlier refreshes added lines to the same axis, so they are cleared first or they would
        // stack.
        leftAxis.removeAllLimitLines();
        // The middle and top dashed lines act as guides at the heights of the upper two of the
        // three forced labels.
        LimitLine middleLine = new LimitLine(axisMax / 2f);
        middleLine.setLineWidth(0.6f);
        middleLine.enableDashedLine(8f, 8f, 0f);
        middleLine.setLineColor(getResources().getColor(R.color.light_gray));
        middleLine.setTextSize(10f);
        LimitLine topLine = new LimitLine(axisMax);
        topLine.setLineWidth(0.6f);
        topLine.enableDashedLine(8f, 8f, 0f);
        topLine.setLineColor(getResources().getColor(R.color.light_gray));
        topLine.setTextSize(10f);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(middleLine);
        leftAxis.addLimitLine(topLine);
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(axisMax);
        // A goal of 0 or less draws no goal line, though the axis is still sized as above.
        if (goalWeight > 0f) {
            LimitLine goalLine = new LimitLine(goalWeight);
            goalLine.setLabel(getString(2131232133, goalWeight));
            goalLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            goalLine.setLineColor(getResources().getColor(2131558642));
            goalLine.setLineWidth(0.5f);
            goalLine.setTextColor(getResources().getColor(2131558637));
            goalLine.setTextSize(DensityUtil.getScaledSize(getContext(), 3.5f));
            goalLine.setYOffset(-1f);
            leftAxis.addLimitLine(goalLine);
        }

        // The result is applied only while the fragment is attached; otherwise the data is
        // dropped.
        if (isAdded()) {
            WeightChart mWeightChart = binding.weightChart;
            if (hasData) {
                // The hint and the forced no-data text follow hasData, while the data is still set
                // so the axis and limit lines show.
                binding.noDataHint.setVisibility(View.INVISIBLE);
                mWeightChart.setForceDrawNoDataText(false);
            } else {
                binding.noDataHint.setVisibility(View.VISIBLE);
                mWeightChart.setForceDrawNoDataText(true);
                mWeightChart.setNoDataText(getString(R.string.no_data));
            }
            mWeightChart.setData(mDataC);
            mWeightChart.invalidate();
        }
    }

    private List<WeightInfo> loadWeightInfos() {
        // Stays null unless every step succeeds, which callers read as no data.
        List<WeightInfo> weightInfos = null;
        try {
            LoginedParams loginedParams = new LoginedParams();
            long[] timeRange = getTimeRange();


            // Sends the shared time range in milliseconds together with the account id.
            loginedParams.append("startTime", String.valueOf(timeRange[0])).append("endTime", String.valueOf(timeRange[1]))
                    .append("bongFitUserId", String.valueOf(fitAccount.getId()));

            // execute() blocks until the response arrives, so this method must run off the main
            // thread, as refreshData arranges.
            Response<BaseModel<DailyWeight>> response = BongApp.getComponent().getApi().getDailyWeight(loginedParams).execute();
            if (response.isSuccessful()) {
                BaseModel<DailyWeight> body = response.body();
                if (body != null && body.success()) {
                    DailyWeight result = body.getResult();
                    // The daily list is copied into a new list, so the sort leaves the response
                    // body's list untouched.
                    weightInfos = new ArrayList<>(result.getDailyFit());
                    Collections.sort(weightInfos, new Comparator<WeightInfo>() {
                        @Override
                        public int compare(WeightInfo lhs, WeightInfo rhs) {
                            return Long.compare(lhs.getDate(), rhs.getDate());
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure, including a null result or account, is printed and ends with null being
            // returned.
            e.printStackTrace();
        }
        return weightInfos;
    }

    private void showNoDataText(String text) {
        // getString callers and binding access need an attached fragment, so nothing changes when
        // detached.
        if (isAdded()) {
            WeightChart weightChart = binding.weightChart;
            weightChart.setNoDataText(text);
            weightChart.invalidate();
        }
    }



    
}
