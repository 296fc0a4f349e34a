/*
 * Binds a small dialog layout with two text buttons and sends their clicks to an
 * AlreadyRegisterDialogFragment. The constructor finds three views, creates listeners with source
 * ids 1 and 2, and calls invalidateAll so the first executeBindings attaches them. The click
 * callback switches on the source id. Login calls toLogin and cancel calls dismiss, each only when
 * a fragment has been set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.account.AlreadyRegisterDialogFragment;

public final class AlreadyRegisterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is reached through a layout tag, so no extra view ids need
     * mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final TextView loginText;
    public final TextView cancelText;
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a fragment change and bit 0x2 a full rebind; -1 sets every bit until the
     * constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    private AlreadyRegisterDialogFragment fragment;
    private final android.view.View.OnClickListener cancelClickListener;
    private final android.view.View.OnClickListener loginClickListener;
    private AlreadyRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, and 1 and 2 are the two text buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loginText = (TextView) bindings[1];
        this.loginText.setTag(null);
        this.cancelText = (TextView) bindings[2];
        this.cancelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source id 2 is dispatched by the callback to toLogin.
        this.loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Leaves only bit 0x2, which executeBindings needs in order to attach the listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                // Only variable id 1, the fragment, is accepted; other ids return false.
                setFragment((AlreadyRegisterDialogFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(AlreadyRegisterDialogFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // executeBindings does not test bit 0x1; the listeners read this.fragment on each
            // click, so no rewiring is needed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so a flag set by another thread during binding waits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.loginText.setOnClickListener(this.loginClickListener);
            this.cancelText.setOnClickListener(this.cancelClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        final AlreadyRegisterDialogFragment fragment = this.fragment;
        // fragment != null
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);





        // Example: a tap on loginText carries sourceId 2 and calls toLogin; an id outside 1 and 2
        // is ignored.
        switch(sourceId) {
            case 2: {
                if (fragmentJavaLangObjectNull) {
                    fragment.toLogin();
                }

                break;
            }
            case 1: {
                if (fragmentJavaLangObjectNull) {
                    fragment.dismiss();
                }

                break;
            }
        }
    }

    public static AlreadyRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this dialog layout, identified by its tag, is accepted; anything else
        // throws.
        if (!"layout/fragment_already_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlreadyRegisterBinding(bindingComponent, view);
    }
}
