/*
 * Draws a horizontal sleep timeline in which each SleepChartEntry becomes a rectangle whose width
 * is proportional to its duration. Awake stretches are left unfilled and are marked by dashed
 * dividers with bubbles. onMeasure lays out barRect and chartRect, and setSleepData supplies the
 * list; both then call computeSegments, which rebuilds segmentRects in the same order as
 * sleepItems. onDraw paints the segments, a ruler background when the list is empty, the selected
 * segment's marker line and MarkView, and the time labels under the axis. onTouchEvent updates
 * selectedIndex from the touched rectangle and redraws.
 */
package cn.dalrerel.bong.ui.view.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.dalrerel.bong.R;
import unnamed.BitmapUtils;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.SleepChartEntry;
import unnamed.SleepState;

/**
 * 互动睡眠统计表.
 */
public class ReportSleepChart extends View {
    /**
     * Optional popup that onDraw shows over the selected non-awake segment; it is measured, laid
     * out and drawn straight onto this view's canvas rather than added as a child view.
     */
    protected MarkView markView;
    public static final String TAG = ReportSleepChart.class.getSimpleName();

    private Paint fillPaint;
    private Paint timeTextPaint;
    private Paint noDataPaint;

    /**
     * Entries shown left to right; drawing and touch code use them only when segmentRects has the
     * same size, so index i of one matches index i of the other.
     */
    private List<SleepChartEntry> sleepItems;
    /**
     * Rebuilt by computeSegments: one rectangle per entry, or a single rectangle equal to
     * chartRect when the total duration is zero.
     */
    private List<RectF> segmentRects;
    /**
     * Plot area set in onMeasure; segments are laid out inside it and the no-data text is centred
     * on it.
     */
    private RectF chartRect;

    /**
     * Stays -1 until a touch lands inside a segment, and onTouchEvent sets it back to -1 when a
     * touch misses every segment.
     */
    private int selectedIndex = -1;             // 被选中的数据的下标

    private boolean simpleModel = false;        // 简易模式：不画虚线和气泡，时间文字改用深色

    private Paint dashPaint;                    //画虚线的画笔
    private Paint linePaint;                    //画实心线的画笔
    /**
     * Band from the top label margin to the bottom of the chart; its top is where the selection
     * line ends and where the MarkView is positioned from.
     */
    private RectF barRect;                      // 用于画实线的矩形
    private int lineWidth = 1;                  //线的宽度

    private String noDataText;                  //显示无数据的提示文本


