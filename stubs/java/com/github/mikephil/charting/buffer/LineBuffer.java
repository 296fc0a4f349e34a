// Stand-in for MPAndroidChart 2.x (the maker's fork; not served): a line's segments, four values (x0, y0, x1, y1) a segment.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class LineBuffer extends AbstractBuffer<Entry> {
    public LineBuffer(int size) {
        super(size < 4 ? 4 : size);
    }

    public void moveTo(float x, float y) {
        if (index != 0) return;
        buffer[index++] = x;
        buffer[index++] = y;
        buffer[index] = x;
        buffer[index + 1] = y;
    }

    /**
     * Overflowing segments are dropped; MPAndroidChart's version lacks this check and throws.
     */
    public void lineTo(float x, float y) {
        if (index == 2) {
            buffer[index++] = x;
            buffer[index++] = y;
        } else if (index + 3 < buffer.length) {
            float prevX = buffer[index - 2];
            float prevY = buffer[index - 1];
            buffer[index++] = prevX;
            buffer[index++] = prevY;
            buffer[index++] = x;
            buffer[index++] = y;
        }
    }

    @Override
    public void feed(List<Entry> entries) {
        // Unlike MPAndroidChart, mTo 0 means all entries; an empty range just resets.
        int to = mTo == 0 ? entries.size() : Math.min(mTo, entries.size());
        if (to <= mFrom) {
            reset();
            return;
        }
        moveTo(entries.get(mFrom).getXIndex(), entries.get(mFrom).getVal() * phaseY);
        int size = (int) Math.ceil((to - mFrom) * phaseX + mFrom);
        for (int i = mFrom + 1; i < size; i++) {
            Entry e = entries.get(i);
            lineTo(e.getXIndex(), e.getVal() * phaseY);
        }
        reset();
    }
}
