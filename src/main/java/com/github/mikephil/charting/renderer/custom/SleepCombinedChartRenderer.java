/*
 * Sets up a combined chart so that only its bar data is drawn, through the sleep bar renderer.
 * Line, bubble, candle and scatter entries in the draw order add no renderer, so their data is not
 * rendered.
 */
package com.github.mikephil.charting.renderer.custom;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class SleepCombinedChartRenderer extends CombinedChartRenderer {


    public SleepCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Rebuilds the renderer list after the superclass constructor, so the list holds the sleep
        // renderer.
        createRenderers(chart, animator, viewPortHandler);
    }

    /**
     * 创建图表各组件的渲染器
     *
     * @param chart
     * @param animator
     * @param viewPortHandler
     */
    @Override
    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mRenderers = new ArrayList<>();
        CombinedChart.DrawOrder[] orders = chart.getDrawOrder();
        for (CombinedChart.DrawOrder order : orders) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        // Added only when bar data exists, so a chart without bars ends up with an
                        // empty renderer list.
                        mRenderers.add(new BarChartSleepRenderer(chart, animator, viewPortHandler));
                    }
                    break;
                case BUBBLE:

                    break;
                case LINE:

                    break;
                case CANDLE:
                    break;
                case SCATTER:

                    break;
            }
        }
    }
}
