/*
 * Binds the pace, heart-rate and heart-panel views of BongProRunFragment.ViewHolder and releases
 * them in unbind(). unbind() nulls target before it touches the fields, so a repeated call throws
 * IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProRunFragment$ViewHolder_ViewBinding implements Unbinder {
  private BongProRunFragment.ViewHolder target;

  @UiThread
  public BongProRunFragment$ViewHolder_ViewBinding(BongProRunFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_heart_rate, "field 'mAverageHeartRate'", TextView.class);
    target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_pro_run_average_pace, "field 'mAveragePace'", TextView.class);
    // The panel field is a plain View, so findRequiredView is used without any class check. It
    // still throws if the id is absent.
    target.mHeartPan = Utils.findRequiredView(source, R.id.ll_pro_average_heart_rate_pan, "field 'mHeartPan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProRunFragment.ViewHolder target = this.target;
    // A null target shows that unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAverageHeartRate = null;
    target.mAveragePace = null;
    target.mHeartPan = null;
  }
}
