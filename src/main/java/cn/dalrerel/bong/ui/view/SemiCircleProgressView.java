/*
 * Draws a half-ring gauge: a background arc across the top half of a circle, with a progress arc
 * over it whose sweep follows a fraction from 0 to 1. onMeasure fits a circle's bounds into the
 * view with its top at the view's top edge, and onDraw strokes both arcs from that rectangle.
 * setProgress clamps the value and animates animatedProgress towards it. The ObjectAnimator does
 * this by calling setProgressX each frame. setProgressNoAnimation jumps to the value at once.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

public class SemiCircleProgressView extends View {

    /**
     * Bounds of the whole circle whose upper half is drawn; recomputed on each onMeasure.
     */
    private RectF arcRect = new RectF();

    float measuredHeight = 0;

    float measuredWidth = 0;

    /**
     * Fraction actually drawn; only the animator (through setProgressX) and setProgressNoAnimation
     * change it.
     */
    public float animatedProgress = 0;

    public float targetProgress = 0;

    private float strokeWidth = 0;

    private Paint backgroundPaint, progressPaint;

    /**
     * Replaced by a new set on every setProgress call.
     */
    public AnimatorSet animatorSet = new AnimatorSet();

    public SemiCircleProgressView(Context context) {
        this(context, null);
    }

    public SemiCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemiCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int backgroundColor = getContext().getResources().getColor(R.color.progress_background);
        // Both paints share this width, and onMeasure insets the circle by half of it so the
        // stroke is not clipped.
        strokeWidth = DensityUtil.dpToPx(getContext(), 12.0f);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        int progressColor = getContext().getResources().getColor(R.color.primary);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        measuredHeight = h;
        measuredWidth = w;

        // One pixel plus half the stroke keeps the stroke's outer edge inside the view.
        arcRect.left = 1 + strokeWidth / 2;
        arcRect.top = 1 + strokeWidth / 2;
        arcRect.right = measuredWidth - 1 - strokeWidth / 2;
        // The height is doubled because only the top half is shown. Example: width 200, height
        // 100, stroke 24 gives a rectangle of 174 by 161.
        arcRect.bottom = measuredHeight * 2 - 2 - strokeWidth / 2 - strokeWidth / 2;

        float size;
        // The smaller side wins so the arc stays circular rather than elliptical; in the example
        // above, size becomes 161.
        if (arcRect.width() > arcRect.height()) {
            size = ((arcRect.height()));
        } else {
            size = ((arcRect.width()));
        }
        arcRect.top = 1 + strokeWidth / 2;
        arcRect.bottom = arcRect.top + size;
        // The square is centred horizontally while its top stays put: 100 - 80.5 = 19.5 to 180.5.
        arcRect.left = measuredWidth / 2 - size / 2;
        arcRect.right = measuredWidth / 2 + size / 2;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles run clockwise from three o'clock, so starting at 180 and sweeping 180 traces the
        // upper half from left to right.
        final float startAngle = 180;
        final float sweepAngle = 180;
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, backgroundPaint);
        // The sweep scales with the drawn fraction, for example 0.25 gives 45 degrees.
        canvas.drawArc(arcRect, startAngle, sweepAngle * animatedProgress, false, progressPaint);
    }

    public void setProgressNoAnimation(float p) {
        p = p > 1 ? 1 : p;
        p = p < 0 ? 0 : p;
        animatedProgress = p;
        targetProgress = p;
        invalidate();
    }

    public void setProgress(float p) {
        p = p > 1 ? 1 : p;
        p = p < 0 ? 0 : p;
        targetProgress = p;
        // The animation starts from the current drawn value, so an interrupted animation continues
        // from where it stopped instead of jumping; "progressX" resolves to setProgressX.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "progressX",
                new float[]{animatedProgress, targetProgress}).setDuration(1000);
        oa.setInterpolator(new DecelerateInterpolator());

        // A running set is cancelled first, so only one animation writes animatedProgress at a
        // time.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(oa);
        animatorSet.start();
    }

    /**
     * This is the animator's per-frame setter; it stores the value as given, without clamping.
     */
    public void setProgressX(float p) {
        animatedProgress = p;
        invalidate();
    }

}
