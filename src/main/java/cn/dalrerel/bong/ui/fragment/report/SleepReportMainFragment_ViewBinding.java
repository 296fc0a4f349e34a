/*
 * Finds the tab strip and back icon in a given root view, stores them in the report fragment's
 * fields and clears both on unbind. A second unbind throws because the target is already null.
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

public class SleepReportMainFragment_ViewBinding implements Unbinder {
  private SleepReportMainFragment target;

  @UiThread
  public SleepReportMainFragment_ViewBinding(SleepReportMainFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, 2131689659, "field 'tabs'", PagerCheckTabStrip.class);
    // This id comes from the imported library R class rather than a literal number, but it is
    // looked up and type-checked the same way.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepReportMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.left = null;
  }
}
