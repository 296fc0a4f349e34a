/*
 * Binds WeekPickFragment's list and its confirm and cancel buttons from the dialog's root view,
 * and clears them on unbind. The constructor throws if any id is missing or has the wrong type,
 * and unbind may be called only once.
 */
package cn.dalrerel.bong.setting.nx2.week;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WeekPickFragment_ViewBinding implements Unbinder {
  private WeekPickFragment target;

  @UiThread
  public WeekPickFragment_ViewBinding(WeekPickFragment target, View source) {
    this.target = target;

    // The fragment attaches its WeekAdapter to this RecyclerView in onViewCreated, which runs
    // after onCreateView has done this binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131689854, "field 'mRecyclerView'", RecyclerView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, 2131689833, "field 'mConfirm'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, 2131689831, "field 'mCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekPickFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.mRecyclerView = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
