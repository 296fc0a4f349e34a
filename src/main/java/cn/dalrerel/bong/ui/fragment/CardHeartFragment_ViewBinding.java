/*
 * Connects CardHeartFragment's left container and title text to views found by id in the inflated
 * layout, and unbind clears both fields again.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class CardHeartFragment_ViewBinding implements Unbinder {
  private CardHeartFragment target;

  /**
   * Each lookup fails if the id is missing from the layout or has the wrong view type.
   */
  @UiThread
  public CardHeartFragment_ViewBinding(CardHeartFragment target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHeartFragment target = this.target;
    // Unbinding twice throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
  }
}
