/*
 * Looks up each view the fragment binds by id, casts it, and stores it in the matching fragment
 * field. unbind then sets the same fields to null, so the fragment no longer holds the views. The
 * binding keeps its target only until the first unbind, so a second unbind fails.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class TestReportFragment_ViewBinding implements Unbinder {
  private TestReportFragment target;

  @UiThread
  public TestReportFragment_ViewBinding(TestReportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so the layout must contain every id listed here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", IconTextView.class);
    target.ivReportEmail = Utils.findRequiredViewAsType(source, R.id.ll_report_email, "field 'ivReportEmail'", ImageView.class);
    target.bong3Text = Utils.findRequiredViewAsType(source, R.id.bong_3_text, "field 'bong3Text'", TextView.class);
    target.llBong3 = Utils.findRequiredViewAsType(source, R.id.ll_bong_3, "field 'llBong3'", LinearLayout.class);
    target.x2Text = Utils.findRequiredViewAsType(source, R.id.bong_x2_text, "field 'x2Text'", TextView.class);
    target.llBongX2 = Utils.findRequiredViewAsType(source, R.id.ll_bong_x2, "field 'llBongX2'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // mNoData is a plain View, so only its presence is checked, not its type.
    target.mNoData = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReportFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivReportEmail = null;
    target.bong3Text = null;
    target.llBong3 = null;
    target.x2Text = null;
    target.llBongX2 = null;
    target.recyclerView = null;
    target.mNoData = null;
  }
}
