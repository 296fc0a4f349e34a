/*
 * Draws the y-axis labels except the one at index 0, and leaves out the top label unless drawing
 * it is enabled.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisFitRenderer extends YAxisRenderer {

    public YAxisFitRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            String text = mYAxis.getFormattedLabel(i);
            // Returning at the last index ends the loop, which at that point has no later entries
            // left.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                return;
            if (i != 0){
                // positions interleaves x and y values, so the y of label i is at i * 2 + 1.
                c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
            }

        }
    }
}
