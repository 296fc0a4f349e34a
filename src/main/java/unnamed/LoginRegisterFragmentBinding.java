/*
 * Binds the login-or-register layout and routes clicks on its two buttons to the fragment set
 * through setFragment. Two OnClickListener instances carry source ids 1 and 2 into
 * _internalCallbackOnClick. That method switches on the id and calls onClickLogin or
 * onClickRegister with the clicked view, doing nothing while the fragment is null. executeBindings
 * attaches both listeners only when the full-rebind bit 2 is set, as it is after construction.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import cn.dalrerel.bong.account.LoginOrRegisterFragment;

public final class LoginRegisterFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextureView backgroundTexture;
    private LoginOrRegisterFragment fragment;
    private long mDirtyFlags;
    /**
     * Both listeners call back into this binding. Their source ids (1 for login, 2 for register)
     * pick the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener registerClickListener;
    public final Button loginButton;
    private final ConstraintLayout rootLayout;
    public final Button registerButton;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 3, the texture view, is found by id. The buttons in slots 1 and 2 are located
        // by their tags, which the constructor clears after mapping.
        sViewsWithIds.put(2131690318, 3);
    }

    private LoginRegisterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backgroundTexture = (TextureView) bindings[3];
        this.loginButton = (Button) bindings[1];
        this.loginButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerButton = (Button) bindings[2];
        this.registerButton.setTag(null);
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick. An id without a case falls
        // to default and the click is ignored.
        this.loginClickListener = new OnClickListener(this, 1);
        this.registerClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setFragment((LoginOrRegisterFragment) variable);
                return true;
            default:
                return false;
        }
    }

    public final void setFragment(LoginOrRegisterFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 1 records the fragment change. No listener needs reattaching, because clicks
            // read the field at click time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With flags of 3 (fragment set plus invalidation), 2 & 3 is 2, so both listeners are
        // attached. With flags of 1 the result is 0 and the step is skipped.
        if ((2 & dirtyFlags) != 0) {
            this.loginButton.setOnClickListener(this.loginClickListener);
            this.registerButton.setOnClickListener(this.registerClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean fragmentJavaLangObjectNull;
        LoginOrRegisterFragment fragment;
        switch (sourceId) {
            case 1:
                // The fragment is read into a local before the null check, so the checked
                // reference is the one called. Each case repeats this independently.
                fragment = this.fragment;
                fragmentJavaLangObjectNull = fragment != null;
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickLogin(callbackArg_0);
                }
                break;
            case 2:
                fragment = this.fragment;
                fragmentJavaLangObjectNull = fragment != null;
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickRegister(callbackArg_0);
                }
                break;
            default:
                break;
        }
    }

    public static LoginRegisterFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check, since equals on the literal returns false.
        if (!"layout/fragment_login_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginRegisterFragmentBinding(bindingComponent, view);
    }
}
