// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the highlight colour of a data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T> {
    protected int mHighLightColor = Color.rgb(255, 187, 115);

    public BarLineScatterCandleBubbleDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }
}
