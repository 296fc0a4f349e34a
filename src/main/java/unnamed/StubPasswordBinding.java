/*
 * Wraps an inflated password layout and exposes its single password field. bind checks the root
 * tag before the constructor looks the field up by id. Unlike the other layouts' bindings it sets
 * no click listener. passwordFragment is a plain public field with no setter, and nothing in this
 * class reads it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.PasswordFragment;

/**
 * Binding of layout/stub_password: the views that PasswordFragment uses.
 */
public final class StubPasswordBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.password_edit_text, 1);
    }

    public final EditText passwordEditText;
    public PasswordFragment passwordFragment;

    private StubPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the password field; the array size of 2 covers it.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.passwordEditText = (EditText) bindings[1];
        setRootTag(root);
        // Requests a rebind, but executeBindings is empty, so nothing on screen changes.
        invalidateAll();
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

    public static StubPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag doesn't name this layout, so a view from another layout is
        // rejected before any cast.
        if (!"layout/stub_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StubPasswordBinding(bindingComponent, view);
    }
}
