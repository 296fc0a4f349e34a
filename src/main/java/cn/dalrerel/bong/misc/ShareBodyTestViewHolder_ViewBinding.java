/*
 * Fills and clears the view fields of a ShareBodyTestViewHolder. The constructor looks up each
 * field's id in the source view and casts the view to the field's type. unbind later sets every
 * field to null and can succeed only once per instance.
 */
package cn.dalrerel.bong.misc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.BalanceView;

public class ShareBodyTestViewHolder_ViewBinding implements Unbinder {
  private ShareBodyTestViewHolder target;

  @UiThread
  public ShareBodyTestViewHolder_ViewBinding(ShareBodyTestViewHolder target, View source) {
    this.target = target;

    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    target.mDeviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'mDeviceImg'", ImageView.class);
    target.yearOld = Utils.findRequiredViewAsType(source, R.id.yearOld, "field 'yearOld'", TextView.class);
    target.tvYearTip = Utils.findRequiredViewAsType(source, R.id.tvYearTip, "field 'tvYearTip'", TextView.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balanceView, "field 'balanceView'", BalanceView.class);
    target.twoDimenImageView = Utils.findRequiredViewAsType(source, R.id.two_dimen_img, "field 'twoDimenImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: the first call nulls it, so a second call throws instead
    // of clearing again.
    ShareBodyTestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mUserName = null;
    target.mDescribe = null;
    target.mDeviceImg = null;
    target.yearOld = null;
    target.tvYearTip = null;
    target.balanceView = null;
    target.twoDimenImageView = null;
  }
}
