/*
 * Lets ButterKnife bind SocialFragment: bind stores the required aaaa view, cast to TextView, in
 * socialButton; unbind sets it to null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.dalrerel.bong.R;

public class SocialFragment$$ViewBinder<T extends SocialFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aaaa, "field 'aaaa'");
    target.socialButton = finder.castView(view, R.id.aaaa, "field 'aaaa'");
  }

  @Override public void unbind(T target) {
    target.socialButton = null;
  }
}
