// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): the points of a line's circles.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class CircleBuffer extends AbstractBuffer<Entry> {
    public CircleBuffer(int size) {
        super(size);
    }

    @Override
    public void feed(List<Entry> entries) {
        int to = mTo == 0 ? entries.size() : Math.min(mTo, entries.size());
        int size = (int) Math.ceil((to - mFrom) * phaseX + mFrom);
        for (int i = mFrom; i < size && index + 1 < buffer.length; i++) {
            Entry e = entries.get(i);
            buffer[index++] = e.getXIndex();
            buffer[index++] = e.getVal() * phaseY;
        }
        reset();
    }
}
