// Stand-in for the maker's own library com.rqg.common (not published): a signal-strength view
// that draws four bars and fills as many as the signal level (0..4; -1 draws none).
package com.rqg.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SingleView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signal;

    public SingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignal(int signal) {
        this.signal = signal;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            paint.setColor(i < signal ? Color.rgb(0x2e, 0xb8, 0x6b) : Color.LTGRAY);
            float left = i * barWidth * 2;
            float top = getHeight() * (BARS - 1 - i) / (float) BARS;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
    }
}
