/*
 * Draws a vertical battery icon: an outlined body with a filled half-disc cap on top, filled from
 * the bottom in proportion to a progress value. onMeasure picks the largest 1:2.2 width-to-height
 * size that fits the offered space and precomputes the body, cap and inner rectangles. onDraw
 * reuses those rectangles, so it depends on a measure pass having run first. The setters store the
 * new value and call invalidate to request a redraw.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {
    public static final String TAG = BatteryView.class.getSimpleName();
    private Paint strokePaint;
    private Paint fillPaint;
    /**
     * Fraction of the inner height to fill, measured from the bottom; 1.0 fills the whole inner
     * rectangle.
     */
    private float progress = 1.0f;
    private float strokeWidth = 2;

    private int strokeColor = Color.BLACK;
    private int progressColor = Color.GREEN;
    private int width, height;


    private RectF bodyRect = new RectF();
    private RectF capRect = new RectF();
    private RectF innerRect = new RectF();
    private RectF fillRect = new RectF();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setColor(progressColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int offeredWidth, offeredHeight;
        offeredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        offeredHeight = getDefaultSize(getSuggestedMinimumWidth(), heightMeasureSpec);
        float ratioW = 1.0f;//W:H = 1:2.2
        float ratioH = 2.2f;
        // Example: an offer of 100 by 300 gives min(300 / 2.2 ≈ 136.4, 100) = 100, so the view
        // measures 100 by 220.
        float size = Math.min(offeredHeight / ratioH, offeredWidth / ratioW);
        width = (int) (size * ratioW);
        height = (int) (size * ratioH);


        float bodyTop = strokeWidth / 2 + height * 0.1f;
        float bodyBottom = height - strokeWidth / 2;
        float left = strokeWidth / 2;
        float right = width - strokeWidth / 2;
        float capTop = strokeWidth / 2;
        // The cap's oval spans the top fifth of the height, and only its upper half is drawn, so
        // it reaches down to the body's top edge at a tenth of the height.
        float capBottom = height * 0.2f - strokeWidth / 2;
        float capLeft = width * 0.2f;
        float capRight = width * 0.8f;
        bodyRect.set(left, bodyTop, right, bodyBottom);
        capRect.set(capLeft, capTop, capRight, capBottom);
        // Inset by a full stroke width so the fill stays clear of the outline.
        innerRect.set(bodyRect.left + strokeWidth, bodyRect.top
                + strokeWidth, bodyRect.right - strokeWidth, bodyRect.bottom - strokeWidth);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint serves both the outlined body and the solid cap, so its style is switched
        // before each of the two draws.
        strokePaint.setStyle(Style.STROKE);
        canvas.drawRect(bodyRect, strokePaint);
        strokePaint.setStyle(Style.FILL);
        canvas.drawArc(capRect, 180f, 180f, true, strokePaint);

        fillRect.set(innerRect);
        float filledHeight = innerRect.height() * progress;
        // At least 1.5 pixels are always filled, so a thin bar still shows when progress is zero.
        filledHeight = filledHeight <= 1.5f ? 1.5f : filledHeight;
        fillRect.top = fillRect.bottom - filledHeight;


        canvas.drawRect(fillRect, fillPaint);
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        fillPaint.setColor(progressColor);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
