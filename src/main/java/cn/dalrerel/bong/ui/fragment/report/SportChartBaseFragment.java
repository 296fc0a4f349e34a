/*
 * A base fragment for the report screens. It shows a row of bar-chart pages, one page per index,
 * kept in step with a scrolling date picker and a pair of arrow icons. Subclasses supply
 * initViews, initData, bindChart (which fills one page's chart) and updateChart (which refreshes
 * the selected index). onCreateView inflates and binds the views, runs the subclass setup and
 * selects the last page. It then wires the picker and the pager so that a change in either updates
 * currentIndex, the chart and the arrows. A picker update posted to handler is dropped in onPause
 * if it has not yet run.
 */
package cn.dalrerel.bong.ui.fragment.report;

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

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;

import com.github.mikephil.charting.charts.BarChart;

import unnamed.AppState;

public abstract class SportChartBaseFragment extends BaseFragment {
    public static final String TAG = SportChartBaseFragment.class.getSimpleName();
    @BindView(R.id.date_picker)
    protected DatePickerScrollview datePicker;

    /**
     * This field is static, so every instance and every subclass shares it. The adapter's page
     * count, the arrow thresholds and the pageCount argument of every chart callback all read it.
     */
    protected static int pageCount = 30;
    @BindView(R.id.view_pager)
    NoLongPressViewPager viewPager;
    @BindView(R.id.tv_power)
    protected TextView tvPower;
    @BindView(R.id.tv_step_percent_before)
    protected TextView tvStepPercentBefore;
    @BindView(R.id.tv_power_percent_before)
    protected TextView tvPowerPercentBefore;
    @BindView(R.id.iv_step_up_or_down)
    protected IconTextView ivStepUpOrDown;
    @BindView(R.id.tv_step_percent)
    protected TextView tvStepPercent;
    @BindView(R.id.iv_power_up_or_down)
    protected IconTextView ivPowerUpOrDown;
    @BindView(R.id.tv_power_percent)
    protected TextView tvPowerPercent;
    @BindView(R.id.tv_step_change_percent)
    protected TextView tvStepChangePercent;
    @BindView(R.id.tv_power_change_percent)
    protected TextView tvPowerChangePercent;
    @BindView(R.id.tv_steps)
    protected TextView tvSteps;

    @BindView(R.id.tv_device)
    protected TextView tvDevice;
    @BindView(R.id.ll_device_tip)
    protected LinearLayout llDeviceTip;

    /**
     * The no-argument Handler is bound to the Looper of the thread that creates the fragment, so
     * posted runnables run on that thread.
     */
    protected Handler handler = new Handler();

    @BindView(R.id.ll_badge_contain)
    protected LinearLayout llBadgeContain;
    @BindView(R.id.icon_left)
    IconTextView iconLeft;
    @BindView(R.id.icon_right)
    IconTextView iconRight;
    /**
     * This is evaluated once, when the instance is created, so with the default of 30 it starts at
     * 29, the last page. onCreateView sets it again from the adapter.
     */
    protected int currentIndex = pageCount - 1;
    private ChartPagerAdapter adapter;

    public SportChartBaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sport_step, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        // This runs 200 ms after the view is built. isAdded guards against the fragment having
        // been detached in the meantime, and onPause cancels the runnable if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    datePicker.populateItems(currentIndex);
                    datePicker.setSelectItem(currentIndex);
                }
            }
        },200);
        adapter = new ChartPagerAdapter();
        viewPager.setAdapter(adapter);
        // getCount() is one past the last valid position, and ViewPager clamps it to count - 1 (29
        // for 30 pages). The page listener is only added further down, so this selection does not
        // reach onPageSelected.
        viewPager.setCurrentItem(adapter.getCount());
        currentIndex = adapter.getCount() - 1;
        updateChart(currentIndex,pageCount);
        updateArrows(currentIndex);
        datePicker.setOnScrollChangeIndexListener(new DatePickerScrollview.OnScrollChangeIndexListener() {
            @Override
            public void onIndexChanged(int index) {
                // The index != currentIndex check breaks the feedback loop. Setting the pager's
                // item below fires onPageSelected with a position that already equals
                // currentIndex, and that call is then ignored.
                if (isAdded()&&index!=currentIndex) {
                    currentIndex = index;
                    updateChart(index,pageCount);
                    viewPager.setCurrentItem(index);
                    updateArrows(index);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the chart and the arrows only; this listener does not move
                // datePicker.
                if (isAdded()&&position!=currentIndex) {
                    currentIndex = position;
                    updateChart(position,pageCount);
                    updateArrows(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }


    /**
     * This is called with the newly selected index on creation and on every picker or pager
     * change, always with the shared pageCount.
     */
    abstract void updateChart(int currentIndex,int pageCount);

    // Hides the left arrow near the first pages and the right arrow near the last ones.
    private void updateArrows(int position) {
        boolean toLeft = false;
        boolean toRight = false;
        // With 30 pages, positions 0–3 show only the right arrow, 4–25 show both, and 26–29 (from
        // pageCount - 4) show only the left arrow.
        if (position < 4) {
            toLeft = false;
            toRight = true;
        } else if (position < pageCount - 3 - 1) {
            toLeft = true;
            toRight = true;
        } else {
            toLeft = true;
            toRight = false;
        }
        // The arrow views are touched only while the fragment is attached; the visibility flags
        // are still worked out either way.
        if (isAdded()) {
            iconLeft.setVisibility(toLeft ? View.VISIBLE : View.INVISIBLE);
            iconRight.setVisibility(toRight ? View.VISIBLE : View.INVISIBLE);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending runnable and message on this handler, including the
        // delayed picker update.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected static boolean isCurrentUser() {
        User user = BongApp.getComponent().getUserManager().getUser();
        // This returns false when no user is loaded. Otherwise it compares the id held in AppState
        // with the loaded user's id, unboxed to an int.
        return user == null ? false : AppState.getInstance().getUserId() == user.getId().intValue();
    }

    /**
     * Each position gets a freshly inflated chart container. The returned view is itself the page
     * key, which is why isViewFromObject compares by identity and destroyItem simply removes that
     * view.
     */
    public final class ChartPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The layout is inflated without a parent and then added to the container by hand, so
            // the pager owns the page view.
            final View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.layout_chart_container, null);
            container.addView(view);
            final BarChart barchart = (BarChart) view.findViewById(R.id.bar_chart);
            bindChart(barchart, position,pageCount);
            return view;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final void finishUpdate(ViewGroup container) {
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * This is called once per page that the pager instantiates, which can include neighbouring
     * pages that are not yet visible, to fill that page's chart.
     */
    abstract void bindChart(BarChart barChart, int position,int pageCount);
}
