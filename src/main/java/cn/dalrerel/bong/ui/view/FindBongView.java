/*
 * Draws one of four pictures in a square view, chosen by phase: a filled dot, three stroked rings,
 * a radar face with tick rings and an orbiting dot, or the dot with a fading pulse ring. onMeasure
 * derives all geometry and paints from the smaller side and precomputes the tick coordinates.
 * onDraw then reads fields such as phase, minRadius, searchRadius and progress, which setters and
 * other code change. setLineStyle highlights one tick ring, starts an endless rotation of degree
 * and animates runRadius toward a ring, with property animators calling setDegree and setRunRadius
 * by name. PrepareEndListener switches to phase three when an animation ends,
 * ProgressRecordingInterpolator copies each animation fraction into progress for phase four, and
 * reset returns to phase one and cancels the animator sets.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.dalrerel.bong.R;

public class FindBongView extends View {

    private Paint centerPaint;
    private Paint ringPaint;
    private Paint radarPaint;
    private Paint firstLinePaint;
    private Paint secondLinePaint;
    private Paint crossPaint;

    /**
     * Smaller of the measured width and height; every radius, stroke width and tick position
     * scales from it.
     */
    public int size = 0;
    /** The side of the view, which the scan rings are laid out in. */
    public float radius = 0;
    /**
     * Center of the square, used directly in phases one, two and four and as the canvas origin in
     * phase three.
     */
    private Point center = new Point();

    /**
     * Selects what onDraw paints; the values come from Phase.
     */
    public int phase = Phase.PHASE_ONE;
    /**
     * Selects which tick ring is highlighted in phase three and where setLineStyle sends the dot;
     * the values come from LineStyle.
     */
    public int lineStyle = LineStyle.MODE_ONE;

    public float ringWidth = 5;

    /**
     * Spacing of the phase-two rings, which sit at one, two and three times this value, and the
     * unit for the dot targets in setLineStyle; setMinRadius changes it and redraws.
     */
    float minRadius = 0;
    /**
     * Rotation of the orbiting dot in degrees, driven through setDegree by the animator that
     * setLineStyle starts.
     */
    float degree = 0;
    /**
     * Distance of the orbiting dot from the center; the dot is not drawn while this is 0.
     */
    public float runRadius = 0;
    public float baseRadius = 0;
    /**
     * Radius of the phase-four pulse ring, changed through setSearchRadius.
     */
    public float searchRadius = 0;

    /**
     * Each array holds 80 ticks of four floats (x0, y0, x1, y1), the layout Canvas.drawLines
     * expects, so 320 entries per ring.
     */
    float[] firstLines = new float[320];
    float[] secondLines = new float[320];
    float[] thirdLines = new float[320];

    AnimatorCallback callback = null;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Public so other code can fill and start it; reset cancels it and sets it to null.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Runs the endless degree rotation; reset cancels and clears it.
     */
    private AnimatorSet lineSet = new AnimatorSet();
    /**
     * Runs the current runRadius move; a new move replaces one still running.
     */
    private AnimatorSet radiusSet = new AnimatorSet();
    /**
     * Latest animation fraction from 0 to 1, written by ProgressRecordingInterpolator and read in
     * phase four.
     */
    float progress = 0;

    public FindBongView(Context context) {
        this(context, null);
    }

    public FindBongView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindBongView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        new StringBuilder("onMeasure() called with: widthMeasureSpec = [").append(widthMeasureSpec).append("], heightMeasureSpec = [").append(heightMeasureSpec).append("]");
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumWidth(), heightMeasureSpec);
        // Using the smaller side keeps the view square, so the circles fit both dimensions.
        size = Math.min(width, height);
        radius = size;
        center.set(size / 2, size / 2);
        // For example, a size of 200 gives ringWidth 14 and baseRadius (200 − 14) / 4 = 46.5.
        ringWidth = size * 0.07f;
        baseRadius = (size - ringWidth) * 1.f / 4f;

        // The paints are rebuilt on each measure because their stroke widths depend on ringWidth.
        int color = getContext().getResources().getColor(R.color.colorAccent);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth); // 环的粗细

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(color);
        centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        centerPaint.setStrokeWidth(ringWidth);

        int lineColor = getContext().getResources().getColor(R.color.white_opacity_70);
        firstLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstLinePaint.setColor(lineColor);
        firstLinePaint.setStyle(Paint.Style.STROKE);
        firstLinePaint.setStrokeWidth(3);

        int secondLineColor = getContext().getResources().getColor(R.color.ensure_button_bg);
        secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondLinePaint.setColor(secondLineColor);
        secondLinePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setStrokeWidth(3);

        int crossColor = getContext().getResources().getColor(R.color.white_opacity_38);
        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setColor(crossColor);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(1);

        int radarColor = getContext().getResources().getColor(R.color.white_opacity_70);
        radarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        radarPaint.setColor(radarColor);
        radarPaint.setStyle(Paint.Style.STROKE);
        radarPaint.setStrokeWidth(3);

        // This must run after size and ringWidth are set, because the tick positions derive from
        // both.
        computeLines();
        // Each measure puts the dot back at the center, which hides it until runRadius is animated
        // again.
        runRadius = 0;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (phase == Phase.PHASE_ONE) {
            // Phase one is a single filled dot of baseRadius.
            canvas.drawCircle(center.x, center.y, baseRadius, centerPaint);
        } else if (phase == Phase.PHASE_TWO) {
            // The rings are spaced minRadius apart, so animating minRadius makes all three spread
            // out together.
            canvas.drawCircle(center.x, center.y, minRadius, ringPaint);
            canvas.drawCircle(center.x, center.y, minRadius * 2, ringPaint);
            canvas.drawCircle(center.x, center.y, minRadius * 3, ringPaint);
        } else if (phase == Phase.PHASE_THREE) {
            // Moving the origin to the center lets the cross, the precomputed ticks and the dot
            // use center-relative coordinates.
            canvas.translate(center.x, center.y);
            // The cross arms reach (size − ringWidth) / 2 from the center, which is 93 for a
            // size of 200.
            canvas.drawLine(0, -(size - ringWidth) / 2, 0, (size - ringWidth) / 2, crossPaint);
            canvas.drawLine(-(size - ringWidth) / 2, 0, (size - ringWidth) / 2, 0, crossPaint);
            // The highlighted ring gets firstLinePaint and the others get secondLinePaint:
            // MODE_TWO lights the inner ring, MODE_THREE the middle ring and MODE_FOUR the outer
            // ring, and any other value lights none.
            if (lineStyle == LineStyle.MODE_TWO) {
                canvas.drawLines(firstLines, firstLinePaint);
                canvas.drawLines(secondLines, secondLinePaint);
                canvas.drawLines(thirdLines, secondLinePaint);
            } else if (lineStyle == LineStyle.MODE_THREE) {
                canvas.drawLines(firstLines, secondLinePaint);
                canvas.drawLines(secondLines, firstLinePaint);
                canvas.drawLines(thirdLines, secondLinePaint);
            } else if (lineStyle == LineStyle.MODE_FOUR) {
                canvas.drawLines(firstLines, secondLinePaint);
                canvas.drawLines(secondLines, secondLinePaint);
                canvas.drawLines(thirdLines, firstLinePaint);
            } else {
                canvas.drawLines(firstLines, secondLinePaint);
                canvas.drawLines(secondLines, secondLinePaint);
                canvas.drawLines(thirdLines, secondLinePaint);
            }

            // draw bong
            if (runRadius > 0) {
                // Rotating by degree and drawing at (0, runRadius) places a dot of radius 10 on a
                // circle of radius runRadius; at degree 0 it sits straight below the center.
                canvas.rotate(degree, 0, 0);
                canvas.drawCircle(0, runRadius, 10, centerPaint);
            }
        } else if (phase == Phase.PHASE_FOUR) {
            // Phase four keeps the center dot and draws a ring around it at searchRadius.
            canvas.drawCircle(center.x, center.y, baseRadius, centerPaint);
            if (progress > 0.65) {
                // Over the last 35% the ring fades out: progress 0.65 gives alpha 255, 0.825 gives
                // 127, and 1 gives 0.
                int alpha = (int) ((1 - progress) / 0.35 * 255);
                radarPaint.setAlpha(alpha);
            } else {
                radarPaint.setAlpha(0xff);
            }
            // The ring thickens from 0 to ringWidth as progress goes from 0 to 1.
            float stroke = ringWidth * progress;
            radarPaint.setStrokeWidth(stroke);
            canvas.drawCircle(center.x, center.y, searchRadius, radarPaint);
        }
    }

    private void computeLines() {
        // The rings sit at 1, 2 and 3 × headRadius, and each tick spans ringWidth across its
        // ring. With size 200 and stroke 14, headRadius ≈ 28.67, so the first ring's ticks run
        // from 21.67 to 35.67.
        float headRadius = (size - ringWidth * 2) / 6;
        float f1Start, f1End, s1Start, s1End, s2Start, s2End;
        f1Start = headRadius - ringWidth / 2;
        f1End = headRadius + ringWidth / 2;
        s1Start = headRadius * 2 - ringWidth / 2;
        s1End = headRadius * 2 + ringWidth / 2;
        s2Start = headRadius * 3 - ringWidth / 2;
        s2End = headRadius * 3 + ringWidth / 2;
        // The 80 ticks are spaced π/40 (4.5°) apart and go all the way round; x uses sin and y
        // uses cos, so tick 0 points straight down. The outer ring's ticks end at 3 × headRadius +
        // ringWidth / 2, which equals (size − ringWidth) / 2, the reach of the phase-three cross
        // arms.
        for (int index = 0; index < 80; index++) {
            float radians = (float) Math.PI / 40 * index;
            firstLines[index * 4] = (float) (f1Start * Math.sin(radians));
            firstLines[index * 4 + 1] = (float) (f1Start * Math.cos(radians));
            firstLines[index * 4 + 2] = (float) (f1End * Math.sin(radians));
            firstLines[index * 4 + 3] = (float) (f1End * Math.cos(radians));

            secondLines[index * 4] = (float) (s1Start * Math.sin(radians));
            secondLines[index * 4 + 1] = (float) (s1Start * Math.cos(radians));
            secondLines[index * 4 + 2] = (float) (s1End * Math.sin(radians));
            secondLines[index * 4 + 3] = (float) (s1End * Math.cos(radians));

            thirdLines[index * 4] = (float) (s2Start * Math.sin(radians));
            thirdLines[index * 4 + 1] = (float) (s2Start * Math.cos(radians));
            thirdLines[index * 4 + 2] = (float) (s2End * Math.sin(radians));
            thirdLines[index * 4 + 3] = (float) (s2End * Math.cos(radians));
        }
    }

    public void setAnimatorCallback(AnimatorCallback callback) {
        this.callback = callback;
    }

    public void setLineStyle(int mode) {
        lineStyle = mode;
        // While the rotation runs, only a redraw is needed to show the new highlight; otherwise a
        // new endless rotation is started.
        if (lineSet != null && lineSet.isRunning()) {
            invalidate();
        } else {
            // One full turn every 2500 ms at constant speed, restarting from 0 each time, gives a
            // steady orbit.
            ObjectAnimator tha = ObjectAnimator.ofFloat(this, "degree", 0, 360).setDuration(2500);
            tha.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    return input;
                }
            });
            tha.setRepeatCount(ValueAnimator.INFINITE);
            tha.setRepeatMode(ValueAnimator.RESTART);
            if (lineSet != null && lineSet.isRunning()) {
                lineSet.cancel();
                lineSet = null;
            }
            lineSet = new AnimatorSet();
            lineSet.play(tha);
            lineSet.start();
        }
        // The dot moves to minRadius for MODE_TWO, to twice it for MODE_THREE, and to three times
        // it for any other mode.
        if (mode == LineStyle.MODE_TWO) {
            animateRunRadius(runRadius, minRadius);
        } else if (mode == LineStyle.MODE_THREE) {
            animateRunRadius(runRadius, minRadius * 2);
        } else {
            animateRunRadius(runRadius, minRadius * 3);
        }
    }

    public final void reset() {
        phase = Phase.PHASE_ONE;
        // Cancelled sets are dropped here, so setLineStyle and animateRunRadius build new ones
        // next time.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (radiusSet != null) {
            radiusSet.cancel();
            radiusSet = null;
        }
        if (lineSet != null) {
            lineSet.cancel();
            lineSet = null;
        }
        invalidate();
    }

    private void animateRunRadius(float start, float end) {
        // The move takes 500 ms at constant speed from the given start, which callers pass as the
        // current runRadius, so the dot continues from where it is.
        ObjectAnimator change = ObjectAnimator.ofFloat(this, "runRadius", start, end).setDuration(500);
        change.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });

        // Cancelling a running move stops two animators from writing runRadius at once.
        if (radiusSet != null && radiusSet.isRunning()) {
            radiusSet.cancel();
            radiusSet = null;
        }
        radiusSet = new AnimatorSet();
        radiusSet.play(change);
        radiusSet.start();
    }

    public void setSearchRadius(float searchRadius) {
        this.searchRadius = searchRadius;
        invalidate();
    }

    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
        invalidate();
    }

    public void setDegree(float degree) {
        this.degree = degree;
        invalidate();
    }

    public void setRunRadius(float runRadius) {
        // Unlike the other setters this does not redraw; the new distance shows on the next
        // redraw, such as those setDegree triggers during the rotation.
        this.runRadius = runRadius;
    }

    /**
     * PHASE_ONE draws the plain dot, PHASE_TWO the three rings, PHASE_THREE the radar face and
     * PHASE_FOUR the pulse.
     */
    public static final class Phase {
        public static final int PHASE_ONE = 1;
        public static final int PHASE_TWO = 2;
        public static final int PHASE_THREE = 3;
        public static final int PHASE_FOUR = 4;
        private static final int[] VALUES = new int[]{
                PHASE_ONE,
                PHASE_TWO,
                PHASE_THREE,
                PHASE_FOUR,
        };
    }

    public static final class LineStyle {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        public static final int MODE_FOUR = 4;
        private static final int[] VALUES = new int[]{
                MODE_ONE,
                MODE_TWO,
                MODE_THREE,
                MODE_FOUR
        };
    }

    /**
     * Called by PrepareEndListener right after the view switches to phase three.
     */
    public interface AnimatorCallback {
        void onFinished();
    }

    public static final class PrepareEndListener extends AnimatorListenerAdapter {
        final FindBongView view;
        @Override
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The callback runs after this switch, so it sees phase three.
            view.phase = FindBongView.Phase.PHASE_THREE;
            if (view.callback != null) {
                view.callback.onFinished();
            }
            // A style chosen earlier is applied now, which starts the rotation and moves the dot;
            // MODE_ONE needs only a redraw to show the radar face.
            if (view.lineStyle != FindBongView.LineStyle.MODE_ONE) {
                view.setLineStyle(view.lineStyle);
            } else {
                view.invalidate();
            }
        }

        public PrepareEndListener(FindBongView view) {
            super();
            this.view = view;
        }
    }

    public static final class ProgressRecordingInterpolator extends LinearInterpolator {
        final FindBongView view;

        @Override
        public final float getInterpolation(float input) {
            // Stores the raw fraction, which for this linear curve equals the returned value, so
            // phase four can fade and thicken the ring by it.
            view.progress = input;
            return super.getInterpolation(input);
        }

        public ProgressRecordingInterpolator(FindBongView view) {
            super();
            this.view = view;
        }
    }
}
