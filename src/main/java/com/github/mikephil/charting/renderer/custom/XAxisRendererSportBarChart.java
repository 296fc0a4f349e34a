/*
 * Draws three x-axis labels of a grouped bar chart, at the first, middle and last shown index,
 * each centered under its bar group.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRendererSportBarChart extends XAxisRendererBarChart {


    public XAxisRendererSportBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans, chart);
    }


    @Override
    protected void drawLabels(Canvas c, float y) {

        float[] position = new float[] {0f, 0f};


        BarData bd = mChart.getData();
        int dataSetCount = bd.getDataSetCount();

        for(int i = mMinX; i < mMaxX; i++) {
            // The loop bound is exclusive, so the last label is placed at mMaxX - 1.
            if (i != mMinX && i !=(mMinX+mMaxX)/2 && i!= mMaxX-1) continue;

            // Takes the group's start in value units plus half the group space, then centers
            // across the group's bars: two data sets, group space 0.8 and i = 3 give 6 + 2.4 + 0.4
            // + 0.5 = 9.3.
            position[0] = i * dataSetCount + i * bd.getGroupSpace() + bd.getGroupSpace() / 2f;
            if (dataSetCount > 1)
                position[0] += (dataSetCount - 1f) / 2f;

            mTrans.pointValuesToPixel(position);
            drawLabel(c, mXAxis.getValues().get(i), i, position[0], y);
        }

    }
}
