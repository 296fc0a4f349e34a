/*
 * Holds direct references to the ten tagged views of the layout tagged
 * "layout/share_group_success_0": a root LinearLayout, two images, six texts and an inner
 * LinearLayout. bind accepts only a view with that root tag. The constructor reads each view from
 * the mapBindings array, clears the tags and requests a rebind. No variables or observed fields
 * exist, so rebinding just resets the dirty flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for "layout/share_group_success_0", the shared picture of a created group: the user, the group's cover, id, introduction, name, place and labels. It binds no expressions.
 */
public final class ShareGroupSuccessBinding extends ViewDataBinding {
    /**
     * No included layouts are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view carries a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final ImageView checkImage;
    public final TextView messageText;
    public final TextView groupNameText;
    public final ImageView coverImage;
    public final TextView memberCountText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView confirmText;
    public final LinearLayout actionsLayout;
    private final LinearLayout rootLayout;
    /**
     * Any nonzero value means a rebind is pending; the constructor's invalidateAll replaces the
     * initial -1 with 1.
     */
    private long mDirtyFlags = -1;

    private ShareGroupSuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 sizes the array for binding indexes 0 to 9; each must hold the view type its cast
        // expects.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each binding tag after mapping frees the view tag, and setRootTag then attaches
        // this binding to the root.
        this.rootLayout.setTag(null);
        this.checkImage = (ImageView) bindings[1];
        this.checkImage.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.groupNameText = (TextView) bindings[3];
        this.groupNameText.setTag(null);
        this.coverImage = (ImageView) bindings[4];
        this.coverImage.setTag(null);
        this.memberCountText = (TextView) bindings[5];
        this.memberCountText.setTag(null);
        this.dateText = (TextView) bindings[6];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.confirmText = (TextView) bindings[8];
        this.confirmText.setTag(null);
        // The second LinearLayout is a plain view at index 9, distinct from the root at index 0.
        this.actionsLayout = (LinearLayout) bindings[9];
        this.actionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ShareGroupSuccessBinding bind(View view, DataBindingComponent component) {
        // Any other tag, including null, ends in the RuntimeException below, with the tag in its
        // message.
        if ("layout/share_group_success_0".equals(view.getTag())) {
            return new ShareGroupSuccessBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock shared with hasPendingBindings and executeBindings.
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
        // The layout has no variables, so all ids are rejected.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, as no fields are observed.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The rebind has no expressions to apply, so only the flag changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
