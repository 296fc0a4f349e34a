// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a float buffer that entries are fed into before they are transformed to pixels.
package com.github.mikephil.charting.buffer;

import java.util.List;

public abstract class AbstractBuffer<T> {
    protected int index = 0;
    public final float[] buffer;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mFrom = 0;
    protected int mTo = 0;

    public AbstractBuffer(int size) {
        buffer = new float[size];
    }

    public void limitFrom(int from) { mFrom = Math.max(0, from); }
    public void limitTo(int to) { mTo = Math.max(0, to); }
    public void reset() { index = 0; }
    public int size() { return buffer.length; }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public abstract void feed(List<T> entries);
}
