/*
 * Binds a recommended-group list item's views to typed fields. bind verifies the root tag, the
 * constructor fills fields from five mapBindings slots and queues a first rebind, and
 * executeBindings only clears the flags. No variables are accepted.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemGroupRecBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> slot in the bindings array
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Four ids fill slots 1 to 4. The root occupies slot 0 through its layout tag.
        viewIdToIndex.put(2131690562, 1);

        viewIdToIndex.put(2131690253, 2);

        viewIdToIndex.put(2131690563, 3);

        viewIdToIndex.put(2131690564, 4);

    }

    /**
     * -1 leaves the binding pending until the first executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;
    public final SimpleDraweeView avatarImage;
    public final TextView subtitleText;
    public final TextView titleText;
    private ItemGroupRecBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: four ids plus the root. A view not found leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex);
        this.contentLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 loses its layout tag, and setRootTag then links the root to this binding.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.avatarImage = (SimpleDraweeView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses only bit 0x1, because it has no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id returns false and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so the pass just zeroes the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    public static ItemGroupRecBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged "layout/item_group_rec_0", including an untagged one, throws with the
        // found tag in the message.
        if (!"layout/item_group_rec_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupRecBinding(bindingComponent, view);
    }
}
