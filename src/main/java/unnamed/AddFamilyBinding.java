/*
 * Binds the add-family dialog layout and sends its two text buttons to an AddFamilyDialogFragment.
 * The constructor maps ten views and builds listeners with source ids 1 and 2. invalidateAll then
 * makes the first executeBindings attach those listeners. A click lands in
 * _internalCallbackOnClick, which switches on the source id and calls into whatever fragment
 * setFragment stored last. The image, inputs and other texts are only exposed as public fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.report.family.AddFamilyDialogFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class AddFamilyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slot in the bindings array; slots 3 to 9 are listed, and
     * slots 0 to 2 are not.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131689930, 4);
        sViewsWithIds.put(2131690115, 5);
        sViewsWithIds.put(2131690153, 6);
        sViewsWithIds.put(2131690154, 7);
        sViewsWithIds.put(2131690155, 8);
        sViewsWithIds.put(2131690151, 9);
    }

    public final ImageView avatarImage;
    public final EditText loginNameInput;
    public final IconTextView closeButton;
    public final TextView cancelText;
    public final TextView confirmText;
    public final TextView bongIdInfoText;
    public final TextView wechatLabel;
    private final LinearLayout rootLayout;
    public final EditText bongIdInput;
    public final TextView errorText;
    /**
     * Bit 0x1 is set by setFragment and bit 0x2 by invalidateAll; the starting -1 has every bit
     * set until the constructor narrows it.
     */
    private long dirtyFlags = -1L;
    private AddFamilyDialogFragment fragment;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener confirmClickListener;
    private AddFamilyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 to 9; each cast below depends on its index matching the view placed there.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[6];
        this.loginNameInput = (EditText) bindings[7];
        this.closeButton = (IconTextView) bindings[5];
        this.cancelText = (TextView) bindings[1];
        this.cancelText.setTag(null);
        this.confirmText = (TextView) bindings[2];
        this.confirmText.setTag(null);
        this.bongIdInfoText = (TextView) bindings[9];
        this.wechatLabel = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bongIdInput = (EditText) bindings[8];
        this.errorText = (TextView) bindings[3];
        setRootTag(root);
        // listeners
        this.cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source id 1 is routed by the callback to dismiss.
        this.confirmClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 remains afterwards, and that bit is what makes executeBindings attach
            // both listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit counts as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                // Id 1 is the only variable this binding accepts; any other id returns false.
                setFragment((AddFamilyDialogFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(AddFamilyDialogFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // executeBindings ignores bit 0x1, so changing the fragment does not rewire the
            // listeners, which read the field at click time anyway.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 is passed to super), so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps any flag set during binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // cancelText receives the listener with source id 1, so tapping it dismisses the
            // dialog; confirmText receives the id 2 listener, so tapping it calls addFamily.
            this.cancelText.setOnClickListener(this.confirmClickListener);
            this.confirmText.setOnClickListener(this.cancelClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        final AddFamilyDialogFragment fragment = this.fragment;
        // fragment != null
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);





        // For example, a tap on confirmText arrives with sourceId 2 and calls addFamily; any id
        // other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // When no fragment is set, both cases skip the call.
                if (fragmentJavaLangObjectNull) {
                    fragment.addFamily();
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

    public static AddFamilyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, makes bind throw instead of building a binding.
        if (!"layout/fragment_add_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddFamilyBinding(bindingComponent, view);
    }
}
