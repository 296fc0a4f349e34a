/*
 * A view that reacts to holding a finger on it. ACTION_DOWN starts a 1.5 s linear animator from 0
 * to 1 that writes progress and redraws. ACTION_UP or ACTION_CANCEL cancels it and resets progress
 * to 0. The animator's listener calls onProgressComplete only when the animation ends without
 * having been cancelled. onDraw draws a red disc and a white arc whose sweep is progress times 360
 * degrees.
 */
package cn.dalrerel.bong.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round button that must be held down: while pressed a ring fills around it, and once it is
 * full the listener hears onProgressComplete; letting go earlier empties the ring.
 */
public class PressProgressView extends View {
    /**
     * Time in milliseconds the finger must stay down for the ring to fill.
     */
    private static final long PRESS_DURATION = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private ValueAnimator animator;
    private OnProgressListener onProgressListener;

    public PressProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marks the view clickable so it takes part in touch handling.
        setClickable(true);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN makes the view receive the following UP and
                // CANCEL events of the gesture.
                startFilling();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // cancel() runs onAnimationCancel before onAnimationEnd, so the cancelled flag is
                // set in time and the early release never reaches onProgressComplete.
                if (animator != null) {
                    animator.cancel();
                }
                // Empties the ring at once rather than animating it back.
                progress = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startFilling() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PRESS_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each startFilling creates a new listener, so this flag belongs to one press only and
            // never leaks into the next press.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A full hold ends the animator without a cancel, and only that path calls the
                // listener.
                if (!cancelled && onProgressListener != null) {
                    onProgressListener.onProgressComplete();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring width is one twelfth of the view width. For example, a 120 px wide view gets 10
        // px.
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xe0, 0x3c, 0x31));
        // The disc stops one stroke width inside the edge, leaving room for the ring.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The arc bounds are inset by half the stroke, because a stroke is centred on its path, so
        // the outer edge of the ring touches the view edge.
        ring.set(getWidth() / 2f - radius + stroke / 2, getHeight() / 2f - radius + stroke / 2,
                getWidth() / 2f + radius - stroke / 2, getHeight() / 2f + radius - stroke / 2);
        // The arc starts at −90°, which is the top, and sweeps clockwise. For example, progress
        // 0.5 gives 180°, the right half.
        canvas.drawArc(ring, -90, 360 * progress, false, paint);
    }

    public interface OnProgressListener {
        void onProgressComplete();
    }
}
