/*
 * Fills the six view fields of one update-history row from the inflated layout by id and type, and
 * sets them back to null in unbind. A missing or wrongly typed view throws during binding, and a
 * second unbind throws because target was cleared by the first.
 */
package cn.dalrerel.bong.ui.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class UpdateHistoryAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private UpdateHistoryAdapter.ReportViewHolder target;

  @UiThread
  public UpdateHistoryAdapter$ReportViewHolder_ViewBinding(UpdateHistoryAdapter.ReportViewHolder target,
      View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // lineImg and vLine are both ImageViews, but the adapter only sets vLine's background color.
    target.lineImg = Utils.findRequiredViewAsType(source, R.id.line_img, "field 'lineImg'", ImageView.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateHistoryAdapter.ReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.llContain = null;
    target.llContent = null;
    target.lineImg = null;
    target.vLine = null;
    target.tvDetail = null;
  }
}
