/*
 * Binds the five views of one report row to the holder's fields by id and type, and sets them back
 * to null in unbind. A missing or wrongly typed view throws during binding, and a second unbind
 * throws because target was cleared by the first.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class TestReportListAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private TestReportListAdapter.ReportViewHolder target;

  @UiThread
  public TestReportListAdapter$ReportViewHolder_ViewBinding(TestReportListAdapter.ReportViewHolder target,
      View source) {
    this.target = target;

    // title and image use ids from the com.rqg.common R class, while hint, describe and item use
    // the app's own R, so the row layout must carry ids from both.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, cn.dalrerel.bong.R.id.hint, "field 'hint'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, cn.dalrerel.bong.R.id.describe, "field 'describe'", TextView.class);
    // item is the row container that the adapter attaches its click listener to.
    target.item = Utils.findRequiredViewAsType(source, cn.dalrerel.bong.R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestReportListAdapter.ReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.hint = null;
    target.image = null;
    target.describe = null;
    target.item = null;
  }
}
