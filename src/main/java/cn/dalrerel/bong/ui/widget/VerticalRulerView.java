/*
 * Draws a vertical scale of integers from a minimum to a maximum, one per itemSpacing pixels, and
 * lets the user drag or fling it so that one value sits at the view's vertical center. All motion
 * runs through the float offset. Touch moves and fling steps go through updateDrag, while a finger
 * lift or the end of a fling goes through snap, which rounds to the nearest value. Both clamp
 * offset, recompute currentValue and notify the listener. computeScroll turns Scroller positions
 * into the same deltaY differences that touch moves produce, sharing lastY as the previous
 * position.
 */
package cn.dalrerel.bong.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.dalrerel.bong.R;

import unnamed.DensityUtil;

/**
 * 垂直标尺View
 * <p>
 * 支持滑动以及fling,带惯性。
 */

public class VerticalRulerView extends View {
    private int viewWidth;
    private int viewHeight;

    private Scroller scroller;

    private int currentValue = 50;
    private int maxValue = 100;
    private int minValue = 0;
    private int step = 1;
    /**
     * Number of labels drawn; it is zero until setRange runs, so the loop in onDraw draws nothing
     * before then.
     */
    private int valueCount;

    /**
     * Previous finger or Scroller position; deltaY is lastY minus the new position, so a positive
     * delta means movement upward.
     */
    private int lastY;
    private int deltaY;
    private int itemSpacing;
    private int minFlingVelocity;

    private int normalColor = 0;        //非选中刻度值
    private int highlightColor = 0;     //选中刻度值颜色
    private float textSize = 10;        //刻度字体大小

    private Paint valuePaint;
    private float labelOffset = 0;
    private Paint unitPaint;
    private String unit = "";//单位

    /**
     * Distance from the top and bottom edges over which labels fade out; the 100dp default is
     * replaced by a third of the height once the size is known.
     */
    private int fadeLength;

    private VelocityTracker velocityTracker;

    private OnValueChangeListener valueChangeListener;

    private int minOffset; // 根据min和max算出来的下限

    /**
     * Vertical shift of the scale in pixels: 0 centers minValue and minOffset centers maxValue, so
     * it is kept in [minOffset, 0] and the centered value is minValue plus -offset / itemSpacing.
     */
    private float offset;

    public VerticalRulerView(Context context) {
        this(context, null);
    }

    public VerticalRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        itemSpacing = (int) DensityUtil.dp2px(getContext(), 14);

        normalColor = getResources().getColor(R.color.text_color_blue);
        highlightColor = getResources().getColor(R.color.color666);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize((int) DensityUtil.dp2px(getContext(), 16));
        valuePaint.setColor(normalColor);

        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextSize((int) DensityUtil.dp2px(getContext(), 15));
        unitPaint.setColor(highlightColor);

