// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): draws the x labels of a bar chart under the middle of each group of bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Overrides only label placement, so grid lines stay at plain x indices, unlike the library's
 * bar-chart renderer, which also shifts them between groups.
 */
public class XAxisRendererBarChart extends XAxisRenderer {
    protected BarChart mChart;

    public XAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }

    @Override
    protected void drawLabels(Canvas c, float pos) {
        float[] position = new float[]{0f, 0f};
        BarData bd = mChart.getData();
        int step = bd.getDataSetCount();
        List<String> values = mXAxis.getValues();
        for (int i = mMinX; i <= mMaxX && i < values.size(); i += Math.max(1, mXAxis.mAxisLabelModulus)) {
            position[0] = i * step + i * bd.getGroupSpace() + bd.getGroupSpace() / 2f;
            if (step > 1) position[0] += (step - 1f) / 2f;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                drawLabel(c, values.get(i), i, position[0], pos);
            }
        }
    }
}
