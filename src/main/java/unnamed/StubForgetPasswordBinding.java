/*
 * Wraps an inflated forgot-password layout, exposing the country code text and phone field and
 * passing taps on the country code to ForgetPasswordFragment. bind checks the root's tag, then the
 * constructor looks the two views up by id and installs the click callback. The fragment must be
 * handed in through setForgetPasswordFragment before a tap does anything. The binding holds no
 * variables or observed fields, so a rebind has nothing to update.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.ForgetPasswordFragment;

/**
 * Binding of layout/stub_forget_password: the views that ForgetPasswordFragment uses, and clicks handed to it.
 */
public final class StubForgetPasswordBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 and 2 must match
     * the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.country_code_text, 1);
        sViewsWithIds.put(R.id.phone_edit_text, 2);
    }

    public final TextView countryCodeText;
    public final EditText phoneEditText;
    private ForgetPasswordFragment forgetPasswordFragment;

    private StubForgetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size of 3 has to be larger than the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.countryCodeText = (TextView) bindings[1];
        this.phoneEditText = (EditText) bindings[2];
        // The 1 is handed back as sourceId to _internalCallbackOnClick.
        this.countryCodeText.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 1));
        setRootTag(root);
        invalidateAll();
    }

    public void setForgetPasswordFragment(ForgetPasswordFragment forgetPasswordFragment) {
        this.forgetPasswordFragment = forgetPasswordFragment;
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
        if (forgetPasswordFragment == null) {
            return;
        }
        forgetPasswordFragment.showCountryPick();
    }

    public static StubForgetPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without this tag, fails here rather than at a cast
        // in the constructor.
        if (!"layout/stub_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StubForgetPasswordBinding(bindingComponent, view);
    }
}
