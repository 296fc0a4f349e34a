/*
 * Butter Knife view binding for ResetPwdTwoFragment: the constructor looks up each annotated view
 * in the inflated layout and assigns it to the fragment's field, and unbind clears those fields
 * again.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class ResetPwdTwoFragment_ViewBinding implements Unbinder {
  private ResetPwdTwoFragment target;

  @UiThread
  public ResetPwdTwoFragment_ViewBinding(ResetPwdTwoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type;
    // the quoted field name goes into that error message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", IconTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", EditText.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdTwoFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPassword = null;
    target.etPasswordRepeat = null;
    target.btnRegisterNext = null;
  }
}
