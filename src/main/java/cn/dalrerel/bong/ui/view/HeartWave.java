/*
 * Draws a line that is flat until setmCurrPos turns waving on, then a heartbeat pattern shifted by
 * mCurrPos. Each period is one view width, taken from onSizeChanged, so moving mCurrPos by a width
 * scrolls one beat. stopWave cancels mWaveAnimatorSet and draws the flat line again. The nested
 * classes supply the interpolators for the entry and the steady scroll and a listener that redraws
 * when a scroll is cancelled.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heartbeat line (flat with a spike each wave width) that scrolls by mCurrPos; the measuring
 * screen animates mCurrPos through mWaveAnimatorSet, and stopWave stops it and flattens the line.
 */
public class HeartWave extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Created here, so stopWave can cancel it even before any animation is added.
     */
    public AnimatorSet mWaveAnimatorSet = new AnimatorSet();
    public float mWaveWidth;
    private float mCurrPos;
    private boolean waving;
    private int mWaveColor = Color.RED;

    public HeartWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One beat per view width.
        mWaveWidth = w;
    }

    public void setmWaveColor(int color) {
        mWaveColor = color;
        invalidate();
    }

    /**
     * Both spellings lead to the same setter, so either property name reaches it.
     */
    public void setMCurrPos(float pos) {
        setmCurrPos(pos);
    }

    public void setmCurrPos(float pos) {
        mCurrPos = pos;
        // Any position turns on the beat drawing until stopWave.
        waving = true;
        invalidate();
    }

    public float getmCurrPos() {
        return mCurrPos;
    }

    public void stopWave() {
        if (mWaveAnimatorSet != null) {
            mWaveAnimatorSet.cancel();
        }
        waving = false;
        mCurrPos = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(mWaveColor);
        float mid = getHeight() / 2f;
        path.reset();
        // Also flat before the first size is known, since a zero width gives no beat.
        if (!waving || mWaveWidth <= 0) {
            path.moveTo(0, mid);
            path.lineTo(getWidth(), mid);
        } else {
            float spike = getHeight() * 0.4f;
            float start = mCurrPos;
            path.moveTo(start, mid);
            // Two periods from mCurrPos cover the view whenever mCurrPos is between minus one
            // width and 0.
            for (int i = 0; i < 2; i++) {
                float x = start + i * mWaveWidth;
                // With width 500: flat to 200, peak at 225, trough at 250, back to the middle at
                // 275, then flat to 500.
                path.lineTo(x + mWaveWidth * 0.4f, mid);
                path.lineTo(x + mWaveWidth * 0.45f, mid - spike);
                path.lineTo(x + mWaveWidth * 0.5f, mid + spike);
                path.lineTo(x + mWaveWidth * 0.55f, mid);
                path.lineTo(x + mWaveWidth, mid);
            }
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Listener of the endless wave scroll: when it is cancelled the line is redrawn flat.
     */
    public static final class RedrawOnCancelListener extends AnimatorListenerAdapter {
        final HeartWave view;

        public RedrawOnCancelListener(HeartWave view) {
            this.view = view;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            view.invalidate();
        }
    }

    /**
     * Interpolator of the wave's entry: it slows down as it comes in.
     */
    public static final class WaveEnterInterpolator implements TimeInterpolator {
        final HeartWave view;

        public WaveEnterInterpolator(HeartWave view) {
            this.view = view;
        }

        @Override
        public float getInterpolation(float input) {
            // Eases out: input 0.5 gives 0.75, so the wave comes in fast and settles.
            return 1.0f - (1.0f - input) * (1.0f - input);
        }
    }

    /**
     * Interpolator of the endless wave scroll: a steady speed.
     */
    public static final class WaveLoopInterpolator implements TimeInterpolator {
        final HeartWave view;

        public WaveLoopInterpolator(HeartWave view) {
            this.view = view;
        }

        @Override
        public float getInterpolation(float input) {
            // Linear, so the endless scroll keeps an even pace with no pause at each repeat.
            return input;
        }
    }
}
