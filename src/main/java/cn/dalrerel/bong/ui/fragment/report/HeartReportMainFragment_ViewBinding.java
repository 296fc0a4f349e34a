/*
 * Butter Knife binding that looks up the tabs and left views in the inflated layout, assigns them
 * to the fragment's fields, and clears those fields on unbind.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.PagerCheckTabStrip;

import com.rqg.common.R;

public class HeartReportMainFragment_ViewBinding implements Unbinder {
  private HeartReportMainFragment target;

  @UiThread
  public HeartReportMainFragment_ViewBinding(HeartReportMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerCheckTabStrip.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartReportMainFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.left = null;
  }
}
