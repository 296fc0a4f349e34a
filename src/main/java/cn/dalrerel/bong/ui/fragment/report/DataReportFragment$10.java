package cn.dalrerel.bong.ui.fragment.report;

import com.github.mikephil.charting.charts.CombinedChart;

final class DataReportFragment$10 implements Runnable {
    final DataReportFragment fragment;
    final CombinedChart chart;

    DataReportFragment$10(DataReportFragment dataReportFragment, CombinedChart combinedChart) {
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
