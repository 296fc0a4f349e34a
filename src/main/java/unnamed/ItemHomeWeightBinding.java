/*
 * Caches the root, a stage result view and two text views of the item_home_weight layout. bind
 * checks the root's tag, and the constructor fills a four-slot array in one tree walk and assigns
 * each slot to its field. invalidateAll then marks the binding dirty, and the first
 * executeBindings clears that mark.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.home.StageResultView;

public final class ItemHomeWeightBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690570, 1);
        sViewsWithIds.put(2131690586, 2);
        // These three entries occupy slots 1 to 3, which leaves slot 0 for the root within the
        // four slots requested below.
        sViewsWithIds.put(2131690587, 3);
    }

    public final TextView firstText;
    private long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final TextView secondText;
    public final StageResultView stageResultView;

    private ItemHomeWeightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stageResultView = (StageResultView) bindings[1];
        this.firstText = (TextView) bindings[2];
        this.secondText = (TextView) bindings[3];
        setRootTag(root);
        // Called last, after every field is assigned, so a rebind scheduled here finds all the
        // views in place.
        invalidateAll();
    }

    public static ItemHomeWeightBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_home_weight_0".equals(view.getTag())) {
            return new ItemHomeWeightBinding(component, view);
        }
        // A mismatched tag throws instead of returning null, so callers never get a binding for
        // the wrong layout.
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
            // The flag is read under the lock because it is a long, and Java does not promise
            // atomic reads of a long without synchronization or volatile.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every call reports failure.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
