// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the chart view: keeps the data, the highlighted values and the marker, draws the
// description or the no-data text, and turns taps into highlights.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {
    public static final int PAINT_GRID_BACKGROUND = 4;
    public static final int PAINT_INFO = 7;
    public static final int PAINT_DESCRIPTION = 11;
    public static final int PAINT_HOLE = 13;
    public static final int PAINT_CENTER_TEXT = 14;
    public static final int PAINT_LEGEND_LABEL = 18;

    protected T mData = null;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mDeltaX = 1f;
    protected float mXChartMin = 0f;
    protected float mXChartMax = 0f;
    protected Paint mDescPaint;
    protected Paint mInfoPaint;
    protected String mDescription = "Description";
    protected String mNoDataText = "No chart data available.";
    protected String mNoDataTextDescription;
    protected boolean mTouchEnabled = true;
    protected Legend mLegend;
    protected OnChartValueSelectedListener mSelectionListener;
    protected DataRenderer mRenderer;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mDrawMarkerViews = true;
    protected MarkerView mMarkerView;
    protected boolean mOffsetsCalculated = false;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mAnimator = new ChartAnimator(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                postInvalidate();
            }
        });
        mViewPortHandler = new ViewPortHandler();
        // In this stub the legend is created but never laid out or drawn, unlike MPAndroidChart
        // 2.x.
        mLegend = new Legend();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(Utils.convertDpToPixel(9f));
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        if (data == null) return;
        mOffsetsCalculated = false;
        mData = data;
        calcMinMax();
        notifyDataSetChanged();
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getYValCount() <= 0;
    }

    public abstract void notifyDataSetChanged();

    protected abstract void calculateOffsets();

    protected abstract void calcMinMax();

    protected abstract float[] getMarkerPosition(Entry e, Highlight highlight);

    /** Whether the no-data text is drawn instead of the chart. */
    protected boolean isNoDataShown() {
        return mData == null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isNoDataShown()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            if (!TextUtils.isEmpty(mNoDataTextDescription)) {
                float textOffset = -mInfoPaint.ascent() + mInfoPaint.descent();
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + textOffset, mInfoPaint);
            }
            return;
        }
        if (!mOffsetsCalculated) {
            calculateOffsets();
            mOffsetsCalculated = true;
        }
    }

    protected void drawDescription(Canvas c) {
        if (!TextUtils.isEmpty(mDescription)) {
            c.drawText(mDescription, getWidth() - mViewPortHandler.offsetRight() - 10,
                    getHeight() - mViewPortHandler.offsetBottom() - 10, mDescPaint);
        }
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(int xIndex, int dataSetIndex) {
        if (xIndex < 0 || dataSetIndex < 0 || mData == null || xIndex >= mData.getXValCount() || dataSetIndex >= mData.getDataSetCount()) {
            highlightValues(null);
        } else {
            highlightValues(new Highlight[]{new Highlight(xIndex, dataSetIndex)});
        }
    }

    public void highlightTouch(Highlight high) {
        Entry e = null;
        if (high == null) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null || e.getXIndex() != high.getXIndex()) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        invalidate();
        if (mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high.getDataSetIndex(), high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || !mDrawMarkerViews || !valuesToHighlight()) return;
        for (Highlight highlight : mIndicesToHighlight) {
            int xIndex = highlight.getXIndex();
            if (xIndex > mDeltaX || xIndex > mDeltaX * mAnimator.getPhaseX()) continue;
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null || e.getXIndex() != xIndex) continue;
            float[] pos = getMarkerPosition(e, highlight);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
            mMarkerView.refreshContent(e, highlight);
            mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
            mMarkerView.draw(canvas, pos[0], pos[1], getWidth(), mMarkerView.getMeasuredWidth(),
                    mViewPortHandler.contentTop(), mViewPortHandler.contentBottom());
        }
    }

    /**
     * This stub only turns taps and drags into highlights and ignores the highlight-per-drag flag.
     * MPAndroidChart 2.x hands touches to a touch listener that also drags, zooms and flings.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || !mHighLightPerTapEnabled) return super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            highlightTouch(getHighlightByTouchPoint(event.getX(), event.getY()));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        return true;
    }

    /** The value under a touch point, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void animateX(int durationMillis) { mAnimator.animateX(durationMillis); }
    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateX(durationMillisX);
        mAnimator.animateY(durationMillisY);
    }

    public T getData() { return mData; }
    /** The fork's check: whether data was ever set. */
    public boolean hasData() { return mData != null; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public Legend getLegend() { return mLegend; }
    public float getXChartMax() { return mXChartMax; }
    public float getXChartMin() { return mXChartMin; }
    public int getXValCount() { return mData == null ? 0 : mData.getXValCount(); }
    public float getYMax() { return mData == null ? 0 : mData.getYMax(); }
    public float getYMin() { return mData == null ? 0 : mData.getYMin(); }
    public void setDescription(String desc) { mDescription = desc == null ? "" : desc; }
    public void setDescriptionColor(int color) { mDescPaint.setColor(color); }
    public void setDescriptionTextSize(float size) { mDescPaint.setTextSize(Utils.convertDpToPixel(Math.max(6f, Math.min(16f, size)))); }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextDescription(String text) { mNoDataTextDescription = text; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setMarkerView(MarkerView v) { mMarkerView = v; }
    public MarkerView getMarkerView() { return mMarkerView; }
    public void setDrawMarkerViews(boolean enabled) { mDrawMarkerViews = enabled; }

    public void setPaint(Paint p, int which) {
        if (which == PAINT_INFO) mInfoPaint = p;
        else if (which == PAINT_DESCRIPTION) mDescPaint = p;
    }

    public Paint getPaint(int which) {
        if (which == PAINT_INFO) return mInfoPaint;
        if (which == PAINT_DESCRIPTION) return mDescPaint;
        return null;
    }
}
