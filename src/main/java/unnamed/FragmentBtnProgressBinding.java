/*
 * Gives typed access to a button, a progress bar and a message text under a ConstraintLayout root.
 * The layout declares no variables and no listeners. The dirty flag only records that a pass is
 * pending, and executeBindings just clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FragmentBtnProgressBinding extends ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three views are found by id, in slots 1 to 3. Slot 0 is the root.
        sViewsWithIds.put(2131690195, 1);
        sViewsWithIds.put(2131690196, 2);
        sViewsWithIds.put(2131689650, 3);
    }
    public final AppCompatButton actionButton;
    private final ConstraintLayout mboundView0;
    public final ProgressBar progressBar;
    public final TextView messageText;
    private long mDirtyFlags = -1L;

    private FragmentBtnProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionButton = (AppCompatButton) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.messageText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough since there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always false: no variable id is accepted, so callers get false for every id and the
        // value is dropped.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings report false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBtnProgressBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_btn_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBtnProgressBinding(bindingComponent, view);
    }
}
