/*
 * Binds CardSetupFragment's annotated view fields to views found by ID in the inflated layout, and
 * clears them again on unbind.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class CardSetupFragment_ViewBinding implements Unbinder {
  private CardSetupFragment target;

  @UiThread
  public CardSetupFragment_ViewBinding(CardSetupFragment target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noDisturbSwitch = Utils.findRequiredViewAsType(source, R.id.noDisturbSwitch, "field 'noDisturbSwitch'", SwitchButton.class);
    target.tvNoDisturbTime = Utils.findRequiredViewAsType(source, R.id.tv_noDisturb_startTime, "field 'tvNoDisturbTime'", TextView.class);
    target.shockSwitch = Utils.findRequiredViewAsType(source, R.id.shockSwitch, "field 'shockSwitch'", SwitchButton.class);
    target.tvWearChoose = Utils.findRequiredViewAsType(source, R.id.tv_wear_choose, "field 'tvWearChoose'", TextView.class);
    target.rlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_disturb, "field 'rlDisturb'", RelativeLayout.class);
    target.rlWearChoose = Utils.findRequiredViewAsType(source, R.id.rl_wear_choose, "field 'rlWearChoose'", RelativeLayout.class);
  }

  /**
   * Nulls every bound field so the fragment holds no views; a second call throws, because target
   * is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardSetupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.noDisturbSwitch = null;
    target.tvNoDisturbTime = null;
    target.shockSwitch = null;
    target.tvWearChoose = null;
    target.rlDisturb = null;
    target.rlWearChoose = null;
  }
}
