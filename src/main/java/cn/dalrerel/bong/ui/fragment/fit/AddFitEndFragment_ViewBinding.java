/*
 * Binds the six views of the add-fit final screen into AddFitEndFragment's fields, and clears them
 * on unbind. Each lookup fails if the view is absent or of the wrong type, with the quoted field
 * name in the error message. A second unbind throws because the target is already null.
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

public class AddFitEndFragment_ViewBinding implements Unbinder {
  private AddFitEndFragment target;

  @UiThread
  public AddFitEndFragment_ViewBinding(AddFitEndFragment target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tvBmiValue, "field 'tvBmiValue'", TextView.class);
    target.itemTvState = Utils.findRequiredViewAsType(source, R.id.item_tv_state, "field 'itemTvState'", TextView.class);
    target.fitWeightRuler = Utils.findRequiredViewAsType(source, R.id.fitWeightRuler, "field 'fitWeightRuler'", HorizontalRulerView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFitEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.tvWeightValue = null;
    target.tvBmiValue = null;
    target.itemTvState = null;
    // Clearing the fields drops the fragment's references to the views, so after unbind they must
    // not be used until a new binding is made.
    target.fitWeightRuler = null;
    target.tvNext = null;
  }
}
