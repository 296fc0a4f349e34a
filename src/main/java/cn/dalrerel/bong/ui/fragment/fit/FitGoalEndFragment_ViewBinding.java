/*
 * Binds the six views of FitGoalEndFragment's layout into its fields by id, and unbind clears them
 * again. findRequiredViewAsType throws when a view is missing or has another type, so the layout
 * must contain every one of these ids.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.HorizontalRulerView;

public class FitGoalEndFragment_ViewBinding implements Unbinder {
  private FitGoalEndFragment target;

  @UiThread
  public FitGoalEndFragment_ViewBinding(FitGoalEndFragment target, View source) {
    // Kept so unbind can reach the same fragment's fields later.
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.itemTvState = Utils.findRequiredViewAsType(source, R.id.item_tv_state, "field 'itemTvState'", TextView.class);
    target.fitWeightRuler = Utils.findRequiredViewAsType(source, R.id.fit_weight_ruler, "field 'fitWeightRuler'", HorizontalRulerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitGoalEndFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.titleLeft = null;
    target.tvWeightValue = null;
    target.tvBmiValue = null;
    target.itemTvState = null;
    target.fitWeightRuler = null;
    target.tvNext = null;
  }
}
