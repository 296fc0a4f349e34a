/*
 * Connects the four table views of a BongProGpsCycleFragment.ViewHolder to their widgets and
 * releases them later. ButterKnife.bind, called from the holder's constructor, creates this
 * object. The constructor fills each holder field by id from the inflated table, and unbind clears
 * those fields again, once only.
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

public class BongProGpsCycleFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private BongProGpsCycleFragment.ViewHolder target;

  @UiThread
  public BongProGpsCycleFragment$ViewHolder_ViewBinding(BongProGpsCycleFragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class. The
    // quoted field name appears in that error.
    target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.average_pace, "field 'mAveragePace'", TextView.class);
    target.mAverageSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'mAverageSpeed'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    target.mHeartPan = Utils.findRequiredViewAsType(source, R.id.heart_pan, "field 'mHeartPan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProGpsCycleFragment.ViewHolder target = this.target;
    // A repeated unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAveragePace = null;
    target.mAverageSpeed = null;
    target.mAverageHeartRate = null;
    target.mHeartPan = null;
  }
}
