/*
 * Connects DialPlateSelectFragment's view fields and its back button to the inflated layout, and
 * undoes that wiring in unbind. The constructor finds each view by id and fails if a required one
 * is missing or has the wrong type. It also routes clicks on the left button to onLeftClick
 * through a debouncing listener. unbind may run only once: it drops the target, nulls every bound
 * field and removes the click listener.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.PullToRefreshLoadingView;

import com.rqg.common.R;

public class DialPlateSelectFragment_ViewBinding implements Unbinder {
  private DialPlateSelectFragment target;

  /**
   * Kept so unbind can remove the click listener that the constructor installed.
   */
  private View leftView;

  @UiThread
  public DialPlateSelectFragment_ViewBinding(final DialPlateSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mClockBg = Utils.findRequiredViewAsType(source, R.id.clock_bg, "field 'mClockBg'", ImageView.class);
    target.mDialPlate = Utils.findRequiredViewAsType(source, R.id.dial_plate, "field 'mDialPlate'", ImageView.class);
    target.mClockRecyclerView = Utils.findRequiredViewAsType(source, R.id.clock_recycler_view, "field 'mClockRecyclerView'", RecyclerView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", PullToRefreshLoadingView.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    view = Utils.findRequiredView(source, R.id.left, "method 'onLeftClick'");
    leftView = view;
    // The debouncing listener ignores quick repeated taps, so one gesture does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLeftClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialPlateSelectFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClockBg = null;
    target.mDialPlate = null;
    target.mClockRecyclerView = null;
    target.mLoadingProgress = null;
    target.mLoading = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
