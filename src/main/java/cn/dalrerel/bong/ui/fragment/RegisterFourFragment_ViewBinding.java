/*
 * Connects the fragment's view fields to views in the inflated layout and later releases them. The
 * constructor looks up each of the eight ids in the source view and casts it to the field's type,
 * and unbind sets the same fields back to null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class RegisterFourFragment_ViewBinding implements Unbinder {
  private RegisterFourFragment target;

  @UiThread
  public RegisterFourFragment_ViewBinding(RegisterFourFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or its view has the wrong
    // type, so the layout must contain all eight ids.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", IconTextView.class);
    target.etHighInput = Utils.findRequiredViewAsType(source, R.id.et_high_input, "field 'etHighInput'", TextView.class);
    target.etWeightInput = Utils.findRequiredViewAsType(source, R.id.et_weight_input, "field 'etWeightInput'", TextView.class);
    target.etBirthdayInput = Utils.findRequiredViewAsType(source, R.id.et_birthday_input, "field 'etBirthdayInput'", TextView.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    target.rlHigh = Utils.findRequiredViewAsType(source, R.id.rl_high, "field 'rlHigh'", RelativeLayout.class);
    target.rlWeight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFourFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so click handlers or picker
    // code that touches them would fail.
    target.ivClose = null;
    target.etHighInput = null;
    target.etWeightInput = null;
    target.etBirthdayInput = null;
    target.btnRegisterNext = null;
    target.rlHigh = null;
    target.rlWeight = null;
    target.rlBirthday = null;
  }
}
