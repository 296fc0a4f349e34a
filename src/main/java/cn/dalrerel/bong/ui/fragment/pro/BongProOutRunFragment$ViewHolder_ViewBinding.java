/*
 * Looks up the five views of BongProOutRunFragment.ViewHolder in an inflated table layout, stores
 * them in the holder's fields, and clears them again in unbind(). The constructor keeps the holder
 * as target. unbind() nulls target before it clears the fields, so a second unbind() throws
 * IllegalStateException instead of clearing twice.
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

public class BongProOutRunFragment$ViewHolder_ViewBinding implements Unbinder {
  private BongProOutRunFragment.ViewHolder target;

  @UiThread
  public BongProOutRunFragment$ViewHolder_ViewBinding(BongProOutRunFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception if the id is absent or the view has
    // another class. The quoted field name is there so that error message can say which field
    // failed.
    target.mStepNum = Utils.findRequiredViewAsType(source, R.id.tv_pro_stepnum, "field 'mStepNum'", TextView.class);
    target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_pace, "field 'mAveragePace'", TextView.class);
    target.mAverageSpeed = Utils.findRequiredViewAsType(source, R.id.tv_pro_average_speed, "field 'mAverageSpeed'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    target.mHeartPan = Utils.findRequiredViewAsType(source, R.id.ll_pro_average_heart_rate_pan, "field 'mHeartPan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProOutRunFragment.ViewHolder target = this.target;
    // The null target is the marker that the holder's fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStepNum = null;
    target.mAveragePace = null;
    target.mAverageSpeed = null;
    target.mAverageHeartRate = null;
    target.mHeartPan = null;
  }
}
