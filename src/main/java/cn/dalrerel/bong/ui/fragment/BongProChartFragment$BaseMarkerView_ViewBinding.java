/*
 * Binds a chart marker view's time, value and unit text views and its main layout to their ids in
 * the inflated view, and releases them again on unbind. The constructor has to run before any
 * marker code reads those four fields.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProChartFragment$BaseMarkerView_ViewBinding implements Unbinder {
  private BongProChartFragment.BaseMarkerView target;

  @UiThread
  public BongProChartFragment$BaseMarkerView_ViewBinding(BongProChartFragment.BaseMarkerView target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeText'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitText'", TextView.class);
    target.mMainMarkView = Utils.findRequiredViewAsType(source, R.id.main_marker_view, "field 'mMainMarkView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProChartFragment.BaseMarkerView target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeText = null;
    target.mValue = null;
    target.mUnitText = null;
    target.mMainMarkView = null;
  }
}
