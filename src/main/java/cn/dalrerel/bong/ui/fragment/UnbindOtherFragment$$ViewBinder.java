/*
 * Lets ButterKnife bind UnbindOtherFragment: bind finds the required btn_other_unbind view, casts
 * it to Button and stores it in btnOtherUnbind, failing if it is absent or of another type; unbind
 * nulls it.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.dalrerel.bong.R;

public class UnbindOtherFragment$$ViewBinder<T extends UnbindOtherFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_other_unbind, "field 'btnOtherUnbind'");
    target.btnOtherUnbind = finder.castView(view, R.id.btn_other_unbind, "field 'btnOtherUnbind'");
  }

  @Override public void unbind(T target) {
    target.btnOtherUnbind = null;
  }
}
