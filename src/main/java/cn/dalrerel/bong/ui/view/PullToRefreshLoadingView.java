/*
 * Pull-to-refresh indicator that draws a partial circular arc fading along its length, with a
 * status label in the icon font at its center. While pulling, callers drive the arc length with
 * setProgress and the label with setPullState. setRefreshing(true) fills the arc and starts a
 * repeating 0-to-360 animation. On each update RotationUpdateListener stores the angle in rotation
 * and cycles the loading labels. setFinish ends the spin and shows a success or failure label.
 * stop sets a flag that keeps later refreshes from starting the spin. The paints are built in
 * onMeasure, so drawing depends on a measure pass.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.dalrerel.bong.R;

public class PullToRefreshLoadingView extends View {
    private int strokeWidth = 5;
    private boolean refreshing = false;
    private RectF arcBounds = new RectF();
    private ValueAnimator animator;
    private Paint strokePaint;
    private Paint textPaint;
    /**
     * Text currently drawn at the center. RotationUpdateListener also reassigns it during the
     * spin, and when it is null only the arc is drawn.
     */
    String label;
    private float progress;
    /**
     * The current spin angle in degrees, written by RotationUpdateListener and reset to 0 by
     * setPullState.
     */
    Float rotation = 0f;
    /**
     * Once true, setRefreshing(true) no longer starts an animation unless a caller sets this back
     * to false.
     */
    public boolean stopped = false;
    /**
     * Field initializers run after the super constructor, so getContext already returns the view's
     * context here.
     */
    private String readyText = getContext().getString(R.string.release_refresh_data);
    private String pullText = getContext().getString(R.string.pull_down_refresh_data);
    String loadingText = getContext().getString(R.string.loading_data);
    String progressText = getContext().getString(R.string.progress_data);
    String almostDoneText = getContext().getString(R.string.almost_done);
    private String successText = getContext().getString(R.string.refresh_success);
    private String failureText = getContext().getString(R.string.refresh_failure);
    private int color = getResources().getColor(R.color.white);

    public PullToRefreshLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullToRefreshLoadingView(Context context) {
        this(context, null);
    }

    public PullToRefreshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {

        final int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumWidth(),
                heightMeasureSpec);
        int size = Math.min(width, height);
        // 内外边距
        strokeWidth = (int) (size * 0.05f);
        arcBounds.set(strokeWidth, strokeWidth, size - strokeWidth,
                size - strokeWidth);

        // 文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        Typeface myTypeface = Typeface.createFromAsset(getResources().getAssets(), "icomoon.ttf");
        textPaint.setTypeface(myTypeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(arcBounds.width() / 2);

        // stroke
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        final int solidColor = color;
        // The gradient runs from the solid color at angle 0 to fully transparent at 98% of the
        // circle. Since the arc also starts at angle 0 in the same rotated canvas, it is opaque at
        // its start and fades toward its far end.
        SweepGradient sweep = new SweepGradient(cx, cy, new int[]{
                solidColor, Color.argb((int) (Color.alpha(color) * 0f), Color.red(color),
                Color.green(color), Color.blue(color))}, new float[]{
                0, 0.98f});
        strokePaint.setShader(sweep);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window cancels any running spin.
        setRefreshing(false);
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (this.refreshing) {
            // Refreshing always shows the full-length arc, even when stopped blocks the animation.
            progress = 1;
            if (!stopped) {
                // Any earlier animator is cancelled first, so repeated calls do not leave two
                // animators writing rotation.
                cancelAnimator();
                label = loadingText;
                animator = ValueAnimator.ofFloat(0, 360);
                animator.setInterpolator(new IdentityInterpolator(this));
                animator.addUpdateListener(new RotationUpdateListener(this));
                animator.setDuration(1500);
                animator.setRepeatMode(-1);
                // Each cycle lasts 1500 ms, and 100 repeats make 101 cycles, so the spin ends
                // after about 151.5 seconds unless it is cancelled first.
                animator.setRepeatCount(100);
                animator.start();
            }
        } else {
            cancelAnimator();
        }
    }

    private void cancelAnimator() {

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public final void stop() {
        stopped = true;
        cancelAnimator();
    }

    public final void setPullState(boolean pullReady) {
        if (pullReady) {
            label = readyText;
        } else {
            label = pullText;
            // Going back to the not-ready state also shrinks the arc to its minimum length.
            setProgress(0);
        }
        rotation = 0f;
        invalidate();
    }

    public void setProgress(float progress) {
        // The lower bound keeps a tiny arc, 350 × 0.005 = 1.75 degrees, so the rounded stroke
        // still shows as a dot.
        if (progress < 0.005f) {
            progress = 0.005f;
        } else if (progress > 1) {
            progress = 1;
        }
        this.progress = progress;
        invalidate();
    }

    public void setFinish(boolean success) {
        setRefreshing(false);
        if (success) {
            label = successText;
        } else {
            label = failureText;
        }
        // Set directly, without the 0.005 floor that setProgress applies.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The -90 offset moves the arc's start to 12 o'clock, and rotation adds the current spin
        // angle.
        canvas.rotate(-90f + rotation, getWidth() / 2f,
                getHeight() / 2f);
        // At most 350 degrees are swept, so even a full arc leaves a 10-degree gap.
        canvas.drawArc(arcBounds, 0, 350 * progress, false, strokePaint);
        canvas.restore();
        // The field is read once, so the null check and the drawing use the same value.
        String label = this.label;
        if (label != null)
            canvas.drawText(label, getWidth() / 2f,
                    (getHeight() + textPaint.getTextSize()) / 2f, textPaint);
    }
}
