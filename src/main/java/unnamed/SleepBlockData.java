package unnamed;

import cn.dalrerel.bong.ui.view.sleepchart.SleepChartData;

/**
 * One block of the activity-detail sleep chart: its colour, its duration in seconds (the width
 * it takes) and its time range text.
 */
public class SleepBlockData extends SleepChartData {
    public long duration;
    public String timeRange;
}
