/*
 * Assigns the eleven view fields of FitIndicatorAdapter.ItemViewHolder from one item view and
 * later clears them. The constructor is marked @UiThread. Each lookup fails at once if the item
 * layout lacks the id or holds a view of another type. unbind is one-shot: it drops the holder
 * reference and nulls every field, and a repeat call throws.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.widget.FitIndicatorView;

public class FitIndicatorAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FitIndicatorAdapter.ItemViewHolder target;

  @UiThread
  public FitIndicatorAdapter$ItemViewHolder_ViewBinding(FitIndicatorAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup stands alone, so their order does not matter, but every id must exist in the
    // item layout passed as source.
    target.itemIvLogo = Utils.findRequiredViewAsType(source, R.id.item_iv_logo, "field 'itemIvLogo'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.itemTvValue = Utils.findRequiredViewAsType(source, R.id.item_tv_value, "field 'itemTvValue'", TextView.class);
    target.itemTvUnit = Utils.findRequiredViewAsType(source, R.id.item_tv_unit, "field 'itemTvUnit'", TextView.class);
    target.itemTvState = Utils.findRequiredViewAsType(source, R.id.item_tv_state, "field 'itemTvState'", TextView.class);
    target.itemDownOrUp = Utils.findRequiredViewAsType(source, R.id.item_down_or_up, "field 'itemDownOrUp'", ImageView.class);
    // itemLine uses findRequiredView, which does no class check and returns a plain View, so any
    // view type under that id is accepted.
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.rlItemTitle = Utils.findRequiredViewAsType(source, R.id.rl_item_title, "field 'rlItemTitle'", RelativeLayout.class);
    // The view under indicatorView must be a FitIndicatorView; a plain View under that id fails
    // here.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", FitIndicatorView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    target.llItemBottom = Utils.findRequiredViewAsType(source, R.id.ll_item_bottom, "field 'llItemBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitIndicatorAdapter.ItemViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws IllegalStateException on
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the item's views once it is
    // unbound.
    target.itemIvLogo = null;
    target.itemTvName = null;
    target.itemTvValue = null;
    target.itemTvUnit = null;
    target.itemTvState = null;
    target.itemDownOrUp = null;
    target.itemLine = null;
    target.rlItemTitle = null;
    target.indicatorView = null;
    target.tvAdvice = null;
    target.llItemBottom = null;
  }
}
