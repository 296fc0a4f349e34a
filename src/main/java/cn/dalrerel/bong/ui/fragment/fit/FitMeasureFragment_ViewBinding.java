/*
 * Fills and clears the three views FitMeasureFragment updates while measuring: the animated
 * weight, its unit label and the status text. The constructor throws if the fragment layout lacks
 * any of these ids or holds another view type there, and unbind may run only once.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.RunningTextView;

public class FitMeasureFragment_ViewBinding implements Unbinder {
  private FitMeasureFragment target;

  @UiThread
  public FitMeasureFragment_ViewBinding(FitMeasureFragment target, View source) {
    this.target = target;

    target.tvRunningWeight = Utils.findRequiredViewAsType(source, R.id.tv_running_weight, "field 'tvRunningWeight'", RunningTextView.class);
    target.tvWUnit = Utils.findRequiredViewAsType(source, R.id.tv_w_unit, "field 'tvWUnit'", TextView.class);
    target.tvMeasureStatus = Utils.findRequiredViewAsType(source, R.id.tv_measure_status, "field 'tvMeasureStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitMeasureFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunningWeight = null;
    target.tvWUnit = null;
    target.tvMeasureStatus = null;
  }
}
