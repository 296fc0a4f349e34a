/*
 * Binds the four table views of BongProGpsCycleIntFragment.ViewHolder, using the same ids and
 * types as the plain cycle holder. The constructor assigns each field from the inflated table.
 * unbind nulls the fields so the holder stops referring to the views, and after unbind this object
 * cannot be used again.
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

public class BongProGpsCycleIntFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a repeated call.
   */
  private BongProGpsCycleIntFragment.ViewHolder target;

  @UiThread
  public BongProGpsCycleIntFragment$ViewHolder_ViewBinding(BongProGpsCycleIntFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the error names
    // the quoted field. The table layout must therefore contain all four ids.
    target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.average_pace, "field 'mAveragePace'", TextView.class);
    target.mAverageSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'mAverageSpeed'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    target.mHeartPan = Utils.findRequiredViewAsType(source, R.id.heart_pan, "field 'mHeartPan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProGpsCycleIntFragment.ViewHolder target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAveragePace = null;
    target.mAverageSpeed = null;
    target.mAverageHeartRate = null;
    target.mHeartPan = null;
  }
}
