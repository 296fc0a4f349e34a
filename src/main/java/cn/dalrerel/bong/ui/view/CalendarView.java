/*
 * Draws one month as a seven-column grid, Sunday first: a row of weekday labels, a divider line, a
 * filled circle behind the selected date, and the day numbers laid out from the month's first
 * weekday. setDate moves the shared calendar to day 1 of the chosen month and sets the last
 * tappable day. onDraw and onTouchEvent both derive cell positions from that calendar plus the
 * columnWidth and rowHeight computed in onMeasure. A tapped day is reported through
 * OnDaySelectedListener, but the highlight moves only when setSelectedDate is called.
 */
package cn.dalrerel.bong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import cn.dalrerel.bong.R;
import unnamed.DensityUtil;

/**
 * 日历视图
 */
public class CalendarView extends View {
    private Paint linePaint;

    public Paint textPaint;

    private Paint dayPaint;

    private Paint circlePaint;

    private int textSize;

    private int weekdayColor;

    private int lineColor;

    private int dayColor;

    private int circleColor;

    private String[] weekdays;

    /**
     * 每个单元格的宽度
     */
    public float columnWidth;

    /**
     * 每个单元格的高度
     */
    public float rowHeight;

    /**
     * 绘制第一个单元格的中央x坐标
     */
    private float startX;

    /**
     * 绘制文字时的基线纵坐标，初始偏移值
     */
    private float baselineOffset;

    private OnDaySelectedListener listener;

    public interface OnDaySelectedListener {
        public void onDaySelected(Date date);
    }

    /**
     * This is the displayed month, which setDate keeps on day 1; grid offsets read its
     * DAY_OF_WEEK, so setDate must run before the days line up.
     */
    private Calendar calendar;

    private int year;

    private int month;

    /**
     * This is the last day that can be tapped, and later days draw grey. 40 exceeds any month
     * length, so it then limits nothing.
     */
    private int maxSelectableDay = 40;

    /**
     * Captured once at construction and used to color today's number.
     */
    private Calendar todayCalendar;

    public CalendarView(Context context) {
        super(context);
        initPaints();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                break;
            default:
                // With no size limit the width falls back to the view's minimum width.
                widthSize = ViewCompat.getMinimumWidth(this);
                break;
        }

        // Example: a width of 1050px with 51px text gives 150px columns, 102px rows and a 714px
        // height.
        columnWidth = (float) widthSize / 7;
        rowHeight = textPaint.getTextSize() * 2;

        // one weekday header row plus up to six week rows
        int desiredHeight = (int) (rowHeight * 7);

        startX = columnWidth * 0.5f;
        // Baselines sit 0.7 text sizes above each row's bottom edge, so header text lands inside
        // row 0.
        baselineOffset = textPaint.getTextSize() * -0.7f;

