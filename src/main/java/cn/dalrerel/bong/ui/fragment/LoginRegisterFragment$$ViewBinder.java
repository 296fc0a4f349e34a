/*
 * Binds six view fields of a LoginRegisterFragment, two buttons, the logo, the bottom bar and two
 * background images, to views found in a given source, casting each to its field's type. Unbind
 * clears the same six fields.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class LoginRegisterFragment$$ViewBinder<T extends LoginRegisterFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted field description if a view is absent, so bind
     * either fills all six fields or fails. castView converts each view to the type of the field
     * it fills.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624354, "field 'btnRegister'");
        target.btnRegister = finder.castView(view, 2131624354, "field 'btnRegister'");
        view = finder.findRequiredView(source, 2131624280, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, 2131624280, "field 'btnLogin'");
        view = finder.findRequiredView(source, 2131624353, "field 'iconLogo'");
        target.iconLogo = finder.castView(view, 2131624353, "field 'iconLogo'");
        view = finder.findRequiredView(source, 2131624316, "field 'llBottom'");
        target.llBottom = finder.castView(view, 2131624316, "field 'llBottom'");
        view = finder.findRequiredView(source, 2131624351, "field 'ivLoginbg'");
        target.ivLoginbg = finder.castView(view, 2131624351, "field 'ivLoginbg'");
        view = finder.findRequiredView(source, 2131624352, "field 'ivLoginbg2'");
        target.ivLoginbg2 = finder.castView(view, 2131624352, "field 'ivLoginbg2'");
    }

    /**
     * Clears the same six fields that bind set; the animation runnables and clickHandler in
     * LoginRegisterFragment would see null if they ran after this call.
     */
    @Override public void unbind(T target) {
        target.btnRegister = null;
        target.btnLogin = null;
        target.iconLogo = null;
        target.llBottom = null;
        target.ivLoginbg = null;
        target.ivLoginbg2 = null;
    }
}
