/*
 * Fills the fragment's tabs and left fields with required views from the inflated layout, failing
 * when either is missing or has the wrong type, and clears them on unbind.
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

public class SportReportMainFragment_ViewBinding implements Unbinder {
  private SportReportMainFragment target;

  @UiThread
  public SportReportMainFragment_ViewBinding(SportReportMainFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerCheckTabStrip.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportReportMainFragment target = this.target;
    // Unbinding is one-shot: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.left = null;
  }
}
