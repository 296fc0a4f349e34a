/*
 * Binds the item_run_train_detail_official_complete layout: a header layout, a left layout, seven
 * text views and a divider under a relative layout root. bind checks the root's tag, and the
 * constructor then casts each of eleven slots filled by one mapBindings walk. The layout has no
 * variables or observed fields, so the rebind cycle only sets, reads and clears one dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemRunTrainDetailOfficialCompleteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690003, 1);
        sViewsWithIds.put(2131690622, 2);
        sViewsWithIds.put(2131690623, 3);
        sViewsWithIds.put(2131690624, 4);
        sViewsWithIds.put(2131690625, 5);
        sViewsWithIds.put(2131690626, 6);
        sViewsWithIds.put(2131690628, 7);
        sViewsWithIds.put(2131690629, 8);
        sViewsWithIds.put(2131690627, 9);
        // Slots do not follow the key order: key 2131690627 comes after 2131690628 and 2131690629
        // but takes slot 9. Keys shared with ItemRunTrainDetailOfficialBinding sit one slot higher
        // here, so for example key 2131690622 is slot 1 there and slot 2 (firstText) here.
        sViewsWithIds.put(2131690630, 10);
    }

    public final LinearLayout leftLayout;
    private long mDirtyFlags = -1;
    public final TextView eighthText;
    public final TextView fifthText;
    public final TextView firstText;
    public final RelativeLayout headerLayout;
    public final View dividerView;
    public final TextView secondText;
    public final TextView seventhText;
    public final TextView sixthText;
    public final TextView thirdText;
    /**
     * Private, used only to clear the root's tag in the constructor.
     */
    private final RelativeLayout rootLayout;

    private ItemRunTrainDetailOfficialCompleteBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 11, sIncludes, sViewsWithIds);
        // Slot 5 is a layout, and its key is the one that gives contentLayout in the official
        // binding, so the text fields skip from thirdText at slot 4 to fifthText at slot 6.
        this.leftLayout = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Cleared after mapBindings has used the tag to place the root in slot 0.
        this.rootLayout.setTag(null);
        this.fifthText = (TextView) bindings[6];
        this.firstText = (TextView) bindings[2];
        this.secondText = (TextView) bindings[3];
        this.sixthText = (TextView) bindings[7];
        this.thirdText = (TextView) bindings[4];
        // The header takes slot 1, which is why every shared key sits one slot higher than in the
        // official binding.
        this.headerLayout = (RelativeLayout) bindings[1];
        this.seventhText = (TextView) bindings[8];
        // Cast to a plain View from the last slot, 10, which the count of 11 passed to mapBindings
        // allows.
        this.dividerView = (View) bindings[10];
        this.eighthText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRunTrainDetailOfficialCompleteBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_run_train_detail_official_complete_0".equals(view.getTag())) {
            return new ItemRunTrainDetailOfficialCompleteBinding(bindingComponent, view);
        }
        // Reached for a wrong or missing tag, and the message shows the tag that was found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so the scheduled executeBindings sees
        // pending work.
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
        // The super call declared 0 observable fields, so there is never a change to handle.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No views are written on rebind, and the flag is only reset.
            mDirtyFlags = 0;
        }
    }
}
