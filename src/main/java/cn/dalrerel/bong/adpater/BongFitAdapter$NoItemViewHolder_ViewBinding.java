/*
 * Binds the empty-list placeholder holder's tip text and its link view by id, and nulls both on
 * unbind; a second unbind throws IllegalStateException because the first one cleared target.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongFitAdapter$NoItemViewHolder_ViewBinding implements Unbinder {
  private BongFitAdapter.NoItemViewHolder target;

  @UiThread
  public BongFitAdapter$NoItemViewHolder_ViewBinding(BongFitAdapter.NoItemViewHolder target, View source) {
    this.target = target;

    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_sync_tip, "field 'tvNoDataTip'", TextView.class);
    target.tvGoPro = Utils.findRequiredViewAsType(source, R.id.tv_go_fit, "field 'tvGoPro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongFitAdapter.NoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail fast instead of
    // nulling the fields twice.
    this.target = null;

    target.tvNoDataTip = null;
    target.tvGoPro = null;
  }
}
