/*
 * Binds four views of an inflated layout onto a CityPickFragment's fields by resource id, each
 * cast to its expected widget type, and clears those fields again on unbind. The constructor fills
 * the fields; unbind() nulls them and drops the link to the fragment, so the fragment keeps no
 * references to views that are gone.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class CityPickFragment_ViewBinding implements Unbinder {
  private CityPickFragment target;

  @UiThread
  public CityPickFragment_ViewBinding(CityPickFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickFragment target = this.target;
    // Unbinding twice is rejected rather than ignored, because target is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.left = null;
    target.searchEdit = null;
    target.recyclerView = null;
  }
}
