package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.component.BongFitComponent;
import cn.dalrerel.bong.ui.view.BongDayLayout;
import cn.dalrerel.bong.ui.view.ContainerViewPager;
import cn.dalrerel.bong.ui.view.HoloCircularProgressBar;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.PullToRefreshLoadingView;
import cn.dalrerel.bong.ui.view.TableBarLayout;

/**
 * ButterKnife binder for TimeLineFragment. It keeps the two clickable views so unbind can detach
 * their listeners.
 */
public class TimeLineFragment_ViewBinding implements Unbinder {
  private TimeLineFragment target;

  private View manualSportsView;

  private View shareView;

  @UiThread
  public TimeLineFragment_ViewBinding(final TimeLineFragment target, View source) {
    this.target = target;

    View view;
    target.mDateBarLeft = Utils.findRequiredViewAsType(source, R.id.bar_date_left, "field 'mDateBarLeft'", IconTextView.class);
    target.mDateBarRight = Utils.findRequiredViewAsType(source, R.id.bar_date_right, "field 'mDateBarRight'", IconTextView.class);
    target.mDateBarText = Utils.findRequiredViewAsType(source, R.id.bar_date_text, "field 'mDateBarText'", TextView.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabBar'", TableBarLayout.class);
    target.mBongDayLayout = Utils.findRequiredViewAsType(source, R.id.bong_day_layout, "field 'mBongDayLayout'", BongDayLayout.class);
    target.mBongCircleProgress = Utils.findRequiredViewAsType(source, R.id.bong_circle_progress, "field 'mBongCircleProgress'", HoloCircularProgressBar.class);
    target.mBongFitComponent = Utils.findRequiredViewAsType(source, R.id.bong_fit_component, "field 'mBongFitComponent'", BongFitComponent.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ContainerViewPager.class);
    target.mFitViewPager = Utils.findRequiredViewAsType(source, R.id.fit_view_pager, "field 'mFitViewPager'", ContainerViewPager.class);
    target.mRefreshProgress = Utils.findRequiredViewAsType(source, R.id.refresh_progress, "field 'mRefreshProgress'", PullToRefreshLoadingView.class);
    target.mRefreshText = Utils.findRequiredViewAsType(source, R.id.refresh_text, "field 'mRefreshText'", TextView.class);
    target.mToday = Utils.findRequiredViewAsType(source, R.id.today_text, "field 'mToday'", TextView.class);
    // mManualSports is both a bound field and a click target. The separate manualSportsView
    // reference survives the field being nulled in unbind.
    view = Utils.findRequiredView(source, R.id.manual_sports, "field 'mManualSports' and method 'onManualSportsClick'");
    target.mManualSports = view;
    manualSportsView = view;
    // Debounced clicks, so a quick double tap opens manual sports only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onManualSportsClick(v);
      }
    });
    // The share button only has a click handler. No field on the fragment holds it.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment target = this.target;
    // unbind may run only once. A repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateBarLeft = null;
    target.mDateBarRight = null;
    target.mDateBarText = null;
    target.mTabBar = null;
    target.mBongDayLayout = null;
    target.mBongCircleProgress = null;
    target.mBongFitComponent = null;
    target.mViewpager = null;
    target.mFitViewPager = null;
    target.mRefreshProgress = null;
    target.mRefreshText = null;
    target.mToday = null;
    target.mManualSports = null;

    // The listeners are removed as well as the references, so the released views no longer call
    // back into the fragment.
    manualSportsView.setOnClickListener(null);
    manualSportsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
