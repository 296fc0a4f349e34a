/*
 * Sleep chart block that also carries start and end times and a type.
 */
package cn.dalrerel.bong.ui.view.report;

import cn.dalrerel.bong.ui.view.sleepchart.SleepChartData;

public class ReportSleepChartData extends SleepChartData {
    public long startTime;
    public long endTime;
    public int type;
}
