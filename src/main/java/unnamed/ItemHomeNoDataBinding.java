/*
 * Binds the item_home_no_data layout, which needs only its root and one message text view. The tag
 * check in bind guards the constructor, which maps both views in one pass. The remaining overrides
 * run the base class's rebind cycle, and that cycle does nothing except clear the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemHomeNoDataBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This single entry puts the message view in slot 1 of a two-slot array, and slot 0 holds
        // the root.
        sViewsWithIds.put(2131690578, 1);
    }

    public final TextView messageText;
    private long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    private ItemHomeNoDataBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.messageText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Runs only after slot 0 has been cast into rootLayout, because mapBindings reads this tag
        // to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemHomeNoDataBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_home_no_data_0".equals(view.getTag())) {
            return new ItemHomeNoDataBinding(component, view);
        }
        // Reached when the tag names another layout or is missing, and the view is then left
        // untouched.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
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
        // Returns false for every id, which tells a caller that tried to set a variable that it
        // was not applied.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the same lock as invalidateAll keeps hasPendingBindings from
            // reading the long while it is half written.
            mDirtyFlags = 0;
        }
    }
}
