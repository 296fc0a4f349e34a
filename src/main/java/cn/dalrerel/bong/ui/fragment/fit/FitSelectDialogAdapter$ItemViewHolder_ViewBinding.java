/*
 * Binds the account TextView of a FitSelectDialogAdapter row and nulls it on unbind.
 * ItemViewHolder's constructor triggers the bind, so the field is set before any row is bound to
 * data.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class FitSelectDialogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FitSelectDialogAdapter.ItemViewHolder target;

  @UiThread
  public FitSelectDialogAdapter$ItemViewHolder_ViewBinding(FitSelectDialogAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FitSelectDialogAdapter.ItemViewHolder target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
  }
}