        setMeasuredDimension(widthSize, desiredHeight);
    }

    private void initPaints() {
        textSize = (int) DensityUtil.dpToPx(getContext(), 17);
        weekdays = getResources().getStringArray(R.array.weekdays);
        calendar = Calendar.getInstance();
        todayCalendar = Calendar.getInstance();

        weekdayColor = getResources().getColor(R.color.weekday_text_color);
        lineColor = getResources().getColor(R.color.line_color);
        dayColor = getResources().getColor(R.color.day_text_color);
        circleColor = getResources().getColor(R.color.selected_circle_color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(weekdayColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2f);

        dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayPaint.setColor(dayColor);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setTextSize(textSize);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_bg_white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制周字符串
        float currX = startX;
        float currY = rowHeight + baselineOffset;
        // Weekday labels use 14dp; the configured text size is put back afterwards for later measuring and drawing.
        textPaint.setTextSize((int) DensityUtil.dpToPx(getContext(), 14));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i], currX, currY, textPaint);
            currX += columnWidth;
        }
        textPaint.setTextSize(textSize);

        // 绘制横线
        canvas.drawLine(0, rowHeight, getWidth(), rowHeight, linePaint);

        Calendar selectedDateCalendar = Calendar.getInstance();
        selectedDateCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        selectedDateCalendar.setMinimalDaysInFirstWeek(1);
        selectedDateCalendar.setTime(selectedDate);
        // 绘制圆圈
        if(selectedDateCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            && selectedDateCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) ) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 0.5 gives the column center.
            // With weeks starting Sunday and one day enough for week 1, WEEK_OF_MONTH 1 is the
            // first row under the header, and adding 0.5 gives its center. The radius fits the
            // smaller cell side.
            canvas.drawCircle(((float)selectedDateCalendar.get(Calendar.DAY_OF_WEEK) - 0.5f) * columnWidth,
                    ((float) selectedDateCalendar.get(Calendar.WEEK_OF_MONTH) + 0.5f) * rowHeight,
                    Math.min(columnWidth / 2, rowHeight / 2), circlePaint);
        }

        // 绘制日期
        currY = rowHeight * 2 + baselineOffset;
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        // This is 0 for Sunday through 6 for Saturday, the column of day 1.
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        currX = startX + firstWeekday * columnWidth;
        dayPaint.setColor(dayColor);

        Calendar tmp = Calendar.getInstance();
        tmp.setTime(selectedDate);
        int selectDay = tmp.get(Calendar.DAY_OF_MONTH);
        int selectYear = tmp.get(Calendar.YEAR);
        int selectMonth = tmp.get(Calendar.MONTH);
        new StringBuilder("selectYear:").append(selectYear).append("selectMonth:").append(selectMonth)
                .append("selectDay:").append(selectDay);
        int calYear = calendar.get(Calendar.YEAR);
        int calMonth = calendar.get(Calendar.MONTH);
        int today = todayCalendar.get(Calendar.DAY_OF_MONTH);
        int todayMonth = todayCalendar.get(Calendar.MONTH);
        int todayYear = todayCalendar.get(Calendar.YEAR);
        new StringBuilder("todayYear:").append(todayYear).append("todayMonth:").append(todayMonth).append("today:").append(today);
        for (int i = 1; i <= maxDay; i++) {
            if (selectYear == calYear && selectMonth == calMonth && selectDay == i)     //选中的日期的字体颜色为白色
                dayPaint.setColor(Color.WHITE);
            // Today's number gets the primary color only when the selected date is not today
            // itself; if it is, today shows in white as the selection.
            if (!(selectYear == todayYear && selectMonth == todayMonth && selectDay == today)) {
                if (calYear == todayYear && calMonth == todayMonth && i == today) //今天的字体颜色
                    dayPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
            canvas.drawText(String.valueOf(i), currX, currY, dayPaint);
            // The color is reset after each day, so the grey set at day maxSelectableDay first
            // applies to the next day, and every later day stays grey unless the selection or
            // today checks above override it.
            dayPaint.setColor(dayColor);
            if (i >= maxSelectableDay)
                dayPaint.setColor(Color.GRAY);
            // Column 6 is Saturday, after which drawing wraps to the next row. If day 1 falls on a
            // Wednesday (3), days 1 to 4 fill columns 3 to 6 and day 5 starts the next row.
            if (firstWeekday % 7 == 6) {
                currX = startX;
                currY += rowHeight;
            } else {
                currX += columnWidth;
            }
            firstWeekday++;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                int column = (int) (x / columnWidth);
                int row = (int) (y / rowHeight);
                int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
                int maxDay = Math.min(calendar.getActualMaximum(Calendar.DATE), maxSelectableDay);
                // Row 0 is the header, so grid cells count from row 1, and header taps give a day
                // of 0 or less, which is ignored. With day 1 on a Wednesday, column 1 of row 2
                // gives position 8 and day 6.
                int position = column + (row - 1) * 7;
                int selectedDay = position - firstWeekday + 1;

                Date selectedDate = null;
                if (selectedDay > 0 && selectedDay <= maxDay) {
                    Calendar tmp = Calendar.getInstance();
                    // Works on a copy so that calendar itself stays on day 1.
                    tmp.setTime(calendar.getTime());
                    tmp.set(Calendar.DAY_OF_MONTH, selectedDay);
                    selectedDate = tmp.getTime();
                }
                if (listener != null && selectedDate != null) {
                    listener.onDaySelected(selectedDate);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        dayPaint.setTextSize(this.textSize);
        // Row height, and with it the measured height, depend on the text size, so a new layout
        // pass is requested.
        requestLayout();
    }

    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        calendar = Calendar.getInstance();
        // The comparison runs against the current date before calendar is moved. In the current
        // month only days up to today can be tapped, while other months allow every day. month
        // uses Calendar's 0-based numbering.
        if(calendar.get(Calendar.YEAR) == this.year && calendar.get(Calendar.MONTH) == this.month) {
            this.maxSelectableDay = calendar.get(Calendar.DATE);
        } else {
            this.maxSelectableDay = 40;
        }
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, this.month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        invalidate();
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts at the epoch. setSelectedDate copies the time into this instance, so later changes to
     * the caller's Date do not show, and a null date keeps the previous value.
     */
    private Date selectedDate = new Date(0);
    public void setSelectedDate(Date date) {
        if (date != null)
            selectedDate.setTime(date.getTime());
        invalidate();
    }
}
