/*
 * Wires eight view fields of a PhysicalTestFragment to views found by id under a root view, and
 * clears them again on unbind. The constructor fills the fields and unbind nulls them, so unbind
 * may be called only once per binding.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.BalanceView;

import com.rqg.common.R;

public class PhysicalTestFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already released.
   */
  private PhysicalTestFragment target;

  @UiThread
  public PhysicalTestFragment_ViewBinding(PhysicalTestFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the given class,
    // with the quoted field name in the message.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'balanceView'", BalanceView.class);
    target.btnStartTest = Utils.findRequiredViewAsType(source, R.id.btn_start_test, "field 'btnStartTest'", Button.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.llNoUserData = Utils.findRequiredViewAsType(source, R.id.ll_no_user_data, "field 'llNoUserData'", LinearLayout.class);
    target.userYear = Utils.findRequiredViewAsType(source, R.id.user_year, "field 'userYear'", TextView.class);
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'llHaveData'", LinearLayout.class);
    target.llPersonalTip = Utils.findRequiredViewAsType(source, R.id.ll_personal_tip, "field 'llPersonalTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the check above and throws.
    this.target = null;

    target.left = null;
    target.balanceView = null;
    target.btnStartTest = null;
    target.right = null;
    target.llNoUserData = null;
    target.userYear = null;
    target.llHaveData = null;
    target.llPersonalTip = null;
  }
}
