/*
 * Fills TimeLineFragment's view fields from the inflated layout and routes two clicks, manual
 * sports and share, to the fragment's handlers. The constructor does every lookup at once. unbind
 * reverses it by nulling every bound field and detaching both listeners, and it refuses to run a
 * second time.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.BongDayLayout;
import cn.dalrerel.bong.ui.view.ContainerViewPager;
import cn.dalrerel.bong.ui.view.HoloCircularProgressBar;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.PullToRefreshLoadingView;
import cn.dalrerel.bong.ui.view.TableBarLayout;
import cn.dalrerel.bong.ui.view.piechart.BongDayPieChart;

/**
 * Binds the views and clicks that TimeLineFragment declares (its @BindView fields and @OnClick
 * methods, the same ids its Butter Knife 7 binder used). Each lookup throws if its id is missing.
 */
public class TimeLineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there marks the binding as cleared.
   */
  private TimeLineFragment target;

  /**
   * The two clicked views are kept so unbind can remove their listeners; mManualSports is also a
   * fragment field, while the share view is not.
   */
  private View view_manualSports;

  private View view_share;

  @UiThread
  public TimeLineFragment_ViewBinding(final TimeLineFragment target, View source) {
    this.target = target;

    View view;
    target.mParent = Utils.findRequiredViewAsType(source, R.id.mParent, "field 'mParent'", FrameLayout.class);
    target.mHeadSwitch = Utils.findRequiredViewAsType(source, R.id.mHeadSwitch, "field 'mHeadSwitch'", ViewSwitcher.class);
    // Several fields differ in name from their ids (mToday is mBongDateAndActivity, mPieChart is
    // mBongDayPieChart, mTabBar is mTopTabBar, mDateBarText is mDateText), so renaming either side
    // means keeping this mapping in step.
    target.mToday = Utils.findRequiredViewAsType(source, R.id.mBongDateAndActivity, "field 'mToday'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mBongDayPieChart, "field 'mPieChart'", BongDayPieChart.class);
    target.mBongCircleProgress = Utils.findRequiredViewAsType(source, R.id.mHoloCircularProgressBar, "field 'mBongCircleProgress'", HoloCircularProgressBar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ContainerViewPager.class);
    target.mBongDayLayout = Utils.findRequiredViewAsType(source, R.id.mBongDayLayout, "field 'mBongDayLayout'", BongDayLayout.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.mTopTabBar, "field 'mTabBar'", TableBarLayout.class);
    target.mDateBar = Utils.findRequiredViewAsType(source, R.id.mDateBar, "field 'mDateBar'", RelativeLayout.class);
    target.mDateBarText = Utils.findRequiredViewAsType(source, R.id.mDateText, "field 'mDateBarText'", TextView.class);
    target.mDateBarLeft = Utils.findRequiredViewAsType(source, R.id.mDateLeft, "field 'mDateBarLeft'", IconTextView.class);
    target.mDateBarRight = Utils.findRequiredViewAsType(source, R.id.mDateRight, "field 'mDateBarRight'", IconTextView.class);
    target.mBalanceBg = Utils.findRequiredViewAsType(source, R.id.mBalanceBg, "field 'mBalanceBg'", ImageView.class);
    target.mRefreshText = Utils.findRequiredViewAsType(source, R.id.mRefreshText, "field 'mRefreshText'", TextView.class);
    target.mRefreshProgress = Utils.findRequiredViewAsType(source, R.id.mRefreshProgress, "field 'mRefreshProgress'", PullToRefreshLoadingView.class);
    target.mDatePickContainer = Utils.findRequiredViewAsType(source, R.id.mDatePickContainer, "field 'mDatePickContainer'", FrameLayout.class);
    // A single lookup serves both as the field value and as the click source, and the quoted
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mManualSports, "field 'mManualSports' and method 'onManualSportsClick'");
    target.mManualSports = view;
    view_manualSports = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onManualSportsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManualSportsClick(p0);
      }
    });
    // The share button needs only its click, so no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.mShareTimeLine, "method 'onShareClick'");
    view_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment target = this.target;
    // A second call throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
    target.mHeadSwitch = null;
    target.mToday = null;
    target.mPieChart = null;
    target.mBongCircleProgress = null;
    target.mViewpager = null;
    target.mBongDayLayout = null;
    target.mTabBar = null;
    target.mDateBar = null;
    target.mDateBarText = null;
    target.mDateBarLeft = null;
    target.mDateBarRight = null;
    target.mBalanceBg = null;
    target.mRefreshText = null;
    target.mRefreshProgress = null;
    target.mDatePickContainer = null;
    target.mManualSports = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, and nulling
    // the held views lets them be released.
    view_manualSports.setOnClickListener(null);
    view_manualSports = null;
    view_share.setOnClickListener(null);
    view_share = null;
  }
}
