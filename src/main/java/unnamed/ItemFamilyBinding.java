/*
 * Binds a family list item's views to typed fields. bind checks the root tag, and the constructor
 * then casts six slots from mapBindings into fields and queues a first rebind. The item has no
 * variables, so setVariable rejects every id and executeBindings only resets the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemFamilyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> slot in the bindings array
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Five ids fill slots 1 to 5. The root takes slot 0 through its layout tag and needs no
        // entry here.
        viewIdToIndex.put(2131690540, 1);

        viewIdToIndex.put(2131690541, 2);

        viewIdToIndex.put(2131690542, 3);

        viewIdToIndex.put(2131690543, 4);

        viewIdToIndex.put(2131690544, 5);

    }

    /**
     * -1 sets every bit, so the binding reports pending work until the first pass.
     */
    private long dirtyFlags = -1L;

    public final Button actionButton;
    public final LinearLayout container;
    public final SimpleDraweeView avatarImage;
    public final TextView nameText;
    public final ImageView arrowImage;
    private final LinearLayout rootLayout;
    private ItemFamilyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: five ids plus the root. A view absent from the layout leaves a null in its
        // slot, and that null is cast into the field.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex);
        this.actionButton = (Button) bindings[5];
        this.container = (LinearLayout) bindings[1];
        this.avatarImage = (SimpleDraweeView) bindings[2];
        this.nameText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag below then ties the view to this
        // binding.
        this.rootLayout.setTag(null);
        this.arrowImage = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only bit this binding uses.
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
        // No variable exists, so every id is rejected and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    public static ItemFamilyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws with the found tag when the root does not carry "layout/item_family_0", and a
        // null tag throws too.
        if (!"layout/item_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFamilyBinding(bindingComponent, view);
    }
}
