/*
 * Looks up each view the sleep chart fragment uses inside a given root view and stores it in the
 * matching field of the target fragment, then clears all of those fields again when unbind is
 * called. The constructor does every lookup at once, so the fields are usable only after it
 * returns. unbind must run at most once per instance, because a second call finds the target
 * already dropped and throws. Each lookup fails with an exception naming the field if the view is
 * absent or has the wrong type.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;

public class SleepChartBaseFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SleepChartBaseFragment target;

  @UiThread
  public SleepChartBaseFragment_ViewBinding(SleepChartBaseFragment target, View source) {
    this.target = target;

    // Each required lookup carries a text naming the field, so a failed lookup reports which field
    // it was for; the given class is checked against the found view before it is stored.
    target.viewPager = Utils.findRequiredViewAsType(source, 2131689668, "field 'viewPager'", NoLongPressViewPager.class);
    target.tvSleepPercentBefore = Utils.findRequiredViewAsType(source, 2131690799, "field 'tvSleepPercentBefore'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, 2131690800, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, 2131690802, "field 'tvMinute'", TextView.class);
    target.tvSleepPercent = Utils.findRequiredViewAsType(source, 2131690804, "field 'tvSleepPercent'", TextView.class);
    target.tvSleepChangePercent = Utils.findRequiredViewAsType(source, 2131690805, "field 'tvSleepChangePercent'", TextView.class);
    target.tvDeepPercentBefore = Utils.findRequiredViewAsType(source, 2131690807, "field 'tvDeepPercentBefore'", TextView.class);
    target.tvDeepHour = Utils.findRequiredViewAsType(source, 2131690808, "field 'tvDeepHour'", TextView.class);
    target.tvDeepMinute = Utils.findRequiredViewAsType(source, 2131690810, "field 'tvDeepMinute'", TextView.class);
    target.tvDeepPercent = Utils.findRequiredViewAsType(source, 2131690812, "field 'tvDeepPercent'", TextView.class);
    target.tvDeepChangePercent = Utils.findRequiredViewAsType(source, 2131690813, "field 'tvDeepChangePercent'", TextView.class);
    target.ivSleepUpOrDown = Utils.findRequiredViewAsType(source, 2131690803, "field 'ivSleepUpOrDown'", IconTextView.class);
    target.ivDeepUpOrDown = Utils.findRequiredViewAsType(source, 2131690811, "field 'ivDeepUpOrDown'", IconTextView.class);
    // vTopWake is fetched without a type check because it is held as a plain View, while vTopWake2
    // next to it is cast to TextView.
    target.vTopWake = Utils.findRequiredView(source, 2131690060, "field 'vTopWake'");
    target.vTopWake2 = Utils.findRequiredViewAsType(source, 2131690061, "field 'vTopWake2'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, 2131689669, "field 'datePicker'", DatePickerScrollview.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, 2131690815, "field 'tvDevice'", TextView.class);
    target.llDeviceTip = Utils.findRequiredViewAsType(source, 2131690814, "field 'llDeviceTip'", LinearLayout.class);
    target.llBadgeContain = Utils.findRequiredViewAsType(source, 2131690062, "field 'llBadgeContain'", LinearLayout.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, 2131689670, "field 'iconLeft'", IconTextView.class);
    target.iconRight = Utils.findRequiredViewAsType(source, 2131689671, "field 'iconRight'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepChartBaseFragment target = this.target;
    // Reading the field into a local and nulling it before clearing the views means a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to its view tree, so the views are not
    // kept reachable through the fragment after unbind.
    target.viewPager = null;
    target.tvSleepPercentBefore = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSleepPercent = null;
    target.tvSleepChangePercent = null;
    target.tvDeepPercentBefore = null;
    target.tvDeepHour = null;
    target.tvDeepMinute = null;
    target.tvDeepPercent = null;
    target.tvDeepChangePercent = null;
    target.ivSleepUpOrDown = null;
    target.ivDeepUpOrDown = null;
    target.vTopWake = null;
    target.vTopWake2 = null;
    target.datePicker = null;
    target.tvDevice = null;
    target.llDeviceTip = null;
    target.llBadgeContain = null;
    target.iconLeft = null;
    target.iconRight = null;
  }
}
