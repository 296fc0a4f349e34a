/*
 * Fills the view fields of AddFitOneFragment for ButterKnife. The constructor looks up each id in
 * the inflated root and casts it to the field's type, and unbind sets every field back to null.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class AddFitOneFragment_ViewBinding implements Unbinder {
  private AddFitOneFragment target;

  @UiThread
  public AddFitOneFragment_ViewBinding(AddFitOneFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, and the quoted field name appears in the error
    // message.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", TextView.class);
    target.ivFitMale = Utils.findRequiredViewAsType(source, R.id.iv_fit_male, "field 'ivFitMale'", ImageView.class);
    target.ivFitFemale = Utils.findRequiredViewAsType(source, R.id.iv_fit_female, "field 'ivFitFemale'", ImageView.class);
    target.nickTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_fit_nickname, "field 'nickTextInputLayout'", TextInputLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_fit_next, "field 'btnAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFitOneFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.ivFitMale = null;
    target.ivFitFemale = null;
    target.nickTextInputLayout = null;
    target.btnAdd = null;
  }
}
