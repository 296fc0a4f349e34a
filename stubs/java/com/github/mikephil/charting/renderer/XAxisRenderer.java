// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): draws the x axis: its line, grid, labels (every mAxisLabelModulus-th) and limit
// lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans);
        mXAxis = xAxis;
        mAxisLabelPaint.setColor(android.graphics.Color.BLACK);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void computeAxis(float xValAverageLength, List<String> xValues) {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        StringBuilder widthText = new StringBuilder();
        int max = Math.round(xValAverageLength + mXAxis.getSpaceBetweenLabels());
        for (int i = 0; i < max; i++) widthText.append('h');
        mXAxis.mLabelWidth = Utils.calcTextWidth(mAxisLabelPaint, widthText.toString());
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        mXAxis.setValues(xValues);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        float yoffset = mXAxis.getYOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        switch (mXAxis.getPosition()) {
            case TOP:
                drawLabels(c, mViewPortHandler.offsetTop() - yoffset);
                break;
            case TOP_INSIDE:
                drawLabels(c, mViewPortHandler.offsetTop() + yoffset + mXAxis.mLabelHeight);
                break;
            case BOTTOM:
                drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.mLabelHeight + yoffset);
                break;
            case BOTTOM_INSIDE:
                drawLabels(c, mViewPortHandler.contentBottom() - yoffset);
                break;
            default:
                drawLabels(c, mViewPortHandler.offsetTop() - yoffset);
                drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.mLabelHeight + yoffset * 1.6f);
                break;
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    /**
     * Draws every label at its own index with no edge adjustment, whereas the library's renderer,
     * when first/last label clipping avoidance is on, shifts the first and last visible labels
     * inward so they stay inside the chart.
     */
    protected void drawLabels(Canvas c, float pos) {
        float[] position = new float[]{0f, 0f};
        List<String> values = mXAxis.getValues();
        for (int i = mMinX; i <= mMaxX && i < values.size(); i += Math.max(1, mXAxis.mAxisLabelModulus)) {
            position[0] = i;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                drawLabel(c, values.get(i), i, position[0], pos);
            }
        }
    }

    protected void drawLabel(Canvas c, String label, int xIndex, float x, float y) {
        if (label != null) c.drawText(label, x, y, mAxisLabelPaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) return;
        float[] position = new float[]{0f, 0f};
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (int i = mMinX; i <= mMaxX; i += Math.max(1, mXAxis.mAxisLabelModulus)) {
            position[0] = i;
            mTrans.pointValuesToPixel(position);
            if (position[0] >= mViewPortHandler.offsetLeft() && position[0] <= mViewPortHandler.getChartWidth()) {
                c.drawLine(position[0], mViewPortHandler.contentBottom(), position[0], mViewPortHandler.contentTop(), mGridPaint);
            }
        }
    }

    /**
     * Draws only the vertical line for each enabled limit line and no label text, unlike the
     * library, which also draws each limit line's label beside it.
     */
    public void renderLimitLines(Canvas c) {
        float[] pts = new float[4];
        for (LimitLine l : mXAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            pts[0] = l.getLimit();
            pts[2] = l.getLimit();
            mTrans.pointValuesToPixel(pts);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            Path path = new Path();
            path.moveTo(pts[0], mViewPortHandler.contentBottom());
            path.lineTo(pts[0], mViewPortHandler.contentTop());
            c.drawPath(path, mLimitLinePaint);
        }
    }
}
