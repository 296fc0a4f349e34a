/*
 * Draws a white stroked circle containing a glyph made of a chevron and a shaft, drawn twice. The
 * glyph is tilted by -30 degrees and repeated after a further 180-degree turn. onMeasure builds
 * stepCount frames of the glyph, and onDraw paints the frame picked by currentStep. setState plays
 * the animator forward through the frames when the view becomes active and backward when it
 * becomes inactive.
 */
package cn.dalrerel.bong.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StateIndicator extends View {

    /**
     * Starts true, so a first setState(true) does nothing.
     */
    private boolean active = true;

    private RectF bounds = new RectF();

    private List<Path> paths;

    private Paint paint;

    /**
     * Number of frames; the animator runs from 0 to stepCount - 1.
     */
    private int stepCount = 10;

    private float strokeWidth = 10;

    /**
     * Index into paths; only setAnimationStep changes it, and it is kept within range.
     */
    private int currentStep = 0;

    private ObjectAnimator animator;

    public StateIndicator(Context context) {
        this(context, null);
    }

    public StateIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // -1 as an int is 0xFFFFFFFF, which is opaque white.
        paint.setColor(-1);

        // "animationStep" resolves to setAnimationStep, stepping through all frames in 200 ms.
        animator = ObjectAnimator.ofInt(this, "animationStep", 0, stepCount - 1);
        animator.setDuration(200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = paths.get(currentStep);

        canvas.save();
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        // The second rotate adds to the first, so the copy sits at 150 degrees, point-symmetric to
        // the first; restore undoes both turns before the circle is drawn.
        canvas.rotate(-30, cx, cy);
        canvas.drawPath(path, paint);
        canvas.rotate(180, cx, cy);
        canvas.drawPath(path, paint);
        canvas.restore();
        canvas.drawOval(bounds, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        int h = getDefaultSize(getSuggestedMinimumWidth(), heightMeasureSpec);

        // The square side is the smaller dimension, and the bounds are offset by the left and top
        // padding.
        int size = Math.min(w, h);
        bounds.set(getPaddingLeft(), getPaddingTop()
                , getPaddingLeft() + size, getPaddingTop() + size);

        strokeWidth = size * 0.05f;
        paint.setStrokeWidth(strokeWidth);
        // The stroke is set to 5% of the side and the bounds are inset by one full stroke width.
        bounds.inset(strokeWidth, strokeWidth);

        RectF b = bounds;
        float width = b.width();
        // Example: size 200 gives stroke 10 and inset width 180, so distance 90, moveDistance 9,
        // startDistance 76.5 and h3 27.
        final float distance = 0.5f * width;
        final float moveDistance = distance * 0.1f;
        final float startDistance = distance * 0.85f;
        final float h3 = distance * 0.3f;

        Point top_mid1 = new Point();
        Point bot_mid1 = new Point();
        Point mid = new Point();
        Point start = new Point();

        // 中点
        mid.x = b.left + startDistance;
        mid.y = b.top + distance;
        // 中点上
        top_mid1.x = mid.x - h3;
        top_mid1.y = mid.y - h3;
        // 中点下
        bot_mid1.x = mid.x - h3;
        bot_mid1.y = mid.y + h3;
        // 尖端
        start.x = 0 + b.left;
        // The tip starts at the left edge of the inset bounds, at mid-height.
        start.y = b.top + width * 0.5f;

        // 计算单步移动的距离
        float smallDegreeStep = moveDistance / (stepCount - 1);
        // With the example numbers, each frame moves the chevron arms 1 left, the chevron point 7
        // left and the tip 8.5 right.
        float largeDegreeStep = distance * 0.7f / (stepCount - 1);
        float degreeStep = startDistance / (stepCount - 1);

        List<Path> paths = new ArrayList<>(stepCount);
        // Each path is built before that iteration's shift, so frame 0 is the unshifted shape and
        // frame 9 has nine shifts. In the example, the chevron point goes from 76.5 to 13.5, past
        // its arms at 40.5, so it turns to point the other way.
        for (int i = 0; i < stepCount; i++) {
            Path path = new Path();
            // top
            float moveX = top_mid1.x;
            float moveY = top_mid1.y;
            path.moveTo(moveX, moveY);
            path.lineTo(mid.x, mid.y);
            // bottom
            moveX = bot_mid1.x;
            moveY = bot_mid1.y;
            path.lineTo(moveX, moveY);
            // mid
            moveX = mid.x;
            moveY = mid.y;
            // moveTo starts a separate contour, so the shaft is not joined to the chevron's lower
            // arm.
            path.moveTo(moveX, moveY);
            path.lineTo(start.x, start.y);

            // 移动path各点
            top_mid1.x -= smallDegreeStep;
            bot_mid1.x -= smallDegreeStep;
            mid.x -= largeDegreeStep;
            start.x += degreeStep;

            paths.add(path);
        }

        this.paths = paths;

        // The reported size adds the padding back, because the bounds were built from the side
        // alone.
        setMeasuredDimension(getPaddingLeft() + size + getPaddingRight()
                , getPaddingTop() + size + getPaddingBottom());
    }

    public void setState(boolean state) {
        if (state != active) {
            this.active = state;
            if (this.active) {
                if (animator.isRunning()) {
                    // A running forward animation is ended, jumping to its last frame, before it
                    // restarts from frame 0.
                    animator.end();
                }
                animator.start();
            } else {
                // reverse plays the frames from stepCount - 1 back to 0.
                animator.reverse();
            }
        }
    }

    // 动画展现 开始->结束
    public void setAnimationStep(int step) {
        // Steps outside 0..stepCount - 1 are ignored.
        if (step < 0 || step >= stepCount) {
            return;
        }
        this.currentStep = step;
        invalidate();
    }

    public static final class Point {
        public float x, y;
    }
}
