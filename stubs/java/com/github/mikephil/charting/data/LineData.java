// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the data of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends BarLineScatterCandleBubbleData<LineDataSet> {
    public LineData() { super(); }
    public LineData(List<String> xVals) { super(xVals); }
    public LineData(String[] xVals) { super(xVals); }
    public LineData(List<String> xVals, List<LineDataSet> dataSets) { super(xVals, dataSets); }
    public LineData(List<String> xVals, LineDataSet dataSet) { super(xVals, toList(dataSet)); }
}
