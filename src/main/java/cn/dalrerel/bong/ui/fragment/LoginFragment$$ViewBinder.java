/*
 * Binds nine view fields of a LoginFragment to views found in a given source, casting each to its
 * field's type, and clears the same nine fields on unbind. LoginFragment.onCreateView reaches bind
 * through ButterKnife.bind(this, view) before it sets listeners on these fields. Because bind runs
 * first, every field is filled by the time LoginFragment reads them.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, so a view missing from the source makes
     * ButterKnife throw, with the quoted field description in the message, rather than leaving
     * that field null. castView then converts the view to the target field's declared type, which
     * is why one call serves EditText, TextView, Button and IconTextView fields alike.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624270, "field 'ivClose'");
        target.ivClose = finder.castView(view, 2131624270, "field 'ivClose'");
        view = finder.findRequiredView(source, 2131624227, "field 'etPhone'");
        target.etPhone = finder.castView(view, 2131624227, "field 'etPhone'");
        view = finder.findRequiredView(source, 2131624273, "field 'etPsw'");
        target.etPsw = finder.castView(view, 2131624273, "field 'etPsw'");
        view = finder.findRequiredView(source, 2131624274, "field 'tvGoRegister'");
        target.tvGoRegister = finder.castView(view, 2131624274, "field 'tvGoRegister'");
        view = finder.findRequiredView(source, 2131624275, "field 'tvForgetPsw'");
        target.tvForgetPsw = finder.castView(view, 2131624275, "field 'tvForgetPsw'");
        view = finder.findRequiredView(source, 2131624280, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, 2131624280, "field 'btnLogin'");
        view = finder.findRequiredView(source, 2131624278, "field 'tvFwtk'");
        target.tvFwtk = finder.castView(view, 2131624278, "field 'tvFwtk'");
        view = finder.findRequiredView(source, 2131624279, "field 'tvYstk'");
        target.tvYstk = finder.castView(view, 2131624279, "field 'tvYstk'");
        view = finder.findRequiredView(source, 2131624277, "field 'tvBuyBong'");
        target.tvBuyBong = finder.castView(view, 2131624277, "field 'tvBuyBong'");
    }

    /**
     * Nulls exactly the fields that bind filled, dropping the fragment's references to its views;
     * any code that reads these fields after this call sees null.
     */
    @Override public void unbind(T target) {
        target.ivClose = null;
        target.etPhone = null;
        target.etPsw = null;
        target.tvGoRegister = null;
        target.tvForgetPsw = null;
        target.btnLogin = null;
        target.tvFwtk = null;
        target.tvYstk = null;
        target.tvBuyBong = null;
    }
}
