/*
 * Draws line chart data as smoothed curves, with a white full-height highlight line and filled
 * circle markers. drawLinearPath turns the library's float buffer into integer pixel points,
 * dropping those at or below the content bottom, and drawCurvedPath joins them with cubic Bézier
 * segments. drawCircles applies the same bottom cut-off, so markers appear only where the curve is
 * drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.CircleBuffer;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public final class CubicLineChartRenderer extends LineChartRenderer {

    public CubicLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinearPath(Canvas c, float[] vals, int minx, int range, float max) {
        // A null buffer draws nothing. The buffer is read in groups of four floats below range,
        // and only the first x/y pair of each group is kept: with range 8, that is pairs 0–1 and
        // 4–5.
        if (vals == null) return;
        float bottom = mViewPortHandler.contentBottom();
        int count = vals.length;
        ArrayList<Point> points = new ArrayList<>();
        for (int i = 0; i < range; i += 4) {
            // Screen y grows downward, so a y at or past contentBottom lies on or below the bottom
            // edge and is left out.
            if (vals[i + 1] < bottom) {
                Point point = new Point();
                point.set((int) vals[i], (int) vals[i + 1]);
                points.add(point);
            }
        }
        // The buffer's last x/y pair closes the curve, under the same bottom test; count >= 2
        // keeps index count - 2 valid.
        if (count >= 2 && vals[count - 1] < bottom) {
            Point point = new Point();
            point.set((int) vals[count - 2], (int) vals[count - 1]);
            points.add(point);
        }
        drawCurvedPath(c, points, mRenderPaint);
        points.clear();
    }

    /**
     * Fewer than two points draw nothing. Each segment from point i-1 to point i gets control
     * points moved 0.2 of the chord between its outer neighbours, and the end points are reused
     * where no neighbour exists. Example with (0,100),(10,50),(20,80): the loop adds cubicTo(2,90,
     * 6,54, 10,50), and the final step adds cubicTo(14,46, 18,74, 20,80).
     */
    private void drawCurvedPath(Canvas canvas, ArrayList<Point> points, Paint paint) {
        if (points.size() == 0) return;
        int pointSize = points.size();
        Path curve = new Path();
        if (pointSize >= 2) {
            Point point = points.get(0);
            curve.moveTo(point.x, point.y * 1.0f);
            canvas.drawPath(curve, mRenderPaint);
            // Equals pointSize - 1, so the loop covers every segment but the last, which has no
            // following point and is added below.
            int range = Math.min(pointSize, pointSize - 1);
            for (int i = 1; i < range; i++) {
                Point point0, point1, point2, point3;
                if (i - 1 == 0) {
                    point0 = points.get(0);
                } else {
                    point0 = points.get(i - 2);
                }
                point1 = points.get(i - 1);
                point2 = points.get(i);
                point3 = points.get(i + 1);
                float mx = (float) (point2.x - point0.x) * 0.2f;
                float my = (point2.y - point0.y) * 0.2f;
                float nx = (float) (point3.x - point1.x) * 0.2f;
                float ny = (point3.y - point1.y) * 0.2f;
                curve.cubicTo(point1.x + mx, (point1.y + my) * 1.0f, point2.x - nx, (point2.y - ny) * 1.0f, point2.x, point2.y * 1.0f);
            }
            Point point0, point1, point2;
            // With two points both control points fall on the chord, giving a straight line.
            if (pointSize >= 3) {
                point0 = points.get(pointSize - 3);
            } else {
                point0 = points.get(pointSize - 2);
            }
            point1 = points.get(pointSize - 2);
            point2 = points.get(pointSize - 1);
            float mx = (float) (point2.x - point0.x) * 0.2f;
            float my = (float) (point2.y - point0.y) * 0.2f;
            float nx = (float) (point2.x - point1.x) * 0.2f;
            float ny = (float) (point2.y - point1.y) * 0.2f;
            curve.cubicTo(point1.x + mx, (point1.y + my) * 1.0f, point2.x - nx, (point2.y - ny) * 1.0f, point2.x, point2.y * 1.0f);
            canvas.drawPath(curve, paint);
        }
    }

    /**
     * Draws only a vertical line at the highlighted x across the content height; the paint is set
     * to white, width 2 and round caps on every call, whatever the set holds.
     */
    @Override
    protected void drawHighlightLines(Canvas c, float[] pts, LineScatterCandleRadarDataSet set) {
        float x = pts[0];
        mHighlightPaint.setColor(Color.WHITE);
        mHighlightPaint.setStrokeWidth(2.0f);
        mHighlightPaint.setStrokeCap(Paint.Cap.ROUND);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
    }

    @Override
    protected void drawCubic(Canvas canvas, LineDataSet dataSet, List<Entry> vals) {
        super.drawCubic(canvas, dataSet, vals);
    }

    /**
     * For each visible set with circles enabled, finds the visible entry window, maps it to pixels
     * through the set's axis transformer and draws one circle per point that lies inside the view
     * port.
     */
    @Override
    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();
        List<LineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            LineDataSet dataSet = dataSets.get(i);
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled())
                continue;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            List<Entry> yVals = dataSet.getYVals();
            Entry entryFrom = dataSet.getEntryForXIndex((mMinX < 0) ? 0 : mMinX);
            Entry entryTo = dataSet.getEntryForXIndex(mMaxX);
            boolean isSingleEntry = entryFrom == entryTo;
            // A single visible entry is widened one step to the left so the buffer spans two
            // entries. Example: from and to both at position 5 give minx 4 and range 6; positions
            // 2 to 7 give minx 2 and range 8, capped at the entry count.
            int minx = Math.max(dataSet.getEntryPosition(entryFrom) - (isSingleEntry ? 1 : 0), 0);
            int range = Math.max(minx + 2, dataSet.getEntryPosition(entryTo) + 1);
            range = Math.min(range, yVals.size());
            CircleBuffer circleBuffer = mCircleBuffers[i];
            circleBuffer.setPhases(phaseX, phaseY);
            circleBuffer.limitFrom(minx);
            circleBuffer.limitTo(range);
            circleBuffer.feed(yVals);
            trans.pointValuesToPixel(circleBuffer.buffer);
            float circleRadius = dataSet.getCircleSize() / 2f;
            // Two floats per entry, scaled by the animation's phaseX: minx 0, range 10 and phaseX
            // 0.5 give ceil(5) * 2 = 10 floats.
            int count = (int) Math.ceil((range - minx) * phaseX + minx) * 2;
            for (int j = 0; j < count; j += 2) {
                float x = circleBuffer.buffer[j];
                float y = circleBuffer.buffer[j + 1];
                // A point past the right edge ends this set's loop; points left of the view or
                // outside its height are only skipped.
                if (!mViewPortHandler.isInBoundsRight(x))
                    break;
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y))
                    continue;
                int circleColor = dataSet.getCircleColor(j / 2 + minx);
                mRenderPaint.setColor(circleColor);
                // Same bottom cut-off as the curve. The outer circle uses the full circle size as
                // its radius and the hole half of it; the hole is skipped when its color equals
                // the circle's.
                if (y < mViewPortHandler.contentBottom()) {
                    c.drawCircle(x, y, dataSet.getCircleSize(), mRenderPaint);
                    if (dataSet.isDrawCircleHoleEnabled() && circleColor != mCirclePaintInner.getColor()) {
                        c.drawCircle(x, y, circleRadius, mCirclePaintInner);
                    }
                }
            }
        }
    }
}
