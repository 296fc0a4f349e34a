/*
 * Wraps the item_home_heart layout and exposes its stage result view and value text after a single
 * tree walk. bind verifies the root tag before the constructor maps the views into a three-slot
 * array. The dirty flag then only tracks whether a rebind is pending, because nothing is bound
 * from data.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.home.StageResultView;

public final class ItemHomeHeartBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690570, 1);
        // Slot 0 is the root, so these two keys fill slots 1 and 2. Key 2131690570 also feeds
        // stageResultView in the block, sleep and weight bindings, each time at that class's own
        // slot.
        sViewsWithIds.put(2131690576, 2);
    }

    private long mDirtyFlags = -1;
    /**
     * Private, unlike the other two fields, so callers reach the root only through the base
     * class's getRoot.
     */
    private final LinearLayout rootLayout;
    public final StageResultView stageResultView;
    public final TextView valueText;

    private ItemHomeHeartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stageResultView = (StageResultView) bindings[1];
        this.valueText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemHomeHeartBinding bind(View view, DataBindingComponent component) {
        // Any other tag, including none, ends in the RuntimeException below and no binding is
        // created.
        if ("layout/item_home_heart_0".equals(view.getTag())) {
            return new ItemHomeHeartBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before the base class is asked to schedule executeBindings, so the
        // pending state is already visible when that runs.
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
        // The super call registered 0 observable fields, so no change is ever handled here.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
