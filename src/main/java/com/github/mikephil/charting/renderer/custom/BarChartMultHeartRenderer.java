/*
 * Overrides drawDataSet of the chart library's bar renderer to draw each stacked entry as one
 * rounded bar. The buffer is filled and turned into pixels as the base renderer does. Then, for
 * each entry, only the rectangle of its last stack segment is drawn. The paint gets either a
 * vertical gradient across the whole content area, when setShader set non-zero colours, or the
 * data set's colour. The shader is cleared at the end so later drawing with the shared paint is
 * not shaded.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Heart-rate range bars: each stacked entry {low, span} is drawn as one rounded bar from low to
 * low + span (its first segment is only the offset from zero), shaded from the top colour to the
 * bottom colour when a shader is set.
 */
public class BarChartMultHeartRenderer extends BarChartRenderer {

    private int topColor;
    private int bottomColor;
    private final RectF barRect = new RectF();

    public BarChartMultHeartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Both colours 0 turns the gradient off, and drawDataSet then uses the data set's colour.
     */
    public void setShader(int topColor, int bottomColor) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }

    @Override
    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        // The buffer applies the animation phases and the bar spacing while it computes the bar
        // rectangles in value space.
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setBarSpace(dataSet.getBarSpace());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(dataSet.getYVals());
        // Converts the rectangles to pixels in place. The buffer holds four floats per segment:
        // left, top, right, bottom.
        trans.pointValuesToPixel(buffer.buffer);
        if (topColor != 0 || bottomColor != 0) {
            RectF bounds = mViewPortHandler.getContentRect();
            // The gradient spans the content rect rather than each bar, so a bar's colour depends
            // on its pixel height in the chart. For example, a bar near the top is mostly
            // topColor.
            mRenderPaint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, topColor, bottomColor, Shader.TileMode.CLAMP));
        } else {
            mRenderPaint.setShader(null);
            mRenderPaint.setColor(dataSet.getColor());
        }
        int stack = dataSet.getStackSize();
        // Each entry takes 4·stack floats. For example, with a stack of 2, entries start every 8
        // floats, and the loop stops before an incomplete entry.
        for (int j = 0; j + 4 * stack - 1 < buffer.size(); j += 4 * stack) {
            // Offset of the entry's last segment. For a stack of 2 that is j + 4, the segment that
            // spans from low to low + span.
            int last = j + 4 * (stack - 1);
            // Skips bars whose right edge is left of the view. Bars further right are drawn.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[last + 2])) continue;
            // Stops at the first bar whose left edge is right of the view, since the bars that
            // follow lie further right.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[last])) break;
            barRect.set(buffer.buffer[last], buffer.buffer[last + 1], buffer.buffer[last + 2], buffer.buffer[last + 3]);
            // A segment with no height, such as a span of 0, is not drawn.
            if (barRect.height() <= 0) continue;
            // A radius of half the width gives fully round ends.
            float radius = barRect.width() / 2;
            c.drawRoundRect(barRect, radius, radius, mRenderPaint);
        }
        // Clears the shader from the shared paint after the loop, whether or not a gradient was
        // set.
        mRenderPaint.setShader(null);
    }
}
