/*
 * Gives typed access to the six views of the item_run_train_detail_official layout: a content
 * layout and five text labels under the root. bind accepts only a root whose tag names this
 * layout, and the constructor fills a seven-slot array in one tree walk. The dirty flag is the
 * only state, and it is set by invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemRunTrainDetailOfficialBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690622, 1);
        sViewsWithIds.put(2131690623, 2);
        sViewsWithIds.put(2131690624, 3);
        sViewsWithIds.put(2131690625, 4);
        sViewsWithIds.put(2131690626, 5);
        // The six keys run in ascending order into slots 1 to 6. The same keys reappear in
        // ItemRunTrainDetailOfficialCompleteBinding one slot higher, because there slot 1 goes to
        // a header.
        sViewsWithIds.put(2131690627, 6);
    }

    public final LinearLayout contentLayout;
    public final TextView fifthLabel;
    public final TextView firstLabel;
    private long mDirtyFlags = -1;
    /**
     * Private, so callers use getRoot from the base class to reach the root.
     */
    private final LinearLayout rootLayout;
    public final TextView secondLabel;
    public final TextView sixthLabel;
    public final TextView thirdLabel;

    private ItemRunTrainDetailOfficialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 4 holds a layout rather than a text, so the labels are numbered around it:
        // thirdLabel is slot 3 and fifthLabel is slot 5.
        this.contentLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fifthLabel = (TextView) bindings[5];
        this.firstLabel = (TextView) bindings[1];
        this.secondLabel = (TextView) bindings[2];
        this.sixthLabel = (TextView) bindings[6];
        this.thirdLabel = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRunTrainDetailOfficialBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_run_train_detail_official_0".equals(view.getTag())) {
            return new ItemRunTrainDetailOfficialBinding(component, view);
        }
        // Thrown for any other tag, which keeps the casts above from running on a view tree of a
        // different shape.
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
            // Reports true until executeBindings has cleared the flag set by the latest
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false, because no variables exist.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Marking the binding clean is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
