/*
 * Wires CardNowFragment's back area, title text and smart switch from an inflated layout into its
 * fields, and clears them on unbind. Binding happens in the constructor, and unbinding is allowed
 * once.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class CardNowFragment_ViewBinding implements Unbinder {
  private CardNowFragment target;

  @UiThread
  public CardNowFragment_ViewBinding(CardNowFragment target, View source) {
    this.target = target;

    // Throws if R.id.left is absent from the layout or is not a LinearLayout.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // SwitchButton comes from the switchbutton library, so the layout must use that widget for
    // this id.
    target.smartSwitch = Utils.findRequiredViewAsType(source, R.id.smartSwitch, "field 'smartSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardNowFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.smartSwitch = null;
  }
}
