/*
 * Binds the five table views of BongProOutRunIntFragment.ViewHolder to its fields, and unbind()
 * later releases them. The holder passed to the constructor is kept as target until unbind().
 * unbind() clears target first, so calling it twice throws IllegalStateException rather than
 * silently doing nothing.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProOutRunIntFragment$ViewHolder_ViewBinding implements Unbinder {
  private BongProOutRunIntFragment.ViewHolder target;

  @UiThread
  public BongProOutRunIntFragment$ViewHolder_ViewBinding(BongProOutRunIntFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
    // field name in quotes only feeds that error text.
    target.mStepNum = Utils.findRequiredViewAsType(source, R.id.tv_pro_stepnum, "field 'mStepNum'", TextView.class);
    target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_pace, "field 'mAveragePace'", TextView.class);
    target.mAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_pro_average_speed, "field 'mAverageSpeed'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    target.mHeartPan = Utils.findRequiredViewAsType(source, R.id.ll_pro_average_heart_rate_pan, "field 'mHeartPan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProOutRunIntFragment.ViewHolder target = this.target;
    // Reaching this point with target null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepNum = null;
    target.mAveragePace = null;
    target.mAverageSpeed = null;
    target.mAverageHeartRate = null;
    target.mHeartPan = null;
  }
}
