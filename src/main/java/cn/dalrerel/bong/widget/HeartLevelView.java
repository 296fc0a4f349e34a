/*
 * Draws a red circle with a value and a unit string inside it, and a row of level cells below.
 * onSizeChanged derives a base radius from the view size and uses it as the first circle radius.
 * setHeartRadius changes the circle size from outside, and setLevel starts a 300 ms fade-in of the
 * lit cell whose alpha onDraw reads. The two paints are shared between the circle and the cells,
 * so onDraw resets their alpha and colour after the cells are drawn.
 */
package cn.dalrerel.bong.widget;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart rate of a running sport: a pulsing heart (a circle of heartRadius) with the value and
 * unit inside, and a row of heart-rate levels below of which the current one is lit; -1 lights
 * none.
 */
public class HeartLevelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A quarter of the smaller of the width and 70% of the height. It is recomputed on every size
     * change.
     */
    public float baseRadius;
    /**
     * Radius of the circle. The text sizes in onDraw scale with it.
     */
    public float heartRadius;
    public AnimatorSet heartAnimatorSet;
    public ValueAnimator levelAnimator;
    /**
     * Index into levelArray of the lit cell. The value -1 matches no cell.
     */
    public int level = -1;
    /**
     * Alpha fraction of the lit cell, from 0 to 1, driven by levelAnimator.
     */
    private float levelAlpha = 1f;
    private List<String> levelArray = new ArrayList<>();
    private String heartValue = "--";
    private String unitValue = "";

    public HeartLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 400×500 view gives min(400, 350) / 4 = 87.5.
        baseRadius = Math.min(w, h * 0.7f) / 4f;
        // Sets the radius only while it is still 0, so a radius set earlier is not overwritten by
        // a resize.
        if (heartRadius == 0) {
            heartRadius = baseRadius;
        }
    }

    public void setHeartRadius(float heartRadius) {
        this.heartRadius = heartRadius;
        invalidate();
    }

    public float getHeartRadius() {
        return heartRadius;
    }

    public void setHeartValue(String heartValue) {
        this.heartValue = heartValue;
        invalidate();
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
        invalidate();
    }

    public void setLevelArray(List<String> levelArray) {
        this.levelArray = levelArray;
        invalidate();
    }

    /** Lights the level at index level, fading it in; -1 lights none. */
    public void setLevel(int level) {
        // Returns when the level is unchanged, so repeated calls do not restart the fade.
        if (this.level == level) {
            return;
        }
        this.level = level;
        // Cancels a fade still in progress before starting a new one from alpha 0.
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        levelAnimator = ValueAnimator.ofFloat(0f, 1f);
        levelAnimator.setDuration(300);
        levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                levelAlpha = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        levelAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.35f;
        paint.setColor(Color.rgb(0xe0, 0x3c, 0x31));
        canvas.drawCircle(cx, cy, heartRadius, paint);
        // Text sizes follow the circle: the value is 0.6 times the radius and the unit 0.3 times.
        // For example, a radius of 100 gives sizes 60 and 30.
        textPaint.setTextSize(heartRadius * 0.6f);
        canvas.drawText(heartValue, cx, cy, textPaint);
        textPaint.setTextSize(heartRadius * 0.3f);
        canvas.drawText(unitValue, cx, cy + heartRadius * 0.45f, textPaint);
        int count = levelArray.size();
        // Without levels only the circle is drawn.
        if (count == 0) {
            return;
        }
        // For example, 5 levels across 500 px give 100 px cells, each drawn with 2 px trimmed off
        // both sides.
        float cellWidth = getWidth() / (float) count;
        float top = getHeight() * 0.8f;
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
        for (int i = 0; i < count; i++) {
            boolean lit = i == level;
            paint.setColor(lit ? Color.rgb(0xe0, 0x3c, 0x31) : Color.LTGRAY);
            // Only the lit cell fades in. The other cells stay opaque.
            paint.setAlpha(lit ? (int) (255 * levelAlpha) : 255);
            canvas.drawRect(i * cellWidth + 2, top, (i + 1) * cellWidth - 2, getHeight(), paint);
            textPaint.setColor(lit ? Color.WHITE : Color.DKGRAY);
            // The baseline is moved by −(ascent + descent) / 2 below the cell's middle, which
            // centres the text vertically.
            canvas.drawText(levelArray.get(i), (i + 0.5f) * cellWidth, (top + getHeight()) / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        // Restores full alpha and white text, because the circle text on the next frame uses
        // textPaint without setting its colour.
        paint.setAlpha(255);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * The heart pulse's interpolator: eases in and out, so each beat grows and shrinks smoothly.
     */
    public static final class PulseInterpolator implements TimeInterpolator {
        final HeartLevelView view;

        public PulseInterpolator(HeartLevelView view) {
            this.view = view;
        }

        @Override
        public float getInterpolation(float input) {
            // Maps 0 to 0, 0.5 to 0.5 and 1 to 1, along half a cosine, so the change is slow at
            // both ends. For example, cos(1.5π) = 0 gives 0.5 at the midpoint.
            return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
        }
    }
}
