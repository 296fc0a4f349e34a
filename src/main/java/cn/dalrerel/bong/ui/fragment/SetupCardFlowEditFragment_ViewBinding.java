/*
 * Binds the four views of SetupCardFlowEditFragment from its inflated root and clears them again
 * on unbind.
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

public class SetupCardFlowEditFragment_ViewBinding implements Unbinder {
  private SetupCardFlowEditFragment target;

  @UiThread
  public SetupCardFlowEditFragment_ViewBinding(SetupCardFlowEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupCardFlowEditFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.right = null;
    // Clearing recyclerView lets the fragment's null checks skip work once the views are gone.
    target.recyclerView = null;
  }
}
