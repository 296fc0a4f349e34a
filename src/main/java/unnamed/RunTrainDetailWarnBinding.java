/*
 * Binds the item_run_train_detail_warn layout's root LinearLayout and three TextViews to typed
 * fields; there are no variables or bound values. bind checks the root tag, and the constructor
 * maps four slots and calls invalidateAll. hasPendingBindings reports a single dirty flag, which
 * is 1 after invalidateAll and 0 once executeBindings runs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RunTrainDetailWarnBinding extends ViewDataBinding {

    // views
    public final TextView textView0;
    public final TextView textView1;
    public final TextView textView2;

    private final LinearLayout rootLayout;
    /**
     * -1 keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The same three ids key slots 2 to 4 in the warn-complete item binding; here they key
        // slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690631, 1);
        sViewsWithIds.put(2131690632, 2);
        sViewsWithIds.put(2131690633, 3);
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
        // No variables exist, so every id returns false.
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
    private RunTrainDetailWarnBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Four slots: the root plus three ids. textView0 reads slot 3 and textView1 reads slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        textView0 = (TextView) bindings[3];
        textView1 = (TextView) bindings[1];
        textView2 = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public static RunTrainDetailWarnBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names item_run_train_detail_warn; any other tag, or none, throws.
        if (!"layout/item_run_train_detail_warn_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new RunTrainDetailWarnBinding(bindingComponent, view);
    }
}
