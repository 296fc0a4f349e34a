/*
 * Gives typed access to the twelve views of the item_home_sleep layout: a stage result view, four
 * text labels and six icon views under the root. bind accepts only a root tagged for this layout.
 * The constructor then asks mapBindings for a twelve-slot array and casts each slot into its
 * field. The layout has no variables or observable fields, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and read one dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.home.StageResultView;
import cn.dalrerel.bong.ui.view.IconTextView;

public final class ItemHomeSleepBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690570, 1);
        sViewsWithIds.put(2131690489, 2);
        sViewsWithIds.put(2131690579, 3);
        sViewsWithIds.put(2131690490, 4);
        sViewsWithIds.put(2131690580, 5);
        sViewsWithIds.put(2131690581, 6);
        sViewsWithIds.put(2131690582, 7);
        sViewsWithIds.put(2131690583, 8);
        sViewsWithIds.put(2131690584, 9);
        sViewsWithIds.put(2131690585, 10);
        // Eleven entries fill slots 1 through 11, and with slot 0 for the root that matches the
        // count of 12 passed to mapBindings. Adding a view means adding an entry here and also
        // raising that count.
        sViewsWithIds.put(2131690575, 11);
    }

    public final IconTextView fifthIcon;
    public final TextView firstLabel;
    public final IconTextView firstIcon;
    public final TextView fourthLabel;
    public final IconTextView fourthIcon;
    private long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final TextView secondLabel;
    public final IconTextView secondIcon;
    public final StageResultView stageResultView;
    public final TextView thirdLabel;
    public final IconTextView thirdIcon;
    public final IconTextView sixthIcon;

    private ItemHomeSleepBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.firstLabel = (TextView) bindings[2];
        this.secondLabel = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Runs only after slot 0 has been cast, so the root is already held in rootLayout.
        this.rootLayout.setTag(null);
        this.thirdLabel = (TextView) bindings[4];
        this.fourthLabel = (TextView) bindings[5];
        // The icon slots are not in field order: fifthIcon reads slot 10, firstIcon through
        // fourthIcon read slots 6 to 9, and sixthIcon reads slot 11.
        this.fifthIcon = (IconTextView) bindings[10];
        this.stageResultView = (StageResultView) bindings[1];
        this.firstIcon = (IconTextView) bindings[6];
        this.secondIcon = (IconTextView) bindings[7];
        this.thirdIcon = (IconTextView) bindings[8];
        this.fourthIcon = (IconTextView) bindings[9];
        this.sixthIcon = (IconTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemHomeSleepBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_home_sleep_0".equals(view.getTag())) {
            return new ItemHomeSleepBinding(component, view);
        }
        // The message shows whatever tag was found, or "null" when the view has none.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The rebind request comes after the flag is set, so the next executeBindings sees pending
        // work and clears it.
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
        // Returns false because nothing is observed. A true result would ask the base class for a
        // rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
