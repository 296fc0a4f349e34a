/*
 * Holds the title text, a left layout and a trailing text of the item_member_head layout. A
 * correctly tagged root passes bind, and the constructor fills four slots from a single tree walk.
 * The dirty flag set by invalidateAll is cleared by executeBindings without touching any view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemMemberHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690592, 1);
        sViewsWithIds.put(2131690593, 2);
        // The keys map to slots 1 to 3 in order, and slot 0, the root, needs no entry.
        sViewsWithIds.put(2131690594, 3);
    }

    public final LinearLayout leftLayout;
    private long mDirtyFlags = -1;
    /**
     * Kept private, and used only to clear the root's tag below.
     */
    private final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView trailingText;

    private ItemMemberHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.leftLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapBindings has used it to put the root in slot 0.
        this.rootLayout.setTag(null);
        this.trailingText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemMemberHeadBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_member_head_0".equals(view.getTag())) {
            return new ItemMemberHeadBinding(component, view);
        }
        // The message carries the tag that was found, which helps tell which layout was passed in
        // by mistake.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set to 1 before the rebind is requested, so hasPendingBindings reports true
        // until executeBindings runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
