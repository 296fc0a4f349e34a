/*
 * Builds the list of sub-renderers a combined chart draws with, following the chart's draw order.
 * Only bar and line data get renderers: bars use the multi-heart bar renderer, optionally with a
 * top-to-bottom color shader, and lines use the multi-heart line renderer. Bubble, candle and
 * scatter entries add nothing.
 */
package com.github.mikephil.charting.renderer.custom;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

public class HeartCombinedChartRenderer extends CombinedChartRenderer {


    public HeartCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Rebuilds mRenderers after the superclass setup, so the list holds the custom renderers
        // chosen below.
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
        // A fresh list is built on each call, and renderers are added in the order returned by
        // getDrawOrder, so the list order matches the draw order.
        mRenderers = new ArrayList<>();
        CombinedChart.DrawOrder[] orders = chart.getDrawOrder();
        for (CombinedChart.DrawOrder order : orders) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        BarChartMultHeartRenderer barChartMultHeartRenderer = new BarChartMultHeartRenderer(chart, animator, viewPortHandler);
                        // The shader is set only when both colors are non-zero; a zero on either
                        // side keeps the bar renderer's default paint.
                        if (chart.getTopColor() != 0 && chart.getBottomColor() != 0) {
                            barChartMultHeartRenderer.setShader(chart.getTopColor(), chart.getBottomColor());
                        }
                        mRenderers.add(barChartMultHeartRenderer);
                    }
                    break;
                case BUBBLE:

                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        mRenderers.add(new LineChartMultHeartRenderer(chart, animator, viewPortHandler));
                    }
                    break;
                case CANDLE:
                    break;
                case SCATTER:

                    break;
            }
        }
    }
}
