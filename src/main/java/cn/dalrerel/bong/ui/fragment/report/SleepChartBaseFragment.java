/*
 * Base for the sleep chart screens, which page through periods in a ViewPager whose pages
 * subclasses build in createPageView and whose summary views they fill in updateBottomData. A
 * scrolling date picker and the pager are kept in step through currentIndex; each listener acts
 * only when the new index differs from it, so moving one control and then the other does not
 * trigger a second update. The picker's items are filled after a 200 ms delay, which is cancelled
 * on pause or view destruction and posted again on resume until it has run once.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;

import unnamed.AppState;

public abstract class SleepChartBaseFragment extends BaseFragment {

    public static final String TAG = SleepChartBaseFragment.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance of every subclass, and resetDefaults writes
     * it again each time a view is created.
     */
    protected static int pageCount = 30;

    protected Handler handler = new Handler();
    @BindView(R.id.datePicker)
    DatePickerScrollview datePicker;
    @BindView(R.id.iv_left)
    IconTextView iconLeft;
    @BindView(R.id.iv_right)
    IconTextView iconRight;
    @BindView(R.id.viewpager_sleep)
    protected NoLongPressViewPager viewPager;
    private SleepChartPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    private boolean pickerPopulated;
    /**
     * Checks isAdded because it runs after a delay, when the fragment may already be detached.
     */
    private final Runnable populatePicker = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                datePicker.populateItems(currentIndex);
                datePicker.setSelectItem(currentIndex);
                pickerPopulated = true;
            }
        }
    };
    protected int sleepMaxValue = 150;
    protected int dayCount = 0;
    protected int hourLimit = 24;
    /**
     * Set from pageCount when the object is built; onCreateView sets it again from the adapter's
     * count after resetDefaults.
     */
    protected int currentIndex = pageCount - 1;

    protected int lineColor;
    protected int highlightColor;
    protected int barColor;
    
    @BindView(R.id.tv_sleep_percent)
    protected TextView tvSleepPercent;
    @BindView(R.id.tv_deep_percent)
    protected TextView tvDeepPercent;
    @BindView(R.id.iv_sleep_up_or_down)
    protected IconTextView ivSleepUpOrDown;
    @BindView(R.id.iv_deep_up_or_down)
    protected IconTextView ivDeepUpOrDown;
    
    @BindView(R.id.tv_sleep_change_percent)
    protected TextView tvSleepChangePercent;
    @BindView(R.id.tv_deep_change_percent)
    protected TextView tvDeepChangePercent;
    
    @BindView(R.id.tv_sleep_percent_before)
    protected TextView tvSleepPercentBefore;
    @BindView(R.id.tv_deep_percent_before)
    protected TextView tvDeepPercentBefore;
    
    
    @BindView(R.id.tv_hour)
    protected TextView tvHour;
    @BindView(R.id.tv_minute)
    protected TextView tvMinute;
    
    
    @BindView(R.id.tv_deep_hour)
    protected TextView tvDeepHour;
    @BindView(R.id.tv_deep_minute)
    protected TextView tvDeepMinute;
    
    @BindView(R.id.ll_badge_contain)
    protected LinearLayout llBadgeContain;
    
    @BindView(R.id.v_top_wake)
    protected View vTopWake;
    @BindView(R.id.v_top_wake_2)
    protected TextView vTopWake2;
    
    @BindView(R.id.ll_watch_hint)
    protected LinearLayout llDeviceTip; 
    
    @BindView(R.id.tv_connect_bong_two)
    protected TextView tvDevice;
    
    /**
     * Seven weekday labels followed by one two-digit label for each possible day of a month, 01 to
     * 31.
     */
    protected String[] weekDayLabels = new String[]{"MON", "TUE", "WED", "THR", "FRI", "SAT", "SUN"};
    protected String[] dayLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_chart_sleep, container, false);
        // Views must be bound before resetDefaults, because the base version hides two bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        resetDefaults();
        setupDatePicker();
        // Delayed by 200 ms, and only runs if still attached; onPause and onDestroyView clear
        // pending callbacks, and onResume posts it again if it has not run yet.
        pickerPopulated = false;
        handler.postDelayed(populatePicker, 200);

        pagerAdapter = new SleepChartPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Asks for an item one past the end; ViewPager clamps this to the last page, the newest
        // period.
        viewPager.setCurrentItem(pagerAdapter.getCount());
        currentIndex = pagerAdapter.getCount() - 1;
        updateBottomData(pagerAdapter.getCount() - 1, pageCount);
        updateArrowVisibility(currentIndex);
        datePicker.setOnScrollChangeIndexListener(new DatePickerScrollview.OnScrollChangeIndexListener() {
            @Override
            public void onIndexChanged(int index) {
                if (isAdded()) {
                    if (index != currentIndex) {
                        currentIndex = index;
                        updateBottomData(currentIndex, pageCount);
                        viewPager.setCurrentItem(currentIndex);
                        updateArrowVisibility(currentIndex);
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (isAdded()) {
                    if (position != currentIndex) {
                        currentIndex = position;
                        updateBottomData(position, pageCount);
                        updateArrowVisibility(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        lineColor = getResources().getColor(R.color.sleep_line);
        highlightColor = getResources().getColor(R.color.bar_highlight_sleep);
        barColor = getResources().getColor(R.color.sleep_bar);

        return view;
    }

    protected void resetDefaults() {
        pageCount = 30;
        sleepMaxValue = 150;
        hourLimit = 24;
        vTopWake.setVisibility(View.GONE);
        vTopWake2.setVisibility(View.GONE);
    }


    abstract void updateBottomData(int position, int maxItem);
    /**
     * With endSize 3 and pageCount 30, the left arrow shows for index 4 and above and the right
     * arrow for index 25 and below; hidden arrows use INVISIBLE, so the layout does not shift.
     */
    private void updateArrowVisibility(int index) {
        int endSize = 3;
        boolean enableLeft = index > endSize;
        boolean enableRight = index <= endSize || index < (pageCount - endSize - 1);
        if (isAdded()) {
            iconLeft.setVisibility(enableLeft ? View.VISIBLE : View.INVISIBLE);
            iconRight.setVisibility(enableRight ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only re-posts while the view exists and the picker has not been filled; removing first
        // keeps at most one copy pending.
        if (getView() != null && !pickerPopulated) {
            handler.removeCallbacks(populatePicker);
            handler.postDelayed(populatePicker, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every pending callback on this handler, including populatePicker, which onResume
        // posts again if it has not yet run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    abstract View createPageView(Context container, int position);

    /**
     * False when no user is cached; otherwise compares the id held in AppState with the cached
     * user's id.
     */
    protected static boolean isCurrentUser() {
        User cachedUser = BongApp.getComponent().getUserManager().getUser();
        return cachedUser != null && AppState.getInstance().getUserId() == cachedUser.getId().intValue();
    }

    protected abstract void setupDatePicker();

    public final class SleepChartPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity is enough because instantiateItem returns the page view itself as the key
            // object.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPageView(container.getContext(), position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }
    }
    
    
}
