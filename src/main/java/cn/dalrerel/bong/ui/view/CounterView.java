/*
 * Draws a circular dial with a needle and can animate the needle once around, sweeping a filled
 * sector behind it. onMeasure makes the view square, derives the outer, inner and knob radii, and
 * builds the paints, bounding rectangles and needle shape around the origin. onDraw moves the
 * canvas to the centre and draws either the resting dial with the needle pointing up or, while
 * animating, a sector and needle for the current progress. startAnimation drives progress from 0
 * to 1 through setProgress, and detaching from the window returns the dial to rest.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtil;

public class CounterView extends View {
    private Paint centerPaint;
    private Paint outerPaint;
    private Paint innerPaint;
    private Paint ringPaint;
    private Point center = new Point();
    /**
     * IDLE or ANIMATING; selects which branch onDraw takes.
     */
    private int state = State.IDLE;

    float outerRadius = 0;
    float innerRadius = 0;
    float knobRadius = 0;

    RectF outerRect = new RectF();
    RectF knobRect = new RectF();
    Path needlePath = new Path();

    /**
     * Fraction of a full turn, 0 to 1 during the animation; onDraw multiplies it by 360 degrees.
     */
    float progress = 0f;

    /**
     * The animator calls this through the property name "progress", so each frame stores the value
     * and redraws.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private AnimatorSet animatorSet = new AnimatorSet();

    public CounterView(Context context) {
        this(context, null);
    }

    public CounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSuggestedMinimumWidth();
        int desiredHeight = getSuggestedMinimumWidth();

        int width = getDefaultSize(desiredWidth, widthMeasureSpec);
        int height = getDefaultSize(desiredHeight, heightMeasureSpec);

        // The smaller side sets a square. A size of 250 gives an outer radius of 125, an inner
        // radius of 60 and a knob radius of 12.
        int size = Math.min(width, height);
        center.set(size / 2, size / 2);
        outerRadius = size / 2;
        innerRadius = outerRadius * 12f / 25f;
        knobRadius = innerRadius / 5f;

        // The paints are rebuilt from colour resources on every measure pass.
        int centerColor = getContext().getResources().getColor(2131558543);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(centerColor);
        centerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        int outerColor = getContext().getResources().getColor(2131558407);
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setColor(outerColor);
        outerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        int innerColor = getContext().getResources().getColor(2131558635);
        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(innerColor);
        innerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        int ringColor = getContext().getResources().getColor(2131558543);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 10f));

        // The rectangles are centred on the origin because onDraw moves the canvas to the view
        // centre before drawing.
        outerRect.left = -(int)outerRadius;
        outerRect.top = -(int)outerRadius;
        outerRect.right = (int)outerRadius;
        outerRect.bottom = (int)outerRadius;

        knobRect.left = -(int)knobRadius;
        knobRect.top = -(int)knobRadius;
        knobRect.right = (int)knobRadius;
        knobRect.bottom = (int)knobRadius;

        // Resetting keeps repeated measure passes from adding to the old shape. The needle has two
        // points on the knob edge 20 degrees either side of vertical, about (4.1, ±11.3) for
        // radius 12. Its tip sits at 3.5 knob radii along +x, which is 42 for radius 12.
        needlePath.reset();
        needlePath.moveTo(0, 0);
        needlePath.lineTo((float)Math.sin(Math.PI / 9) * knobRadius, - (float)Math.cos(Math.PI / 9) * knobRadius);
        needlePath.lineTo(3.5f * knobRadius, 0);
        needlePath.lineTo((float)Math.sin(Math.PI / 9) * knobRadius, (float)Math.cos(Math.PI / 9) * knobRadius);
        needlePath.lineTo(0, 0);

        this.setMeasuredDimension(size, size);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(center.x, center.y);

        if (state == State.IDLE) {
            canvas.drawCircle(0,0, outerRadius, outerPaint);
            canvas.drawCircle(0,0, innerRadius, innerPaint);
            canvas.drawCircle(0,0, innerRadius, ringPaint);

            // The needle is built pointing along +x, so a -90 rotation turns it straight up.
            canvas.rotate(-90, 0, 0);
            canvas.drawCircle(0,0, knobRadius, centerPaint);
            canvas.drawPath(needlePath, centerPaint);
        } else if (state == State.ANIMATING) {
            canvas.drawCircle(0,0, outerRadius, outerPaint);
            // The sector starts at the top and sweeps clockwise by progress × 360, a quarter at
            // 0.25. The inner circle drawn next covers its middle, so only a ring segment stays
            // visible.
            canvas.drawArc(outerRect, -90, progress * 360, true, innerPaint);
            canvas.drawCircle(0,0, innerRadius, innerPaint);
            canvas.drawCircle(0,0, innerRadius, ringPaint);

            // At progress 0.25 the rotation is 0 and the needle points right, matching the
            // sector's leading edge.
            canvas.rotate(progress * 360 - 90, 0, 0);
            canvas.drawCircle(0,0, knobRadius, centerPaint);
            canvas.drawPath(needlePath, centerPaint);
        }
    }

    /**
     * The state stays ANIMATING after the run ends, so at progress 1 the needle points up over a
     * fully swept ring until the view is detached.
     */
    public final void startAnimation(long duration) {
        state = State.ANIMATING;

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(CounterView.this, "progress", 0, 1f).setDuration(duration);
        // Identity interpolation gives a constant rate across the duration.
        objectAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public final float getInterpolation(float input) {
                return input;
            }
        });
        // A running set is cancelled first, so two animators never drive progress at the same
        // time.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }


    static final class State {
        protected State(){}

        public static final int IDLE = 1;
        public static final int ANIMATING = 2;
        public static final int[] VALUES = new int[]{IDLE, ANIMATING};
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Returns to the resting dial with no animator left running; progress keeps its last
        // value.
        state = State.IDLE;
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
