/*
 * Binds the six view fields of BongXUpgradeFragment to views found by id in the inflated layout,
 * and clears those fields again on unbind.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.CircleWaveLoadView;

public class BongXUpgradeFragment_ViewBinding implements Unbinder {
  private BongXUpgradeFragment target;

  @UiThread
  public BongXUpgradeFragment_ViewBinding(BongXUpgradeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field from the description string.
    target.circleWaveLoadView = Utils.findRequiredViewAsType(source, R.id.cwlv_ota, "field 'circleWaveLoadView'", CircleWaveLoadView.class);
    target.updateStatusTV = Utils.findRequiredViewAsType(source, R.id.update_status_tv, "field 'updateStatusTV'", TextView.class);
    target.llUpdateContain = Utils.findRequiredViewAsType(source, R.id.ll_update_contain, "field 'llUpdateContain'", LinearLayout.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongXUpgradeFragment target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed views.
    target.circleWaveLoadView = null;
    target.updateStatusTV = null;
    target.llUpdateContain = null;
    target.tvUpdateTip = null;
    target.btnCancel = null;
    target.btnComplete = null;
  }
}
