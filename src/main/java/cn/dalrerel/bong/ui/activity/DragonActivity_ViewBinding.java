/*
 * Butter Knife binder that ButterKnife.bind(this) in DragonActivity resolves: it fills the
 * activity's three @BindView fields from the source view, and unbind nulls them again.
 */
package cn.dalrerel.bong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class DragonActivity_ViewBinding implements Unbinder {
  private DragonActivity target;

  @UiThread
  public DragonActivity_ViewBinding(DragonActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing, and the typed form
    // also throws on a wrong view type, naming the field in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_holder, "field 'mWebViewContainer'", FrameLayout.class);
    target.mNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebViewContainer = null;
    target.mNoData = null;
  }
}
