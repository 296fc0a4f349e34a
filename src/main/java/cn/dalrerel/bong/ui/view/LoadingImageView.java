/*
 * Image view that covers the top part of its content area with a translucent white fill, so the
 * image seems to be revealed from the bottom up as progress grows. setProgress stores the value
 * and triggers a redraw.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.dalrerel.bong.R;

public class LoadingImageView extends ImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At 1.0, the default, the overlay has zero height and the image shows in full. At 0 the whole
     * padded area is covered.
     */
    private float progress = 1.0f; // 0 - 1

    public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(getResources().getColor(R.color.transparentWhite));
        paint.setStyle(Paint.Style.FILL);
    }

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example: with a measured height of 100, no padding and progress 0.25, the bottom
        // is 75, so the top three quarters are veiled.
        float bottom = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) * (1 - progress);
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), bottom, paint);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
