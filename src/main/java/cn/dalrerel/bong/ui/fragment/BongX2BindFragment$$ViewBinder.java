/*
 * Connects btnBind and tvBuyBong of BongX2BindFragment to their views by id, and nulls both fields
 * again on unbind.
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
public class BongX2BindFragment$$ViewBinder<T extends BongX2BindFragment> implements ViewBinder<T> {
  /**
   * A missing btn_bind or tv_buy_bong makes findRequiredView throw with the field name in its
   * message, so both ids must exist in the layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btnBind'");
    target.btnBind = finder.castView(view, R.id.btn_bind, "field 'btnBind'");
    view = finder.findRequiredView(source, R.id.tv_buy_bong, "field 'tvBuyBong'");
    target.tvBuyBong = finder.castView(view, R.id.tv_buy_bong, "field 'tvBuyBong'");
  }

  /**
   * Nulls both fields so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnBind = null;
    target.tvBuyBong = null;
  }
}
