/*
 * Fills the four @Bind fields of BongX2BindSetFragment from an inflated view and clears them
 * again. ButterKnife.bind calls bind with the root view as source, and ButterKnife.unbind calls
 * unbind.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.dalrerel.bong.R;

public class BongX2BindSetFragment$$ViewBinder<T extends cn.dalrerel.bong.ui.fragment.BongX2BindSetFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent from the
    // layout. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.radioBtn_left, "field 'radioBtnLeft'");
    target.radioBtnLeft = finder.castView(view, R.id.radioBtn_left, "field 'radioBtnLeft'");
    view = finder.findRequiredView(source, R.id.radioBtn_right, "field 'radioBtnRight'");
    target.radioBtnRight = finder.castView(view, R.id.radioBtn_right, "field 'radioBtnRight'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.radioBtnLeft = null;
    target.radioBtnRight = null;
    target.btnComplete = null;
  }
}
