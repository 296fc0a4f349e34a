/*
 * Fills BongFitComponent's bound view fields from the views found by id in a source view, and
 * clears them again on unbind; ButterKnife.bind in the component's constructor resolves to this
 * class by its name.
 */
package cn.dalrerel.bong.ui.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.RunningTextView;
import cn.dalrerel.bong.ui.view.SemiCircleProgressView;

public class BongFitComponent_ViewBinding implements Unbinder {
  private BongFitComponent target;

  @UiThread
  public BongFitComponent_ViewBinding(BongFitComponent target, View source) {
    this.target = target;

    target.tvActiveRecord = Utils.findRequiredViewAsType(source, R.id.tv_active_record, "field 'tvActiveRecord'", TextView.class);
    target.tvGoBind = Utils.findRequiredViewAsType(source, R.id.tv_go_bind, "field 'tvGoBind'", TextView.class);
    target.semiCircleProgressView = Utils.findRequiredViewAsType(source, R.id.semiCircleProgressView, "field 'semiCircleProgressView'", SemiCircleProgressView.class);
    target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_measure_time, "field 'tvMeasureTime'", TextView.class);
    target.runningText = Utils.findRequiredViewAsType(source, R.id.running_text, "field 'runningText'", RunningTextView.class);
    target.tvRunningUnit = Utils.findRequiredViewAsType(source, R.id.tv_running_unit, "field 'tvRunningUnit'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.tvFitState = Utils.findRequiredViewAsType(source, R.id.tv_fit_state, "field 'tvFitState'", TextView.class);
    target.tvChangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tvChangeTitle'", TextView.class);
    target.tvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_change_value, "field 'tvChangeValue'", TextView.class);
    target.ivChangeImgTip = Utils.findRequiredViewAsType(source, R.id.iv_change_img_tip, "field 'ivChangeImgTip'", ImageView.class);
    target.tvStartWeight = Utils.findRequiredViewAsType(source, R.id.tv_start_weight, "field 'tvStartWeight'", TextView.class);
    target.tvGoalWeight = Utils.findRequiredViewAsType(source, R.id.tv_goal_weight, "field 'tvGoalWeight'", TextView.class);
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongFitComponent target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references releases the views; any component code that reads these fields
    // afterwards gets null.
    target.tvActiveRecord = null;
    target.tvGoBind = null;
    target.semiCircleProgressView = null;
    target.tvMeasureTime = null;
    target.runningText = null;
    target.tvRunningUnit = null;
    target.tvBmiValue = null;
    target.tvFitState = null;
    target.tvChangeTitle = null;
    target.tvChangeValue = null;
    target.ivChangeImgTip = null;
    target.tvStartWeight = null;
    target.tvGoalWeight = null;
    target.ivConnect = null;
  }
}
