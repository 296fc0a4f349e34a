/*
 * Wires the views of a user center screen into the fields of a UserCenterFragment, and later
 * clears them. The constructor looks up each view by its layout id under the given root and stores
 * it in the matching fragment field. unbind drops the target and nulls every one of those fields.
 * The two calls pair up: one constructor call, then at most one unbind, because a second unbind
 * throws.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

import com.kyleduo.switchbutton.SwitchButton;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private UserCenterFragment target;

  /**
   * Must run on the UI thread with a source that already contains every id listed below. Each
   * lookup is required, so a missing view or a view of another class stops the constructor with an
   * exception that quotes the field description string.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    target.rlBalanceGoal = Utils.findRequiredViewAsType(source, R.id.rl_balance_goal, "field 'rlBalanceGoal'", RelativeLayout.class);
    target.rlWeightGoal = Utils.findRequiredViewAsType(source, R.id.rl_weight_goal, "field 'rlWeightGoal'", RelativeLayout.class);
    target.rlQqHealth = Utils.findRequiredViewAsType(source, R.id.rl_qq_health, "field 'rlQqHealth'", RelativeLayout.class);
    target.rlWxRank = Utils.findRequiredViewAsType(source, R.id.rl_wx_rank, "field 'rlWxRank'", RelativeLayout.class);
    target.rlBongPlus = Utils.findRequiredViewAsType(source, R.id.rl_bong_plus, "field 'rlBongPlus'", RelativeLayout.class);
    target.rlSetup = Utils.findRequiredViewAsType(source, R.id.rl_setup, "field 'rlSetup'", RelativeLayout.class);
    target.rlUserImg = Utils.findRequiredViewAsType(source, R.id.rl_user_img, "field 'rlUserImg'", RelativeLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.ivZoom = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'ivZoom'", ImageView.class);
    target.rlUserTop = Utils.findRequiredViewAsType(source, R.id.rl_user_top, "field 'rlUserTop'", RelativeLayout.class);
    target.ivZoomBlur = Utils.findRequiredViewAsType(source, R.id.iv_zoom_blur, "field 'ivZoomBlur'", ImageView.class);
    target.ivLeftMore = Utils.findRequiredViewAsType(source, R.id.iv_left_more, "field 'ivLeftMore'", ImageView.class);
    target.wxSwitch = Utils.findRequiredViewAsType(source, R.id.wx_switch, "field 'wxSwitch'", SwitchButton.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.qqSwitch = Utils.findRequiredViewAsType(source, R.id.qq_switch, "field 'qqSwitch'", SwitchButton.class);
    // This field name differs from its id, so a search by one name does not find the other;
    // healthPlat below and ll_sync_healthKit are the same case.
    target.debugLinear = Utils.findRequiredViewAsType(source, R.id.ll_debug_input, "field 'debugLinear'", LinearLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.healthPlat = Utils.findRequiredViewAsType(source, R.id.ll_sync_healthKit, "field 'healthPlat'", LinearLayout.class);
  }

  /**
   * Clears the fragment reference first and then the view fields, so the fragment stops holding
   * the views bound in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second call lands here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBalanceGoal = null;
    target.rlWeightGoal = null;
    target.rlQqHealth = null;
    target.rlWxRank = null;
    target.rlBongPlus = null;
    target.rlSetup = null;
    target.rlUserImg = null;
    target.ivUserImg = null;
    target.ivZoom = null;
    target.rlUserTop = null;
    target.ivZoomBlur = null;
    target.ivLeftMore = null;
    target.wxSwitch = null;
    target.tvUserNick = null;
    target.qqSwitch = null;
    target.debugLinear = null;
    target.rlFeedback = null;
    target.healthPlat = null;
  }
}
