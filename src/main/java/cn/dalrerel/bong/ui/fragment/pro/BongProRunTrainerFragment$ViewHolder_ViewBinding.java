/*
 * Binds BongProRunTrainerFragment.ViewHolder's pace, heart-rate and heart-panel views and clears
 * them in unbind(). Because target is nulled before the fields are cleared, a second unbind()
 * throws IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProRunTrainerFragment$ViewHolder_ViewBinding implements Unbinder {
  private BongProRunTrainerFragment.ViewHolder target;

  @UiThread
  public BongProRunTrainerFragment$ViewHolder_ViewBinding(BongProRunTrainerFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_pace, "field 'mAveragePace'", TextView.class);
    // The panel field is typed View, so findRequiredView skips the class check but still fails on
    // a missing id.
    target.mHeartPan = Utils.findRequiredView(source, R.id.ll_pro_average_heart_rate_pan, "field 'mHeartPan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProRunTrainerFragment.ViewHolder target = this.target;
    // A null target means the fields were released by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAverageHeartRate = null;
    target.mAveragePace = null;
    target.mHeartPan = null;
  }
}
