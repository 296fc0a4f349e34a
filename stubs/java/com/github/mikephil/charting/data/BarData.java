// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the data of a bar chart, with the space between groups of bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<BarDataSet> {
    private float mGroupSpace = 0.8f;

    public BarData() { super(); }
    public BarData(List<String> xVals) { super(xVals); }
    public BarData(String[] xVals) { super(xVals); }
    public BarData(List<String> xVals, List<BarDataSet> dataSets) { super(xVals, dataSets); }
    public BarData(List<String> xVals, BarDataSet dataSet) { super(xVals, toList(dataSet)); }

    public float getGroupSpace() { return mDataSets.size() <= 1 ? 0f : mGroupSpace; }
    public void setGroupSpace(float percent) { mGroupSpace = percent / 100f; }
    public boolean isGrouped() { return mDataSets.size() > 1; }
}
