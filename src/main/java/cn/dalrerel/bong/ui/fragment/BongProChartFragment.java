/*
 * Shows the steps, energy and heart-rate charts for one block, with a selector that keeps one
 * chart visible at a time. onActivityCreated builds the selector items and styles each chart.
 * setChartData then loads curve and heart-rate records on a computation thread, sums the curves
 * into fixed-width time buckets, averages the heart rates and builds the chart data, which onNext
 * applies on the main thread. The bucket and heart-rate arrays are kept in chartData, which the
 * marker views and the selection listener index by chart x index to show values and to report a
 * selected time through ChartCallback. A zero average heart rate removes the heart-rate item from
 * the selector.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.ui.view.RoundCheckViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BlockHelper;
import unnamed.BongAlgorithm;
import unnamed.CurveData;
import unnamed.DBHeart;
import unnamed.DensityUtil;
import unnamed.EventTracker;
import unnamed.GradientBarRenderer;
import unnamed.GradientLineRenderer;
import unnamed.RecordStringUtil;
import unnamed.XAxisTickRenderer;

public class BongProChartFragment extends BaseFragment {
    @BindView(R.id.chart_selector)
    RoundCheckViewGroup mChartSelector;
    @BindView(R.id.energy_chart)
    BarChart mEnergyChart;
    @BindView(R.id.steps_chart)
    BarChart mStepsChart;
    @BindView(R.id.heart_rate_chart)
    LineChart mHeartRateChart;
    @BindView(R.id.time_span)
    RelativeLayout mTimeSpan;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    /**
     * Set in onNext and null until the first load finishes; the marker views and the selection
     * listener index its arrays by chart x index.
     */
    private ChartData chartData;
    /**
     * Its start and end times are in seconds, since they are multiplied by 1000 before they go
     * into a Date.
     */
    protected DomainBongBlock block;
    private ChartCallback callback;
    /**
     * Set by setChartData even when it returns early, so onActivityCreated can run the load again
     * once the views exist.
     */
    private boolean dataRequested = false;
    /**
     * Written in the map step on the computation thread and read in onNext on the main thread; it
     * is 0 when the block has no heart samples.
     */
    int averageHeartRate = 0;
    /**
     * Left and right extra offset given to all three charts.
     */
    private float extraOffset = 5f;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Must be set before onActivityCreated, which uses it to decide whether a steps item goes into
     * the selector and whether the steps chart is set up; the map step reads it again when
     * building data.
     */
    private boolean hasStepChart = true;

    public BongProChartFragment() {
    }

    /**
     * Returns null for a null block, so callers have to check the result.
     */
    public static BongProChartFragment newInstance(DomainBongBlock block) {
        if (block == null) return null;

        final BongProChartFragment fragment = new BongProChartFragment();
        fragment.block = block;
        // Kept in the arguments too, so a fragment the system recreates gets its block back in onCreate.
        Bundle bundle = new Bundle();
        bundle.putParcelable("block", block);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fragment recreated by the system reaches here with a null field; one made by
        // newInstance already has it.
        if (block == null) {
            block = getArguments().getParcelable("block");
        }
    }

    /**
     * The callback may stay null; every use of it checks for null first.
     */
    public void setCallback(ChartCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pro_chart_prog, container, false);
        // Has to run before onActivityCreated, which uses every bound chart and text view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Items are (label, id) pairs. Id 1 is steps, 2 is energy and 3 is heart rate; onCheck
        // switches on these ids and chartSelectionListener compares them with selectedChartIndex.
        List<Pair<String , Integer>> configs = new ArrayList<>();
        if (hasStepChart) {
            configs.add(new Pair<String, Integer>(getString(R.string.steps), 1));
        }
        configs.add(new Pair<String, Integer>(getString(R.string.energy_expenditure), 2));

        if (BongAlgorithm.isExerciseBlock(block)) {
            configs.add(new Pair<String, Integer>(getString(R.string.average_heart_rate), 3));
        }
        mChartSelector.setItems(configs);
        // The listener is set after the items. onCheck throws for any id other than 1, 2 or 3.
        mChartSelector.setCheckListener(checkSelectionListener);

        // TODO: 代码重复的图表，应抽成公共代码
        // 卡路里图表
        mEnergyChart.setDrawGridBackground(false);
        mEnergyChart.setTouchEnabled(true);
        mEnergyChart.setDragEnabled(true);
        mEnergyChart.setScaleEnabled(false);
        mEnergyChart.setDoubleTapToZoomEnabled(false);
        mEnergyChart.setPinchZoom(false);
        mEnergyChart.setOnChartValueSelectedListener(chartSelectionListener);
        // Its refreshContent indexes chartData.points by the highlighted x index, so it depends on
        // the data set in onNext.
        final EnergyMarkerView energyMarkerView = new EnergyMarkerView(getContext());
        mEnergyChart.setMarkerView(energyMarkerView);
        mEnergyChart.setDescription("");
        mEnergyChart.setNoDataText(getString(R.string.chart_no_data));
        mEnergyChart.setDescriptionColor(Color.BLACK);
        // Energy bars are drawn with a gradient between the two energy colours.
        final GradientBarRenderer energyChartRenderer = new GradientBarRenderer(mEnergyChart, mEnergyChart.getAnimator(), mEnergyChart.getViewPortHandler());
        energyChartRenderer.setGradientColors(getResources().getColor(R.color.chart_energy_high_value), getResources().getColor(R.color.chart_energy_label));
        mEnergyChart.setRenderer(energyChartRenderer);
        mEnergyChart.setXAxisRenderer(new XAxisTickRenderer(mEnergyChart.getViewPortHandler(), mEnergyChart.getXAxis(), mEnergyChart.getRendererXAxis().getTransformer()));
        final XAxis energyXAxis = mEnergyChart.getXAxis();
        energyXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        energyXAxis.setEnabled(true);
        energyXAxis.setDrawAxisLine(false);
        energyXAxis.setDrawLabels(true);
        energyXAxis.setSpaceBetweenLabels(0);
        energyXAxis.setTextColor(getResources().getColor(R.color.chart_energy_label));
        energyXAxis.setDrawGridLines(false);
        final YAxis energyYAxis = mEnergyChart.getAxisLeft();
        energyYAxis.removeAllLimitLines();
        energyYAxis.setDrawGridLines(true);
        energyYAxis.setGridColor(getResources().getColor(R.color.divider_color));
        energyYAxis.setDrawAxisLine(false);
        // Asks for four y labels without forcing that exact count.
        energyYAxis.setLabelCount(4, false);
        energyYAxis.setDrawLabels(true);
        mEnergyChart.getAxisRight().setEnabled(false);
        mEnergyChart.setExtraTopOffset(30);
        mEnergyChart.setExtraRightOffset(extraOffset);
        mEnergyChart.setExtraLeftOffset(extraOffset);
        // Dragging moves the highlight, so the marker and onValueSelected follow the finger.
        mEnergyChart.setHighlightPerDragEnabled(true);
        mEnergyChart.getLegend().setEnabled(false);

        // When steps are turned off, this chart is left unconfigured and the map step builds no
        // steps data for it.
        if (hasStepChart) {
            mStepsChart.setDrawBarShadow(false);
            mStepsChart.setDrawValueAboveBar(false);
            mStepsChart.setPinchZoom(false);
            mStepsChart.setTouchEnabled(true);
            mStepsChart.setDragEnabled(true);
            mStepsChart.setScaleEnabled(false);
            mStepsChart.setOnChartValueSelectedListener(chartSelectionListener);
            GradientBarRenderer stepsChartRenderer = new GradientBarRenderer(mStepsChart, mStepsChart.getAnimator(), mStepsChart.getViewPortHandler());
            stepsChartRenderer.setGradientColors(getResources().getColor(R.color.steps_color_low), getResources().getColor(R.color.steps_color_high));
            mStepsChart.setRenderer(stepsChartRenderer);
            mStepsChart.setXAxisRenderer(new XAxisTickRenderer(mStepsChart.getViewPortHandler(), mStepsChart.getXAxis(), mStepsChart.getRendererXAxis().getTransformer()));
            mStepsChart.setDescription("");
            mStepsChart.setDescriptionColor(Color.BLACK);
            mStepsChart.setNoDataText(getString(R.string.chart_no_data));
            mStepsChart.setDescriptionTextSize(16f);
            mStepsChart.setMaxVisibleValueCount(60);
            mStepsChart.setDoubleTapToZoomEnabled(false);
            mStepsChart.setPinchZoom(false);
            // Reads chartData.points by x index, the same way the energy marker does.
            final StepMarkerView stepMarkerView = new StepMarkerView(getContext());
            mStepsChart.setMarkerView(stepMarkerView);
            mStepsChart.setDrawGridBackground(false);
            XAxis xAxis = mStepsChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setTextColor(getResources().getColor(R.color.steps_color_high));
            xAxis.setSpaceBetweenLabels(0);
            xAxis.setDrawAxisLine(false);

            YAxis stepsYAxis = mStepsChart.getAxisLeft();
            stepsYAxis.setDrawGridLines(true);
            stepsYAxis.setGridColor(getResources().getColor(R.color.divider_color));
            stepsYAxis.setDrawAxisLine(false);
            stepsYAxis.setLabelCount(4, false);
            stepsYAxis.setDrawLabels(true);
            mStepsChart.getAxisRight().setEnabled(false);
            mStepsChart.setExtraTopOffset(30);
            mStepsChart.setExtraRightOffset(extraOffset);
            mStepsChart.setExtraLeftOffset(extraOffset);
            mStepsChart.getLegend().setEnabled(false);
        }


        // 心率图表
        if (BongAlgorithm.isExerciseBlock(block)) {
            mHeartRateChart.setDrawGridBackground(false);
            mHeartRateChart.setDescription("");
            mHeartRateChart.setTouchEnabled(true);
            mHeartRateChart.setDragEnabled(true);
            mHeartRateChart.setScaleEnabled(false);
            mHeartRateChart.setDoubleTapToZoomEnabled(false);
            mHeartRateChart.setPinchZoom(false);

            // Unlike the bar markers, this one indexes chartData.heartRates.
            final HeartMarkerView heartMarkerView = new HeartMarkerView(getContext());
            mHeartRateChart.setOnChartValueSelectedListener(chartSelectionListener);
            mHeartRateChart.setMarkerView(heartMarkerView);
            mHeartRateChart.setXAxisRenderer(new XAxisTickRenderer(mHeartRateChart.getViewPortHandler(), mHeartRateChart.getXAxis(), mHeartRateChart.getRendererXAxis().getTransformer()) {
                @Override
                protected void drawLabel(Canvas c, String formattedLabel, int xIndex, float x, float y) {
                    // 清除心率图表X轴时间标注
                }
            });
            // Each highlight is drawn as a solid red vertical line across the content area, topped
            // by a circle.
            GradientLineRenderer heartRateRenderer = new GradientLineRenderer(mHeartRateChart, mHeartRateChart.getAnimator(), mHeartRateChart.getViewPortHandler()) {
                @Override
                public void drawHighlightLine(Canvas c, float x) {
                    mHighlightPaint.setColor(Color.RED);
                    mHighlightPaint.setStrokeWidth(2.0f);
                    mHighlightPaint.setStrokeCap(Paint.Cap.ROUND);
                    mHighlightPaint.setStyle(Paint.Style.FILL);
                    c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
                    // The circle's centre sits circleRadius + 10 px above contentTop, so its lower
                    // edge ends 10 px above the top of the line.
                    c.drawCircle(x, mViewPortHandler.contentTop() -circleRadius - 10, circleRadius, mHighlightPaint);
                }
            };
            heartRateRenderer.setGradientColors(getResources().getColor(R.color.chart_heartrate_high_value), getResources().getColor(R.color.chart_heartrate_label));
            mHeartRateChart.setRenderer(heartRateRenderer);
            mHeartRateChart.setDescription("");
            mHeartRateChart.setDescriptionColor(Color.BLACK);
            mHeartRateChart.setNoDataText(getString(R.string.chart_no_data));
            // Heart data is only set when the average is above zero and at least one sample is
            // non-zero, so otherwise this text is shown.
            mHeartRateChart.setNoDataTextDescription(getString(R.string.chart_no_exercise_data));
            mHeartRateChart.setDescriptionTextSize(16f);

            XAxis heartXAxis = mHeartRateChart.getXAxis();
            heartXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            heartXAxis.setEnabled(true);
            heartXAxis.setDrawAxisLine(false);
            heartXAxis.setDrawLabels(true);
            heartXAxis.setTextColor(getResources().getColor(R.color.chart_heartrate_label));
            heartXAxis.setSpaceBetweenLabels(0);
            heartXAxis.setDrawGridLines(false);

            YAxis heartYAxis = mHeartRateChart.getAxisLeft();
            heartYAxis.removeAllLimitLines();
            heartYAxis.setDrawGridLines(true);
            heartYAxis.setGridColor(getResources().getColor(R.color.divider_color));
            heartYAxis.setDrawAxisLine(false);
            heartYAxis.setLabelCount(4, false);
            heartYAxis.setDrawLabels(true);
            mHeartRateChart.getAxisRight().setEnabled(false);

            mHeartRateChart.setExtraTopOffset(30);
            mHeartRateChart.setExtraLeftOffset(extraOffset);
            mHeartRateChart.setExtraRightOffset(extraOffset);
            mHeartRateChart.setHighlightPerDragEnabled(true);
            mHeartRateChart.getLegend().setEnabled(false);
        }

        // Block times are seconds and are scaled to milliseconds for Date; the labels use the
        // device's default locale and time zone.
        final String startTime = timeFormat.format(new Date(block.getStartTime() * 1000L));
        final String endTime = timeFormat.format(new Date(block.getEndTime() * 1000L));
        mStartTime.setText(startTime);
        mEndTime.setText(endTime);
        // Replays a load that was requested before the view was ready.
        if (dataRequested) {
            setChartData();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * May be called before the fragment is added; it then only records the request, which
     * onActivityCreated replays. Each call that gets past the check starts a new load.
     */
    public void setChartData() {
        dataRequested = true;
        if (!isAdded()) {
            Log.e("BongProChartFragment", "setChartData: chart fragment view not add");
            return;
        }
        // just(null) only starts the chain; the map runs on the computation scheduler and returns
        // an Object[] holding {ChartData, steps BarData, energy BarData, heart LineData}.
        Subscription subscription = Observable.just(null).observeOn(Schedulers.computation()).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {

                // split the block into about 20 buckets of whole minutes
                final DomainBongBlock bongBlock = block;
                final long startTime = bongBlock.getStartTime();
                final long duration = bongBlock.getDuration();
                // Duration is in seconds, so dividing by 1200 (60 s × 20) gives whole minutes per
                // bucket. For example, 3600 s gives 3 minutes.
                final int minutesPerPoint = (int) (duration / 1200L);
                // Blocks shorter than 1200 s give 0 here and get 1-minute buckets. For example,
                // 3600 s gives an interval of 3 × 60 = 180 s.
                final int interval = (minutesPerPoint == 0 ? 1 : minutesPerPoint) * 60;
                // Rounds up so the last, possibly partial, bucket is kept. 3600 / 180 gives 20
                // buckets, while 1000 s with a 60 s interval gives 16 full buckets plus 1 partial,
                // 17 in all. A zero duration gives an empty array.
                final CurveData[] points = new CurveData[(int) (duration % interval == 0L ? duration / interval : duration / interval + 1L)];
                for (int i = 0; i < points.length; i++) {
                    // Every bucket starts zeroed at its own start time, so a bucket with no curves
                    // still appears as a zero bar.
                    CurveData point = new CurveData();
                    point.time = i * interval + startTime;
                    point.energy = 0.0F;
                    point.steps = 0;
                    point.swings = 0;
                    points[i] = point;
                }
                for (CurveData curve : BlockHelper.loadCurves(bongBlock.getStartTime(), bongBlock.getEndTime())) {
                    // Integer division maps a curve to its bucket. With an interval of 180, a
                    // curve 400 s after the start lands in bucket 2.
                    int index = (int) (curve.time - startTime) / interval;
                    // Curves that fall outside the buckets are logged and dropped, not clamped to
                    // the first or last bucket.
                    if (index >= 0 && index < points.length) {
                        CurveData point = points[index];
                        point.energy = point.energy + curve.energy;
                        point.steps = point.steps.intValue() + curve.steps.intValue();
                        int amount = point.swings;
                        point.swings = curve.swings.intValue() + amount;
                        continue;
                    }
                    Log.e("BongProChartFragment", "prepareCurve drop data index:" + index + "--- " + RecordStringUtil.formatCurve(curve));
                }

                List<DBHeart> heartRateList = BlockHelper.loadHeartRates(bongBlock.getStartTime(), bongBlock.getEndTime());

                // The field still holds the previous load's value, so it is reset here. It holds
                // the running sum until the division below.
                averageHeartRate = 0;
                for (DBHeart heart : heartRateList) {
                    averageHeartRate += heart.heart.shortValue();
                }

                // The average is an integer and is truncated: samples 70, 71 and 73 sum to 214 and
                // give 71. An empty list gives 0 instead of dividing by zero.
                averageHeartRate = heartRateList.size() == 0 ? 0 : (averageHeartRate / heartRateList.size());

                // Heart samples are not bucketed; the heart chart gets one x index per sample.
                DBHeart[] heartRates = new DBHeart[heartRateList.size()];
                heartRateList.toArray(heartRates);

                // Handed to the main thread together with the chart data below, so the marker views
                // and the selection listener index the same arrays as the charts by x index.
                final ChartData newChartData = new ChartData(interval, points, heartRates);
                // Slots 1 to 3 start null and are filled only for series that have data.
                final Object[] result = new Object[]{newChartData, null, null, null};

                // TODO: this method called on computer thread!
                // build data for steps chart
                {
                    if (hasStepChart) {
                        final CurveData[] pointData = newChartData.points;
                        final ArrayList<String> stepsXVals = new ArrayList<>();

                        // Steps x labels are empty strings, one per bucket, so the axis shows no
                        // text but still has one x value per bar.
                        for (int i = 0; i < pointData.length; i++) {
                            stepsXVals.add("");
                        }

                        ArrayList<BarEntry> pointStepValues = new ArrayList<>();
                        boolean hasValue = false;
                        for (int i = 0; i < pointData.length; i++) {
                            // The bar's x index equals its bucket index, and the marker views and
                            // selection listener use that index to look up points.
                            pointStepValues.add(new BarEntry(pointData[i].steps.intValue(), i));
                            if (pointData[i].steps.intValue() != 0) {
                                hasValue = true;
                            }
                        }

                        // A series of all zeros leaves result[1] null, so the steps chart gets no
                        // data.
                        if (hasValue) {
                            BarDataSet stepsPointDataSet = new BarDataSet(pointStepValues, "DataSet");
                            // Sets the gap between bars as a percentage of each bar slot.
                            stepsPointDataSet.setBarSpacePercent(35f);
                            stepsPointDataSet.setDrawValues(false);
                            ArrayList<BarDataSet> dataSets = new ArrayList<>();
                            dataSets.add(stepsPointDataSet);
                            BarData stepsPointData = new BarData(stepsXVals, dataSets);
                            stepsPointData.setValueTextSize(10f);
                            result[1] = stepsPointData;
                        }
                    }

                }

                // build data for energy chart
                {
                    // all points are same
                    final CurveData[] pointData = newChartData.points;
                    final ArrayList<String> energyXVals = new ArrayList<>();
                    for (int i = 0; i < pointData.length; i++) {
                        // Energy x labels are the bucket indexes as strings, unlike the blank
                        // labels of the other two charts.
                        energyXVals.add(String.valueOf(i));
                    }

                    ArrayList<BarEntry> pointEnergyValues = new ArrayList<>();
                    boolean hasValue = false;
                    for (int i = 0; i < pointData.length; i++) {
                        pointEnergyValues.add(new BarEntry(pointData[i].energy.floatValue(), i));
                        if (pointData[i].energy.floatValue() != 0.0F) {
                            hasValue = true;
                        }
                    }

                    // Same rule as for steps: result[2] stays null unless some bucket has energy.
                    if (hasValue) {
                        BarDataSet energyPointDataSet = new BarDataSet(pointEnergyValues, "DataSet");
                        energyPointDataSet.setBarSpacePercent(35f);
                        energyPointDataSet.setDrawValues(false);
                        ArrayList<BarDataSet> dataSets = new ArrayList<>();
                        dataSets.add(energyPointDataSet);
                        BarData energyPointData = new BarData(energyXVals, dataSets);
                        energyPointData.setValueTextSize(10f);
                        result[2] = energyPointData;
                    }
                }

                // build date for heart rate chart
                {
                    // Heart data is built only for exercise blocks with a positive average. The
                    // same two facts decide whether the heart item is added to the selector and
                    // whether it stays there.
                    if (BongAlgorithm.isExerciseBlock(block) && averageHeartRate > 0) {

                        final DBHeart[] pointData = newChartData.heartRates;
                        final ArrayList<String> heartXVals = new ArrayList<>();

                        for (int i = 0; i < pointData.length; i++) {
                            heartXVals.add("");
                        }

                        ArrayList<Entry> pointHeartValues = new ArrayList<>();
                        boolean hasValue = false;
                        for (int i = 0; i < pointData.length; i++) {
                            // The x index equals the position in heartRates, so a highlight maps
                            // straight back to a sample.
                            pointHeartValues.add(new Entry(pointData[i].heart.shortValue(), i));
                            if (pointData[i].heart.shortValue() != 0) {
                                hasValue = true;
                            }
                        }
                        // All-zero samples leave result[3] null.
                        if (hasValue) {
                            LineDataSet heartPointDataSet = new LineDataSet(pointHeartValues, "DataSet 1");
                            heartPointDataSet.setCubicIntensity(0);
                            heartPointDataSet.setDrawFilled(false);
                            heartPointDataSet.setDrawValues(false);
                            heartPointDataSet.setDrawCircleHole(false);
                            heartPointDataSet.setLineWidth(1f);
                            heartPointDataSet.setDrawCircles(false);
                            heartPointDataSet.setDrawCubic(true);
                            heartPointDataSet.disableDashedHighlightLine();
                            heartPointDataSet.disableDashedLine();
                            heartPointDataSet.setDrawHorizontalHighlightIndicator(false);
                            heartPointDataSet.setDrawVerticalHighlightIndicator(false);
                            ArrayList<LineDataSet> dataSets = new ArrayList<>();
                            dataSets.add(heartPointDataSet);
                            LineData heartPointData = new LineData(heartXVals, dataSets);
                            heartPointData.setValueTextSize(10f);
                            result[3] = heartPointData;
                        }
                    }

                }

                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the map are only logged; chartData and the charts keep their earlier
                // state and the callback is not told.
                Log.e("BongProChartFragment", "setChartData", e);
            }

            @Override
            public void onNext(Object o) {

                Activity activity = getActivity();
                // The result can arrive after the activity is gone or finishing; nothing is
                // applied in that case.
                if (activity == null || activity.isFinishing()) return;

                final Object[] result = (Object[]) o;
                // chartData is replaced before the charts get their data, so markers drawn for the
                // new data read the matching arrays.
                chartData = (ChartData) result[0];
                // A null slot skips setData, so that chart keeps whatever data it had before.
                if (result[1] != null) mStepsChart.setData((BarData) result[1]);
                if (result[2] != null) mEnergyChart.setData((BarData) result[2]);
                if (result[3] != null) mHeartRateChart.setData((LineData) result[3]);

                // onChartDataReady is called before onAverageHeartRate.
                if (callback != null) {
                    callback.onChartDataReady();
                    callback.onAverageHeartRate(averageHeartRate);
                }

                new StringBuilder()
                        .append("mAverageHeartRate: ").append(averageHeartRate)
                        .toString();

                // remove heart rate button from select view
                if (averageHeartRate <= 0) {
                    final List<Pair<String, Integer>> items = mChartSelector.getItems();
                    // Removes the last item when it is the heart-rate item (id 3). That order is
                    // the one built in onActivityCreated.
                    if (!items.isEmpty() && items.get(items.size() - 1).second == 3) {
                        items.remove(items.size() - 1);
                        mChartSelector.setItems(items);
                    }
                }

                mChartSelector.refresh();
            }
        });
        // Registered with the base fragment's composite subscription; each call adds one more
        // subscription.
        getCompositeSubscription().add(subscription);
    }


    /**
     * The selected time is in seconds, taken from a bucket start or a heart timestamp, or it is -1
     * when the selection maps to no sample.
     */
    public interface ChartCallback {

        void onChartDataReady();

        void onAverageHeartRate(int avg);

        void onTimeSelected(long time);
    }

    /**
     * Replaces only the field, not the arguments, and loads nothing; setChartData has to be called
     * to show the new block. A recreated fragment gets back the block from newInstance.
     */
    public void updateBongBlock(DomainBongBlock bongBlock) {
        block = bongBlock;
    }


    /**
     * Id of the visible chart, using the selector ids 1 to 3. It is -1 until the first check, and
     * while it is -1 the selection listener sends nothing.
     */
    private int selectedChartIndex = -1;

    private RoundCheckViewGroup.OnCheckListener checkSelectionListener = new RoundCheckViewGroup.OnCheckListener() {

        @Override
        public void onCheck(int id) {
            new StringBuilder()
                    .append("onCheck() called with: ").append("index = [").append(id).append("]")
                    .toString();

            // Hides the previously shown chart first; INVISIBLE keeps its space in the layout.
            if (selectedChartIndex != -1) {
                switch (selectedChartIndex) {
                    case 1:
                        mStepsChart.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        mEnergyChart.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        mHeartRateChart.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        throw new IllegalArgumentException("unhandled id = " + selectedChartIndex);
                }
            }
            selectedChartIndex = id;

            switch (id) {
                case 1:
                    // Each selection is reported with the block code and chart name before the
                    // chart is shown.
                    EventTracker.trackSportEvent(block.getCode(), "step");

                    mStepsChart.setVisibility(View.VISIBLE);

                    // The start and end time labels are shown only when the chosen chart has data.
                    if (mStepsChart.hasData()) {
                        mTimeSpan.setVisibility(View.VISIBLE);
                    } else {
                        mTimeSpan.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    EventTracker.trackSportEvent(block.getCode(), "energy");

                    mEnergyChart.setVisibility(View.VISIBLE);
                    if (mEnergyChart.hasData()) {
                        mTimeSpan.setVisibility(View.VISIBLE);
                    } else {
                        mTimeSpan.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    EventTracker.trackSportEvent(block.getCode(), "heart");
                    mHeartRateChart.setVisibility(View.VISIBLE);
                    if (mHeartRateChart.hasData()) {
                        mTimeSpan.setVisibility(View.VISIBLE);
                    } else {
                        mTimeSpan.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unhandled id = " + id);
            }
        }
    };

    /**
     * Maps a highlighted entry back to a time for the callback. The heart chart uses the sample's
     * timestamp, and the steps and energy charts use the bucket's start time.
     */
    private OnChartValueSelectedListener chartSelectionListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            final int index = e.getXIndex();

            // Nothing is sent before the first load finishes or when there is no callback; an
            // index outside the array sends -1.
            if (chartData != null && callback != null) {
                if (selectedChartIndex == 3) {
                    if (chartData.heartRates.length > index && index >= 0) {
                        callback.onTimeSelected(chartData.heartRates[index].timestamp.longValue());
                    } else {
                        callback.onTimeSelected(-1L);
                    }
                } else if (selectedChartIndex == 1 || selectedChartIndex == 2) {
                    if (chartData.points.length > index && index >= 0) {
                        callback.onTimeSelected(chartData.points[index].time.longValue());
                    } else {
                        callback.onTimeSelected(-1L);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected() {
            // With index fixed at -1 the bounds checks fail, so clearing the highlight sends -1
            // whenever chartData and callback are set and a chart is selected.
            int index = -1;

            if (chartData != null && callback != null) {
                if (selectedChartIndex == 3) {
                    if (chartData.heartRates.length > index && index >= 0) {
                        callback.onTimeSelected(chartData.heartRates[index].timestamp.longValue());
                    } else {
                        callback.onTimeSelected(-1L);
                    }
                } else if (selectedChartIndex == 1 || selectedChartIndex == 2) {
                    if (chartData.points.length > index && index >= 0) {
                        callback.onTimeSelected(chartData.points[index].time.longValue());
                    } else {
                        callback.onTimeSelected(-1L);
                    }
                }
            }
        }
    };


    /**
     * Result of one load. interval is the bucket width in seconds, points has one bucket per bar
     * in time order, and heartRates has one sample per heart-chart x index. The constructor stores
     * the arrays as given.
     */
    public static final class ChartData {
        public int interval;
        public CurveData[] points;
        public DBHeart[] heartRates;

        public ChartData(int interval, CurveData[] points, DBHeart[] heartRates) {
            this.interval = interval;
            this.points = points;
            this.heartRates = heartRates;
        }
    }

    public boolean isHasStepChart() {
        return hasStepChart;
    }

    public void setHasStepChart(boolean hasStepChart) {
        this.hasStepChart = hasStepChart;
    }

    /**
     * Marker for the heart chart: shows the sample's time to the second and its rate, or "-" when
     * the rate is zero.
     */
    public class HeartMarkerView extends BaseMarkerView {
        private SimpleDateFormat timeWithSecondsFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        public HeartMarkerView(Context context) {
            super(context);
            mValue.setTextColor(getResources().getColor(R.color.chart_heartrate_label));
            mUnitText.setText(R.string.beates_per_minute);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The x index is the position in heartRates, as set when the heart entries were built.
            final DBHeart entry = chartData.heartRates[e.getXIndex()];
            final String time = timeWithSecondsFormat.format(new Date(entry.timestamp.longValue() * 1000L));
            mTimeText.setText(time);

            final short value = chartData.heartRates[e.getXIndex()].heart;
            mValue.setText(value == 0 ? "-" : String.valueOf(value));
        }
    }

    public class EnergyMarkerView extends CommonMarkerView {
        public EnergyMarkerView(Context context) {
            super(context, R.string.kcal);
            mValue.setTextColor(getResources().getColor(R.color.chart_energy_label));
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
            // The value is shown to one decimal place with an English locale, so the separator is
            // a point; zero energy is shown as "-".
            final float energy = chartData.points[e.getXIndex()].energy;
            mValue.setText(energy == 0 ? "-" : String.format(Locale.ENGLISH, "%.1f", energy));
        }
    }

    public class StepMarkerView extends CommonMarkerView {
        public StepMarkerView(Context context) {
            super(context, R.string.step);
            mValue.setTextColor(getResources().getColor(R.color.steps_color_high));
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            super.refreshContent(e, highlight);
            // A bucket with no steps shows "-" instead of 0.
            final int step = chartData.points[e.getXIndex()].steps;
            mValue.setText(step == 0 ? "-" : String.valueOf(step));
        }
    }

    /**
     * Shared by the two bucket charts. It writes the bucket's time range, and the subclasses call
     * super and then set the value.
     */
    public class CommonMarkerView extends BaseMarkerView {

        public CommonMarkerView(Context context, int unitResId) {
            super(context);
            mUnitText.setText(unitResId);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            final CurveData entry = chartData.points[e.getXIndex()];
            final String startTime = timeFormat.format(new Date(entry.time.longValue() * 1000L));
            final String endTime;
            // The last bucket may be partial, so it ends at the block's end time. For example,
            // with 1000 s and 60 s buckets the last bucket starts at 960 s and is shown ending at
            // 1000 s, not 1020 s.
            if (chartData.points.length == e.getXIndex() + 1) {
                endTime = timeFormat.format(new Date(block.getEndTime() * 1000L));
            } else {
                // Every other bucket ends exactly interval seconds after it starts.
                endTime = timeFormat.format(new Date((entry.time.longValue() + chartData.interval) * 1000L));
            }
            final String timeText = startTime + "-" + endTime;
            mTimeText.setText(timeText);
        }
    }

    /**
     * Inflates the marker layout and binds its views in the constructor, so subclass constructors
     * can use mValue and mUnitText right after super.
     */
    public abstract class BaseMarkerView extends MarkerView {
        @BindView(R.id.time)
        TextView mTimeText;
        @BindView(R.id.value)
        TextView mValue;
        @BindView(R.id.unit)
        TextView mUnitText;
        @BindView(R.id.main_marker_view)
        LinearLayout mMainMarkView;
        private int margin;

        public BaseMarkerView(Context context) {
            super(context, R.layout.chart_marker_view);
            ButterKnife.bind(this);
            // 9 dp converted to pixels, used as the gap when the marker flips to the left of the
            // point.
            margin = (int) DensityUtil.dpToPx(getContext(), 9.f);
        }

        @Override
        public int getXOffset(float xpos, int chartWidth) {
            // Flips the marker to the left of the point when it would run past the right edge.
            // With width 200, x 900 and chart width 1000, 1100 > 1000, so the offset is -200 -
            // margin.
            if ((getWidth() + xpos) > chartWidth) {
                return -getWidth() - margin;
            } else {
                return 0;
            }
        }

        @Override
        public int getTipYOffSet(float ypos, int chartHeight, float scale) {

            // Negates the y position, so 340 gives -340; added to ypos, it gives 0.
            return (int) (-ypos);
        }
    }
}
