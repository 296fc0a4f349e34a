/*
 * A horizontally draggable ruler whose centre line selects a value in tenths of a unit, with a
 * whole-unit number and a BMI figure drawn under each long tick. setRange turns the value range
 * into a tick count and a pixel scroll offset. Touch moves and Scroller fling frames both feed a
 * pixel delta into applyScrollOffset, which clamps the offset and recomputes the value. Releasing
 * the finger or ending a fling goes through snapToNearestTick, which rounds to the nearest tick
 * and realigns the offset. Each step reports the value to the listener and redraws.
 */
package cn.dalrerel.bong.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.math.BigDecimal;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

/**
 * 横向滑动带刻度尺
 */
public class HorizontalRulerView extends View {

    /**
     * Range in user units; each tick is 0.1, so min 30 and max 150 give 1201 ticks once setRange
     * runs.
     */
    private float currentValue = 50.0f;
    private float maxValue = 100.0f;
    private float minValue = 0.0f;

    /**
     * Multiplier in every tick and value formula; setRange always resets it to 1.
     */
    private int step = 1;//刻度间隔
    private RectF indicatorRect = new RectF();
    private RectF shortTickRect = new RectF();
    private RectF mediumTickRect = new RectF();
    private RectF longTickRect = new RectF();
    private float indicatorWidth = 10;
    /**
     * Width of the fade zone at each side; the constructor replaces it with 50dp.
     */
    private int edgeWidth = 10;
    /**
     * Used in the BMI label as h * (h / 100) / 100, i.e. (h/100)², so it reads as centimetres; 0
     * or less prints "0.0".
     */
    private int userHeight = 0;

    //固定参数
    private int tickSpacing;
    private int longTickHeight;//长刻度高度
    private int mediumTickHeight;//中刻度高度
    private int shortTickHeight;//短刻度高度
    private int minFlingVelocity;//松开手指时快速移动需要的最少初速度

    private int labelOffset;//刻度和文字间距

    private Paint textPaint;
    private float textHeight;
    private Paint tickPaint;
    private Paint majorTickPaint;
    private Paint indicatorPaint;

    //反算坐标时的参数
    private int touchDeltaX;//滑动距离
    /**
     * Last x from the finger or from the Scroller; snapping resets it to 0 because a fling starts
     * at x 0.
     */
    private int lastTouchX;
    /**
     * Pixel position of tick 0 relative to the centre line; kept in [minOffset, 0], so ticks at or
     * after the current value lie right of centre.
     */
    private float scrollOffset;
    private int tickCount;//刻度总数

    /**
     * Offset that puts the last tick under the centre line; it is derived from tickSpacing when
     * setRange runs.
     */
    private int minOffset;

    private int viewWidth;
    private int viewHeight;

    private ValueChangeListener valueChangeListener;

    private Scroller scroller;
    private VelocityTracker velocityTracker;

    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public HorizontalRulerView(Context context) {
        this(context, null);
    }

