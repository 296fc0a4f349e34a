/*
 * Binds the message-dialog layout and forwards its two button taps to the dialog fragment:
 * cancelButton to onCancel() and confirmButton to onConfirm(). Each button gets its own listener
 * carrying a source id, 1 or 2. Both listeners feed _internalCallbackOnClick, which switches on
 * that id. The listeners are attached in executeBindings once invalidateAll has set the 0x2 bit,
 * and the fragment is read fresh on each tap, so setting it later still works. bind checks the
 * root's tag before constructing.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.fragment.MessageDialogFragment;

public final class MessageDialogFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only messageText, slot 3, is found by id; slots 0 to 2 are the button layout and the two
     * buttons, located through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131690322, 3);
    }

    public final TextView cancelButton;

    private final LinearLayout buttonLayout;

    private MessageDialogFragment dialogFragment;

    public final TextView messageText;

    public final TextView confirmButton;

    private final android.view.View.OnClickListener cancelListener;

    private final android.view.View.OnClickListener confirmListener;

    private long dirtyFlags = -1L;

    private MessageDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the slot count, indices 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[1];
        this.cancelButton.setTag(null);
        this.confirmButton = (TextView) bindings[2];
        this.confirmButton.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[0];
        this.buttonLayout.setTag(null);
        this.messageText = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        this.cancelListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on; swapping them would
        // swap which fragment method each button calls.
        this.confirmListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets 0x2 so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns, so any pending 0x1 is discarded; only 0x2 matters to executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setDialogFragment((MessageDialogFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setDialogFragment(MessageDialogFragment DialogFragment) {
        // The field is written outside the lock, and the callback reads it without one.
        this.dialogFragment = DialogFragment;
        synchronized (this) {
            // executeBindings does not test 0x1; a new fragment is used on the next tap without
            // any rewiring.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing together under the lock keeps a concurrent invalidation from
            // being lost.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.cancelButton.setOnClickListener(cancelListener);
            // Both listeners hang off the same 0x2 check, so they are reattached together and only
            // on a full invalidation.
            this.confirmButton.setOnClickListener(confirmListener);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Any id other than 1 or 2 does nothing. In each case a null dialogFragment turns the tap
        // into a no-op.
        switch(sourceId) {
            case 1: {
                // dialog calls cancel
                MessageDialogFragment dialogFragment = this.dialogFragment;
                boolean dialogFragmentNonNull = dialogFragment != null;
                if (dialogFragmentNonNull) { dialogFragment.onCancel(); }
                break;
            }
            case 2: {
                // dialog calls confirm
                MessageDialogFragment dialogFragment = this.dialogFragment;
                boolean dialogFragmentNonNull = dialogFragment != null;
                if (dialogFragmentNonNull) { dialogFragment.onConfirm(); }
                break;
            }
        }
    }
    public static MessageDialogFragmentBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root without the fragment_msg_dialog variant-0 tag, including an untagged one, throws
        // RuntimeException.
        if (!"layout/fragment_msg_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageDialogFragmentBinding(bindingComponent, view);
    }
}
