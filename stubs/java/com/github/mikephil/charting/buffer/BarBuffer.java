// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the bars' rectangles (left, top, right, bottom in values), one a stack value.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarBuffer extends AbstractBuffer<BarEntry> {
    protected float mBarSpace = 0f;
    protected float mGroupSpace = 0f;
    protected int mDataSetIndex = 0;
    protected int mDataSetCount = 1;
    protected boolean mContainsStacks = false;
    protected boolean mInverted = false;

    public BarBuffer(int size, float groupspace, int dataSetCount, boolean containsStacks) {
        super(size);
        mGroupSpace = groupspace;
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setBarSpace(float barspace) { mBarSpace = barspace; }
    public void setDataSet(int index) { mDataSetIndex = index; }
    public void setInverted(boolean inverted) { mInverted = inverted; }

    protected void addBar(float left, float top, float right, float bottom) {
        // When the buffer is full this stub silently drops the bar, whereas MPAndroidChart 2.x
        // writes all four values without a check and throws ArrayIndexOutOfBoundsException.
        if (index + 3 >= buffer.length) return;
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    @Override
    public void feed(List<BarEntry> entries) {
        float size = entries.size() * phaseX;
        int dataSetOffset = mDataSetCount - 1;
        float barSpaceHalf = mBarSpace / 2f;
        float groupSpaceHalf = mGroupSpace / 2f;
        float barWidth = 0.5f;
        for (int i = 0; i < size; i++) {
            BarEntry e = entries.get(i);
            float x = e.getXIndex() + e.getXIndex() * dataSetOffset + mDataSetIndex
                    + mGroupSpace * e.getXIndex() + groupSpaceHalf;
            float left = x - barWidth + barSpaceHalf;
            float right = x + barWidth - barSpaceHalf;
            float[] vals = e.getVals();
            if (!mContainsStacks || vals == null) {
                float y = e.getVal();
                float top = (y >= 0 ? y : 0) * phaseY;
                float bottom = (y <= 0 ? y : 0) * phaseY;
                addBar(left, mInverted ? bottom : top, right, mInverted ? top : bottom);
            } else {
                float yStart = 0f;
                for (float value : vals) {
                    float top = (yStart + value) * phaseY;
                    float bottom = yStart * phaseY;
                    yStart += value;
                    addBar(left, mInverted ? bottom : top, right, mInverted ? top : bottom);
                }
            }
        }
        reset();
    }
}
