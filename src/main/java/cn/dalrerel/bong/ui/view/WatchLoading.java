/*
 * Draws a round progress indicator: a filled circle in the background colour, with a pie wedge in
 * the progress colour over it. The wedge starts at 12 o'clock and sweeps clockwise by progress, a
 * fraction from 0 to 1. onMeasure works out the wedge bounds, onDraw paints both shapes, and
 * setProgress clamps the value and triggers a redraw.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WatchLoading extends View {

    private RectF arcBounds = new RectF();

    private float progress = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor;
    private int progressColor;

    public WatchLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setStyle(Paint.Style.FILL);

        backgroundColor = getContext().getResources().getColor(2131558437);
        progressColor = getContext().getResources().getColor(2131558635);
    }

    public WatchLoading(Context context) {
        // Both shorter constructors chain to the three-argument one, which sets the paint style
        // and loads both colours.
        this(context, null);
    }

    public WatchLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The wedge is inset 10 px from the smaller half-side. For 200 × 120 the radius is 50 and
        // the centre is (100,60), so the bounds are (50,10,150,110).
        int radius = Math.min(getMeasuredHeight(), getMeasuredWidth()) / 2 - 10;

        int x = getMeasuredWidth() / 2;
        int y = getMeasuredHeight() / 2;

        arcBounds.set(x - radius, y - radius, x + radius, y + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int x = getWidth() / 2;
        int y = getHeight() / 2;

        canvas.save();
        canvas.translate(x, y);
        paint.setColor(backgroundColor);

        // The circle uses the full half of the smaller side, so a 10 px rim of background colour
        // stays visible around the wedge.
        canvas.drawCircle(0, 0, Math.min(getWidth(), getHeight()) / 2, paint);
        canvas.restore();

        paint.setColor(progressColor);

        // A start of -90 degrees is 12 o'clock. A progress of 0.25 sweeps 90 degrees, to 3
        // o'clock, and useCenter = true makes the arc a filled wedge.
        canvas.drawArc(arcBounds, -90, progress * 360, true, paint);

    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are clamped: 1.5 becomes 1 and -0.2 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }
}