    public HorizontalRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRulerView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);

        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext())
                .getScaledMinimumFlingVelocity();

        tickSpacing = (int) DensityUtil.dpToPx(getContext(), 14);
        longTickHeight = (int) DensityUtil.dpToPx(getContext(), 42);
        mediumTickHeight = (int) DensityUtil.dpToPx(getContext(), 31);
        shortTickHeight = (int) DensityUtil.dpToPx(getContext(), 17);
        labelOffset = (int) DensityUtil.dpToPx(getContext(), 11);

        //文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize((int) DensityUtil.dpToPx(getContext(), 16));
        textPaint.setColor(getResources().getColor(R.color.weight_txtColor));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Line height of the label font, used to stack the value and BMI lines.
        textHeight = metrics.descent - metrics.ascent;

        //中小刻度
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));
        tickPaint.setColor(getResources().getColor(R.color.weight_tickColor));

        //整数刻度
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 2));
        majorTickPaint.setColor(getResources().getColor(R.color.bmi_color));

        //指示器颜色画笔
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(getResources().getColor(R.color.bmi_normal));

        indicatorWidth = DensityUtil.dpToPx(getContext(), 4);
        edgeWidth = (int) DensityUtil.dpToPx(getContext(), 50);
    }

    /**
     * Overrides the dp defaults with pixel values, truncated to int. minOffset and the tick
     * rectangles are derived in setRange and onSizeChanged, so call this before those run.
     */
    public void setParam(float tickSpacing, float longTickHeight, float mediumTickHeight, float shortTickHeight, float labelOffset, float textSize) {
        this.tickSpacing = (int) tickSpacing;
        this.longTickHeight = (int) longTickHeight;
        this.mediumTickHeight = (int) mediumTickHeight;
        this.shortTickHeight = (int) shortTickHeight;
        this.labelOffset = (int) labelOffset;
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        textHeight = metrics.descent - metrics.ascent;
    }

    public void setUserHeight(int height) {
        userHeight = height;
    }

    /**
     * 设置当前值和取值范围，每个刻度为 0.1
     *
     * @param currentValue 当前值
     * @param minValue     最小值
     * @param maxValue     最大值
     */
    public final void setRange(float currentValue, float minValue, float maxValue) {
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        step = 1;
        // Example: min 30, max 150 gives (1500 - 300) / 1 + 1 = 1201 ticks, index 0 for 30.0 and
        // 1200 for 150.0.
        tickCount = (int) (this.maxValue * 10 - this.minValue * 10) / step + 1;
        minOffset = -(tickCount - 1) * tickSpacing;
        // Example: min 30, current 60, spacing 28px gives (300 - 600) * 28 = -8400, which places
        // tick 300 (value 60.0) on the centre line.
        scrollOffset = (this.minValue * 10 - this.currentValue * 10) / step * tickSpacing;
        invalidate();
        setVisibility(VISIBLE);
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;

            //指示器
            indicatorRect.left = viewWidth / 2 - indicatorWidth / 2;
            indicatorRect.top = 0;
            indicatorRect.right = viewWidth / 2 + indicatorWidth / 2;
            indicatorRect.bottom = viewHeight;

            // Short ticks are centred vertically; medium and long ticks share their bottom edge
            // and grow upward from it.
            shortTickRect.top = viewHeight / 2 - shortTickHeight / 2;
            shortTickRect.bottom = viewHeight / 2 + shortTickHeight / 2;

            mediumTickRect.top = shortTickRect.bottom - mediumTickHeight;
            mediumTickRect.bottom = shortTickRect.bottom;

            longTickRect.top = shortTickRect.bottom - longTickHeight;
            longTickRect.bottom = shortTickRect.bottom;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = viewWidth / 2;
        for (int i = 0; i < tickCount; i++) {
            // Tick i sits i spacings to the right of tick 0; ticks off either edge are skipped.
            float left = centerX + scrollOffset + (i) * tickSpacing;

            //在控件的宽度范围内才去绘制
            if (left < 0 || left > viewWidth) continue;

            //将边界设置为透明
            int alpha = (int) ((left < edgeWidth ? left / edgeWidth : left > (viewWidth - edgeWidth) ? (viewWidth - left) / edgeWidth : 1) * 0xff);

            //每10画一个大刻度
            if (i % 10 == 0) {
                majorTickPaint.setAlpha(alpha);
                canvas.drawLine(left, longTickRect.top, left, longTickRect.bottom, majorTickPaint);
            } else if (i % 5 == 0) {
                tickPaint.setAlpha(alpha);
                canvas.drawLine(left, mediumTickRect.top, left, mediumTickRect.bottom, tickPaint);
            } else {
                tickPaint.setAlpha(alpha);
                canvas.drawLine(left, shortTickRect.top, left, shortTickRect.bottom, tickPaint);
            }

            //大刻度下方绘制数值和BMI
            if (i % 10 == 0) {
                // step * i / 10 is integer division and i is a multiple of 10 here, so this is
                // minValue plus i / 10, cast down to int.
                int text = (int) (this.minValue + step * i / 10);
                String content = String.valueOf(text);
                // Example: label 60 with height 170 divides 60 by 2.89 to get 20.76, rounded half
                // up to "BMI 20.8".
                String bmi = userHeight > 0 ? String.valueOf("BMI " + new BigDecimal ((float) text / (userHeight * (userHeight / 100.0f) / 100.0f)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) : "0.0";
                textPaint.setAlpha(alpha);
                // The value line sits labelOffset below the short tick bottom, lifted by 3dp; the
                // BMI line follows one text height lower.
                canvas.drawText(content, left - textPaint.measureText(content) / 2, shortTickRect.bottom + labelOffset + textHeight - (int) DensityUtil.dpToPx(getContext(), 3), textPaint);
                canvas.drawText(bmi, left - textPaint.measureText(bmi) / 2, shortTickRect.bottom + labelOffset + textHeight * 2 - (int) DensityUtil.dpToPx(getContext(), 3), textPaint);
            }
        }
        //在中间绘制指示器
        canvas.drawRect(indicatorRect, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running fling so that the two do not both move the offset.
                scroller.forceFinished(true);
                lastTouchX = x;
                touchDeltaX = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger right gives a negative delta, which raises the offset and
                // lowers the value.
                touchDeltaX = lastTouchX - x;
                applyScrollOffset();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Snap before starting the fling, so the fling starts from a tick, and also so a
                // slow release still lands on one.
                snapToNearestTick();
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) > minFlingVelocity) {
                    scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE,
                            Integer.MAX_VALUE, 0, 0);
                }
                // Returning false here skips the lastTouchX update below, which keeps the 0 set by
                // snapping for the fling.
                return false;
            }
        }
        // Store this x so the next move event measures only its own movement.
        lastTouchX = x;
        return true;
    }

    /**
     * Applies any pending delta, clamps the result, rounds to the nearest tick, then rewrites the
     * offset from that value so the tick is exactly centred.
     */
    private void snapToNearestTick() {
        scrollOffset = scrollOffset - touchDeltaX;
        if (scrollOffset <= minOffset) {//超过滑动最大距离
            scrollOffset = minOffset;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        lastTouchX = 0;
        touchDeltaX = 0;
        // Example: spacing 28px and offset -845 give 845 / 28 = 30.18, rounded to 30 ticks, so the
        // value is min + 3.0.
        currentValue = this.minValue + Math.round(Math.abs(scrollOffset) * 1.0f / tickSpacing) * step / 10.0f;//滑动停止时的值
        // Recomputed from the rounded value: -30 * 28 = -840 puts that tick on the centre line.
        scrollOffset = (this.minValue - this.currentValue) * 10.0f / step * tickSpacing;
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Applies one step of movement from a drag or fling frame; the value is rounded to a tick but
     * the offset is not, so the ruler moves smoothly.
     */
    private void applyScrollOffset() {
        scrollOffset = scrollOffset - touchDeltaX;
        touchDeltaX = 0;

        if (scrollOffset <= minOffset) {
            scrollOffset = minOffset;
            touchDeltaX = 0;
            // Reaching either end stops the fling; the clamped offset already lies on the end
            // tick, so no snap is needed.
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            touchDeltaX = 0;
            scroller.forceFinished(true);
        }

        currentValue = this.minValue + Math.round(Math.abs(scrollOffset) * 1.0f / tickSpacing) * step / 10.0f;//滑动过程中的值
        notifyValueChanged();
        postInvalidate();
    }

    private void notifyValueChanged() {
        if (null != valueChangeListener) {
            valueChangeListener.onValueChanged(currentValue);
        }
    }

    /**
     * Called on each redraw while a fling runs; postInvalidate in applyScrollOffset keeps the
     * frames coming.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // The last fling frame snaps to a tick instead of moving.
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToNearestTick();
            } else {
                int currentX = scroller.getCurrX();
                // Scroller x grows with positive velocity, so the delta sign matches a finger
                // moving the same way.
                touchDeltaX = lastTouchX - currentX;
                applyScrollOffset();
                lastTouchX = currentX;
            }
        }
    }
}
