// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): bars' entries with bar spacing and colours; stacked entries count their values.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> {
    private float mBarSpace = 0.15f;
    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        mHighLightColor = Color.BLACK;
        for (BarEntry e : mYVals) {
            if (e.getVals() != null) mStackSize = Math.max(mStackSize, e.getVals().length);
        }
    }

    public int getStackSize() { return mStackSize; }
    public boolean isStacked() { return mStackSize > 1; }
    public float getBarSpacePercent() { return mBarSpace * 100f; }
    public float getBarSpace() { return mBarSpace; }
    public void setBarSpacePercent(float percent) { mBarSpace = percent / 100f; }
    public void setBarShadowColor(int color) { mBarShadowColor = color; }
    public int getBarShadowColor() { return mBarShadowColor; }
    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }
    public int getHighLightAlpha() { return mHighLightAlpha; }
}
