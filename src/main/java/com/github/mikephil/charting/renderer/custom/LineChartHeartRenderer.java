/*
 * Draws a line data set as smoothed curve runs that break wherever points fall at or below the
 * bottom of the content area, and bridges each gap with a dashed line from a run's last point to
 * the next visible point. drawLinearPath scans the buffer in windows and gets the visible points
 * of each window, and of the one after it, from fetchRealPoint. It collects these points into a
 * run and passes each finished run to drawCubicLine, which strokes the curve and marks both ends
 * with circles.
 */
package com.github.mikephil.charting.renderer.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChartHeartRenderer extends LineChartRenderer {

    /**
     * Zero means no custom color, and drawLinearPath then paints the end circles white.
     */
    private int circlePaintColor = 0;
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public LineChartHeartRenderer(LineDataProvider chart, ChartAnimator animator,
                                    ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);

    }

    public void setCirclePaintColor(int circlePaintColor) {
        this.circlePaintColor = circlePaintColor;
    }

    /**
     * 更改为对Y轴有范围限制，Y值大于， 底部padding将不绘制
     *
     * @param c
     * @param pts      the raw linearBuffer points to draw, 4 values per unit
     * @param minX
     * @param maxX
     * @param lineWidth
     */
    @Override
    protected void drawLinearPath(Canvas c, float[] pts, int minX, int maxX, float lineWidth) {

        // Points whose screen y is at or beyond this value count as hidden, since a smaller y is
        // higher on the canvas.
        final float maxOfContentBottom = mViewPortHandler.contentBottom();
        float lastX = 0;
        float lastY = 0;

        if(circlePaintColor  != 0){
            circlePaint.setColor(circlePaintColor);
        }else {
            circlePaint.setColor(Color.WHITE);
        }

        // 步长至少为 1，避免数据较少时死循环
        int step = Math.max(1, ((maxX / 4) + 1) / 24);
        ArrayList<Point> runPoints = new ArrayList<>();
        for (int i = 0; i <= maxX; i = i + 4 * step) {

            List<Point> pointsList = fetchRealPoint(maxOfContentBottom, pts, i, i + 4 * step);
            List<Point> nextPointsList = fetchRealPoint(maxOfContentBottom, pts, i + 4 * step, i + 8 * step);
            int pointCount = pointsList.size();
            int nextPointCount = nextPointsList.size();
            if (pointCount > 0 && nextPointCount > 0) {
                runPoints.addAll(pointsList);
            } else if (pointCount > 0 && nextPointCount == 0) {
                runPoints.addAll(pointsList);
                lastX = pointsList.get(pointCount - 1).x;
                lastY = pointsList.get(pointCount - 1).y;
                drawCubicLine(c, runPoints, lineWidth, mRenderPaint);
                runPoints.clear();
            } else if (pointCount == 0 && nextPointCount > 0 && lastX > 0 && lastY > 0){
                c.drawLine(lastX, lastY, nextPointsList.get(0).x, nextPointsList.get(0).y, mDashLinePaint);
                lastX = 0;
                lastY = 0;
            }
        }

        // A run still open after the loop is closed with the buffer's final x,y pair, truncated to
        // int, so the curve reaches the last point.
        if (runPoints.size() > 0) {
            int ptsSize = pts.length;
            Point lastPoint = new Point();
            lastPoint.set((int) pts[ptsSize - 2], (int) pts[ptsSize - 1]);
            runPoints.add(lastPoint);
            drawCubicLine(c, runPoints, lineWidth, mRenderPaint);
            runPoints.clear();
        }

    }

    /**
     * 取出 [minX, maxX) 区间内位于内容区底部以上的点，点的顺序与点在坐标轴上的顺序保持一致
     *
     * @param maxOfContentBottom
     * @param data
     * @param minX
     * @param maxX
     * @return
     */
    private List<Point> fetchRealPoint(float maxOfContentBottom, float[] data, int minX, int maxX) {
        // Reads data[i] and data[i+1] as each segment's start point, stepping 4 floats at a time;
        // coordinates are truncated to int by Point.
        List<Point> pointList = new ArrayList<>();
        if (data == null || data.length == 0) {
            return pointList;
        }
        int i = minX;
        while (i < maxX) {
            // When i lands exactly on the buffer end, the final pair is taken instead (the last
            // segment's end point), because no segment starts there.
            if (i == data.length) {
                float x = data[i - 2];
                float y = data[i - 1];
                if (y < maxOfContentBottom) {
                    Point point = new Point();
                    point.set((int) x, (int) y);
                    pointList.add(point);
                }
            }
            if (i + 1 < data.length) {
                float x = data[i];
                float y = data[i + 1];
                if (y < maxOfContentBottom) {
                    Point point = new Point();
                    point.set((int) x, (int) y);
                    pointList.add(point);
                }
            }
            i = i + 4;
        }

        return pointList;
    }

    /**
     * Fewer than two points draws nothing. Each control point is offset by 0.2 of the difference
     * between neighbouring points: for (0,0), (10,10), (20,0) the path gets cubicTo(2,2, 6,10,
     * 10,10) and then cubicTo(14,10, 18,2, 20,0). The circles use half the passed width as radius.
     */
    private void drawCubicLine(Canvas c, ArrayList<Point> points, float radius, Paint mRenderPaint) {
        int size = points.size();
        Path cubicPath = new Path();
        if (size >= 2) {
            Point point0 = points.get(0);
            cubicPath.moveTo(point0.x, point0.y * 1f);
            c.drawCircle(point0.x, point0.y, radius / 2, circlePaint);
            c.drawPath(cubicPath, mRenderPaint);
            int length = Math.min(size, size - 1);
            // Covers the segments ending at points 1 through size - 2; the last segment is added
            // after the loop because this loop needs point i + 1 to exist.
            for (int i = 1; i < length; i++) {
                Point point = points.get(i == 1 ? 0 : i - 2);
                Point nextPoint = points.get(i - 1);
                Point point1 = points.get(i);
                Point point2 = points.get(i + 1);
                float x1 = point1.x;
                float y1 = point1.y;
                float cpx0 = (x1 - point.x) * 0.2f;
                float cpy0 = (y1 - point.y) * 0.2f;
                float x2 = point2.x;
                float y2 = point2.y;
                float cpx1 = (x2 - nextPoint.x) * 0.2f;
                float cpy1 = (y2 - nextPoint.y) * 0.2f;
                cubicPath.cubicTo(nextPoint.x + cpx0, (nextPoint.y + cpy0) * 1f,
                        point1.x - cpx1, (point1.y - cpy1) * 1f,
                        point1.x, point1.y * 1f);
            }
            // With only two points there is no point before last1Point, so the first point
            // supplies the incoming tangent.
            Point firstPoint = size >= 3 ? points.get(size - 3) : points.get(size - 2);
            Point last1Point = points.get(size - 2);
            Point lastPoint = points.get(size - 1);

            float x1 = lastPoint.x;
            float y1 = lastPoint.y;
            float cpx0 = (x1 - firstPoint.x) * 0.2f;
            float cpy0 = (y1 - firstPoint.y) * 0.2f;
            float x2 = lastPoint.x;
            float y2 = lastPoint.y;
            float cpx1 = (x2 - last1Point.x) * 0.2f;
            float cpy1 = (y2 - last1Point.y) * 0.2f;
            cubicPath.cubicTo(last1Point.x + cpx0, (last1Point.y + cpy0) * 1f,
                    lastPoint.x - cpx1, (lastPoint.y - cpy1) * 1f,
                    lastPoint.x, lastPoint.y * 1f);

            c.drawCircle(lastPoint.x, lastPoint.y, radius / 2, circlePaint);
            c.drawPath(cubicPath, mRenderPaint);

        }
    }
}
