/*
 * Fills the seven view fields of a BongFitSetupFragment from its inflated layout when constructed,
 * and nulls them in unbind so the fragment releases its views.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongFitSetupFragment_ViewBinding implements Unbinder {
  private BongFitSetupFragment target;

  @UiThread
  public BongFitSetupFragment_ViewBinding(BongFitSetupFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing or the view
    // has another type, so a layout change shows up when the view is created.
    target.tvSysVersion = Utils.findRequiredViewAsType(source, R.id.tv_sys_version, "field 'tvSysVersion'", TextView.class);
    target.rlFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.rl_firmware_update, "field 'rlFirmwareUpdate'", RelativeLayout.class);
    target.rlUnbind = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnbind'", RelativeLayout.class);
    // The badge is looked up as a plain View, so any view type in the layout is accepted.
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    target.radioBtnJin = Utils.findRequiredViewAsType(source, R.id.radio_btn_jin, "field 'radioBtnJin'", RadioButton.class);
    target.radioBtnKg = Utils.findRequiredViewAsType(source, R.id.radio_btn_kg, "field 'radioBtnKg'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_weight, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongFitSetupFragment target = this.target;
    // Unbinding is allowed only once; after it the binding has no target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSysVersion = null;
    target.rlFirmwareUpdate = null;
    target.rlUnbind = null;
    target.mRedPoint = null;
    target.radioBtnJin = null;
    target.radioBtnKg = null;
    target.radioGroup = null;
  }
}
