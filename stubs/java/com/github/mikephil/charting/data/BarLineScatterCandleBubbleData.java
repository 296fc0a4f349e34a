// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): data of the charts with x and y axes.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T extends BarLineScatterCandleBubbleDataSet<? extends Entry>> extends ChartData<T> {
    public BarLineScatterCandleBubbleData() { super(); }
    public BarLineScatterCandleBubbleData(List<String> xVals) { super(xVals); }
    public BarLineScatterCandleBubbleData(String[] xVals) { super(xVals); }
    public BarLineScatterCandleBubbleData(List<String> xVals, List<T> sets) { super(xVals, sets); }
}
