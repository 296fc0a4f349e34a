/*
 * Attaches an icon, four text fields and two line views inside one item view to the fields of
 * FitProShareViewHolder.IndicAdapter.ItemViewHolder, and releases them on unbind. Each lookup
 * searches only within source. A missing view or wrong class throws, with the quoted field name in
 * the message. Unbind clears every field it set plus the stored target, so calling it twice
 * throws.
 */
package cn.dalrerel.bong.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FitProShareViewHolder$IndicAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FitProShareViewHolder.IndicAdapter.ItemViewHolder target;

  @UiThread
  public FitProShareViewHolder$IndicAdapter$ItemViewHolder_ViewBinding(FitProShareViewHolder.IndicAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, 2131690555, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131690557, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, 2131690558, "field 'tvValue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, 2131690556, "field 'tvState'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, 2131689877, "field 'tvUnit'", TextView.class);
    // Both line views are taken as plain View, so their class is not checked.
    target.vWidthLine = Utils.findRequiredView(source, 2131690560, "field 'vWidthLine'");
    target.vHeightLine = Utils.findRequiredView(source, 2131690559, "field 'vHeightLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FitProShareViewHolder.IndicAdapter.ItemViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target before the fields makes any later unbind fail at the null check.
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvValue = null;
    target.tvState = null;
    target.tvUnit = null;
    target.vWidthLine = null;
    target.vHeightLine = null;
  }
}
