/*
 * Wraps an inflated login layout: country code text, phone and password fields, and a
 * forgot-password link. The constructor looks the four views up by id and gives each clickable
 * text its own source id. _internalCallbackOnClick routes by that id to LoginFragment, which must
 * first be set through setLoginFragment. bind rejects a root whose tag doesn't name this layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.LoginFragment;

/**
 * Binding of layout/stub_login: the views that LoginFragment uses, and clicks handed to it.
 */
public final class StubLoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * View id to slot in the mapBindings array; slots 1 to 4 match the casts below, and the array
     * size of 5 leaves room for the highest.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.country_code_text, 1);
        sViewsWithIds.put(R.id.phone_edit_text, 2);
        sViewsWithIds.put(R.id.password_edit_text, 3);
        sViewsWithIds.put(R.id.forget_password_text, 4);
    }

    public final TextView countryCodeText;
    public final EditText phoneEditText;
    public final EditText passwordEditText;
    public final TextView forgetPasswordText;
    private LoginFragment loginFragment;

    private StubLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.countryCodeText = (TextView) bindings[1];
        this.phoneEditText = (EditText) bindings[2];
        this.passwordEditText = (EditText) bindings[3];
        this.forgetPasswordText = (TextView) bindings[4];
        // Source ids are 1 for the country code and 2 for the forgot-password link;
        // _internalCallbackOnClick tells the two apart by these numbers.
        this.countryCodeText.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 1));
        this.forgetPasswordText.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 2));
        setRootTag(root);
        invalidateAll();
    }

    public void setLoginFragment(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click before the fragment is set is dropped.
        if (loginFragment == null) {
            return;
        }
        // Only 1 is tested, so any other source id, which here can only be 2, opens the
        // forgot-password screen.
        if (sourceId == 1) {
            loginFragment.showCountryPick();
        } else {
            loginFragment.toForgetPassword();
        }
    }

    public static StubLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag names another layout, before any view is cast.
        if (!"layout/stub_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StubLoginBinding(bindingComponent, view);
    }
}
