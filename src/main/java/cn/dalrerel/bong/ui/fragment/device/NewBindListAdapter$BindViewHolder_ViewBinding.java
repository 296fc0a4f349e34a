/*
 * Looks up each view of a bind-list row by its resource id inside the row view, checks its type
 * and stores it in the matching field of the holder, so the adapter can use the fields directly.
 * unbind() later sets every one of those fields back to null.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

import com.rqg.common.view.SingleView;

public class NewBindListAdapter$BindViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind(), which uses
   * null to mean the bindings are gone.
   */
  private NewBindListAdapter.BindViewHolder target;

  @UiThread
  public NewBindListAdapter$BindViewHolder_ViewBinding(NewBindListAdapter.BindViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found in the row or the view is of another class. The
    // quoted field name only labels that error.
    target.ivDeviceImg = Utils.findRequiredViewAsType(source, R.id.iv_device_img, "field 'ivDeviceImg'", ImageView.class);
    target.tvBleName = Utils.findRequiredViewAsType(source, R.id.tv_ble_name, "field 'tvBleName'", TextView.class);
    target.tvBindResult = Utils.findRequiredViewAsType(source, R.id.tv_bind_result, "field 'tvBindResult'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mRssiValue = Utils.findRequiredViewAsType(source, R.id.tv_rssi_value, "field 'mRssiValue'", TextView.class);
    target.mRssiSingle = Utils.findRequiredViewAsType(source, R.id.tv_rssi_single, "field 'mRssiSingle'", SingleView.class);
    target.tvBound = Utils.findRequiredViewAsType(source, R.id.tv_bound, "field 'tvBound'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBindListAdapter.BindViewHolder target = this.target;
    // A second unbind() reaches this throw, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivDeviceImg = null;
    target.tvBleName = null;
    target.tvBindResult = null;
    target.tvMac = null;
    target.progressBar = null;
    target.mRssiValue = null;
    target.mRssiSingle = null;
    target.tvBound = null;
    target.tvAction = null;
  }
}
