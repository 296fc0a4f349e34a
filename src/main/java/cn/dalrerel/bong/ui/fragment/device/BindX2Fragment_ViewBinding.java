/*
 * Fills and clears the six view fields of a BindX2Fragment for ButterKnife's bind call. The
 * constructor looks up each view by ID inside the inflated layout and casts it to the field's
 * type. unbind sets every field back to null and drops the target reference.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BindX2Fragment_ViewBinding implements Unbinder {
  private BindX2Fragment target;

  @UiThread
  public BindX2Fragment_ViewBinding(BindX2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_title, "field 'tvBindTitle'", TextView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_bind_bxpack, "field 'ivProductImg'", ImageView.class);
    target.ivBongxShock = Utils.findRequiredViewAsType(source, R.id.iv_bong_x_shock, "field 'ivBongxShock'", ImageView.class);
    target.tvIsEnsure = Utils.findRequiredViewAsType(source, R.id.tv_is_ensure, "field 'tvIsEnsure'", TextView.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no_function, "field 'btnNo'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_bong_bind_yes, "field 'btnYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindX2Fragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindTitle = null;
    target.ivProductImg = null;
    target.ivBongxShock = null;
    target.tvIsEnsure = null;
    target.btnNo = null;
    target.btnYes = null;
  }
}
