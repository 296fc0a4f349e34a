// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a chart with an x axis and two y axes: computes the value range, the offsets and
// the axis entries, and draws axes, grid, limit lines, data, highlights and markers in order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends BarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected int mMaxVisibleCount = 100;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground = true;
    protected boolean mDrawBorders = false;
    protected boolean mForceDrawNoDataText = false;
    protected int mTopColor;
    protected int mBottomColor;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxis = new XAxis();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
    }

    @Override
    protected boolean isNoDataShown() {
        return mData == null || mForceDrawNoDataText;
    }

    /**
     * Unlike MPAndroidChart 2.x, this stub never draws the legend.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isNoDataShown()) return;
        calcModulus();
        mXAxisRenderer.calcXBounds(this, mXAxis.mAxisLabelModulus);
        mRenderer.calcXBounds(this, mXAxis.mAxisLabelModulus);
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        if (mAxisLeft.isEnabled()) mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        if (mAxisRight.isEnabled()) mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        if (mXAxis.isDrawLimitLinesBehindDataEnabled()) mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);
        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        canvas.restoreToCount(clip);
        if (!mXAxis.isDrawLimitLinesBehindDataEnabled()) mXAxisRenderer.renderLimitLines(canvas);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);
        mRenderer.drawExtras(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        float average = 0;
        for (String s : mData.getXVals()) average += s == null ? 0 : s.length();
        average = mData.getXValCount() == 0 ? 1 : average / mData.getXValCount();
        mXAxisRenderer.computeAxis(average, mData.getXVals());
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        calcAxisRange(mAxisLeft, mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        calcAxisRange(mAxisRight, mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        mXChartMin = 0;
        mXChartMax = mData.getXVals().size() - 1;
        mDeltaX = Math.abs(mXChartMax - mXChartMin);
    }

    private static void calcAxisRange(YAxis axis, float min, float max) {
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            if (!axis.isStartAtZeroEnabled()) min = min - 1f;
            range = Math.abs(max - min);
        }
        float topSpace = range / 100f * axis.getSpaceTop();
        float bottomSpace = range / 100f * axis.getSpaceBottom();
        axis.mAxisMaximum = !Float.isNaN(axis.getAxisMaxValue()) ? axis.getAxisMaxValue() : max + topSpace;
        axis.mAxisMinimum = !Float.isNaN(axis.getAxisMinValue()) ? axis.getAxisMinValue() : min - bottomSpace;
        if (axis.isStartAtZeroEnabled() && Float.isNaN(axis.getAxisMinValue())) {
            if (min < 0 && max < 0) {
                axis.mAxisMaximum = 0f;
            } else {
                axis.mAxisMinimum = 0f;
            }
        }
        axis.mAxisRange = Math.abs(axis.mAxisMaximum - axis.mAxisMinimum);
    }

    /**
     * Only the axis labels and the extra offsets get room here, while MPAndroidChart 2.x also
     * reserves space for the legend.
     */
    @Override
    protected void calculateOffsets() {
        float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;
        if (mAxisLeft.needsOffset()) offsetLeft += requiredWidth(mAxisLeft, mAxisRendererLeft.getPaintAxisLabels());
        if (mAxisRight.needsOffset()) offsetRight += requiredWidth(mAxisRight, mAxisRendererRight.getPaintAxisLabels());
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xlabelheight = mXAxis.mLabelHeight * 1.5f + mXAxis.getYOffset();
            switch (mXAxis.getPosition()) {
                case BOTTOM:
                    offsetBottom += xlabelheight;
                    break;
                case TOP:
                    offsetTop += xlabelheight;
                    break;
                case BOTH_SIDED:
                    offsetBottom += xlabelheight;
                    offsetTop += xlabelheight;
                    break;
                default:
                    break;
            }
        }
        float minOffset = Utils.convertDpToPixel(10f);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft + mExtraLeftOffset),
                Math.max(minOffset, offsetTop + mExtraTopOffset),
                Math.max(minOffset, offsetRight + mExtraRightOffset),
                Math.max(minOffset, offsetBottom + mExtraBottomOffset));
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    private static float requiredWidth(YAxis axis, Paint p) {
        p.setTextSize(axis.getTextSize());
        return Utils.calcTextWidth(p, axis.getLongestLabel()) + axis.getXOffset() * 2f;
    }

    protected void calcModulus() {
        if (mXAxis == null || !mXAxis.isEnabled()) return;
        if (!mXAxis.isAxisModulusCustom()) {
            float width = Math.max(1f, mViewPortHandler.contentWidth());
            mXAxis.mAxisLabelModulus = (int) Math.ceil((mData.getXValCount() * mXAxis.mLabelWidth) / width);
        }
        if (mXAxis.mAxisLabelModulus < 1) mXAxis.mAxisLabelModulus = 1;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        float[] pts = new float[]{e.getXIndex(), e.getVal() * mAnimator.getPhaseY()};
        DataSet<?> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        getTransformer(set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) return null;
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        int xIndex = Math.round(pts[0]);
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        return closestSet(xIndex, pts[1]);
    }

    protected Highlight closestSet(int xIndex, float yValue) {
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            float val = mData.getDataSetByIndex(i).getYValForXIndex(xIndex);
            if (Float.isNaN(val)) continue;
            if (Math.abs(val - yValue) < bestDistance) {
                bestDistance = Math.abs(val - yValue);
                best = i;
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    public int getLowestVisibleXIndex() {
        float[] pts = new float[]{mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        return pts[0] <= 0 ? 0 : (int) (pts[0] + 1f);
    }

    @Override
    public int getHighestVisibleXIndex() {
        float[] pts = new float[]{mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        return pts[0] >= mData.getXValCount() ? mData.getXValCount() - 1 : (int) pts[0];
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) { return getAxis(axis).isInverted(); }
    @Override
    public int getMaxVisibleCount() { return mMaxVisibleCount; }
    @Override
    public float getYChartMax() { return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum); }
    @Override
    public float getYChartMin() { return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum); }

    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public XAxis getXAxis() { return mXAxis; }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public YAxisRenderer getRendererLeftYAxis() { return mAxisRendererLeft; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    public YAxisRenderer getRendererRightYAxis() { return mAxisRendererRight; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    /**
     * The highlight-per-drag, drag, scale, pinch-zoom and double-tap flags are only stored. This
     * stub has no gesture handling, whereas MPAndroidChart 2.x reads them in its touch listener to
     * drag, zoom and choose whether a drag highlights.
     */
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = Utils.convertDpToPixel(offset); }
    public void setExtraTopOffset(float offset) { mExtraTopOffset = Utils.convertDpToPixel(offset); }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = Utils.convertDpToPixel(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = Utils.convertDpToPixel(offset); }

    /** The fork's switch: draw the no-data text also when the data holds no values. */
    public void setForceDrawNoDataText(boolean force) { mForceDrawNoDataText = force; }

    /** The fork's fade colours (top and bottom) that its bar renderers shade with. */
    public void setFaderColor(int topColor, int bottomColor) {
        mTopColor = topColor;
        mBottomColor = bottomColor;
    }

    public int getTopColor() { return mTopColor; }
    public int getBottomColor() { return mBottomColor; }

    /**
     * This stub only recomputes offsets and redraws, while MPAndroidChart 2.x also resets the view
     * port's zoom and pan so the whole chart fits.
     */
    public void fitScreen() {
        calculateOffsets();
        invalidate();
    }
}
