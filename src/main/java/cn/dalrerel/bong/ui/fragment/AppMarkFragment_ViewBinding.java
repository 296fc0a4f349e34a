/*
 * Connects the three AppMarkFragment buttons to its single onClick method and undoes that
 * connection in unbind. Each button view is kept in a field so that unbind can remove its
 * listener. Unbind may run only once.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class AppMarkFragment_ViewBinding implements Unbinder {
  private AppMarkFragment target;

  private View viewMarket;

  private View viewBugReport;

  private View viewCloseDialog;

  @UiThread
  public AppMarkFragment_ViewBinding(final AppMarkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the string names
    // the target method in that error.
    view = Utils.findRequiredView(source, R.id.btn_market, "method 'onClick'");
    viewMarket = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one is handled,
    // so a quick double tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bug_report, "method 'onClick'");
    viewBugReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_dialog, "method 'onClick'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops later taps from reaching the fragment, and nulling the fields
    // releases the views.
    viewMarket.setOnClickListener(null);
    viewMarket = null;
    viewBugReport.setOnClickListener(null);
    viewBugReport = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
