// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a bar value, or a stack of values whose sum is the bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] mVals;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        mVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0;
        for (float v : vals) sum += v;
        return sum;
    }

    public float[] getVals() { return mVals; }
    public boolean isStacked() { return mVals != null; }
}
