/*
 * Maps a nine-slot layout (the root plus eight children found by id) to typed public fields and
 * accepts a GroupSuccessFragment as its single variable. bind() validates the root's layout tag
 * before constructing. The constructor casts each slot to its field and schedules a rebind.
 * executeBindings only clears the dirty flags, so the stored fragment never drives any view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.group.add.GroupSuccessFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

public final class GroupSuccessFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 1 through 8. With slot 0 for the root, that matches the count of 9
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final IconTextView closeIcon;
    public GroupSuccessFragment fragment;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final TextView messageText;
    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131689988, 1);
        sViewsWithIds.put(2131690297, 2);
        sViewsWithIds.put(2131690298, 3);
        sViewsWithIds.put(2131690253, 4);
        sViewsWithIds.put(2131690257, 5);
        sViewsWithIds.put(2131690299, 6);
        sViewsWithIds.put(2131690222, 7);
        sViewsWithIds.put(2131690091, 8);
    }

    private GroupSuccessFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Each field is cast from its slot; for example, slot 6 becomes actionText. A view of
        // another type at a mapped id would fail the cast with ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionText = (TextView) bindings[6];
        this.closeIcon = (IconTextView) bindings[1];
        this.detailLayout = (LinearLayout) bindings[7];
        this.messageText = (TextView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.subtitleText = (TextView) bindings[4];
        this.successImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * These finals are declared after the constructor but are still assigned exactly once inside
     * it, as Java requires.
     */
    public final TextView actionText;
    public final LinearLayout detailLayout;
    public final TextView nameText;
    public final ImageView successImage;
    public final TextView subtitleText;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind marker, and the -1 set in the constructor is replaced by it
            // here.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                // Stored without marking dirty or requesting a rebind, since no binding reads it.
                // Other ids return false.
                this.fragment = (GroupSuccessFragment) variable;
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static GroupSuccessFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag fails this check as well, because equals returns false for null.
        if (!"layout/fragment_group_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupSuccessFragmentBinding(bindingComponent, view);
    }
}
