/*
 * Binds the seven views that UserGoalFragment uses and clears them in unbind: the two goal rows
 * with their value texts, plus the title bar's left icon, right icon and title. UserGoalFragment
 * calls ButterKnife.bind in onCreateView, which reaches this constructor, and its click setup
 * there reads these fields right away. The title icons are looked up as IconTextView, so the
 * layout must hold that class at those ids.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class UserGoalFragment_ViewBinding implements Unbinder {
  private UserGoalFragment target;

  @UiThread
  public UserGoalFragment_ViewBinding(UserGoalFragment target, View source) {
    this.target = target;

    target.rlSportGoal = Utils.findRequiredViewAsType(source, R.id.rl_sport_goal, "field 'rlSportGoal'", RelativeLayout.class);
    target.tvSportInput = Utils.findRequiredViewAsType(source, R.id.tv_sport_input, "field 'tvSportInput'", TextView.class);
    target.rlSleepGoal = Utils.findRequiredViewAsType(source, R.id.rl_sleep_goal, "field 'rlSleepGoal'", RelativeLayout.class);
    target.etSleepInput = Utils.findRequiredViewAsType(source, R.id.et_sleep_input, "field 'etSleepInput'", TextView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTitleRight'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGoalFragment target = this.target;
    // Throws on a repeated unbind, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSportGoal = null;
    target.tvSportInput = null;
    target.rlSleepGoal = null;
    target.etSleepInput = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
  }
}
