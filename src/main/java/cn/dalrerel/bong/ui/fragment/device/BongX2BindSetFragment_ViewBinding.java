/*
 * Assigns the fragment's two wrist radio buttons and Complete button from the inflated view by id,
 * failing if a view is missing or of another type. unbind clears those fields again.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongX2BindSetFragment_ViewBinding implements Unbinder {
  private BongX2BindSetFragment target;

  @UiThread
  public BongX2BindSetFragment_ViewBinding(BongX2BindSetFragment target, View source) {
    this.target = target;

    target.radioBtnLeft = Utils.findRequiredViewAsType(source, R.id.radio_btn_left, "field 'radioBtnLeft'", RadioButton.class);
    target.radioBtnRight = Utils.findRequiredViewAsType(source, R.id.radio_btn_right, "field 'radioBtnRight'", RadioButton.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongX2BindSetFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioBtnLeft = null;
    target.radioBtnRight = null;
    target.btnComplete = null;
  }
}
