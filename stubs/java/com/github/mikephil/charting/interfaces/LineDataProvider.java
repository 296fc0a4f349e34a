// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a chart that holds line data.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
    LineData getLineData();
}
