/*
 * Square progress indicator that draws a thin outer ring and a pie wedge inside it, filled
 * clockwise from 12 o'clock in proportion to progress. onMeasure sizes the view to the smaller
 * dimension and derives the stroke width, both bounds and both paints from it. setProgress clamps
 * its value to 0..1 and redraws. setColor updates the paints only once they exist, and a later
 * measure pass picks up the stored color.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieProgressView extends View {
    private RectF outerBounds = new RectF();
    private RectF innerBounds = new RectF();
    /**
     * Replaced in onMeasure by 5% of the side length.
     */
    private int strokeWidth = 5;
    private Paint strokePaint;
    private Paint fillPaint;
    private float progress; // 0 ～ 1
    /**
     * Opaque blue in ARGB, used until setColor changes it.
     */
    private int color = 0xff0000ff;

    public PieProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PieProgressView(Context context) {
        this(context, null);
    }

    public PieProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {

        final int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumWidth(),
                heightMeasureSpec);
        int size = Math.min(width, height);
        // 内外边距
        strokeWidth = (int) (size * 0.05f);
        // The stroke is centered on the oval's edge, so insetting by half the stroke width keeps
        // the ring inside the view. Worked example: with size 200 the stroke is 10, the oval spans
        // 5 to 195, and the ring covers 0 to 10 from each edge.
        outerBounds.set(strokeWidth / 2f, strokeWidth / 2f,
                size - strokeWidth / 2f, size - strokeWidth / 2f);
        innerBounds.set(outerBounds);
        // A further inset of half the stroke plus 10 pixels leaves a gap between ring and pie.
        // With size 200 the pie spans 20 to 180, 10 pixels inside the ring's inner edge.
        innerBounds.inset(strokeWidth / 2f + 10, strokeWidth / 2f + 10);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full 360-degree ring is drawn without the center.
        canvas.drawArc(outerBounds, 0, 360, false, strokePaint);
        // Worked example: the sweep starts at -90 degrees (12 o'clock), and useCenter makes it a
        // wedge, so progress 0.25 fills a 90-degree quarter.
        canvas.drawArc(innerBounds, -90, 360 * progress, true, fillPaint);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // The paints are null until the first measure. The stored color is applied when onMeasure
        // creates them.
        if (strokePaint != null && fillPaint != null) {
            strokePaint.setColor(color);
            fillPaint.setColor(color);
        }
    }
}
