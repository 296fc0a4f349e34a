/*
 * Connects FitProShareViewHolder's eight fields, seven text views and one list, to views in the
 * given root, and clears them on unbind. Lookups happen once in the constructor and throw if an id
 * is absent or the found view is not the requested class, so the layout must contain all eight.
 * Unbind leaves every field null along with the stored target, so a second call throws.
 */
package cn.dalrerel.bong.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FitProShareViewHolder_ViewBinding implements Unbinder {
  private FitProShareViewHolder target;

  @UiThread
  public FitProShareViewHolder_ViewBinding(FitProShareViewHolder target, View source) {
    this.target = target;

    // Looked up as a TextView, so the view under this id must be a TextView or a subclass of it.
    target.ivUserImg = Utils.findRequiredViewAsType(source, 2131690043, "field 'ivUserImg'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, 2131689675, "field 'tvWeight'", TextView.class);
    target.tvScoreValue = Utils.findRequiredViewAsType(source, 2131690775, "field 'tvScoreValue'", TextView.class);
    target.tvChangeValue = Utils.findRequiredViewAsType(source, 2131690735, "field 'tvChangeValue'", TextView.class);
    target.tvBmiChangeValue = Utils.findRequiredViewAsType(source, 2131690779, "field 'tvBmiChangeValue'", TextView.class);
    // The two fragment bindings use the same id for their lists as well.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131689854, "field 'recyclerView'", RecyclerView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, 2131690129, "field 'tvAccount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131689967, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitProShareViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.ivUserImg = null;
    target.tvWeight = null;
    target.tvScoreValue = null;
    target.tvChangeValue = null;
    target.tvBmiChangeValue = null;
    target.recyclerView = null;
    target.tvAccount = null;
    target.tvTime = null;
  }
}
