/*
 * Draws a sleep quality strip in which each SleepBlockData becomes a coloured rectangle whose
 * width is proportional to its duration. The selected block gets a taller highlight band and a
 * speech bubble showing its time range. onMeasure derives all geometry and creates the paints from
 * the view's size, then calls computeSegments; setSleepData stores the list and does the same.
 * onDraw fills the segments, the highlight, the bubble with its pointer and the two corner labels,
 * and onTouchEvent changes selectedIndex from the touched segment.
 */
package cn.dalrerel.bong.ui.view.sleepchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.SleepBlockData;

/**
 * 睡眠质量图.
 */
public class SleepChart extends View {

    private Paint fillPaint;
    private Paint textPaint;

    /**
     * Blocks drawn left to right; once both the data and the size are known, segments holds one
     * rectangle per block in the same order.
     */
    private List<SleepBlockData> sleepItems;
    private List<RectF> segments;
    private RectF chartRect;
    private RectF bubbleRect;
    private RectF highlightRect;
    private Path pointerPath;

    /**
     * Starts at 0, so the first block is highlighted as soon as data is drawn; it becomes -1 after
     * a touch that misses every segment.
     */
    private int selectedIndex = 0;
    /**
     * Base width of the triangular pointer under the bubble, one tenth of the bubble width.
     */
    private float pointerWidth;
    private String leftLabel;
    private String rightLabel;

    public SleepChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepChart(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw segments           按照用户睡眠的数据分段
        if (segments != null && sleepItems != null) {
            // The paints used here are created in onMeasure, so drawing relies on a measure pass
            // having run first.
            if (segments.size() == sleepItems.size()) {
                for (int i = 0; i < segments.size(); i++) {
                    fillPaint.setColor(sleepItems.get(i).color);
                    canvas.drawRect(segments.get(i), fillPaint);
                }
            }
        }

        // draw highlight rect 当用户选择其中一项，使高亮显示
        if (selectedIndex >= 0 && segments != null && sleepItems != null) {
            if (segments.size() == sleepItems.size()) {
                if (segments.size() > selectedIndex && sleepItems.size() > selectedIndex) {
                    RectF segment = segments.get(selectedIndex);
                    // The highlight keeps the full band height set in onMeasure and takes only the
                    // selected segment's left and right. The selected block therefore looks taller
                    // than the others, which are inset by marginV.
                    highlightRect.right = segment.right;
                    highlightRect.left = segment.left;
                    fillPaint.setColor(sleepItems.get(selectedIndex).color);
                    canvas.drawRect(highlightRect, fillPaint);
                }
            }
        }

        // draw bubble 有选中项时，在其上方显示气泡
        if (selectedIndex >= 0 && segments != null && sleepItems != null) {
            if (segments.size() > selectedIndex && segments.size() == sleepItems.size()) {

                RectF segment = segments.get(selectedIndex);
                Path tmpPointerPath = new Path();

                fillPaint.setColor(Color.DKGRAY);
                // The bubble is centred over the segment and then shifted back inside the view;
                // for example, a segment from 10 to 30 with a 120 px bubble gives a left of -40,
                // which is moved to 0.
                bubbleRect.offsetTo(segment.left + (segment.right - segment.left - bubbleRect.width()) / 2, 0);

                if (bubbleRect.left < 0) {
                    bubbleRect.offset(-bubbleRect.left, 0);
                }

                if (bubbleRect.right > getWidth()) {
                    bubbleRect.offset(getWidth() - bubbleRect.right, 0);
                }

                canvas.drawRoundRect(bubbleRect, DensityUtil.dp2px(getContext(), 3), DensityUtil.dp2px(getContext(), 3), fillPaint);

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);
                String text = sleepItems.get(selectedIndex).timeRange;
                Rect textBounds = new Rect();

                textPaint.getTextBounds(text, 0, text.length(), textBounds);

                float textPosX = (bubbleRect.left + bubbleRect.right) / 2;
                // Baseline placed so the text's bounding height is centred vertically in the
                // bubble.
                float textPosY = bubbleRect.top + (bubbleRect.height() + textBounds.height()) / 2;

                canvas.drawText(text, textPosX, textPosY, textPaint);
                // The pointer template stays at the origin: offset writes a shifted copy into
                // tmpPointerPath, centred under the segment and raised half a pixel to overlap the
                // bubble's bottom edge.
                pointerPath.offset(segment.left + (segment.right - segment.left - pointerWidth) / 2, bubbleRect.bottom - 0.5f, tmpPointerPath);
                canvas.drawPath(tmpPointerPath, fillPaint);
            }

        }

