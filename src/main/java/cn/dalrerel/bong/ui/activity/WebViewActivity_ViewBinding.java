/*
 * Binds WebViewActivity's annotated fields and click handlers to views found under a given root
 * view. The constructor looks up each view as required, casts it to its field's type, and wires
 * the share and back views to onShareClick and goMainList through debouncing listeners. unbind
 * reverses all of it and may run only once.
 */
package cn.dalrerel.bong.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View shareView;
  private View backView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // Required lookups throw with a message naming the field when the id is absent or the view has
    // the wrong type, rather than leaving the field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onShareClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", IconTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'goMainList'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", IconTextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMainList(v);
      }
    });
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", FrameLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", FrameLayout.class);
    target.mNoData = Utils.findRequiredView(source, R.id.no_data, "field 'mNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mShare = null;
    target.mProgressBar = null;
    target.mBack = null;
    target.mMainContent = null;
    target.mWebViewContainer = null;
    target.mNoData = null;

    // Listeners are detached so these views no longer reference the activity through the anonymous
    // listeners.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