    public ReportSleepChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReportSleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportSleepChart(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeTextPaint.setStyle(Paint.Style.FILL);
        timeTextPaint.setColor(Color.WHITE);
        timeTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 8f));

        noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noDataPaint.setStyle(Paint.Style.FILL);
        noDataPaint.setColor(Color.WHITE);
        noDataPaint.setTextSize(DensityUtil.dp2px(getContext(), 16f));

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);            // 虚线图
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(lineWidth);
        // Dashes 8 px long separated by 4 px gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.bong_blue));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);            // 实线图
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(getResources().getColor(R.color.bong_blue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The text is centred on chartRect from its measured bounds: half its width to the left of
        // the centre, and half its height below it for the baseline. Drawing then carries on as
        // usual.
        if (!TextUtils.isEmpty(noDataText)) {
            Rect bounds = new Rect();
            noDataPaint.getTextBounds(noDataText, 0, noDataText.length(), bounds);
            canvas.drawText(noDataText, (chartRect.left + chartRect.right) / 2 - bounds.width() / 2,
                    (chartRect.top + chartRect.bottom) / 2 + bounds.height() / 2, noDataPaint);

        }

        // 画各条形数据
        drawSegments(canvas);

        // 没有数据时画刻度背景和默认的起止时间
        if (segmentRects != null && sleepItems != null && segmentRects.size() == 1 && sleepItems.size() <= 0) {
            // This case arises when setSleepData got an empty list: computeSegments then leaves
            // one rectangle equal to chartRect, and drawSegments skips it because the two sizes
            // differ.
            RectF segment = segmentRects.get(0);

            Bitmap contentBg = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.sleep_chart_rule));
            // The source rectangle uses the segment's own pixel coordinates, so only the part of
            // the ruler bitmap that lines up with the chart area is drawn, at the same size.
            Rect src = new Rect();
            src.left = (int) segment.left;
            src.top = (int) segment.top;
            src.right = (int) segment.right;
            src.bottom = (int) segment.bottom;
            canvas.drawBitmap(contentBg, src, segment, new Paint());

            // With no entries there are no real times, so fixed start and end labels go under the
            // two ends.
            drawTimeText(canvas, "22:00", segment.left, segment.bottom, Paint.Align.CENTER);
            drawTimeText(canvas, "08:10", segment.right, segment.bottom, Paint.Align.CENTER);
        }

        /**
         * 挑选出的数据
         */
        if (selectedIndex >= 0 && segmentRects != null && sleepItems != null && segmentRects.size() == sleepItems.size() && segmentRects.size() > selectedIndex && sleepItems.size() > selectedIndex) {
            // Awake segments get no marker, and simple mode suppresses both the line and the
            // MarkView.
            if (sleepItems.get(selectedIndex).type != SleepState.Awake.getTypeInt() && !simpleModel) {
                if (selectedIndex >= 0 && segmentRects != null && sleepItems != null && segmentRects.size() == sleepItems.size() && segmentRects.size() > selectedIndex && sleepItems.size() > selectedIndex) {
                    RectF segment = segmentRects.get(selectedIndex);
                    // Vertical line through the segment's horizontal centre, from its bottom up to
                    // the top of barRect.
                    canvas.drawLine((segment.left + segment.right) / 2, segment.bottom, (segment.right + segment.left) / 2, barRect.top, linePaint);
                }

                if (null != markView && selectedIndex >= 0 && (segmentRects != null && sleepItems != null) && (segmentRects.size() > selectedIndex) && (segmentRects.size() == sleepItems.size())) {
                    RectF segment = segmentRects.get(selectedIndex);        // 取出所点击到的部分
                    SleepChartEntry sleepItem = sleepItems.get(selectedIndex);       //在Chart部分， 点击哪个部分，就取出哪个部分的数值

                    markView.setData(sleepItem.type, sleepItem.duration, sleepItem.startTime, sleepItem.endTime);

                    // MarkView is measured without limits and laid out at the origin so its
                    // measured size can be used for placement; getOffsetX gets the segment centre
                    // and chart width, and getOffsetY gets the measured height.
                    markView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    markView.layout(0, 0, markView.getMeasuredWidth(), markView.getMeasuredHeight());

                    float posX = (segment.left + segment.right) / 2 + markView.getOffsetX((segment.right + segment.left) / 2, chartRect.width(), markView.getMeasuredWidth());
                    float posY = barRect.top + markView.getOffsetY(markView.getMeasuredHeight());

                    // The canvas is moved to the MarkView's position only for this draw and moved
                    // back right after, so drawTimeLabels below still works in view coordinates.
                    canvas.translate(posX, posY);
                    markView.draw(canvas);
                    canvas.translate(-posX, -posY);
                }
            }
        }

        // 显示标题性质的时间
        drawTimeLabels(canvas);
    }


    /**
     * 画标题性质的各个时间段的文本。
     */
    private void drawTimeLabels(Canvas canvas) {
        // Returns without drawing when the lists are missing or differ in size, which includes the
        // empty-data case that onDraw labels on its own.
        if (segmentRects == null || sleepItems == null) {
            return;
        }
        if (segmentRects.size() != sleepItems.size()) {
            return;
        }

        int count = segmentRects.size();
        for (int i = 0; i < count; i++) {
            SleepChartEntry sleepItem = sleepItems.get(i);
            RectF segment = segmentRects.get(i);

            // 如果其中有属于清醒的那一段, 在分界线的下面加上那一段的时间。
            if (sleepItem.type == SleepState.Awake.getTypeInt()) {
                // Awake segments get their start time under the left edge and their end time under
                // the right edge, the same x positions as their dashed dividers in drawSegments.
                drawTimeText(canvas, DateUtils.formatTime(sleepItem.startTime), segment.left, segment.bottom, Paint.Align.CENTER);
                drawTimeText(canvas, DateUtils.formatTime(sleepItem.endTime), segment.right, segment.bottom, Paint.Align.CENTER);
            }

            if (i == 0) {       // 在第一段区域的下面加上文字。类似于21:00
                drawTimeText(canvas, DateUtils.formatTime(sleepItem.startTime), segment.left, segment.bottom, Paint.Align.CENTER);
            }
            if (i == count - 1) {
                // The last segment's end time closes the axis; with a single entry, both the first
                // and the last labels come from it.
                drawTimeText(canvas, DateUtils.formatTime(sleepItem.endTime), segment.right, segment.bottom, Paint.Align.CENTER);
            }
        }
    }

    /**
     * 绘制各段数据，清醒段和首尾用虚线标出。
     */
    private void drawSegments(Canvas canvas) {
        if (segmentRects == null || sleepItems == null) {
            return;
        }
        if (segmentRects.size() != sleepItems.size()) {
            return;
        }

        int count = segmentRects.size();
        for (int i = 0; i < count; i++) {
            SleepChartEntry sleepItem = sleepItems.get(i);
            RectF segment = segmentRects.get(i);

            // 如果有属于清醒 那一段-----绘制虚线
            if (sleepItem.type == SleepState.Awake.getTypeInt()) {
                // An awake segment is left unfilled: its left edge gets the right-body bubble and
                // its right edge the left-body bubble, the reverse of the chart's outer edges
                // below.
                drawDivider(canvas, segment.left, chartRect.top, segment.bottom, false);
                drawDivider(canvas, segment.right, chartRect.top, segment.bottom, true);

            // 画实心的区域
            } else {
                // The colour comes from each entry, so the one shared paint is recoloured for
                // every segment.
                fillPaint.setColor(sleepItem.color);
                canvas.drawRect(segmentRects.get(i), fillPaint);
            }

            // 在第一段的左侧加上经常性的虚线
            if (i == 0) {
                drawDivider(canvas, segment.left, chartRect.top, segment.bottom, true);
            }

            // 在最后一段的右侧加上经常性的虚线
            if (i == count - 1) {
                drawDivider(canvas, segment.right, chartRect.top, segment.bottom, false);
            }
        }
    }

    /**
     * 这段负责绘制虚线及其上方的气泡图
     */
    private void drawDivider(Canvas canvas, float anchorPosX, float top, float bottom, boolean isLeftBody) {
        Bitmap bg;
        float textPosX;

        // In simple mode neither the bubble nor the dashed line is drawn.
        if (!simpleModel) {
            if (isLeftBody) {
                bg = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.bubble_leftbody));
                // The line is shifted by lineWidth, one pixel left for a left-body bubble and one
                // pixel right for a right-body bubble, and the bubble is centred on the shifted x.
                textPosX = anchorPosX - lineWidth;
            } else {
                bg = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.bubble_rightbody));
                textPosX = anchorPosX + lineWidth;
            }
            // The bubble bitmap sits 10 px above the given top, centred horizontally on the line.
            canvas.drawBitmap(bg, textPosX - bg.getWidth() / 2, top - bg.getHeight() - 10f, new Paint());
            canvas.drawLine(textPosX, top, textPosX, bottom, dashPaint);
        }
    }

    /**
     * 在横轴上，显示标题性质的时间
     */
    private void drawTimeText(Canvas canvas, String text, float posX, float posY, Paint.Align alignStyle) {
        timeTextPaint.setTextAlign(alignStyle);

        // Baseline 10 dp below the given y, which callers pass as a segment's bottom, so labels
        // sit under the bars.
        float textPosY = DensityUtil.dp2px(getContext(), 10) + posY;
        // The colour is set on every call because simpleModel is read at draw time and may have
        // changed since the last draw.
        if (simpleModel) {
            // In simple mode the time text is dark; otherwise it is white.
            timeTextPaint.setColor(getResources().getColor(R.color.black_middle));
        } else {
            timeTextPaint.setColor(Color.WHITE);
        }
        canvas.drawText(text, posX, textPosY, timeTextPaint);
    }

    /**
     * 按时长比例计算各段的矩形
     */
    private void computeSegments() {
        // Does nothing until both the data and the measured chart area exist; onMeasure and
        // setSleepData both call it, so whichever runs last builds the rectangles.
        if (sleepItems == null || chartRect == null) {
            return;
        }
        RectF rect = new RectF();
        rect.set(chartRect);

        segmentRects = new ArrayList<RectF>();

        float duration = 0;
        for (SleepChartEntry sleepItem : sleepItems) {
            // 将清醒状态的时间限制2个小时之内
            if (sleepItem.type == SleepState.Awake.getTypeInt()) {
                // The clamp writes back into the entry, so awake stretches longer than 7200 s are
                // shortened in the caller's list too; for example 10800 s becomes 7200 s, and that
                // value is used for both the total and the width.
                sleepItem.duration = Math.min(sleepItem.duration, TimeUnit.HOURS.toSeconds(2));
            }
            duration += sleepItem.duration;
        }

        // Example: durations of 3600, 1800 and 1800 s on a 700 px chart give a total of 7200 s and
        // widths of 350, 175 and 175 px, each starting where the previous one ended.
        if (duration > 0) {
            for (SleepChartEntry sleepItem : sleepItems) {
                RectF segment = new RectF(rect);
                segment.right = segment.left + (sleepItem.duration / duration * chartRect.width());
                rect.set(segment);
                // The cursor rectangle moves its left edge to this segment's right edge, so the
                // segments tile the chart without gaps.
                rect.left = rect.right;

                // 非深睡的段落只占下半部分的高度
                if (sleepItem.type != SleepState.DeepSleep.getTypeInt()) {
                    // Example: with chartRect top 40 and bottom 140, a non-deep segment's top
                    // becomes 90, so deep sleep is the only full-height bar.
                    segment.top += (segment.bottom - segment.top) / 2;
                }

                segmentRects.add(segment);
            }
        } else {
            // A zero total, from an empty list or all-zero durations, gives one full-chart
            // rectangle; onDraw shows the ruler background only when the list is also empty.
            RectF segment = new RectF(rect);
            segmentRects.add(segment);
        }

    }

    public void setMarkView(MarkView mv) {
        this.markView = mv;
    }

    public void setSimpleModel(boolean flag) {
        this.simpleModel = flag;
    }

    /**
     * 显示 no data 文本
     */
    public void setNoDataTextView(String noDataText) {
        // Takes effect on the next draw; setSleepData clears it again.
        this.noDataText = noDataText;
    }

    public void setNoDataTextPaint(Paint noDataPaint) {
        this.noDataPaint = noDataPaint;
    }

    /**
     * 设置传进来的Data
     */
    public void setSleepData(List<SleepChartEntry> sleepItems) {
        // New data hides any no-data text; the list is kept by reference, and computeSegments may
        // clamp its awake durations.
        noDataText = null;
        this.sleepItems = sleepItems;
        computeSegments();      // 在用户设置数据时，计算chart的分配比例
        invalidate();
    }

    /**
     * 测量View的高度和宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY; all the geometry below is
        // rebuilt on every measure pass.
        int height = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);

        float labelMarginTop = DensityUtil.dp2px(getContext(), 14);
        float labelMarginBottom = DensityUtil.dp2px(getContext(), 34);
        chartRect = new RectF();
        barRect = new RectF();

        // Example, if 14 dp is 42 px, 34 dp is 102 px and the height is 300 px: barRect runs from
        // 42 to 240, marginV is 16.5, so chartRect runs from 58.5 to 240.
        barRect.top = labelMarginTop;
        barRect.bottom = height + labelMarginTop - labelMarginBottom;
        float marginV = (barRect.bottom - barRect.top) * 0.16666669f / 2;

        chartRect.top = barRect.top + marginV;
        chartRect.bottom = barRect.bottom;

        // 设置两侧的间距
        chartRect.left = DensityUtil.dp2px(getContext(), 14);
        chartRect.right = width - DensityUtil.dp2px(getContext(), 14);

        computeSegments();
    }


    /**
     * 触碰事件，找出点到了哪一个部分，标注出来。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;

        int index;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float posX = event.getX();
                float posY = event.getY();

                if (segmentRects != null && sleepItems != null) {
                    // A touch still inside the current selection keeps it without searching;
                    // otherwise the first rectangle containing the point wins.
                    if (selectedIndex >= 0 && selectedIndex < segmentRects.size() && segmentRects.get(selectedIndex).contains(posX, posY)) {
                        index = selectedIndex;
                    } else {
                        for (index = 0; index < segmentRects.size(); index++) {
                            RectF rect = segmentRects.get(index);
                            if (rect.contains(posX, posY)) {
                                break;
                            }
                        }
                        // The loop ran to the end without a hit, so the selection is cleared.
                        if (index == segmentRects.size()) {
                            index = -1;
                        }
                    }
                } else {
                    index = -1;
                }
                // Redraws only when the selection changes, so moving within one segment causes no
                // invalidate.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                }
                break;
        }

        // Always consumes the event, so the view keeps receiving the MOVE events of a gesture that
        // began on it; UP and CANCEL leave the selection as it is.
        return true;
    }
}
