/*
 * Binds the single RecyclerView of SetupCardFlowFragment and clears it on unbind.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class SetupCardFlowFragment_ViewBinding implements Unbinder {
  private SetupCardFlowFragment target;

  @UiThread
  public SetupCardFlowFragment_ViewBinding(SetupCardFlowFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recycler_view or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupCardFlowFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
