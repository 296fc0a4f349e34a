// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): what renderers read from any chart.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    float getXChartMin();
    float getXChartMax();
    float getYChartMin();
    float getYChartMax();
    int getXValCount();
    int getWidth();
    int getHeight();
    ChartData getData();
}
