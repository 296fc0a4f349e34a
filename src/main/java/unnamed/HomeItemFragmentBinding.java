/*
 * Maps a four-slot layout (root, title text, back icon and RecyclerView) to typed fields and holds
 * a HomeItemFragment as its one variable. bind() checks the root's layout tag first. The
 * constructor fills the fields and requests a rebind, whose executeBindings pass only clears the
 * dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.home.HomeItemFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.google.android.gms.R;

public final class HomeItemFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final IconTextView backIcon;
    public HomeItemFragment fragment;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final RecyclerView itemList;
    public final TextView titleText;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is keyed by an id constant from the imported R class instead of a literal, and
        // that view becomes titleText.
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(2131689730, 2);
        sViewsWithIds.put(2131689854, 3);
    }

    private HomeItemFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the root and slots 1 to 3 come from sViewsWithIds, so every child here is
        // found by id rather than by tag.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backIcon = (IconTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList = (RecyclerView) bindings[3];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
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
                // Stored directly with no dirty bit or rebind, since no binding reads it. Other
                // ids return false.
                this.fragment = (HomeItemFragment) variable;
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

    public static HomeItemFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag fails too, because equals returns false for null.
        if (!"layout/fragment_home_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeItemFragmentBinding(bindingComponent, view);
    }
}
