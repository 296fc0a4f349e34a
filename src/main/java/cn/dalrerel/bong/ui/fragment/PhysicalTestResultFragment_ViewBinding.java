/*
 * Binds five view fields of a PhysicalTestResultFragment, which ButterKnife.bind creates, to views
 * found by id under a root view. unbind nulls the fields again, after which the binding cannot be
 * reused.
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

public class PhysicalTestResultFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PhysicalTestResultFragment target;

  @UiThread
  public PhysicalTestResultFragment_ViewBinding(PhysicalTestResultFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has another type, naming the field in
    // the message.
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance_view, "field 'balanceView'", BalanceView.class);
    target.btnStartComplete = Utils.findRequiredViewAsType(source, R.id.btn_start_complete, "field 'btnStartComplete'", Button.class);
    target.yearOld = Utils.findRequiredViewAsType(source, R.id.year_old, "field 'yearOld'", TextView.class);
    target.tvYearTip = Utils.findRequiredViewAsType(source, R.id.tv_year_tip, "field 'tvYearTip'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call to unbind throws instead of nulling the fields again.
    this.target = null;

    target.balanceView = null;
    target.btnStartComplete = null;
    target.yearOld = null;
    target.tvYearTip = null;
    target.right = null;
  }
}
