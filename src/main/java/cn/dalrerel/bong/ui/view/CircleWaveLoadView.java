/*
 * Draws one circle whose inside depends on state: a 90 degree arc turning with waitingAngle while
 * WAITING, a clipped fill rising to shownProgress while PROGRESS, and a check mark drawn as far as
 * rightX on SUCCESS. showWaiting runs the arc's animator, ProgressRunnable re-posts itself every
 * 16 ms to ease shownProgress towards progress, and setRight_X moves the check's end.
 * onSizeChanged fixes the check's span before any of this draws, and stopAnimation and release
 * cancel the work and reset the check.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The firmware update circle: empty while idle, a rotating arc while waiting, water that rises to
 * the progress while updating (driven by ProgressRunnable), and a check mark drawn out to right_X
 * on success.
 */
public class CircleWaveLoadView extends View {
    public enum State { IDLE, WAITING, PROGRESS, SUCCESS }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    public State state = State.IDLE;
    public Runnable progressRunnable;
    public AnimatorSet checkAnimatorSet;
    public float checkStartX;
    public float checkEndX;
    private float rightX;
    private int progress;
    /**
     * The water level drawn, trailing progress; only ProgressRunnable moves it.
     */
    private float shownProgress;
    private float waitingAngle;
    private ValueAnimator waitingAnimator;

    public CircleWaveLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        // The check spans the middle half of the smaller side: for 200 by 300, size 200 gives 50
        // to 150.
        checkStartX = w / 2f - size * 0.25f;
        checkEndX = w / 2f + size * 0.25f;
        rightX = checkStartX;
    }

    /** Progress of the update, 0..100. */
    public void setProgress(int progress) {
        // Stores only; the running ProgressRunnable picks it up and redraws.
        this.progress = Math.max(0, Math.min(100, progress));
    }

    /**
     * Each call redraws, so stepping this value draws the check out bit by bit.
     */
    public void setRight_X(float x) {
        rightX = x;
        invalidate();
    }

    public float getRight_X() {
        return rightX;
    }

    public void showWaiting() {
        state = State.WAITING;
        stopAnimation();
        waitingAnimator = ValueAnimator.ofFloat(0f, 360f);
        waitingAnimator.setDuration(1000);
        waitingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waitingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waitingAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waitingAnimator.start();
    }

    public void stopAnimation() {
        if (waitingAnimator != null) {
            waitingAnimator.cancel();
            waitingAnimator = null;
        }
        removeCallbacks(progressRunnable);
        // Resets the check to empty, so the next success draws it out from its start.
        rightX = checkStartX;
        invalidate();
    }

    public void release() {
        stopAnimation();
        if (checkAnimatorSet != null) {
            checkAnimatorSet.cancel();
            checkAnimatorSet = null;
        }
    }

    /** Moves the shown water level a step towards the progress, every frame while updating. */
    public class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            // Stops re-posting once the state leaves PROGRESS, ending the loop.
            if (state != State.PROGRESS) {
                return;
            }
            if (waitingAnimator != null) {
                waitingAnimator.cancel();
                waitingAnimator = null;
            }
            // Closes a fifth of the gap each tick: from 0 towards 50 it shows 10, 18, 24.4 and so
            // on.
            shownProgress += (progress - shownProgress) * 0.2f;
            invalidate();
            postDelayed(this, 16);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulling in by the stroke width of 4 keeps the ring inside the view.
        float radius = Math.min(cx, cy) - 4;
        int green = Color.rgb(0x2e, 0xb8, 0x6b);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(green);
        if (state == State.WAITING) {
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, waitingAngle, 90, false, paint);
        } else if (state == State.PROGRESS) {
            path.reset();
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            int save = canvas.save();
            canvas.clipPath(path);
            paint.setStyle(Paint.Style.FILL);
            // 0 puts the level at the circle's bottom, 100 at its top and 50 at the centre; the
            // clip keeps the fill round.
            float level = cy + radius - 2 * radius * shownProgress / 100f;
            canvas.drawRect(cx - radius, level, cx + radius, cy + radius, paint);
            canvas.restoreToCount(save);
        } else if (state == State.SUCCESS) {
            // The check's corner sits 35% along the span and a quarter of the span below centre;
            // with span 100 from 50 the corner is at 85.
            float size = checkEndX - checkStartX;
            float midX = checkStartX + size * 0.35f;
            float midY = cy + size * 0.25f;
            path.reset();
            path.moveTo(checkStartX, cy);
            if (rightX <= midX) {
                // On the short stroke the end follows the line to the corner: rightX 70 lies 20 of
                // 35 along it, so y is cy plus about 14.3.
                path.lineTo(rightX, cy + (rightX - checkStartX) / (midX - checkStartX) * (midY - cy));
            } else {
                path.lineTo(midX, midY);
                // The long stroke rises to 0.6 of the span above the corner by checkEndX.
                path.lineTo(rightX, midY - (rightX - midX) / (checkEndX - midX) * size * 0.6f);
            }
            canvas.drawPath(path, paint);
        }
    }
}
