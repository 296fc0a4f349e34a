/*
 * Connects RegisterThreeFragment's six view fields to views found by id in its layout: two radio
 * buttons, a text input, a button, a layout and an image view. It clears those fields again in
 * unbind. Each lookup fails if the id is missing or the view has another type.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class RegisterThreeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private RegisterThreeFragment target;

  @UiThread
  public RegisterThreeFragment_ViewBinding(RegisterThreeFragment target, View source) {
    this.target = target;

    target.radioBtnMale = Utils.findRequiredViewAsType(source, R.id.radio_btn_male, "field 'radioBtnMale'", RadioButton.class);
    target.radioBtnFemale = Utils.findRequiredViewAsType(source, R.id.radio_btn_female, "field 'radioBtnFemale'", RadioButton.class);
    target.etNickInput = Utils.findRequiredViewAsType(source, R.id.et_nick_input, "field 'etNickInput'", EditText.class);
    target.btnRegisterNext = Utils.findRequiredViewAsType(source, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    target.rlUserImg = Utils.findRequiredViewAsType(source, R.id.rl_user_img, "field 'rlUserImg'", RelativeLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThreeFragment target = this.target;
    // Guards against a second unbind, which throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.radioBtnMale = null;
    target.radioBtnFemale = null;
    target.etNickInput = null;
    target.btnRegisterNext = null;
    target.rlUserImg = null;
    target.ivUserImg = null;
  }
}
