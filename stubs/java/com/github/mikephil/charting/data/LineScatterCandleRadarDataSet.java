// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the highlight indicator lines of a data set.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends BarLineScatterCandleBubbleDataSet<T> {
    protected boolean mDrawVerticalHighlightIndicator = true;
    protected boolean mDrawHorizontalHighlightIndicator = true;
    protected float mHighlightLineWidth = 0.5f;

    public LineScatterCandleRadarDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }
    public void setDrawHighlightIndicators(boolean enabled) {
        setDrawVerticalHighlightIndicator(enabled);
        setDrawHorizontalHighlightIndicator(enabled);
    }
    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlightIndicator; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
    protected DashPathEffect mHighlightDashPathEffect = null;

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedHighlightLine() { mHighlightDashPathEffect = null; }
    public DashPathEffect getDashPathEffectHighlight() { return mHighlightDashPathEffect; }
    /**
     * Stores the width exactly as given, unlike MPAndroidChart 2.x, which converts it from dp to
     * pixels.
     */
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = width; }
    public float getHighlightLineWidth() { return mHighlightLineWidth; }
}
