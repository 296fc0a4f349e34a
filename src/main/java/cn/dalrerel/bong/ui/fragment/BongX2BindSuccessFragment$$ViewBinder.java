/*
 * Binds tvTitle and btnYes of BongX2BindSuccessFragment from the inflated view, failing with the
 * quoted field name if an id is missing. unbind sets both fields back to null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.dalrerel.bong.R;

public class BongX2BindSuccessFragment$$ViewBinder<T extends cn.dalrerel.bong.ui.fragment.BongX2BindSuccessFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.btnYes = null;
  }
}
