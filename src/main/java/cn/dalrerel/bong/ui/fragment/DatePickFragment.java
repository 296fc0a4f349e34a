/*
 * Builds the month pages in code: each page is a vertical stack of week rows, with seven TextView
 * cells per row. The selected day is highlighted, and future days are greyed and can't be clicked.
 * onCreateView wires the cancel and today actions, sets the MonthAdapter and turns to the page of
 * selectedDate. A tap on a day updates selectedDate and calls both listeners; only the today
 * button dismisses the dialog itself.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month calendar picker shown over the home screens: one page per month up to the current one,
 * days after today can't be picked. Picking a day, "today" or cancelling goes to the
 * DatePickActionListener.
 */
public class DatePickFragment extends DialogFragment {

    /** Months that can be paged back to, the current one included. */
    static final int MONTH_COUNT = 12;

    @BindView(R.id.viewpager)
    public ViewPager mViewpager;
    @BindView(R.id.empty)
    View mEmpty;
    @BindView(R.id.date_bar)
    TextView mDateBarText;
    @BindView(R.id.tv_go_today)
    TextView mTvGoToday;
    @BindView(R.id.title_left)
    IconTextView mTitleLeft;

    /**
     * Read when onCreateView picks the opening page and whenever a page is built. setSelectedDate
     * must therefore run before the view is created to change where the picker opens, and a page
     * already built keeps its old highlight.
     */
    public Date selectedDate = new Date();
    /** The timeline's form of the picked-day callback (year, 0-based month, day of month). */
    public OnDateSelectedListener onDateSelectedListener;
    private DatePickActionListener listener;
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    /**
     * onCancel and onDateSelected are called without dismissing the dialog, so the implementer
     * must close it. onTodaySelected comes after the dialog is already dismissed.
     */
    public interface DatePickActionListener {
        void onTodaySelected();

        void onCancel();

        void onDateSelected(Date date);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int monthOfYear, int dayOfMonth);
    }

    public void setDatePickActionListener(DatePickActionListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Date date) {
        selectedDate = date;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called here, before the dialog is created, for STYLE_NO_TITLE to take
        // effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_pick, container, false);
        ButterKnife.bind(this, view);
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        mEmpty.setOnClickListener(cancel);
        mTitleLeft.setOnClickListener(cancel);
        mTvGoToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss keeps the dismiss from throwing when the activity's state
                // has already been saved.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onTodaySelected();
                }
            }
        });
        mViewpager.setAdapter(new MonthAdapter());
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDateBarText.setText(monthFormat.format(monthStart(position).getTime()));
            }
        });
        // Opens on the month of the selected date, or on the oldest month when it is older.
        Calendar now = Calendar.getInstance();
        Calendar selected = Calendar.getInstance();
        selected.setTime(selectedDate);
        // Counts whole months from the selected month up to now. For example, with the selected
        // date in month 10 of last year and now in month 2: 1 × 12 + 2 − 10 = 4.
        int back = (now.get(Calendar.YEAR) - selected.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - selected.get(Calendar.MONTH);
        // Continuing the example, page = 11 − 4 = 7. A future month gives back below 0, which is
        // clamped to 0, so the page is 11. Anything more than 11 months back clamps to page 0.
        int page = Math.max(0, MONTH_COUNT - 1 - Math.max(0, back));
        mViewpager.setCurrentItem(page, false);
        // setCurrentItem fires onPageSelected only when the page moves away from 0, so the bar
        // text is also set here for a picker that opens on page 0.
        mDateBarText.setText(monthFormat.format(monthStart(page).getTime()));
        return view;
    }

    /** First day of the month shown on the given page; the last page is the current month. */
    static Calendar monthStart(int page) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set before the month shift, so add never clamps a late day such as the 31st
        // into a shorter month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, page - (MONTH_COUNT - 1));
        return calendar;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private final class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout month = new LinearLayout(container.getContext());
            month.setOrientation(LinearLayout.VERTICAL);
            Calendar day = monthStart(position);
            int monthIndex = day.get(Calendar.MONTH);
            Calendar today = Calendar.getInstance();
            Calendar selected = Calendar.getInstance();
            selected.setTime(selectedDate);
            // Rows start on the week's first day; cells before the 1st stay blank.
            int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            // For example, with the 1st on a Wednesday (4) and weeks starting on Sunday (1): (4 −
            // 1 + 7) % 7 = 3 blank cells.
            day.add(Calendar.DAY_OF_MONTH, -lead);
            // After backing up, day sits in the previous month, so lead > 0 lets the first row
            // run. After that, rows continue only while a row starts inside the month, so no empty
            // row follows a month that ends on the last cell.
            while (day.get(Calendar.MONTH) == monthIndex || lead > 0) {
                LinearLayout week = new LinearLayout(container.getContext());
                for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                    TextView cell = new TextView(container.getContext());
                    cell.setGravity(Gravity.CENTER);
                    // 8dp above and below: six weeks fit the 300dp pages at any density.
                    int pad = (int) (8 * container.getResources().getDisplayMetrics().density);
                    cell.setPadding(0, pad, 0, pad);
                    week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    if (day.get(Calendar.MONTH) != monthIndex) {
                        // continue in a for loop still runs the update clause, so the day advances
                        // for blank cells too.
                        continue;
                    }
                    cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    // Cells hold midnight while today holds the current time, so the sameDay check
                    // keeps today itself pickable. Later days are greyed and get no click
                    // listener.
                    if (day.after(today) && !sameDay(day, today)) {
                        cell.setTextColor(Color.LTGRAY);
                        continue;
                    }
                    cell.setTextColor(sameDay(day, selected) ? Color.WHITE : Color.DKGRAY);
                    if (sameDay(day, selected)) {
                        cell.setBackgroundColor(Color.rgb(0x00, 0xAC, 0xC1));
                    }
                    // day keeps changing as the loop runs, so the cell's own Date is captured here
                    // for the listener.
                    final Date date = day.getTime();
                    cell.setTag(date);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both listeners get the same tap. The dialog stays open, and this
                            // page's highlight is not redrawn.
                            selectedDate = date;
                            if (listener != null) {
                                listener.onDateSelected(date);
                            }
                            if (onDateSelectedListener != null) {
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                onDateSelectedListener.onDateSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                            }
                        }
                    });
                }
                lead = 0;
                month.addView(week);
            }
            container.addView(month);
            return month;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
