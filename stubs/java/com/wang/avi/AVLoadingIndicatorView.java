// Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves: a loading
// indicator drawn as three dots that pulse in turn while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are not read, so this view always draws white pulsing dots, while the
        // library takes the indicator style and colour from attributes.
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int active = (int) (SystemClock.uptimeMillis() / 300 % 3);
        float radius = Math.min(getWidth() / 8f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == active ? 255 : 100);
            canvas.drawCircle(getWidth() * (1 + 2 * i) / 6f, getHeight() / 2f, radius, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(300);
        }
    }
}
