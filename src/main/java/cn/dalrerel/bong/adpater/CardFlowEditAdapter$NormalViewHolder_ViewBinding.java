/*
 * Binds the five views of a card-flow edit row into a NormalViewHolder, and releases them later.
 * The constructor looks up each view by id under the row's root and stores it in the matching
 * holder field. unbind clears those same fields and may be called only once.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class CardFlowEditAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private CardFlowEditAdapter.NormalViewHolder target;

  @UiThread
  public CardFlowEditAdapter$NormalViewHolder_ViewBinding(CardFlowEditAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type, so the row layout must hold all five ids.
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.ivItemMove = Utils.findRequiredViewAsType(source, R.id.iv_item_move, "field 'ivItemMove'", ImageView.class);
    target.ivCardImg = Utils.findRequiredViewAsType(source, R.id.iv_card_img, "field 'ivCardImg'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.card_detail_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFlowEditAdapter.NormalViewHolder target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTitle = null;
    target.ivItemMove = null;
    target.ivCardImg = null;
    target.tvDescribe = null;
    target.container = null;
  }
}
