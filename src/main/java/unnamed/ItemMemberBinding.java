/*
 * Binds the item_member layout: an avatar image view, name and detail texts, an icon and a divider
 * inside a relative layout root. bind checks the tag, and the constructor maps all six views in
 * one walk. The rest of the class only keeps the base class's dirty-flag bookkeeping, because no
 * data is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rqg.common.R;

public final class ItemMemberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(2131690588, 2);
        sViewsWithIds.put(2131690590, 3);
        sViewsWithIds.put(2131690589, 4);
        // Slots follow the values, not the key order: key 2131690590 goes to slot 3 (detailText)
        // and key 2131690589 goes to slot 4 (iconView). The icon key and the last key also appear
        // in ItemMemberNewBinding at the same slots, 1 and 5.
        sViewsWithIds.put(2131689644, 5);
    }

    public final SimpleDraweeView avatarView;
    public final IconTextView iconView;
    public final TextView detailText;
    public final View dividerView;
    private long mDirtyFlags = -1;
    public final TextView nameText;
    /**
     * Private, so outside code reaches the root only through the base class.
     */
    private final RelativeLayout rootLayout;

    private ItemMemberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iconView = (IconTextView) bindings[4];
        this.avatarView = (SimpleDraweeView) bindings[1];
        // Cast to a plain View, so any view type at that id passes this cast.
        this.dividerView = (View) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemMemberBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_member_0".equals(view.getTag())) {
            return new ItemMemberBinding(component, view);
        }
        // Thrown for a wrong or missing tag before any mapping work is done.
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
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is copied to the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
