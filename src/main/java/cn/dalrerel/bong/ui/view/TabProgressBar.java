/*
 * Draws a round-capped horizontal bar: a background line across the content width and a filled
 * line whose length is barWidth × progress / max. The stroke thickness is one fifteenth of the bar
 * width times heightFactor. setProgress either sets the filled length directly or animates it over
 * 500 ms through setProgressLength. After inflation, a one-shot pre-draw listener animates the bar
 * to its current progress.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class TabProgressBar extends View {
    private Paint progressPaint;
    private Paint backgroundPaint;
    private int max = 100;
    private int progress;
    /**
     * Length in pixels that is actually drawn; the animator moves it towards the value computed
     * from progress.
     */
    private float filledLength;
    private float totalLength;
    private ObjectAnimator animator;
    /**
     * Scales only the stroke thickness, not the measured height.
     */
    private float heightFactor = 1;
    private float unitWidth;
    private float barWidth;

    public TabProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public TabProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    public TabProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Round caps extend half the stroke past each end point, into the padding.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.RED);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 初始化参数
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                updateProgress(true);
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minh = getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight();
        int h = getDefaultSize(minh, heightMeasureSpec);

        int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = getDefaultSize(minw, widthMeasureSpec);
        // Example: width 330 with 15 padding on each side gives barWidth 300 and unitWidth 20;
        // progress 40 of 100 then fills 120.
        barWidth = w - getPaddingLeft() - getPaddingRight();
        unitWidth = barWidth / 15f;

        totalLength = barWidth;
        // Each measure sets the filled length straight to its target.
        filledLength = barWidth * ((float) progress / max);

        progressPaint.setStrokeWidth(unitWidth * heightFactor);
        backgroundPaint.setStrokeWidth(unitWidth * heightFactor);

        // The height is always one unit plus vertical padding, whatever the height spec allowed.
        setMeasuredDimension((int) barWidth + getPaddingRight() + getPaddingLeft(), (int) (unitWidth + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moving the origin to the left padding and the vertical centre lets both lines be drawn
        // at y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2f);

        canvas.drawLine(0, 0, totalLength, 0, backgroundPaint);
        canvas.drawLine(0, 0, filledLength, 0, progressPaint);
        canvas.restore();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        // The filled length is recomputed without animation, and progress is not re-clamped to the
        // new max.
        updateProgress(false);
    }


    public void setHeightFactor(float heightFactor) {
        this.heightFactor = heightFactor;

        // Only the strokes change; no layout is requested, so the measured height stays as before.
        progressPaint.setStrokeWidth(unitWidth * this.heightFactor);
        backgroundPaint.setStrokeWidth(unitWidth * this.heightFactor);

        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    public void setProgress(int progress, boolean animate) {
        // Values above max are capped; lower values are stored unchanged.
        if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        updateProgress(animate);
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void updateProgress(boolean animate) {
        float n = barWidth * ((float) progress / max);
        if (animate) {
            cancelAnimation();
            // Animates from the current drawn length, so a cancelled animation resumes smoothly;
            // "progressLength" resolves to setProgressLength.
            animator = ObjectAnimator.ofFloat(this, "progressLength",
                    filledLength, n);
            animator.setDuration(500);
            animator.start();
        } else {
            setProgressLength(n);
        }
    }

    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }


    public void setProgressLength(float p) {
        filledLength = p;
        invalidate();
    }
}
