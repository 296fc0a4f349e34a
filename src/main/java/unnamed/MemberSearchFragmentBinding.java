/*
 * Holds typed references to the member-search layout's views and a public fragment field, with no
 * listeners or expressions to apply. The constructor finds six views, then invalidateAll schedules
 * a rebind whose executeBindings only clears the dirty flags. setVariable(1, …) stores the
 * fragment directly, without marking anything dirty or requesting a rebind. bind checks the root's
 * tag before constructing.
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

import cn.dalrerel.bong.group.search.MemberSearchFragment;

public final class MemberSearchFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Five views are found by id into slots 1 to 5; slot 0, rootLayout, has no entry and is found
     * through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131690241, 1);
        sViewsWithIds.put(2131689831, 2);
        sViewsWithIds.put(2131690242, 3);
        sViewsWithIds.put(2131690243, 4);
        sViewsWithIds.put(2131690244, 5);
    }

    public MemberSearchFragment fragment;

    private long dirtyFlags = -1L;

    public final TextView titleText;

    public final EditText searchEdit;

    private final LinearLayout rootLayout;

    public final TextView cancelText;

    public final RecyclerView resultRecycler;

    public final LinearLayout resultLayout;

    private MemberSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots, indices 0 to 5, one for each field cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.searchEdit = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate this view once the lookup is done.
        this.rootLayout.setTag(null);
        this.cancelText = (TextView) bindings[3];
        this.resultRecycler = (RecyclerView) bindings[5];
        this.resultLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        // Flags become 0x2, so hasPendingBindings reports true until the scheduled executeBindings
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x2 bit is set, but executeBindings ignores which bits are present and
            // simply zeroes them.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                // No flag is set and no rebind is requested; executeBindings reads nothing from
                // the fragment.
                this.fragment = (MemberSearchFragment) variable;
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is its only work, and it is what lets hasPendingBindings return
            // false afterwards.
            this.dirtyFlags = 0;
        }
    }
    public static MemberSearchFragmentBinding bind(View view, DataBindingComponent bindingComponent) {

        // The root must carry the fragment_member_search variant-0 tag; any other tag, including
        // null, throws.
        if (!"layout/fragment_member_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberSearchFragmentBinding(bindingComponent, view);
    }
}
