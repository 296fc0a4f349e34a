/*
 * Connects a watch-face tile's holder to the views in its inflated item layout. The constructor
 * looks up five views by id and stores them in the holder's fields, and unbind releases them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's name, so the two
 * must stay in step.
 */
package cn.dalrerel.bong.setting.bong3.plat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class B3PlateAdapter$WatchViewHolder_ViewBinding implements Unbinder {
  private B3PlateAdapter.WatchViewHolder target;

  @UiThread
  public B3PlateAdapter$WatchViewHolder_ViewBinding(B3PlateAdapter.WatchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the given field name if the id is missing.
    // vChecked stays a plain View, while the others are also checked against their widget type.
    target.vChecked = Utils.findRequiredView(source, R.id.v_checked, "field 'vChecked'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B3PlateAdapter.WatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the null check above, so the
    // fields are never nulled twice.
    this.target = null;

    target.vChecked = null;
    target.ivImg = null;
    target.ivSelected = null;
    target.item = null;
    target.tvText = null;
  }
}
