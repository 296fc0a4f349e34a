/*
 * Draws three equal circles stacked vertically and animates a red-then-orange highlight down
 * through them over a six-frame cycle. The package-visible frame counter is incremented off the UI
 * thread by a TimerTask (FrameTask or the nested FrameAdvanceTask), which then calls
 * postInvalidate. onDraw picks each circle's color from frame % 6. Callers assign the public timer
 * and timerTask fields. stopAnimation, which also runs on detach, cancels both, resets the frame
 * and redraws. The paints are created in onMeasure, so drawing depends on a measure pass having
 * happened first.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import cn.dalrerel.bong.R;

public class LineLoadingView extends View {
    public static final String TAG = LineLoadingView.class.getSimpleName();
    private Paint topPaint, middlePaint, bottomPaint;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Package-visible so timer tasks in this package can advance it. Only its value modulo 6
     * affects drawing.
     */
    int frame = 0;

    /**
     * Public so the caller that starts the animation can store the timer and its task here for
     * stopAnimation to cancel.
     */
    public Timer timer;
    public TimerTask timerTask;

    public LineLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineLoadingView(Context context) {
        this(context, null);
    }

    public LineLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {

        final int width = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        final int height = getDefaultSize(getSuggestedMinimumWidth(),
                heightMeasureSpec);
        viewWidth = width;
        viewHeight = height;

        // Each measure pass rebuilds the three paints with the background color. onDraw overwrites
        // their colors on every frame anyway.
        int color = getContext().getResources().getColor(R.color.loading_background);
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setColor(color);
        topPaint.setStyle(Paint.Style.FILL);

        middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middlePaint.setColor(color);
        middlePaint.setStyle(Paint.Style.FILL);

        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setColor(color);
        bottomPaint.setStyle(Paint.Style.FILL);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Frame 1 turns the top circle red. Frame 2 turns the top orange and the middle red. Frame
        // 3 turns the middle orange and the bottom red. Frame 4 turns the bottom orange. Frames 0
        // and 5 leave all three circles in the background color, so the red head and orange tail
        // move downward and then pause.
        switch (frame % 6) {
            case 0:
                topPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                middlePaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                bottomPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                break;
            case 1: // 第一次循环
                topPaint.setColor(getContext().getResources().getColor(R.color.red));
                middlePaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                bottomPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                break;
            case 2: // 第二次循环
                topPaint.setColor(getContext().getResources().getColor(R.color.orange));
                middlePaint.setColor(getContext().getResources().getColor(R.color.red));
                bottomPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                break;
            case 3: // 第三次循环
                topPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                middlePaint.setColor(getContext().getResources().getColor(R.color.orange));
                bottomPaint.setColor(getContext().getResources().getColor(R.color.red));
                break;
            case 4: // 第四次循环
                topPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                middlePaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                bottomPaint.setColor(getContext().getResources().getColor(R.color.orange));
                break;
            default:
                topPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                middlePaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                bottomPaint.setColor(getContext().getResources().getColor(R.color.loading_background));
                break;
        }
        //三个圆半径
        int radius = viewWidth / 3;
        //上面圆位置
        int topX = viewWidth / 2; //  宽:一半
        // The top and bottom centers sit one sixth of the height from each edge, and the middle
        // circle sits at half the height.
        int topY = viewHeight / 6;
        //下面圆位置   逻辑与上面一致
        int bottomX = viewWidth / 2;  //  宽:一半
        int bottomY = viewHeight * 5 / 6;

        canvas.drawCircle(topX, topY, radius, topPaint);

        //中间圆位置的坐标
        int middleX = viewWidth / 2;  //  宽:一半
        int middleY = viewHeight / 2;
        canvas.drawCircle(middleX, middleY, radius, middlePaint);

        //下面圆位置   逻辑与上面一致
        canvas.drawCircle(bottomX, bottomY, radius, bottomPaint);
    }

    /**
     * Both the timer and its task are cancelled and cleared, so calling this twice, or before any
     * animation started, does nothing extra. Resetting frame to 0 and invalidating redraws all
     * circles in the background color.
     */
    public final void stopAnimation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        frame = 0;
        invalidate();
    }

    /**
     * One tick of the loading dots: moves to the next frame of the six-frame cycle and redraws.
     */
    public static final class FrameAdvanceTask extends TimerTask {
        /**
         * The view whose frame counter this task increments on the timer thread.
         */
        final LineLoadingView view;

        public FrameAdvanceTask(LineLoadingView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.frame++;
            // postInvalidate is used because run executes on the timer thread, not the UI thread.
            view.postInvalidate();
        }
    }
}
