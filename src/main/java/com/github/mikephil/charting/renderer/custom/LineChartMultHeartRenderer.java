/*
 * Draws a line data set as straight segments with a two-tone dot, an orange ring with a white
 * center, at each visible end, and skips segments with an end at or below the content bottom. When
 * a visible point is followed by hidden ones, it is joined to the next visible point with a dashed
 * line. lastX and lastY carry that remembered point across loop steps.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartMultHeartRenderer extends LineChartRenderer {

    protected Paint inPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint outPaint;

    public LineChartMultHeartRenderer(LineDataProvider chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        inPaint.setStyle(Paint.Style.FILL);
        inPaint.setColor(Color.WHITE);

        outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outPaint.setStyle(Paint.Style.FILL);
        outPaint.setColor(Color.argb(255,240,113,5));

    }

    @Override
    protected void drawLinearPath(Canvas c, float[] pts, int minX, int maxX, float lineWidth) {
        final float maxOfContentBottom = mViewPortHandler.contentBottom();
        float lastX = 0;
        float lastY = 0;

        // The dot radius grows with line width, but the added part is capped at 6dp: a 4px line,
        // with 6dp wider than 4px, gives radius 2 + 2 = 4 and inner radius 2.
        float radius = lineWidth/2 + Math.min(Utils.convertDpToPixel(6), lineWidth) /2;
        float inRadius = radius/2;
        // pts holds one segment per 4 floats (x0, y0, x1, y1), so each step handles one segment.
        for(int i = 0; i < maxX; i = i + 4){
            if(pts[i + 1] < maxOfContentBottom && pts[i + 3] < maxOfContentBottom){
                 c.drawLine(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], mRenderPaint);
                c.drawCircle(pts[i], pts[i + 1], radius, outPaint);
                c.drawCircle(pts[i + 2], pts[i + 3], radius, outPaint);
                c.drawCircle(pts[i], pts[i + 1], inRadius, inPaint);
                c.drawCircle(pts[i + 2], pts[i + 3], inRadius, inPaint);
            }else if(pts[i + 1] < maxOfContentBottom && !(pts[i + 3] < maxOfContentBottom)) {
                lastX = pts[i];
                lastY = pts[i + 1];
            } else if(!(pts[i + 1] < maxOfContentBottom) && pts[i + 3] < maxOfContentBottom && lastX > 0 && lastY > 0){
                c.drawLine(lastX, lastY, pts[i + 2], pts[i + 3], mDashLinePaint);
                c.drawCircle(lastX, lastY, radius, outPaint);
                c.drawCircle(pts[i + 2], pts[i + 3], radius, outPaint);
                c.drawCircle(lastX, lastY, inRadius, inPaint);
                c.drawCircle(pts[i + 2], pts[i + 3], inRadius, inPaint);
                lastX = 0;
                lastY = 0;
            }

        }
    }

}
