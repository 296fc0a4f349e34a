/*
 * Fills the view fields of a BongFitBindFragment from its inflated layout when constructed, and
 * nulls them again in unbind so the fragment stops holding its old views.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.RunningTextView;

public class BongFitBindFragment_ViewBinding implements Unbinder {
  private BongFitBindFragment target;

  @UiThread
  public BongFitBindFragment_ViewBinding(BongFitBindFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time with an error naming the field if the id is absent or the
    // view has another type; tvCancel is filled from the tv_action view.
    target.runningText = Utils.findRequiredViewAsType(source, R.id.bong_fit_running_text, "field 'runningText'", RunningTextView.class);
    target.viewSwitch = Utils.findRequiredViewAsType(source, R.id.bong_fit_view_switch, "field 'viewSwitch'", ViewSwitcher.class);
    target.tvActionStatus = Utils.findRequiredViewAsType(source, R.id.tv_action_status, "field 'tvActionStatus'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongFitBindFragment target = this.target;
    // A binding can be undone only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runningText = null;
    target.viewSwitch = null;
    target.tvActionStatus = null;
    target.tvUnit = null;
    target.tvCancel = null;
  }
}
