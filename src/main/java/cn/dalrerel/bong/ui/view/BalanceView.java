package cn.dalrerel.bong.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The body-test triangle: stamina (top), agility (bottom right) and balance (bottom left), each
 * a fraction 0..1 of the way from the centre to its corner. The average is drawn as an outline and
 * the user's values as a filled triangle, which the animations grow from the centre.
 */
public class BalanceView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint averagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint userPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] average = new float[3];
    private final float[] user = new float[3];
    private float phase = 1f;
    public DrawState drawState = DrawState.IDLE;
    private boolean showUser = true;
    private ValueAnimator animator;

    public BalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.LTGRAY);
        averagePaint.setStyle(Paint.Style.STROKE);
        averagePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        averagePaint.setColor(Color.GRAY);
        userPaint.setStyle(Paint.Style.FILL);
        userPaint.setColor(Color.argb(160, 0x2e, 0xb8, 0x6b));
    }

    /** IDLE draws the frame and average only; DATA_READY draws the user's values too. */
    public enum DrawState { IDLE, DATA_READY }

    public void setAverageData(float stamina, float agility, float balance) {
        average[0] = clamp(stamina);
        average[1] = clamp(agility);
        average[2] = clamp(balance);
        invalidate();
    }

    public void setUserData(float stamina, float agility, float balance) {
        drawState = DrawState.DATA_READY;
        user[0] = clamp(stamina);
        user[1] = clamp(agility);
        user[2] = clamp(balance);
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** Grows the user's triangle. */
    public void animateData() {
        showUser = true;
        animate(0f, 1f, 0);
    }

    /** Shows only the average, without user data. */
    public void animateNoData() {
        showUser = false;
        animate(0f, 1f, 0);
    }

    /** Pulses the user's triangle while the test waits. */
    public void startIdleAnimation() {
        showUser = true;
        animate(0.8f, 1f, ValueAnimator.INFINITE);
    }

    /** Grows the user's triangle once the result is in. */
    public void startResultAnimation() {
        showUser = true;
        animate(0f, 1f, 0);
    }

    private void animate(float from, float to, int repeat) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(800);
        animator.setRepeatCount(repeat);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTriangle(canvas, new float[]{1f, 1f, 1f}, 1f, framePaint);
        drawTriangle(canvas, average, 1f, averagePaint);
        if (showUser && drawState == DrawState.DATA_READY) {
            drawTriangle(canvas, user, phase, userPaint);
        }
    }

    private void drawTriangle(Canvas canvas, float[] values, float scale, Paint paint) {
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.6f;
        float radius = Math.min(getWidth() / 2f, getHeight() * 0.6f);
        path.reset();
        for (int i = 0; i < 3; i++) {
            double angle = Math.toRadians(-90 + 120 * i);
            float r = radius * values[i] * scale;
            float x = cx + (float) Math.cos(angle) * r;
            float y = cy + (float) Math.sin(angle) * r;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
