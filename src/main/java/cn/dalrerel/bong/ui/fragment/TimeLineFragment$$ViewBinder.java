/*
 * Binds the views of a TimeLineFragment layout to its fields, wires two click handlers, and clears
 * those fields again on unbind. bind looks up each view by resource id through the ButterKnife
 * finder, which throws when a required view is absent; the quoted string only labels that failure.
 * It then casts the view to the field's type. unbind nulls every field that bind assigned, so the
 * fragment stops referencing the views.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TimeLineFragment$$ViewBinder<T extends TimeLineFragment>
    implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the finder searches and target receives the views. Each pair of lines
     * reuses the local view, so the lookups do not depend on one another's order.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624470, "field 'mParent'");
        target.mParent = finder.castView(view, 2131624470, "field 'mParent'");
        view = finder.findRequiredView(source, 2131624572, "field 'mDatePickContainer'");
        target.mDatePickContainer = finder.castView(view, 2131624572, "field 'mDatePickContainer'");
        view = finder.findRequiredView(source, 2131624562, "field 'mDateBarLeft'");
        target.mDateBarLeft = finder.castView(view, 2131624562, "field 'mDateBarLeft'");
        view = finder.findRequiredView(source, 2131624563, "field 'mDateBarRight'");
        target.mDateBarRight = finder.castView(view, 2131624563, "field 'mDateBarRight'");
        view = finder.findRequiredView(source, 2131624560, "field 'mDateBar'");
        target.mDateBar = finder.castView(view, 2131624560, "field 'mDateBar'");
        view = finder.findRequiredView(source, 2131624564, "field 'mDateBarText'");
        target.mDateBarText = finder.castView(view, 2131624564, "field 'mDateBarText'");
        view = finder.findRequiredView(source, 2131624395, "field 'mTabBar'");
        target.mTabBar = finder.castView(view, 2131624395, "field 'mTabBar'");
        view = finder.findRequiredView(source, 2131624566, "field 'mBongDayLayout'");
        target.mBongDayLayout = finder.castView(view, 2131624566, "field 'mBongDayLayout'");
        view = finder.findRequiredView(source, 2131624570, "field 'mBongCircleProgress'");
        target.mBongCircleProgress = finder.castView(view, 2131624570, "field 'mBongCircleProgress'");
        view = finder.findRequiredView(source, 2131624483, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, 2131624483, "field 'mViewpager'");
        view = finder.findRequiredView(source, 2131624571, "field 'mPieChart'");
        target.mPieChart = finder.castView(view, 2131624571, "field 'mPieChart'");
        view = finder.findRequiredView(source, 2131624569, "field 'mHeadSwitch'");
        target.mHeadSwitch = finder.castView(view, 2131624569, "field 'mHeadSwitch'");
        view = finder.findRequiredView(source, 2131624568, "field 'mRefreshProgress'");
        target.mRefreshProgress = finder.castView(view, 2131624568, "field 'mRefreshProgress'");
        view = finder.findRequiredView(source, 2131624567, "field 'mRefreshText'");
        target.mRefreshText = finder.castView(view, 2131624567, "field 'mRefreshText'");
        view = finder.findRequiredView(source, 2131624559, "field 'mBalanceBg'");
        target.mBalanceBg = finder.castView(view, 2131624559, "field 'mBalanceBg'");
        view = finder.findRequiredView(source, 2131624565, "field 'mToday'");
        target.mToday = finder.castView(view, 2131624565, "field 'mToday'");
        view = finder.findRequiredView(source, 2131624561, "field 'mManualSports' and method 'onManualSportsClick'");
        // mManualSports is stored as a plain View, without castView, and the same lookup also
        // supplies the view for the click handler below.
        target.mManualSports = view;
        // DebouncingOnClickListener ignores clicks that repeat in quick succession, so a double
        // tap runs onManualSportsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onManualSportsClick(view);
            }
        });
        // The share view is looked up only to attach its listener. No field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, 2131624263, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onShareClick(view);
            }
        });
    }

    /**
     * Nulls every field set in bind; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.mParent = null;
        target.mDatePickContainer = null;
        target.mDateBarLeft = null;
        target.mDateBarRight = null;
        target.mDateBar = null;
        target.mDateBarText = null;
        target.mTabBar = null;
        target.mBongDayLayout = null;
        target.mBongCircleProgress = null;
        target.mViewpager = null;
        target.mPieChart = null;
        target.mHeadSwitch = null;
        target.mRefreshProgress = null;
        target.mRefreshText = null;
        target.mBalanceBg = null;
        target.mToday = null;
        target.mManualSports = null;
    }
}
