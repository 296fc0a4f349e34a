/*
 * Binds the views of the item_run_train_detail_warn_complete layout to typed fields, so callers
 * reach them without lookups; there are no variables and no view data is set. bind checks the
 * root's tag, and the private constructor maps the root plus eight id-keyed views into slots, then
 * marks the binding dirty. The dirty flag is the only state: invalidateAll sets it to 1,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemRunTrainDetailWarnCompleteBinding extends ViewDataBinding {

    // views
    public final TextView textView0;
    public final LinearLayout linearLayout1;
    public final TextView textView2;
    public final View divider;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;

    private final RelativeLayout rootLayout;
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings true before the first executeBindings
     * runs.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so these run 1 to
     * 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690051, 1);
        sViewsWithIds.put(2131690631, 2);
        sViewsWithIds.put(2131690632, 3);
        sViewsWithIds.put(2131690633, 4);
        sViewsWithIds.put(2131690628, 5);
        sViewsWithIds.put(2131690629, 6);
        sViewsWithIds.put(2131690634, 7);
        sViewsWithIds.put(2131690630, 8);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            if ( mDirtyFlags != 0 ) {
                return true ;
            }
        }
        return false ;
    }
    public boolean setVariable( int variableId , Object variable ){
        // The layout declares no variables, so every id is rejected with false.
        boolean variableSet = false ;
        return variableSet;
    }
    public void invalidateAll() {
        synchronized ( this ) {
            mDirtyFlags = 1 ;
        }
        requestRebind ();
    }
    protected boolean onFieldChange( int localFieldId , Object object , int fieldId ){
        return false ;
    }
    protected void executeBindings(){
        synchronized ( this ) {
            mDirtyFlags = 0 ;
        }
    }
    private ItemRunTrainDetailWarnCompleteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Nine slots: the root plus the eight ids. Field names do not follow slots; for example,
        // textView0 reads slot 5, which is the view whose id is put with 5 in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        textView0 = (TextView) bindings[5];
        linearLayout1 = (LinearLayout) bindings[1];
        rootLayout = (RelativeLayout)bindings[0];
        // bind has already checked the root's layout tag, so it is cleared here.
        rootLayout.setTag(null);
        textView2 = (TextView) bindings[7];
        divider = (View) bindings[8];
        textView4 = (TextView) bindings[6];
        textView5 = (TextView) bindings[4];
        textView6 = (TextView) bindings[2];
        textView7 = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    public static ItemRunTrainDetailWarnCompleteBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails this equals check and
        // throws.
        if (!"layout/item_run_train_detail_warn_complete_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemRunTrainDetailWarnCompleteBinding(bindingComponent, view);
    }
}
