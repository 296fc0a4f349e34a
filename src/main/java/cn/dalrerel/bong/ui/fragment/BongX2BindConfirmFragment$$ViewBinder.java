/*
 * Connects the three views of BongX2BindConfirmFragment to its fields and later clears them. bind
 * looks up each view by id in the source and casts it to the field's type. unbind nulls the same
 * three fields.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.dalrerel.bong.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BongX2BindConfirmFragment$$ViewBinder<T extends BongX2BindConfirmFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing and names the field in its message, so binding
   * stops on a layout without tv_title, btn_yes or btn_no.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btnYes'");
    target.btnYes = finder.castView(view, R.id.btn_yes, "field 'btnYes'");
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btnNo'");
    target.btnNo = finder.castView(view, R.id.btn_no, "field 'btnNo'");
  }

  /**
   * Clears the three fields in the same order they were bound, so the target holds no view
   * references after ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnYes = null;
    target.btnNo = null;
  }
}
