/*
 * Binds the title button, the three goal radio buttons and their group from FitGoalFragment's
 * layout into its fields, and unbind clears them. A missing or wrongly typed view makes
 * findRequiredViewAsType throw during binding.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class FitGoalFragment_ViewBinding implements Unbinder {
  private FitGoalFragment target;

  @UiThread
  public FitGoalFragment_ViewBinding(FitGoalFragment target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
    target.rbLoss = Utils.findRequiredViewAsType(source, R.id.rb_loss, "field 'rbLoss'", RadioButton.class);
    target.rbBody = Utils.findRequiredViewAsType(source, R.id.rb_body, "field 'rbBody'", RadioButton.class);
    target.rbMuscle = Utils.findRequiredViewAsType(source, R.id.rb_muscle, "field 'rbMuscle'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitGoalFragment target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old views.
    target.titleLeft = null;
    target.rbLoss = null;
    target.rbBody = null;
    target.rbMuscle = null;
    target.radioGroup = null;
  }
}
