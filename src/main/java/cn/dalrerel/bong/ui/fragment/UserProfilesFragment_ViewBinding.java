/*
 * Binds the views of a user profile form into a UserProfilesFragment and clears them again. The
 * constructor resolves each view from the source by id and assigns it to the fragment's field;
 * unbind drops the target reference and nulls those same fields. The nickname and etUserBongId are
 * EditText fields. Sex, weight, birthday and height each pair a TextView for the value with a
 * RelativeLayout for the row.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class UserProfilesFragment_ViewBinding implements Unbinder {
  private UserProfilesFragment target;

  /**
   * Each lookup is required: a view missing from the source, or one of a different class, aborts
   * the binding with an exception naming the field.
   */
  @UiThread
  public UserProfilesFragment_ViewBinding(UserProfilesFragment target, View source) {
    this.target = target;

    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.etUserNick = Utils.findRequiredViewAsType(source, R.id.et_user_nick, "field 'etUserNick'", EditText.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.rlUserSex = Utils.findRequiredViewAsType(source, R.id.rl_user_sex, "field 'rlUserSex'", RelativeLayout.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.rlUserWeight = Utils.findRequiredViewAsType(source, R.id.rl_user_weight, "field 'rlUserWeight'", RelativeLayout.class);
    target.tvUserBirth = Utils.findRequiredViewAsType(source, R.id.tv_user_birth, "field 'tvUserBirth'", TextView.class);
    target.rlUserBirth = Utils.findRequiredViewAsType(source, R.id.rl_user_birth, "field 'rlUserBirth'", RelativeLayout.class);
    target.etUserBongId = Utils.findRequiredViewAsType(source, R.id.et_user_bongid, "field 'etUserBongId'", EditText.class);
    target.bongIdTip = Utils.findRequiredViewAsType(source, R.id.bongId_tip, "field 'bongIdTip'", TextView.class);
    // llTop reads id user_pro_top. The title icons read titleLeftTv and titleRightTv, ids unlike
    // those in UserGoalFragment's binding, so the two layouts cannot be swapped.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.user_pro_top, "field 'llTop'", LinearLayout.class);
    target.tvUserHigh = Utils.findRequiredViewAsType(source, R.id.tv_user_high, "field 'tvUserHigh'", TextView.class);
    target.rlUserHigh = Utils.findRequiredViewAsType(source, R.id.rl_user_high, "field 'rlUserHigh'", RelativeLayout.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeftTv, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.titleRightTv, "field 'mTitleRight'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfilesFragment target = this.target;
    // Throws if unbind already ran, because the target was nulled on that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserImg = null;
    target.etUserNick = null;
    target.tvUserSex = null;
    target.rlUserSex = null;
    target.tvUserWeight = null;
    target.rlUserWeight = null;
    target.tvUserBirth = null;
    target.rlUserBirth = null;
    target.etUserBongId = null;
    target.bongIdTip = null;
    target.llTop = null;
    target.tvUserHigh = null;
    target.rlUserHigh = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
  }
}
