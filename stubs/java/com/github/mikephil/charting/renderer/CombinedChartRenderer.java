// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): draws a combined chart through one renderer for each kind of data, in the
// chart's draw order.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        createRenderers(chart, animator, viewPortHandler);
    }

    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mRenderers = new ArrayList<>();
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) mRenderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null) mRenderers.add(new LineChartRenderer(chart, animator, viewPortHandler));
                    break;
                // Only bar and line data get a renderer in this stub, while MPAndroidChart 2.x
                // also builds renderers for bubble, candle and scatter data.
                default:
                    break;
            }
        }
    }

    public List<DataRenderer> getSubRenderers() { return mRenderers; }

    @Override
    public void calcXBounds(com.github.mikephil.charting.interfaces.BarLineScatterCandleBubbleDataProvider chart, int xAxisModulus) {
        super.calcXBounds(chart, xAxisModulus);
        for (DataRenderer renderer : mRenderers) renderer.calcXBounds(chart, xAxisModulus);
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) renderer.initBuffers();
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawValues(c);
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawExtras(c);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (DataRenderer renderer : mRenderers) renderer.drawHighlighted(c, indices);
    }
}
