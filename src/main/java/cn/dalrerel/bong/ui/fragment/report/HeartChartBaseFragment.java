/*
 * Base for heart-rate report screens that page through a fixed number of chart pages. onCreateView
 * inflates and binds the layout, resets the shared defaults and lets the subclass set up its
 * chart. It then wires a RecyclerView detail list, a ViewPager whose pages the subclass builds
 * through createPageView, and a date picker. The pager and the picker both go through currentPage:
 * a change from either one that differs from currentPage redraws the chart via updateChart and
 * updates the arrow icons, and a picker change also moves the pager. The picker is filled 200 ms
 * after creation, and onDestroyView cancels that post before unbinding.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dalrerel.bong.adpater.HeartDetailAdapter;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;

import unnamed.RoundedBackgroundDrawable;

public abstract class HeartChartBaseFragment extends BaseFragment {
    public static final String TAG;
    /**
     * Static, so every instance of every subclass shares one page count. resetDefaults sets it
     * back to 30, and both the pager's page count and the arrow bounds read it.
     */
    protected static int pageCount = 30;
    protected HeartDetailAdapter detailAdapter;
    @BindView(2131689669)
    protected DatePickerScrollview datePicker;
    @BindView(2131690059)
    RecyclerView detailRecyclerView;
    protected String[] dayLabels = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * 24 entries, one per hour; the last entry is 23:59.
     */
    protected String[] hourLabels = new String[]{"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:59"};
    /**
     * Handler bound to the thread that constructs the fragment. It runs the delayed date picker
     * fill, and onDestroyView clears it.
     */
    protected Handler handler = new Handler();
    @BindView(2131689670)
    IconTextView iconLeft;
    @BindView(2131689671)
    IconTextView iconRight;
    /**
     * Chart value bounds. resetDefaults restores the maximum of 150 but does not touch the
     * minimum.
     */
    protected int chartMaxValue = 150;
    protected int chartMinValue = 0;
    /**
     * Index of the page on screen. It starts at pageCount - 1 (29 with the default 30), and
     * onCreateView sets it to the pager's last page again.
     */
    protected int currentPage = (pageCount - 1);
    /**
     * resetDefaults restores this value to 24.
     */
    protected int hoursPerDay = 24;
    @BindView(2131690795)
    protected LinearLayout llMidBasic;
    @BindView(2131690796)
    protected TextView tvHeartBasic;
    @BindView(2131690797)
    protected TextView tvHeartMax;
    @BindView(2131690794)
    protected TextView tvHeartMin;
    @BindView(2131690057)
    protected View vTopBasic;
    @BindView(2131690058)
    protected TextView vTopBasic2;
    @BindView(2131690053)
    protected View vTopHigh;
    @BindView(2131690054)
    protected TextView vTopHigh2;
    @BindView(2131690055)
    protected View vTopLow;
    @BindView(2131690056)
    protected TextView vTopLow2;
    private HeartPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    @BindView(2131689668)
    protected NoLongPressViewPager viewPager;
    protected String[] weekNames = new String[]{"MON", "TUE", "WED", "THR", "FRI", "SAT", "SUN"};

    /**
     * Chart marker that shows the heart value and the time of the highlighted entry. It swaps its
     * rounded background and moves to the left of the touch point when it would run past the
     * chart's right edge.
     */
    public class HeartMarkerView extends MarkerView {
        @BindView(2131690668)
        LinearLayout bg;
        @BindView(2131690669)
        TextView tvHeartValue;
        @BindView(2131689967)
        TextView tvTime;

        public HeartMarkerView(Context context) {
            super(context, 2130968878);
            ButterKnife.bind(this);
            // Starts with the same background that getXOffset uses when the marker fits on the
            // right.
            this.bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(2131558635))));
        }

        @Override
        public void refreshContent(Entry entry, Highlight highlight) {
            // The value is truncated to int, so a reading such as 0.7 becomes 0 and is shown as
            // "--" through the format string.
            if (((int) entry.getVal()) == 0) {
                this.tvHeartValue.setText(String.format(HeartChartBaseFragment.this.getString(2131231401), "--"));
            } else {
                this.tvHeartValue.setText(String.format(HeartChartBaseFragment.this.getString(2131231401), new Object[]{String.valueOf((int) entry.getVal())}));
                String.valueOf(entry.getVal()).substring(0, String.valueOf(entry.getVal()).indexOf("."));
            }
            // The subclass turns the entry's x index into the time label.
            this.tvTime.setText(HeartChartBaseFragment.this.getTimeStr(entry.getXIndex()));
        }

        @Override
        public int getXOffset(float xpos, int chartWidth) {
            int offsetX = 0;
            // If the marker drawn at xpos would overflow chartWidth, it is shifted left by its
            // full width so that it ends at the touch point. For example, with width 120, xpos 300
            // and chartWidth 400, 420 > 400, so the offset is -120 and the other background is
            // used.
            if (((float) getWidth()) + xpos > ((float) chartWidth)) {
                this.bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(0, getResources().getColor(2131558635))));
                offsetX = -getWidth();
            } else {
                this.bg.setBackground(new ShapeDrawable(new RoundedBackgroundDrawable(1, getResources().getColor(2131558635))));
            }
            return offsetX;
        }

        @Override
        public int getTipYOffSet(float ypos, int markerHeight, float contentTop) {
            // markerHeight / 2 is integer division. For ypos = 40, markerHeight = 31 and
            // contentTop = 10, the result is -40 - 15 + 10 = -45.
            return (int) (((-ypos) - ((float) (markerHeight / 2))) + contentTop);
        }
    }

    /**
     * Pager adapter whose pages are views built by the subclass; each page's key object is the
     * page view itself.
     */
    public final class HeartPagerAdapter extends PagerAdapter {
        @Override
        public final int getCount() {
            // Reads the shared static pageCount on each call.
            return HeartChartBaseFragment.pageCount;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as the key, so an identity comparison is
            // enough to match a view to its page.
            return object == view;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int position) {
            View pageView = HeartChartBaseFragment.this.createPageView(viewGroup.getContext(), position);
            viewGroup.addView(pageView);
            return pageView;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // The object is the view that instantiateItem returned and added to the container.
            viewGroup.removeView((View) object);
        }

        @Override
        public final void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        }

        @Override
        public final void finishUpdate(ViewGroup viewGroup) {
        }
    }

    abstract View createPageView(Context context, int page);

    abstract String getTimeStr(int xIndex);

    /**
     * Restores the defaults before setupChart runs on every view creation. Because pageCount is
     * static, a call here also resets the count for every other instance.
     */
    protected void resetDefaults() {
        pageCount = 30;
        chartMaxValue = 150;
        hoursPerDay = 24;
    }

    protected abstract void setupChart();

    /**
     * Called with the page index and the total page count each time the shown page changes, and
     * once for the last page at creation.
     */
    abstract void updateChart(int page, int pageCount);

    static {
        TAG = HeartChartBaseFragment.class.getSimpleName();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View rootView = layoutInflater.inflate(2130968722, viewGroup, false);
        // Views are bound before setupChart runs, so the subclass can use bound views there.
        this.unbinder = ButterKnife.bind((Object) this, rootView);
        resetDefaults();
        setupChart();
        // The picker is filled 200 ms later, not at once. The runnable checks isAdded because the
        // fragment may be detached by then. It reads currentPage when it runs, so it gets the
        // last-page value set below.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (HeartChartBaseFragment.this.isAdded()) {
                    HeartChartBaseFragment.this.datePicker.populateItems(HeartChartBaseFragment.this.currentPage);
                    HeartChartBaseFragment.this.datePicker.setSelectItem(HeartChartBaseFragment.this.currentPage);
                }
            }
        }, 200);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RefactoredDefaultItemAnimator refactoredDefaultItemAnimator = new RefactoredDefaultItemAnimator();
        this.detailRecyclerView.setLayoutManager(linearLayoutManager);
        this.detailRecyclerView.setItemAnimator(refactoredDefaultItemAnimator);
        this.detailAdapter = new HeartDetailAdapter();
        this.detailRecyclerView.setAdapter(this.detailAdapter);
        this.pagerAdapter = new HeartPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        // ViewPager clamps an index past the end to the last page, and the next line records that
        // same page as currentPage.
        this.viewPager.setCurrentItem(this.pagerAdapter.getCount());
        this.currentPage = this.pagerAdapter.getCount() - 1;
        // The first chart is drawn directly because the page change listener is added only further
        // down.
        updateChart(this.currentPage, pageCount);
        updateArrows(this.currentPage);
        this.datePicker.setOnScrollChangeIndexListener(new DatePickerScrollview.OnScrollChangeIndexListener() {
            @Override
            public final void onIndexChanged(int index) {
                // Comparing with currentPage stops a loop. currentPage is set before
                // setCurrentItem, so the onPageSelected call that setCurrentItem triggers sees the
                // same page and returns.
                if (HeartChartBaseFragment.this.isAdded() && index != HeartChartBaseFragment.this.currentPage) {
                    HeartChartBaseFragment.this.currentPage = index;
                    HeartChartBaseFragment.this.updateChart(index, HeartChartBaseFragment.pageCount);
                    HeartChartBaseFragment.this.viewPager.setCurrentItem(index);
                    HeartChartBaseFragment.this.updateArrows(index);
                }
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // A swipe updates only the chart and the arrows; the date picker is not moved from
                // here.
                if (HeartChartBaseFragment.this.isAdded() && position != HeartChartBaseFragment.this.currentPage) {
                    HeartChartBaseFragment.this.currentPage = position;
                    HeartChartBaseFragment.this.updateChart(position, HeartChartBaseFragment.pageCount);
                    HeartChartBaseFragment.this.updateArrows(position);
                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        return rootView;
    }

    // Hides the left arrow near the first pages and the right arrow near the last ones.
    private void updateArrows(int page) {
        boolean showLeft;
        boolean showRight = true;
        // With pageCount 30, the threshold is (30 - 3) - 1 = 26. Pages 0–3 hide the left arrow,
        // pages 26–29 hide the right arrow, and pages 4–25 show both. The first test wins, so with
        // a small pageCount a page near the end may hide only the left arrow.
        if (page < 4) {
            showLeft = false;
        } else if (page >= (pageCount - 3) - 1) {
            showLeft = true;
            showRight = false;
        } else {
            showLeft = true;
        }
        // The flags are computed either way, but views are written only while the fragment is
        // attached.
        if (isAdded()) {
            int rightVisibility = View.VISIBLE;
            // INVISIBLE, so the arrow keeps its layout space.
            this.iconLeft.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
            if (!showRight) {
                rightVisibility = View.INVISIBLE;
            }
            this.iconRight.setVisibility(rightVisibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending picker fill so that it cannot run after the views below are unbound.
        this.handler.removeCallbacksAndMessages(null);
        // unbinder is set to null after use because the binding throws if it is unbound twice.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }
}
