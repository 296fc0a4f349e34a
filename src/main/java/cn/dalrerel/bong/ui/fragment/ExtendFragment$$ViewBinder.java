/*
 * Connects an ExtendFragment to its inflated layout for ButterKnife. bind looks up each required
 * view by ID in source, casts it to the field's type and stores it on the target. It also sends
 * clicks on the main-list view to goMainList. unbind clears the same five fields, so the fragment
 * stops holding the views.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class ExtendFragment$$ViewBinder<T extends ExtendFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is missing from source, and the quoted text names the
    // field in that error; castView likewise fails when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.main_list, "field 'mMainList' and method 'goMainList'");
    target.mMainList = finder.castView(view, R.id.main_list, "field 'mMainList'");
    // The debouncing listener drops further clicks until the first one has been handled, so taps
    // arriving together reach goMainList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMainList(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mTitle = null;
    target.mShare = null;
    target.mProgressBar = null;
    target.mMainList = null;
  }
}
