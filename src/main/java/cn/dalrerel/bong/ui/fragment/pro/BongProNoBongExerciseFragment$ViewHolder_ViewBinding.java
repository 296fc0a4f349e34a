/*
 * Binds three views of BongProNoBongExerciseFragment.ViewHolder: two TextViews checked by class,
 * and the heart panel as a plain View. The constructor fills them from the inflated table, and
 * unbind clears them. A second unbind throws.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProNoBongExerciseFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private BongProNoBongExerciseFragment.ViewHolder target;

  @UiThread
  public BongProNoBongExerciseFragment$ViewHolder_ViewBinding(BongProNoBongExerciseFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.mEnergyCoast = Utils.findRequiredViewAsType(source, R.id.energy_coast, "field 'mEnergyCoast'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    // Untyped lookup: the panel only needs to exist, because the fragment only changes its
    // visibility.
    target.mHeartPan = Utils.findRequiredView(source, R.id.heart_pan, "field 'mHeartPan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProNoBongExerciseFragment.ViewHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnergyCoast = null;
    target.mAverageHeartRate = null;
    target.mHeartPan = null;
  }
}
