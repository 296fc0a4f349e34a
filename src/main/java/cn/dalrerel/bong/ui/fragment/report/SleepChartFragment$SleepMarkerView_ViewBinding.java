/*
 * Binds the four views of the sleep chart marker to the marker's fields from a given root view and
 * clears them on unbind. The marker constructor relies on these bindings before it styles bg,
 * ivType, tvSleepValue and tvTime.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SleepChartFragment$SleepMarkerView_ViewBinding implements Unbinder {
  private SleepChartFragment.SleepMarkerView target;

  @UiThread
  public SleepChartFragment$SleepMarkerView_ViewBinding(SleepChartFragment.SleepMarkerView target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, 2131690668, "field 'bg'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131689967, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, 2131690671, "field 'ivType'", ImageView.class);
    target.tvSleepValue = Utils.findRequiredViewAsType(source, 2131690672, "field 'tvSleepValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepChartFragment.SleepMarkerView target = this.target;
    // A second unbind finds the target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.tvTime = null;
    target.ivType = null;
    target.tvSleepValue = null;
  }
}
