// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a labelled list of entries with colours and look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mYVals;
    protected float mYMax;
    protected float mYMin;
    private String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mVisible = true;
    protected boolean mDrawValues = true;
    private int mValueColor = Color.BLACK;
    private float mValueTextSize = 17f;
    protected boolean mHighlightEnabled = true;
    protected ValueFormatter mValueFormatter;

    public DataSet(List<T> yVals, String label) {
        mLabel = label;
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    protected void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            if (e == null || Float.isNaN(e.getVal())) continue;
            mYMin = Math.min(mYMin, e.getVal());
            mYMax = Math.max(mYMax, e.getVal());
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0;
            mYMax = 0;
        }
    }

    public void notifyDataSetChanged() { calcMinMax(); }
    public int getEntryCount() { return mYVals.size(); }
    public List<T> getYVals() { return mYVals; }
    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public String getLabel() { return mLabel; }
    public void setLabel(String label) { mLabel = label; }

    public T getEntryForXIndex(int x) {
        T closest = null;
        for (T e : mYVals) {
            if (e.getXIndex() == x) return e;
            if (closest == null || Math.abs(e.getXIndex() - x) < Math.abs(closest.getXIndex() - x)) closest = e;
        }
        return closest;
    }

    public float getYValForXIndex(int xIndex) {
        for (T e : mYVals) {
            if (e.getXIndex() == xIndex) return e.getVal();
        }
        return Float.NaN;
    }

    public int getEntryPosition(Entry e) {
        for (int i = 0; i < mYVals.size(); i++) {
            if (mYVals.get(i) == e) return i;
        }
        return -1;
    }

    public boolean addEntry(T e) {
        mYVals.add(e);
        calcMinMax();
        return true;
    }

    public void clear() {
        mYVals.clear();
        calcMinMax();
    }

    public List<Integer> getColors() { return mColors; }
    public int getColor() { return mColors.get(0); }
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColors(int[] colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean visible) { mVisible = visible; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public int getValueTextColor() { return mValueColor; }
    public void setValueTextColor(int color) { mValueColor = color; }
    public float getValueTextSize() { return mValueTextSize; }
    /**
     * Stores the size exactly as given, unlike MPAndroidChart 2.x, where setValueTextSize converts
     * it from dp to pixels first.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
}
