/*
 * Connects a walk view holder to its inflated table. The constructor looks up the energy text, the
 * average heart rate text and the heart panel by id and stores them in the holder, and unbind
 * clears those fields. Every lookup is required, so a layout missing any of these ids fails at
 * bind time.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProWalkFragment$ViewHolder_ViewBinding implements Unbinder {
  private BongProWalkFragment.ViewHolder target;

  @UiThread
  public BongProWalkFragment$ViewHolder_ViewBinding(BongProWalkFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mEnergyCoast = Utils.findRequiredViewAsType(source, R.id.tvEnergy, "field 'mEnergyCoast'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tvAverageHeartRate, "field 'mAverageHeartRate'", TextView.class);
    target.mHeartPan = Utils.findRequiredView(source, R.id.llHeart, "field 'mHeartPan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProWalkFragment.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnergyCoast = null;
    target.mAverageHeartRate = null;
    target.mHeartPan = null;
  }
}
