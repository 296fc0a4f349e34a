/*
 * Binds the five views of an account list row into ItemViewHolder's fields, and clears them again
 * on unbind. The constructor looks up each view by id in the row view and fails if one is absent
 * or of another type. unbind may run only once: a second call finds the target already cleared and
 * throws.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class AccountSelectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AccountSelectAdapter.ItemViewHolder target;

  @UiThread
  public AccountSelectAdapter$ItemViewHolder_ViewBinding(AccountSelectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each quoted field name is used only in the error message raised when that lookup fails.
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.account_img, "field 'accountImg'", TextView.class);
    target.selectIndicator = Utils.findRequiredViewAsType(source, R.id.select_indicator, "field 'selectIndicator'", ImageView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", Button.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSelectAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountImg = null;
    target.selectIndicator = null;
    target.accountName = null;
    target.delBtn = null;
    target.item = null;
  }
}
