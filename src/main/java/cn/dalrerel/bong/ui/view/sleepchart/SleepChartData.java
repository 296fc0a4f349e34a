/*
 * One colored sleep chart block with its length and label.
 */
package cn.dalrerel.bong.ui.view.sleepchart;

public class SleepChartData {
    public int color;
    // 颜色块长度
    public float len;

    // 颜色块显示的文字
    public String showText;

}
