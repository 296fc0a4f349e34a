/*
 * Animates a column of squares that zigzag down the view with rising opacity, using as many
 * squares as the height needs, and shows a solid vertical bar when stopped. onMeasure sets the
 * square size to half the width. onDraw picks one of four starting offsets from frameCount and
 * then advances it, so each redraw is the next frame. setStopped(false) posts a RefreshTask that
 * redraws and reposts itself every delayMillis until setStopped(true) or detaching from the window
 * removes it. Unlike DropView it paints no background, so whatever lies behind it stays visible.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A simple implementation of a water drop.
 */
public class FitDropView extends View {
    public static final String TAG = FitDropView.class.getSimpleName();

    /**
     * Side of each square, half the measured width.
     */
    private int halfSize;
    private int width;
    private int height;
    private Paint fillPaint;

    private Paint strokePaint;

    /**
     * Column the next square heads for; onDraw sets it per frame from frameCount and flips it
     * after each square.
     */
    private boolean movingRight;
    /**
     * Milliseconds between redraws, read by RefreshTask on every repost.
     */
    public int delayMillis = 200;
    /**
     * Only frameCount mod 4 matters; setStopped(false) resets it.
     */
    private int frameCount;
    private RefreshTask refreshTask;
    /**
     * Base rect that always spans half of view.
     */
    private RectF baseRect = new RectF();
    /**
     * Current rect to be painted.
     */
    private RectF dropRect = new RectF();
    private int dropColor = Color.BLACK;
    private boolean stopped = false;

    public FitDropView(Context context) {
        super(context);
        initPaints();
    }

    public FitDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public FitDropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(dropColor);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(dropColor);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeRefresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int widthSize = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        width = widthSize;
        height = heightSize;
        halfSize = width / 2;
        // Top-left square of side halfSize; the height is not used here but sets the square count
        // in onDraw.
        baseRect.set(0, 0, halfSize, halfSize);
        // With a stroke as wide as the view, the stopped line covers the full width.
        strokePaint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillPaint.setAlpha(0xFF);

        if (stopped) {
            // When stopped, a full-width bar runs from the bottom edge up to y = width.
            canvas.drawLine(width / 2f, getHeight(), width / 2f, width, strokePaint);
        } else {
            dropRect.set(baseRect);

            // The four offsets (left at the top, left half a square lower, right at the top, right
            // half a square lower) shift the pattern down by halfSize / 2 per frame and repeat
            // after four frames.
            switch (frameCount % 4) {
                case 0:
                    movingRight = true;
                    break;
                case 1:
                    movingRight = true;
                    dropRect.offset(0, halfSize / 2f);
                    break;
                case 2:
                    movingRight = false;
                    dropRect.offset(halfSize, 0);
                    break;
                case 3:
                    movingRight = false;
                    dropRect.offset(halfSize, halfSize / 2f);
                    break;
            }

            int alpha = 5;
            // Enough squares to reach the bottom: for width 40 and height 300, halfSize is 20,
            // count is 16 and delta is 255 / 16 = 15, so the alphas run 20, 35, … 245. halfSize is
            // the divisor, so the width must be at least 2.
            int count = height / halfSize + 1;
            int delta = 255 / count;
            for (int i = 0; i < count; i++) {
                alpha = alpha + delta;
                fillPaint.setAlpha(alpha);
                canvas.drawRect(dropRect, fillPaint);
                // Each square moves one square down and into the other column.
                if (movingRight) {
                    dropRect.offset(halfSize, halfSize);
                } else {
                    dropRect.offset(-halfSize, halfSize);
                }
                movingRight = !movingRight;
            }

            // Advancing after drawing makes each invalidate show the next frame.
            frameCount++;
        }
    }


    private void removeRefresh() {
        // Ends the refresh loop; only setStopped(false) starts it again.
        removeCallbacks(refreshTask);
    }

    public void setDropColor(int color) {
        dropColor = color;
        fillPaint.setColor(dropColor);
        strokePaint.setColor(dropColor);
    }

    /**
     * Set whether this view is stopped. When stopped this view will draw a line instead of several
     * moving drops.
     *
     * @param stop whether stopping the animation.
     */
    public final void setStopped(boolean stop) {
        if (stop) {
            stopped = true;
            removeRefresh();
            invalidate();
        } else {
            stopped = false;
            // remove previous, reset frame count
            synchronized (this) {
                // The animation restarts from frame 0.
                frameCount = 0;
                // Removing the old task before posting keeps only one loop running at a time.
                removeCallbacks(refreshTask);
                refreshTask = new RefreshTask(this);
                post(refreshTask);
            }

        }

    }

    /**
     * Refresh repeater.
     */
    static final class RefreshTask implements Runnable {
        /**
         * Weak, so a queued task does not keep the view alive.
         */
        private WeakReference<FitDropView> viewRef;

        public RefreshTask(FitDropView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void run() {
            FitDropView view = viewRef.get();
            if (view != null) {
                // Not reposting once stopped ends the loop.
                if (view.stopped) {
                    return;
                } else {
                    view.invalidate();
                    view.postDelayed(this, view.delayMillis);
                }
            }
        }
    }
}
