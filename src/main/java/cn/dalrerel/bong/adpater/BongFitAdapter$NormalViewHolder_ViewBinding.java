/*
 * Binds the six view fields of an ordinary measurement row holder by id and releases them on
 * unbind. It reads the same ids for time, type, weight, fat and BMI as the header binding, but
 * this layout has no drop view. The constructor runs from ButterKnife.bind in the holder's
 * constructor, before onBindViewHolder reads any field.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongFitAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private BongFitAdapter.NormalViewHolder target;

  @UiThread
  public BongFitAdapter$NormalViewHolder_ViewBinding(BongFitAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_date_measure_time, "field 'tvMeasureTime'", TextView.class);
    target.tvMeasureType = Utils.findRequiredViewAsType(source, R.id.tv_fit_measure_type, "field 'tvMeasureType'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_fit_weight, "field 'tvWeight'", TextView.class);
    target.tvFatValue = Utils.findRequiredViewAsType(source, R.id.tv_fit_rate_last, "field 'tvFatValue'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongFitAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, the check above turns a repeated unbind into an
    // IllegalStateException.
    this.target = null;

    target.tvMeasureTime = null;
    target.tvMeasureType = null;
    target.tvWeight = null;
    target.tvFatValue = null;
    target.tvBmiValue = null;
    target.item = null;
  }
}
