/*
 * Connects UnbindOldDialogFragment's three text fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class UnbindOldDialogFragment_ViewBinding implements Unbinder {
  private UnbindOldDialogFragment target;

  @UiThread
  public UnbindOldDialogFragment_ViewBinding(UnbindOldDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view that is not a TextView
    // makes ButterKnife throw instead of leaving the field null.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    target.mUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind_old, "field 'mUnbind'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindOldDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mUnbind = null;
    target.mCancel = null;
  }
}
