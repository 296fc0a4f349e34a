/*
 * Binds the item_member_new layout: an avatar, name, label and detail texts and a divider under a
 * relative layout root. Its ids overlap those of ItemMemberBinding, but a label text replaces the
 * icon, and the detail view comes from a different key at slot 4. bind checks the tag, the
 * constructor maps six slots, and the rebind overrides only manage a dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rqg.common.R;

public final class ItemMemberNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(2131690588, 2);
        sViewsWithIds.put(2131690595, 3);
        sViewsWithIds.put(2131690591, 4);
        // Keys 2131690588 and 2131690595 fill slots 2 and 3 (nameText and labelText), and key
        // 2131690591 fills slot 4 (detailText). Slot 0, the root, needs no entry.
        sViewsWithIds.put(2131689644, 5);
    }

    public final SimpleDraweeView avatarView;
    public final TextView detailText;
    public final View dividerView;
    public final TextView labelText;
    private long mDirtyFlags = -1;
    public final TextView nameText;
    private final RelativeLayout rootLayout;

    private ItemMemberNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.labelText = (TextView) bindings[3];
        this.avatarView = (SimpleDraweeView) bindings[1];
        // Cast to a plain View, so the divider may be of any view type.
        this.dividerView = (View) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag is cleared only once slot 0 has been captured, because mapBindings needed it to
        // locate the root.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemMemberNewBinding bind(View view, DataBindingComponent component) {
        if ("layout/item_member_new_0".equals(view.getTag())) {
            return new ItemMemberNewBinding(component, view);
        }
        // Reached for any other tag, including none, and the exception names the tag that was
        // found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Setting the flag under the lock before the rebind request keeps the pending state
        // consistent for hasPendingBindings.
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
        // Returns false because the super call declared 0 observable fields.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The only work on rebind is marking the binding clean, because no values flow into
            // the views.
            mDirtyFlags = 0;
        }
    }
}
