/*
 * Binds a WeekAdapter.WeekViewHolder's checkbox, week label and divider fields to views inside the
 * given item view, and nulls them on unbind. The constructor fills the fields once, and a second
 * unbind throws.
 */
package cn.dalrerel.bong.setting.nx2.week;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class WeekAdapter$WeekViewHolder_ViewBinding implements Unbinder {
  private WeekAdapter.WeekViewHolder target;

  @UiThread
  public WeekAdapter$WeekViewHolder_ViewBinding(WeekAdapter.WeekViewHolder target, View source) {
    this.target = target;

    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mWeekText = Utils.findRequiredViewAsType(source, 2131690667, "field 'mWeekText'", TextView.class);
    // The adapter only switches the divider between visible and invisible, so it is kept as a
    // plain View.
    target.mDivider = Utils.findRequiredView(source, 2131689697, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAdapter.WeekViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target first means a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    target.mCheckbox = null;
    target.mWeekText = null;
    target.mDivider = null;
  }
}
