/*
 * Binds the item_position layout: a text view, an icon and a divider under a relative layout root.
 * bind checks the root's tag, and the constructor maps the four views in one pass. Because the
 * layout has no variables, the remaining methods only set, test and clear the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.view.IconTextView;

public final class ItemPositionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690596, 1);
        sViewsWithIds.put(2131690597, 2);
        // This key also gives the divider in both member bindings, where it sits at slot 5. Here
        // it lands in slot 3 of a four-slot array.
        sViewsWithIds.put(2131689644, 3);
    }

    public final IconTextView iconView;
    private long mDirtyFlags = -1;
    public final View dividerView;
    /**
     * Private, used only to clear the root's tag below.
     */
    private final RelativeLayout rootLayout;
    public final TextView textView;

    private ItemPositionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.iconView = (IconTextView) bindings[2];
        this.dividerView = (View) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Cleared after the cast from slot 0, which mapBindings placed by reading this tag.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemPositionBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_position_0".equals(view.getTag())) {
            return new ItemPositionBinding(component, view);
        }
        // A null tag also lands here, since the comparison starts from the literal.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so hasPendingBindings is already true
        // when executeBindings is scheduled.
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
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
