/*
 * Binds the title button, weight label, ruler and next button of FitGoalStartFragment's layout
 * into its fields, and unbind nulls them. findRequiredViewAsType throws if any id is absent or its
 * view has another type.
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

public class FitGoalStartFragment_ViewBinding implements Unbinder {
  private FitGoalStartFragment target;

  @UiThread
  public FitGoalStartFragment_ViewBinding(FitGoalStartFragment target, View source) {
    // Kept for unbind, which needs the same fragment.
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.fitWeightRuler = Utils.findRequiredViewAsType(source, R.id.fit_weight_ruler, "field 'fitWeightRuler'", HorizontalRulerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitGoalStartFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the destroyed view tree.
    target.titleLeft = null;
    target.tvWeightValue = null;
    target.fitWeightRuler = null;
    target.tvNext = null;
  }
}
