/*
 * Describes one pie slice: its color, sweep angle and optional highlight offset.
 */
package cn.dalrerel.bong.ui.view.piechart;

public class PieChartData {
    /**
     * 颜色
     */
    public int color;
    /**
     * 高亮显示
     */
    public boolean highlight;
    /**
     * 高亮偏移角度
     */
    public float highlightOffset;

    public float sweepAngle;

}
