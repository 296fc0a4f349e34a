package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left axis of the report charts: the labels stand just above their grid or limit lines, and the
 * label of the bottom (zero) line is left out.
 */
public class YAxisSportRenderer extends YAxisRenderer {

    public YAxisSportRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 1; i < mYAxis.mEntryCount; i++) {
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                return;
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] - offset, mAxisLabelPaint);
        }
    }
}
