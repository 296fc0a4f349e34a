/*
 * Draws one vertical line per visible row in the canvas pass beneath the rows, at a fixed x beside
 * the icon column. The line runs from the row's top to just above its icon and from just below the
 * icon to the row's bottom, stretched to minHeight.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dalrerel.bong.adpater.BongDayAdapter;

/**
 * The timeline's thread: a vertical line down the icon column of a day's rows, broken around each
 * icon by the gap, joining row to row. Rows are at least minHeight tall.
 */
public final class BongDayItemDecoration extends RecyclerView.ItemDecoration {
    private final BongDayAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int iconSize;
    private final int minHeight;
    private final float gap;

    public BongDayItemDecoration(BongDayAdapter adapter, int color, int iconSize, int minHeight, float gap) {
        this.adapter = adapter;
        this.iconSize = iconSize;
        this.minHeight = minHeight;
        this.gap = gap;
        paint.setColor(color);
        // The stroke is half the gap but never under 1 px, so a gap of 6 draws a 3 px line and a
        // gap of 1 still draws 1 px.
        paint.setStrokeWidth(Math.max(1, gap / 2f));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With zero or one item there is nothing to join, so no line is drawn at all.
        if (adapter.getItemCount() <= 1) {
            return;
        }
        // Example: paddingLeft 16, iconSize 40, gap 4 gives x = 16 + 20 + 4 = 40, the icon's
        // centre moved right by one gap.
        float x = parent.getPaddingLeft() + iconSize / 2f + gap;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            float top = row.getTop();
            // Only the line is stretched to minHeight; the icon position below still uses the
            // row's real height. For a row with top 100, bottom 180 and minHeight 120, bottom
            // becomes 220.
            float bottom = Math.max(row.getBottom(), top + minHeight);
            // Centres the icon in the row and widens it by the gap: top 100, height 80, iconSize
            // 40, gap 4 gives iconTop 116 and iconBottom 164.
            float iconTop = top + (row.getHeight() - iconSize) / 2f - gap;
            float iconBottom = iconTop + iconSize + 2 * gap;
            // The max and min clamps keep each segment inside the row when the icon plus gaps is
            // taller than the row; the segment then has zero length. With the numbers above, the
            // segments run from 100 to 116 and from 164 to 220.
            c.drawLine(x, top, x, Math.max(top, iconTop), paint);
            c.drawLine(x, Math.min(bottom, iconBottom), x, bottom, paint);
        }
    }
}
