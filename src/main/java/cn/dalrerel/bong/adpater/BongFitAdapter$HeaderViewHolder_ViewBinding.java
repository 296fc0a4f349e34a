/*
 * Wires the header row holder's seven view fields to views found by id in the inflated row, and
 * clears them again on unbind. The constructor runs when the holder calls ButterKnife.bind, and it
 * must finish before the holder touches fitDropView. unbind works once; a second call throws
 * because target is already null.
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
import cn.dalrerel.bong.ui.view.FitDropView;

public class BongFitAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BongFitAdapter.HeaderViewHolder target;

  @UiThread
  public BongFitAdapter$HeaderViewHolder_ViewBinding(BongFitAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails when the row is created rather than later
    // during binding.
    target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_date_measure_time, "field 'tvMeasureTime'", TextView.class);
    target.tvMeasureType = Utils.findRequiredViewAsType(source, R.id.tv_fit_measure_type, "field 'tvMeasureType'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_fit_weight, "field 'tvWeight'", TextView.class);
    target.tvFatValue = Utils.findRequiredViewAsType(source, R.id.tv_fit_rate_last, "field 'tvFatValue'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.fitDropView = Utils.findRequiredViewAsType(source, R.id.fit_drop, "field 'fitDropView'", FitDropView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongFitAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeasureTime = null;
    target.tvMeasureType = null;
    target.tvWeight = null;
    target.tvFatValue = null;
    target.tvBmiValue = null;
    target.fitDropView = null;
    target.item = null;
  }
}
