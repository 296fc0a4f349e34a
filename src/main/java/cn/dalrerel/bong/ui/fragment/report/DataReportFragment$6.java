package cn.dalrerel.bong.ui.fragment.report;

final class DataReportFragment$6 implements Runnable {
    final DataReportFragment fragment;

    DataReportFragment$6(DataReportFragment dataReportFragment) {
        this.fragment = dataReportFragment;
    }

    @Override
    public final void run() {
        // Same refresh order as the sleep chart: recompute, then redraw.
        this.fragment.sportChart.notifyDataSetChanged();
        this.fragment.sportChart.invalidate();
    }
}
