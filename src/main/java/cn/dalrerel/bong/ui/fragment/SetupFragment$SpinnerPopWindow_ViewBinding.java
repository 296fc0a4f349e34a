/*
 * Binds the nine views of the device drop-down popup's layout into the fields of a
 * SetupFragment.SpinnerPopWindow and clears them again on unbind. Each view is looked up by
 * resource id in the given root view. The popup's constructor runs this binding right after
 * inflating its layout, before it touches any of these fields.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetupFragment$SpinnerPopWindow_ViewBinding implements Unbinder {
  private SetupFragment.SpinnerPopWindow target;

  @UiThread
  public SetupFragment$SpinnerPopWindow_ViewBinding(SetupFragment.SpinnerPopWindow target,
      View source) {
    this.target = target;

    // Each lookup is required. A layout that lacks one of these ids, or holds a view of another
    // type under it, stops the bind with an exception instead of leaving the field null.
    target.deviceImg = Utils.findRequiredViewAsType(source, 2131690717, "field 'deviceImg'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, 2131690718, "field 'deviceName'", TextView.class);
    target.fitImg = Utils.findRequiredViewAsType(source, 2131690720, "field 'fitImg'", ImageView.class);
    target.fitName = Utils.findRequiredViewAsType(source, 2131690721, "field 'fitName'", TextView.class);
    target.llFit = Utils.findRequiredViewAsType(source, 2131690719, "field 'llFit'", LinearLayout.class);
    // viewFItLine is only shown or hidden, so it is bound as a plain View with no type check.
    target.viewFItLine = Utils.findRequiredView(source, 2131690722, "field 'viewFItLine'");
    target.tvAdd = Utils.findRequiredViewAsType(source, 2131690724, "field 'tvAdd'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, 2131690723, "field 'llAdd'", LinearLayout.class);
    target.llBong = Utils.findRequiredViewAsType(source, 2131690716, "field 'llBong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupFragment.SpinnerPopWindow target = this.target;
    // The target reference doubles as the bound flag. The first unbind clears it, so a second call
    // throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.deviceName = null;
    target.fitImg = null;
    target.fitName = null;
    target.llFit = null;
    target.viewFItLine = null;
    target.tvAdd = null;
    target.llAdd = null;
    target.llBong = null;
  }
}
