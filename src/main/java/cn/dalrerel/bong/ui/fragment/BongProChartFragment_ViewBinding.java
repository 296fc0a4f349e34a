/*
 * Binds the views of a BongProChartFragment layout into that fragment's fields, and clears them
 * again. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind nulls the same seven fields so the fragment no longer holds the views, and it may
 * be called only once per binding.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.RoundCheckViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class BongProChartFragment_ViewBinding implements Unbinder {
    private BongProChartFragment target;

    @UiThread
    public BongProChartFragment_ViewBinding(BongProChartFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from source
        // or the view has another type, so a layout edit that drops or retypes one of these views
        // breaks binding at construction.
        target.mChartSelector = Utils.findRequiredViewAsType(source, R.id.chart_date_selector, "field 'mChartSelector'", RoundCheckViewGroup.class);
        target.mEnergyChart = Utils.findRequiredViewAsType(source, R.id.chart_energy, "field 'mEnergyChart'", BarChart.class);
        target.mHeartRateChart = Utils.findRequiredViewAsType(source, R.id.chart_heart_rate, "field 'mHeartRateChart'", LineChart.class);
        target.mStepsChart = Utils.findRequiredViewAsType(source, R.id.chart_steps, "field 'mStepsChart'", BarChart.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
        target.mTimeSpan = Utils.findRequiredViewAsType(source, R.id.rl_time_span, "field 'mTimeSpan'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BongProChartFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChartSelector = null;
        target.mEnergyChart = null;
        target.mHeartRateChart = null;
        target.mStepsChart = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mTimeSpan = null;
    }
}
