package unnamed;

import cn.dalrerel.bong.ui.view.report.ReportSleepChartData;

/**
 * One segment of the report sleep chart: a sleep state (SleepState type) from startTime to
 * endTime in millis, drawn duration seconds wide; label "noShow" marks an awake gap.
 */
public class SleepChartEntry extends ReportSleepChartData {
    public String label;
    public long duration;
}
