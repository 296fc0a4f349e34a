/*
 * Binds the fragment's three view fields to views from the inflated layout, and sets them back to
 * null on unbind.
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

public class CardSummaryFragment_ViewBinding implements Unbinder {
  private CardSummaryFragment target;

  @UiThread
  public CardSummaryFragment_ViewBinding(CardSummaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'tvTitle'", TextView.class);
    target.smartSwitch = Utils.findRequiredViewAsType(source, R.id.switch_smart, "field 'smartSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSummaryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.smartSwitch = null;
  }
}
