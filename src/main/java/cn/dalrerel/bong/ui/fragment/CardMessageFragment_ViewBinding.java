/*
 * Wires the three views that CardMessageFragment needs (title text, back area and list) from an
 * inflated layout into the fragment's fields, then clears them again on unbind. The constructor
 * fills the fields at once, and unbind() may run only once per binding.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class CardMessageFragment_ViewBinding implements Unbinder {
  private CardMessageFragment target;

  @UiThread
  public CardMessageFragment_ViewBinding(CardMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change fails right here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMessageFragment target = this.target;
    // A second unbind() call fails because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the fragment, even though
    // its view fields are cleared after.
    this.target = null;

    target.tvTitle = null;
    target.left = null;
    target.mRecyclerView = null;
  }
}
