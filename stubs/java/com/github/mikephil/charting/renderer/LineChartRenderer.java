// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): draws line data sets as straight or cubic lines with circles. The fork hands each
// set's transformed segments to drawLinearPath, which subclasses replace.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.CircleBuffer;
import com.github.mikephil.charting.buffer.LineBuffer;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected Paint mDashLinePaint;
    protected LineBuffer[] mLineBuffers;
    protected CircleBuffer[] mCircleBuffers;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
        mDashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashLinePaint.setStyle(Paint.Style.STROKE);
        mDashLinePaint.setColor(Color.LTGRAY);
        mDashLinePaint.setStrokeWidth(2f);
        mDashLinePaint.setPathEffect(new DashPathEffect(new float[]{8f, 4f}, 0f));
    }

    @Override
    public void initBuffers() {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        int count = lineData.getDataSetCount();
        mLineBuffers = new LineBuffer[count];
        mCircleBuffers = new CircleBuffer[count];
        for (int i = 0; i < count; i++) {
            LineDataSet set = lineData.getDataSetByIndex(i);
            mLineBuffers[i] = new LineBuffer(set.getEntryCount() * 4 - 4);
            mCircleBuffers[i] = new CircleBuffer(set.getEntryCount() * 2);
        }
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        if (mLineBuffers == null || mLineBuffers.length != lineData.getDataSetCount()) initBuffers();
        for (LineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet dataSet) {
        List<Entry> entries = dataSet.getYVals();
        if (entries.size() < 1) return;
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        if (dataSet.isDrawCubicEnabled()) {
            drawCubic(c, dataSet, entries);
        } else {
            drawLinear(c, dataSet, entries);
        }
        mRenderPaint.setPathEffect(null);
    }

    protected void drawCubic(Canvas c, LineDataSet dataSet, List<Entry> entries) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        int size = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        float intensity = dataSet.getCubicIntensity();
        Path path = new Path();
        float[] pts = new float[size * 2];
        for (int i = 0; i < size; i++) {
            pts[i * 2] = entries.get(i).getXIndex();
            pts[i * 2 + 1] = entries.get(i).getVal() * phaseY;
        }
        trans.pointValuesToPixel(pts);
        if (size == 0) return;
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < size; i++) {
            float prevDx = (pts[i * 2] - pts[Math.max(i - 2, 0) * 2]) * intensity;
            float prevDy = (pts[i * 2 + 1] - pts[Math.max(i - 2, 0) * 2 + 1]) * intensity;
            int next = Math.min(i + 1, size - 1);
            float curDx = (pts[next * 2] - pts[(i - 1) * 2]) * intensity;
            float curDy = (pts[next * 2 + 1] - pts[(i - 1) * 2 + 1]) * intensity;
            path.cubicTo(pts[(i - 1) * 2] + prevDx, pts[(i - 1) * 2 + 1] + prevDy,
                    pts[i * 2] - curDx, pts[i * 2 + 1] - curDy, pts[i * 2], pts[i * 2 + 1]);
        }
        if (dataSet.isDrawFilledEnabled()) {
            Path filled = new Path(path);
            filled.lineTo(pts[(size - 1) * 2], mViewPortHandler.contentBottom());
            filled.lineTo(pts[0], mViewPortHandler.contentBottom());
            filled.close();
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint.Style previous = mRenderPaint.getStyle();
        int previousColor = mRenderPaint.getColor();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(fillColor);
        mRenderPaint.setAlpha(fillAlpha);
        c.drawPath(filledPath, mRenderPaint);
        mRenderPaint.setColor(previousColor);
        mRenderPaint.setStyle(previous);
    }

    protected void drawLinear(Canvas c, LineDataSet dataSet, List<Entry> entries) {
        int dataSetIndex = mChart.getLineData().getDataSets().indexOf(dataSet);
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        LineBuffer buffer = mLineBuffers[dataSetIndex];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.limitFrom(0);
        buffer.limitTo(entries.size());
        buffer.feed(entries);
        trans.pointValuesToPixel(buffer.buffer);
        mRenderPaint.setColor(dataSet.getColor());
        int size = entries.size() < 2 ? 0 : (int) Math.ceil((entries.size() - 1) * mAnimator.getPhaseX()) * 4;
        if (size > 0) {
            drawLinearPath(c, buffer.buffer, 0, Math.min(size, buffer.size()), dataSet.getLineWidth());
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (dataSet.isDrawFilledEnabled() && entries.size() > 0) {
            Path filled = new Path();
            float[] pts = new float[]{entries.get(0).getXIndex(), 0};
            trans.pointValuesToPixel(pts);
            float baseline = Math.min(pts[1], mViewPortHandler.contentBottom());
            filled.moveTo(pts[0], baseline);
            for (int i = 0; i + 1 < size; i += 4) {
                filled.lineTo(buffer.buffer[i], buffer.buffer[i + 1]);
                filled.lineTo(buffer.buffer[i + 2], buffer.buffer[i + 3]);
            }
            if (size >= 4) filled.lineTo(buffer.buffer[size - 2], baseline);
            filled.close();
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /** Draws the transformed segments pts[0..maxX) of a set, four values a segment. */
    protected void drawLinearPath(Canvas c, float[] pts, int minX, int maxX, float lineWidth) {
        c.drawLines(pts, minX, maxX - minX, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || lineData.getYValCount() >= mChart.getMaxVisibleCount()) return;
        for (LineDataSet set : lineData.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (Entry e : set.getYVals()) {
                float[] pts = new float[]{e.getXIndex(), e.getVal() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pts);
                if (!mViewPortHandler.isInBounds(pts[0], pts[1])) continue;
                // Writes the raw float through String.valueOf and ignores the set's
                // ValueFormatter, unlike MPAndroidChart 2.x, which formats each drawn value
                // through it.
                c.drawText(String.valueOf(e.getVal()), pts[0], pts[1] - set.getCircleSize() * 1.75f, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (LineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                float[] pts = new float[]{entries.get(i).getXIndex(), entries.get(i).getVal() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pts);
                if (!mViewPortHandler.isInBounds(pts[0], pts[1])) continue;
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[0], pts[1], set.getCircleSize(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) c.drawCircle(pts[0], pts[1], set.getCircleSize() / 2f, mCirclePaintInner);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            LineDataSet set = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            int xIndex = h.getXIndex();
            if (xIndex > mChart.getXChartMax() * mAnimator.getPhaseX()) continue;
            float yVal = set.getYValForXIndex(xIndex);
            if (Float.isNaN(yVal)) continue;
            float[] pts = new float[]{xIndex, yVal * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            drawHighlightLines(c, pts, set);
        }
    }

    protected void drawHighlightLines(Canvas c, float[] pts, LineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mHighlightPaint);
        }
    }
}