        // 画左、右的文字标记
        textPaint.setColor(Color.GRAY);

        // Labels sit with their baseline on the view's bottom edge, left-aligned at x 0 and
        // right-aligned at the full width; a null label is skipped.
        if (leftLabel != null) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(leftLabel, 0, getHeight(), textPaint);
        }

        if (rightLabel != null) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightLabel, getWidth(), getHeight(), textPaint);
        }
    }

    /**
     * 按时长比例计算各段的矩形。
     */
    private void computeSegments() {
        // Returns until both the data and chartRect exist. A zero total adds no rectangles,
        // leaving segments empty, so onDraw fills no blocks and touches select nothing.
        if (sleepItems == null || chartRect == null) {
            return;
        }
        RectF rect = new RectF();
        rect.set(chartRect);

        segments = new ArrayList<>();

        float duration = 0;
        for (SleepBlockData sleepItem : sleepItems) {
            duration += sleepItem.duration;
        }

        if (duration > 0) {
            for (SleepBlockData sleepItem : sleepItems) {
                RectF segment = new RectF(rect);
                // Example: durations of 2, 1 and 1 on a 368 px chart give a total of 4 and widths
                // of 184, 92 and 92, each starting where the previous one ended.
                segment.right = segment.left + sleepItem.duration / duration * chartRect.width();
                rect.set(segment);
                //noinspection SuspiciousNameCombination
                rect.left = rect.right;
                segments.add(segment);
            }
        }
    }

    /**
     * 设置用户睡眠的数据.
     */
    public void setSleepData(List<SleepBlockData> sleepItems) {
        this.sleepItems = sleepItems;
        computeSegments();
        invalidate();
    }

    public void setLables(String leftLabel, String rightLabel) {
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        invalidate();
    }

    /**
     * 测量并计算各区域的大小。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);

        bubbleRect = new RectF();
        bubbleRect.top = 0;
        bubbleRect.left = 0;
        // Example for a 388 x 238 px view: the bubble area is 40 px high and the pointer about 9.3
        // px, so the bubble is 120 px wide and about 30.7 px tall, with a 12 px wide pointer.
        float bubbleAreaHeight = height * 0.16806723f;
        float pointerHeight = bubbleAreaHeight / 4.285714f;
        bubbleRect.right = width * 0.30927834f;
        bubbleRect.bottom = bubbleAreaHeight - pointerHeight;

        pointerWidth = bubbleRect.right / 10;
        pointerPath = new Path();
        // Triangle with its base along y 0 and its tip pointerHeight below, pointing down from the
        // bubble.
        pointerPath.moveTo(0, 0);
        pointerPath.lineTo(pointerWidth / 2, pointerHeight);
        pointerPath.lineTo(pointerWidth, 0);
        pointerPath.lineTo(0, 0);
        pointerPath.close();

        chartRect = new RectF();
        highlightRect = new RectF();
        // Continuing the example, the highlight band runs from 40 to 220 and marginV is 15, so
        // chartRect runs from 55 to 205; the remaining 18 px become the label text size.
        highlightRect.top = bubbleAreaHeight;
        highlightRect.bottom = bubbleAreaHeight + height * 0.75630254f;

        float marginV = (highlightRect.bottom - highlightRect.top) * 0.16666669f / 2;

        chartRect.top = highlightRect.top + marginV;
        chartRect.bottom = highlightRect.bottom - marginV;
        chartRect.left = DensityUtil.dp2px(getContext(), 10);
        chartRect.right = width - DensityUtil.dp2px(getContext(), 10);

        float textHeight = height - highlightRect.bottom;

        // Paints are recreated on each measure pass because the text size depends on the measured
        // height.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textHeight);

        computeSegments();
    }

    /**
     * 用户触碰类型的Event
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float posX = event.getX();
                float posY = event.getY();
                if (segments != null && sleepItems != null) {
                    // A touch still inside the current selection keeps it; otherwise the first
                    // segment containing the point is chosen, or -1 when none does.
                    if (selectedIndex >= 0 && selectedIndex < segments.size() && segments.get(selectedIndex).contains(posX, posY)) {
                        index = selectedIndex;
                    } else {
                        for (index = 0; index < segments.size(); index++) {
                            RectF rect = segments.get(index);
                            if (rect.contains(posX, posY)) {
                                break;
                            }
                        }
                        if (index == segments.size()) {
                            index = -1;
                        }
                    }
                } else {
                    index = -1;
                }
                // Redraws only when the selection changes.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                }
                break;
        }

        // Always consumes the event so the later MOVE events of the gesture arrive; lifting the
        // finger keeps the last selection.
        return true;
    }
}
