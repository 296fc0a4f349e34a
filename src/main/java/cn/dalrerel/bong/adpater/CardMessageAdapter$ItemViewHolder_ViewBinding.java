/*
 * Binds the app name, message switch, divider and app icon of one row into an ItemViewHolder, and
 * unbind clears them again. The views are found by id under the row's root in the constructor, and
 * unbind may run only once.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

import com.kyleduo.switchbutton.SwitchButton;

public class CardMessageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CardMessageAdapter.ItemViewHolder target;

  @UiThread
  public CardMessageAdapter$ItemViewHolder_ViewBinding(CardMessageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppName'", TextView.class);
    target.mMessageSwitch = Utils.findRequiredViewAsType(source, R.id.message_switch, "field 'mMessageSwitch'", SwitchButton.class);
    // The divider is kept as a plain View, so only its presence is checked; the other three
    // lookups also check the view's type.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'mAppIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMessageAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppName = null;
    target.mMessageSwitch = null;
    target.mDivider = null;
    target.mAppIcon = null;
  }
}
