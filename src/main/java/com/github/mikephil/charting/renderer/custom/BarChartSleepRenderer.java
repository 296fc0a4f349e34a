/*
 * A bar renderer subclass whose drawBar draws each given rectangle as a rounded rectangle with the
 * renderer's current paint. The corner radius comes from the rectangle's own size.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Sleep bars: each stack segment (light sleep, deep sleep) in its own data-set colour, with
 * rounded ends.
 */
public class BarChartSleepRenderer extends BarChartRenderer {

    private final RectF barRect = new RectF();

    public BarChartSleepRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBar(Canvas c, float left, float top, float right, float bottom) {
        barRect.set(left, top, right, bottom);
        // A quarter of the shorter side. For example, a 20×8 segment gets radius 2, so a short
        // segment never has corners larger than itself.
        float radius = Math.min(barRect.width(), barRect.height()) / 4;
        c.drawRoundRect(barRect, radius, radius, mRenderPaint);
    }
}
