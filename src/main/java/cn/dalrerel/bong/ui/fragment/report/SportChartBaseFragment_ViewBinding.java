/*
 * This is a ButterKnife view binder for SportChartBaseFragment. The constructor looks up each
 * annotated field's view by id in the inflated layout and assigns it to the fragment. unbind nulls
 * all of those fields again. A binder can be unbound only once.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;

public class SportChartBaseFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are bound. It becomes null after unbind, which marks the
   * binder as used.
   */
  private SportChartBaseFragment target;

  @UiThread
  public SportChartBaseFragment_ViewBinding(SportChartBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoLongPressViewPager.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.tvStepChangePercent = Utils.findRequiredViewAsType(source, R.id.tv_step_change_percent, "field 'tvStepChangePercent'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvPowerChangePercent = Utils.findRequiredViewAsType(source, R.id.tv_power_change_percent, "field 'tvPowerChangePercent'", TextView.class);
    target.tvStepPercentBefore = Utils.findRequiredViewAsType(source, R.id.tv_step_percent_before, "field 'tvStepPercentBefore'", TextView.class);
    target.tvPowerPercentBefore = Utils.findRequiredViewAsType(source, R.id.tv_power_percent_before, "field 'tvPowerPercentBefore'", TextView.class);
    target.ivStepUpOrDown = Utils.findRequiredViewAsType(source, R.id.iv_step_up_or_down, "field 'ivStepUpOrDown'", IconTextView.class);
    target.tvStepPercent = Utils.findRequiredViewAsType(source, R.id.tv_step_percent, "field 'tvStepPercent'", TextView.class);
    target.ivPowerUpOrDown = Utils.findRequiredViewAsType(source, R.id.iv_power_up_or_down, "field 'ivPowerUpOrDown'", IconTextView.class);
    target.tvPowerPercent = Utils.findRequiredViewAsType(source, R.id.tv_power_percent, "field 'tvPowerPercent'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePickerScrollview.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.llDeviceTip = Utils.findRequiredViewAsType(source, R.id.ll_device_tip, "field 'llDeviceTip'", LinearLayout.class);
    target.llBadgeContain = Utils.findRequiredViewAsType(source, R.id.ll_badge_contain, "field 'llBadgeContain'", LinearLayout.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", IconTextView.class);
    target.iconRight = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'iconRight'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportChartBaseFragment target = this.target;
    // A second unbind call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a binder that has been unbound
    // does not keep the fragment reachable.
    this.target = null;

    // The nulled fields are exactly the ones assigned in the constructor, which lets the views be
    // released after the fragment's view is gone.
    target.viewPager = null;
    target.tvSteps = null;
    target.tvStepChangePercent = null;
    target.tvPower = null;
    target.tvPowerChangePercent = null;
    target.tvStepPercentBefore = null;
    target.tvPowerPercentBefore = null;
    target.ivStepUpOrDown = null;
    target.tvStepPercent = null;
    target.ivPowerUpOrDown = null;
    target.tvPowerPercent = null;
    target.datePicker = null;
    target.tvDevice = null;
    target.llDeviceTip = null;
    target.llBadgeContain = null;
    target.iconLeft = null;
    target.iconRight = null;
  }
}
