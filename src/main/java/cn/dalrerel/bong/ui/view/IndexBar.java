/*
 * Splits the height into 26 equal cells, one letter each, and maps a touch's y to the cell under
 * it. Down and move events report that index to the filter; positions outside the bar report -1.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A to Z down the side of a list. Touching or dragging over a letter reports its
 * index, 0 for A to 25 for Z, to the filter.
 */
public class IndexBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexBarFilter filter;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexBarFilter(IndexBarFilter filter) {
        this.filter = filter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / 26f;
        for (int i = 0; i < 26; i++) {
            // The baseline sits three quarters down the cell, so the letter lies roughly centred
            // in it.
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f, cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With height 520, y 130 gives 130 times 26 over 520, index 6, the letter G.
            int index = getHeight() == 0 ? -1 : (int) (event.getY() * 26 / getHeight());
            if (filter != null) {
                // A drag above or below the bar gives -1 rather than a letter.
                filter.onIndexSelected(index < 0 || index > 25 ? -1 : index);
            }
            return true;
        }
        // Other actions, such as the release, go to the default handling.
        return super.onTouchEvent(event);
    }

    public interface IndexBarFilter {
        void onIndexSelected(int selection);
    }
}
