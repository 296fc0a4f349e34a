/*
 * Maps the home layout's four views to typed fields: the root, two custom header and summary
 * layouts, and a RecyclerView. HomeFragment is the only accepted variable. bind() checks the
 * layout tag, the constructor maps the views and schedules a rebind, and executeBindings only
 * resets the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.dalrerel.bong.ui.home.HomeFragment;
import cn.dalrerel.bong.ui.home.HomeLayout;
import cn.dalrerel.bong.ui.home.SummaryLayout;

public final class HomeFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final HomeLayout homeHeaderLayout;
    public HomeFragment fragment;
    private long mDirtyFlags;
    public final RelativeLayout rootLayout;
    public final RecyclerView itemList;
    public final SummaryLayout summaryLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690314, 1);
        sViewsWithIds.put(2131690315, 2);
        sViewsWithIds.put(2131689854, 3);
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots are used: 0 for the root and 1 to 3 from sViewsWithIds. Slots 1 and 2 are
        // cast to HomeLayout and SummaryLayout, so the layout must use those classes at those ids.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.homeHeaderLayout = (HomeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList = (RecyclerView) bindings[3];
        this.summaryLayout = (SummaryLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
                // Kept only as a reference, since no binding reads it. Ids other than 1 return
                // false.
                this.fragment = (HomeFragment) variable;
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

    public static HomeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails too, because equals on the literal returns false.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFragmentBinding(bindingComponent, view);
    }
}
