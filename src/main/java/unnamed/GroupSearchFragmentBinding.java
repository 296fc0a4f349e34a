/*
 * Gives typed access to the five child views of a search layout and holds a GroupSearchFragment as
 * its one variable. bind() checks the root's layout tag, then the constructor maps the view tree
 * into a six-slot array and requests an initial rebind. executeBindings only clears the dirty
 * flags, so no view is ever updated from the fragment.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.group.search.GroupSearchFragment;

public final class GroupSearchFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the mapBindings array. Slot 0 is reserved for the
     * root, so these ids fill slots 1 through 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView cancelText;
    public GroupSearchFragment fragment;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final RecyclerView groupList;
    public final TextView groupText;
    public final EditText searchInput;
    public final LinearLayout groupLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690241, 1);
        sViewsWithIds.put(2131689831, 2);
        sViewsWithIds.put(2131690242, 3);
        sViewsWithIds.put(2131690243, 4);
        sViewsWithIds.put(2131690244, 5);
    }

    private GroupSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancelText = (TextView) bindings[2];
        this.searchInput = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind() checked. It is cleared once the view
        // has been mapped.
        this.rootLayout.setTag(null);
        this.groupText = (TextView) bindings[3];
        this.groupList = (RecyclerView) bindings[5];
        this.groupLayout = (LinearLayout) bindings[4];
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
                // The fragment is stored without setting a dirty bit or requesting a rebind,
                // because executeBindings reads nothing from it. Any id other than 1 returns
                // false, telling the caller this layout has no such variable.
                this.fragment = (GroupSearchFragment) variable;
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

    public static GroupSearchFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag also fails here, since equals on the literal returns false for null, and
        // the message then ends in "null".
        if (!"layout/fragment_group_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupSearchFragmentBinding(bindingComponent, view);
    }
}
