/*
 * Builds the pages of the sleep chart: for each page position it inflates a combined chart, styles
 * its axes and marker, lets the subclass load data through loadChartData, and then fills the chart
 * with stacked bars and dashed limit lines. resetDefaults supplies the shared state the other
 * methods read: pageCount for the date picker and page loading, sleepMaxValue for the axis top and
 * bar heights, hourLimit for the bar count and dayCount for the axis bottom. The inner marker view
 * shows a touched bar's value as hours and minutes, with a time label from getTimeStr.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.custom.YAxisSportRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.HourAxisFormatter;
import unnamed.RoundedBackgroundDrawable;

public abstract class SleepChartFragment extends SleepChartBaseFragment {

    protected String minuteUnit = "";
    protected String hourUnit = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void resetDefaults() {
        // With these values the picker gets 30 items, the left axis runs from 0 to 900 minutes (15
        // hours), and each page draws 7 bars.
        pageCount = 30;
        sleepMaxValue = (int) TimeUnit.HOURS.toMinutes(15);
        dayCount = 0;
        hourLimit = 7;
    }

    /**
     * Reads pageCount, so resetDefaults must have set it first; with 30 the picker items are the
     * strings "0" through "29".
     */
    @Override
    protected void setupDatePicker() {
        List<String> days = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            days.add(i + "");
        }
        datePicker.setItemsData(days);
    }

    /**
     * Ignores position and maxItem and puts both the total and deep sleep rows into an empty
     * state: hour, minute and change fields show "--" and the change text gets a fixed color. The
     * percent and up/down views are made invisible rather than gone, so the layout keeps their
     * space.
     */
    @Override
    void updateBottomData(int position, int maxItem) {
        tvSleepPercentBefore.setText(getString(2131231042));
        tvHour.setText("--");
        tvMinute.setText("--");
        tvSleepChangePercent.setText("--");
        tvSleepChangePercent.setTextColor(getResources().getColor(2131558625));
        tvSleepPercent.setVisibility(View.INVISIBLE);
        ivSleepUpOrDown.setVisibility(View.INVISIBLE);
        tvDeepPercentBefore.setText(getString(2131231042));
        tvDeepHour.setText("--");
        tvDeepMinute.setText("--");
        tvDeepChangePercent.setText("--");
        tvDeepChangePercent.setTextColor(getResources().getColor(2131558625));
        tvDeepPercent.setVisibility(View.INVISIBLE);
        ivDeepUpOrDown.setVisibility(View.INVISIBLE);
    }


    /**
     * Called from createPageView with the page position and pageCount, after the chart is styled
     * and before setChartData, so an implementation can prepare any state setChartData reads.
     */
    abstract void loadChartData(int range, int rangeCount);

    @Override
    final View createPageView(Context context, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View chartView = inflater.inflate(2130968861, null);
        CombinedChart chart = (CombinedChart) chartView.findViewById(2131690621);

        chart.setDescription("");
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setScaleEnabled(false);
        chart.setDescription("");
        chart.setNoDataTextDescription("");
        chart.setNoDataText(getString(2131231872));
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(15));
        chart.setPaint(paint, 7);

        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        // The marker is an inner class, so it reads this fragment's highlightColor and getTimeStr
        // whenever a bar is highlighted.
        MarkerView mv = new SleepMarkerView(getActivity());
        chart.setMarkerView(mv);
        // left axis
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextColor(getResources().getColor(2131558635));
        leftAxis.setValueFormatter(new HourAxisFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextSize(8f);
        leftAxis.setYOffset(8f);
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(sleepMaxValue);
        leftAxis.setDrawAxisLine(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.setRendererLeftYAxis(new YAxisSportRenderer(chart
                .getViewPortHandler(), chart.getAxisLeft(), chart
                .getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setHighlightPerDragEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(getResources().getColor(2131558635));
        // loadChartData must run before setChartData, because setChartData builds the bars and
        // axis range from the fragment's state.
        loadChartData(position, pageCount);
        setChartData(chart, position);

        return chartView;
    }

    /**
     * Builds one stacked bar for each index from 0 to hourLimit - 1, with weekDayLabels as x
     * labels, hands the result to the chart and then applies the axis range and limit lines for
     * sleepMaxValue.
     */
    protected void setChartData(CombinedChart chart, int position) {
        CombinedData cd = new CombinedData(weekDayLabels);
        BarData barData = new BarData();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        // random sample bars, the second one left empty
        for (int index = 0; index < hourLimit; index++) {
            if (index == 1) {
                entries2.add(new BarEntry(new float[]{0, 0,}, index));
            } else {

                float min = 30;
                // With sleepMaxValue 900 this gives a height from 30 up to just under 880 minutes,
                // split into two equal halves, so a value of 400 becomes a stack of 200 and 200.
                float y = (float) (Math.random() * (sleepMaxValue - 50)) + min;
                entries2.add(new BarEntry(new float[]{y / 2, y / 2,}, index));
            }
        }
        BarDataSet set2 = new BarDataSet(entries2, "Bar DataSet");
        set2.setDrawValues(false);
        set2.setBarSpacePercent(35f);
        // The two colors go to the two stack segments in turn: the first half in highlightColor
        // and the second in barColor.
        set2.setColors(new int[]{highlightColor, barColor});
        set2.setHighLightColor(getResources().getColor(2131558515));
        barData.addDataSet(set2);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        cd.setData(barData);
        chart.setSleepData(cd);
        chart.invalidate();
        setLimitLines(chart, sleepMaxValue);
    }

    /**
     * Turns touch on and puts dashed lines at one third, two thirds and all of value on the left
     * axis; with value 900 they sit at 300, 600 and 900 minutes. The axis range becomes dayCount
     * to value.
     */
    protected void setLimitLines(CombinedChart chart, float value) {
        chart.setTouchEnabled(true);
        // limit lines
        LimitLine llXAxis = new LimitLine(value / 3);
        llXAxis.setLineWidth(0.3f);
        llXAxis.enableDashedLine(8f, 4f, 0f);
        llXAxis.setTextSize(10f);
        llXAxis.setLineColor(getResources().getColor(2131558635));
        LimitLine llXAxis2 = new LimitLine(value / 3 * 2);
        llXAxis2.setLineWidth(0.3f);
        llXAxis2.enableDashedLine(8f, 4f, 0f);
        llXAxis2.setLineColor(getResources().getColor(2131558635));
        llXAxis2.setTextSize(10f);
        LimitLine llXAxis3 = new LimitLine(value);
        llXAxis3.setLineWidth(0.3f);
        llXAxis3.enableDashedLine(8f, 4f, 0f);
        llXAxis3.setLineColor(getResources().getColor(2131558635));
        llXAxis3.setTextSize(10f);
        YAxis leftAxis = chart.getAxisLeft();
        // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMaxValue(value);
        leftAxis.setAxisMinValue((float) dayCount);
        leftAxis.setStartAtZero(false);
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(llXAxis);
        leftAxis.addLimitLine(llXAxis2);
        leftAxis.addLimitLine(llXAxis3);
    }

    /**
     * Gives the same axis range as setLimitLines, but with touch off, no limit lines and the left
     * axis hidden.
     */
    protected void configureAxisLimits(CombinedChart chart, float value) {
        chart.setTouchEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMaxValue(value);
        leftAxis.setAxisMinValue((float) dayCount);
        leftAxis.setStartAtZero(false);
        leftAxis.removeAllLimitLines();
        chart.getAxisLeft().setEnabled(false);
    }

    /**
     * Every index maps to "--" here, which is what the marker shows as its time unless a subclass
     * overrides this.
     */
    protected String getTimeStr(int xIndex) {
        return "--";

    }

    /**
     * Non-static inner class, so it uses the enclosing fragment's colors, strings and getTimeStr
     * and can only be created through a fragment instance.
     */
    public class SleepMarkerView extends MarkerView {

        @BindView(2131689967)
        TextView tvTime;
        @BindView(2131690668)
        LinearLayout bg;
        @BindView(2131690671)
        ImageView ivType;
        @BindView(2131690672)
        TextView tvSleepValue;

        public SleepMarkerView(Context context) {
            super(context, 2130968880);
            // bind must come before the lines below, which use the bound fields.
            ButterKnife.bind(this);
            bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(2131558635))));
            ivType.setImageResource(2130838059);
            tvSleepValue.setTextColor(highlightColor);
            tvTime.setTextColor(highlightColor);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The value is cut to whole minutes and shown as hours and leftover minutes, so 455.7
            // becomes 455, shown as 7 and 35.
            int value = (int) e.getVal();
            tvSleepValue.setText(getString(2131231835, value / 60, value % 60));
            tvTime.setText(getTimeStr(e.getXIndex()));
        }

        /**
         * If the marker would run past the right edge, it is shifted left by its full width and
         * gets the other background variant; otherwise it stays at the touch point. For example,
         * xpos 300, width 120 and chartWidth 400 give 420 > 400, so it returns -120 and the marker
         * spans 180 to 300. The background is set on each call, so it switches back once the
         * marker fits again.
         */
        @Override
        public int getXOffset(float xpos, int chartWidth) {
            if ((xpos + getWidth()) > chartWidth) {
                bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(0, getResources().getColor(2131558635))));
                return -getWidth();
            } else {
                bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(2131558635))));
            }
            return 0;
        }

        @Override
        public int getTipYOffSet(float ypos, int markerHeight, float contentTop) {

            // markerHeight / 2 uses integer division. For example, ypos 200, markerHeight 600 and
            // contentTop 50 give -200 - 300 + 50 = -450.
            return (int) (-ypos - markerHeight / 2 + contentTop);
        }
    }
}
