// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a bar chart: groups of bars, one a data set, at each x index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRendererBarChart;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRendererBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
        mXChartMin = -0.5f;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXChartMin = -0.5f;
        mDeltaX = Math.abs(mXChartMax - mXChartMin) + 0.5f;
        mDeltaX *= mData.getDataSetCount();
        mDeltaX += mData.getXValCount() * mData.getGroupSpace();
        mXChartMax = mDeltaX - mXChartMin;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        int setCount = mData.getDataSetCount();
        float space = mData.getGroupSpace();
        int i = e.getXIndex();
        float x = i * setCount + highlight.getDataSetIndex() + space * i + space / 2f;
        float[] pts = new float[]{x, e.getVal() * mAnimator.getPhaseY()};
        getTransformer(mData.getDataSetByIndex(highlight.getDataSetIndex()).getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    /**
     * This stub always returns a Highlight for a whole bar, clamped to the nearest group and data
     * set, while MPAndroidChart 2.x also picks the stack segment under the touch for stacked bars.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getXValCount() == 0) return null;
        float[] pts = new float[]{x, y};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        int setCount = mData.getDataSetCount();
        float groupWidth = setCount + mData.getGroupSpace();
        int xIndex = (int) Math.floor((pts[0] + 0.5f) / groupWidth);
        xIndex = Math.max(0, Math.min(mData.getXValCount() - 1, xIndex));
        int set = (int) Math.floor(pts[0] + 0.5f - xIndex * groupWidth - mData.getGroupSpace() / 2f);
        set = Math.max(0, Math.min(setCount - 1, set));
        return new Highlight(xIndex, set);
    }

    @Override
    public int getLowestVisibleXIndex() {
        float step = mData.getDataSetCount();
        float div = step <= 1 ? 1 : step + mData.getGroupSpace();
        float[] pts = new float[]{mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        return (int) (pts[0] <= getXChartMin() ? 0 : pts[0] / div + 1);
    }

    @Override
    public int getHighestVisibleXIndex() {
        float step = mData.getDataSetCount();
        float div = step <= 1 ? 1 : step + mData.getGroupSpace();
        float[] pts = new float[]{mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pts);
        return (int) (pts[0] >= getXChartMax() ? getXChartMax() / div : pts[0] / div);
    }

    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    @Override
    public boolean isDrawValueAboveBarEnabled() { return mDrawValueAboveBar; }
    @Override
    public boolean isDrawBarShadowEnabled() { return mDrawBarShadow; }
    @Override
    public BarData getBarData() { return mData; }
}