        fadeLength = (int) DensityUtil.dp2px(getContext(), 100);
    }

    public final void setRange(String unit, int currentValue, int min, int max,
                               float itemSpacing, float textSize) {
        this.unit = unit;
        this.currentValue = currentValue;
        maxValue = max;
        minValue = min;
        step = 1;
        valueCount = maxValue - minValue + 1;
        // The spacing is truncated to whole pixels, and the offsets computed below are multiples
        // of it, so the initial value lands exactly on the center.
        this.itemSpacing = (int) itemSpacing;
        this.textSize = textSize;
        valuePaint.setTextSize(textSize);

        // Example: min 0, max 100 and spacing 14 give 101 values and minOffset -1400; a
        // currentValue of 50 then gives offset -700.
        minOffset = -(valueCount - 1) * this.itemSpacing;

        offset = (min - currentValue) * this.itemSpacing;

        // The unit is drawn right of center by half the width of the max value's text plus 10dp,
        // so it sits beside the numbers.
        labelOffset = valuePaint.measureText(String.valueOf(max)) / 2 + DensityUtil.dp2px(getContext(), 10);

        invalidate();
        setVisibility(VISIBLE);
    }

    /**
     * 值变化监听器
     */
    public void setValueChangeListener(OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;

            // Example: a 300px-tall view fades labels over 100px at each end.
            fadeLength = viewHeight / 3;
        }
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint.FontMetricsInt pInt = unitPaint.getFontMetricsInt();
        // ascent is negative, so subtracting half of it, and half of bottom, moves the baseline
        // down to center the unit text on the middle line.
        float y = viewHeight / 2 - (pInt.ascent) / 2 - (pInt.bottom) / 2;

        // The paint still carries the last label's color, alpha, size and bold flag from the
        // previous draw, so color and full alpha are reset before the two guide lines use it.
        valuePaint.setColor(normalColor);
        valuePaint.setAlpha(0xFF);

        //画离selector2条线
        canvas.drawLine(0, viewHeight / 2 - 3 * itemSpacing / 5, viewWidth, viewHeight / 2 - 3
                * itemSpacing / 5, valuePaint);
        canvas.drawLine(0, viewHeight / 2 + 3 * itemSpacing / 5, viewWidth, viewHeight / 2 + 3
                * itemSpacing / 5, valuePaint);

        if (!TextUtils.isEmpty(unit)) {
            canvas.drawText(unit, viewWidth / 2 + labelOffset, y, unitPaint);
        }

        //绘制刻度
        int start = viewHeight / 2;
        for (int index = 0; index < valueCount; index++) {
            // A label sits index spacings below the center, plus the offset; with offset -700 and
            // spacing 14, index 50 lands exactly at the center.
            float _offset = start + offset + itemSpacing * index;
            if (_offset < 0 || _offset > viewHeight) {
                continue;
            }

            float percent;
            // Alpha falls linearly to zero at each edge; with fadeLength 100, a label 50px from
            // the top gets percent 0.5 and alpha 127.
            if (_offset < fadeLength) {
                percent = _offset / fadeLength;
            } else if (_offset > viewHeight - fadeLength) {
                percent = (viewHeight - _offset) / fadeLength;
            } else {
                percent = 1;
            }

            int alpha = (int) (255 * percent);

            String value = String.valueOf(minValue + index);
            Paint.FontMetricsInt valueMetrics = valuePaint.getFontMetricsInt();
            y = _offset - (valueMetrics.ascent) / 2 - (valueMetrics.bottom) / 2;
            // Only a label within a third of a spacing of the center is highlighted, enlarged by
            // 5dp and drawn bold; during a drag the highlight moves as labels pass the middle.
            if (_offset < start + itemSpacing / 3 && _offset > start - itemSpacing / 3) {
                //绘制中间值
                valuePaint.setColor(highlightColor);
                valuePaint.setTextSize(textSize + DensityUtil.dp2px(getContext(), 5));
                valuePaint.setFakeBoldText(true);
                valuePaint.setAlpha(alpha);

                canvas.drawText(value, viewWidth / 2 - valuePaint.measureText(value) / 2, y,
                        valuePaint);
            } else {
                //普通刻度值
                valuePaint.setColor(normalColor);
                valuePaint.setTextSize(textSize);
                valuePaint.setFakeBoldText(false);
                valuePaint.setAlpha(alpha);

                canvas.drawText(value, viewWidth / 2 - valuePaint.measureText(value) / 2, y,
                        valuePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int y = (int) event.getY();
        // The tracker is created on the first event and collects every later event, so the
        // velocity at lift reflects the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //按下
                scroller.forceFinished(true);
                lastY = y;
                deltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                deltaY = lastY - y;

                updateDrag();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起
                deltaY = lastY - y;
                // snap settles on the nearest value and resets lastY to 0, which the fling below
                // relies on because the fling starts at position 0.
                snap();

                //处理快速滑动效果
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();

                if (Math.abs(yVelocity) > minFlingVelocity) {
                    // The fling runs from 0 with the finger's velocity and no bounds;
                    // computeScroll feeds its positions back as drag deltas, and the clamping in
                    // updateDrag stops it at either end of the scale.
                    scroller.fling(0, 0, 0, (int) yVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                }
                // Returning here skips the lastY assignment below, so lastY stays 0 for the fling.
                return false;
            default:
                break;
        }
        lastY = y;

        return true;
    }

    private void snap() {
        offset = offset - deltaY;
        if (offset <= minOffset) {
            offset = minOffset;
        } else if (offset >= 0) {
            offset = 0;
        }

        lastY = 0;
        deltaY = 0;

        // Example: offset -705 with spacing 14 gives round(50.36) = 50, so the value becomes min +
        // 50 and the next line moves offset back to exactly -700.
        currentValue = minValue + (Math.round(Math.abs(offset) * 1.0f / itemSpacing) * step);
        offset = (minValue - currentValue) / step * itemSpacing;

        notifyValueChanged();

        postInvalidate();
    }

    private void updateDrag() {
        offset -= deltaY;
        if (offset <= minOffset) {
            offset = minOffset;
            // Hitting either end zeroes the delta and ends any fling, so inertia does not keep
            // pushing against the bound.
            deltaY = 0;
            scroller.forceFinished(true);
        } else if (offset >= 0) {
            offset = 0;
            deltaY = 0;
            scroller.forceFinished(true);
        }

        currentValue = minValue + (Math.round(Math.abs(offset) * 1.0f / itemSpacing) * step);

        notifyValueChanged();

        postInvalidate();
    }

    private void notifyValueChanged() {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(currentValue);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Reaching the fling's final position settles the scale like a finger lift; positions
            // before that are applied as drags and remembered in lastY.
            if (scroller.getCurrY() == scroller.getFinalY()) { // over
                deltaY = lastY - scroller.getCurrY();
                snap();
            } else {
                int y = scroller.getCurrY();
                deltaY = (lastY - y);
                updateDrag();

                lastY = y;
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

}
