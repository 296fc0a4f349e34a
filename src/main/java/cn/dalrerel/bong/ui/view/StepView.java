/*
 * Draws one round step marker whose look depends on a three-value state: start() moves it to the
 * running state and starts a repeating animator, complete() stops that animator and moves it to
 * done, and release() only stops the animator. Each animator frame stores its fraction in pulse
 * and redraws, and onDraw reads state and pulse. Call release() when the view is discarded, or the
 * infinite animator keeps running.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of the body test: a grey dot while waiting, a pulsing ring while running (start) and a
 * filled green dot once done (complete); release stops the pulse.
 */
public class StepView extends View {
    /**
     * The state constants are only compared in onDraw: RUNNING draws the pulse, and anything else
     * draws one dot, green for DONE and grey otherwise.
     */
    private static final int WAITING = 0;
    private static final int RUNNING = 1;
    private static final int DONE = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = WAITING;
    /**
     * The current animator fraction, from 0 to 1. It is only read while state is RUNNING.
     */
    private float pulse;
    private ValueAnimator animator;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancels any earlier animator first, so calling start() twice leaves one animator
        // running, not two.
        release();
        state = RUNNING;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulse = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void complete() {
        release();
        state = DONE;
        invalidate();
    }

    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest radius that fits the view. For example, a 100×60 view gives min(50, 30) =
        // 30.
        float radius = Math.min(cx, cy);
        int green = Color.rgb(0x2e, 0xb8, 0x6b);
        paint.setStyle(Paint.Style.FILL);
        if (state == RUNNING) {
            paint.setColor(green);
            // At pulse 0.5 the outer ring has alpha 127 and radius 0.75·radius. As pulse goes from
            // 0 to 1, the ring grows from half to full radius while fading out.
            paint.setAlpha((int) (255 * (1 - pulse)));
            canvas.drawCircle(cx, cy, radius * (0.5f + pulse / 2), paint);
            // Restores full opacity for the inner dot, which is drawn with the same paint.
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius / 2, paint);
        } else {
            paint.setColor(state == DONE ? green : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius * 0.7f, paint);
        }
    }
}
