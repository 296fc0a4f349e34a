/*
 * Binds the item_train_record_lock layout's views, namely text fields, two dividers and several
 * containers, to typed fields; no variables or bound values exist. bind checks the root tag, and
 * the constructor maps the root plus nine id-keyed views and marks the binding dirty.
 * hasPendingBindings reports the single dirty flag, which is -1 at start, 1 after invalidateAll
 * and 0 after executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemTrainRecordLockBinding extends ViewDataBinding {

    // views
    public final TextView textView0;
    public final View divider1;
    public final View divider2;
    public final TextView textView3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout7;
    public final RelativeLayout relativeLayout8;
    public final TextView textView9;

    private final LinearLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Several ids here match the in-progress record item binding: the same ids key slots 2, 3
        // and 4 in both, and two more land on different slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690653, 1);
        sViewsWithIds.put(2131689646, 2);
        sViewsWithIds.put(2131690643, 3);
        sViewsWithIds.put(2131690644, 4);
        sViewsWithIds.put(2131690654, 5);
        sViewsWithIds.put(2131690647, 6);
        sViewsWithIds.put(2131690655, 7);
        sViewsWithIds.put(2131690650, 8);
        sViewsWithIds.put(2131690656, 9);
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
        // Every variable id is refused because the layout has none.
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
    private ItemTrainRecordLockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Ten slots: the root plus nine ids. textView0 reads slot 7 and textView9 reads slot 4, so
        // field suffixes are not slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        textView0 = (TextView) bindings[7];
        divider1 = (View) bindings[5];
        divider2 = (View) bindings[8];
        textView3 = (TextView) bindings[2];
        linearLayout4 = (LinearLayout) bindings[3];
        linearLayout5 = (LinearLayout) bindings[9];
        rootLayout = (LinearLayout)bindings[0];
        // The root's layout tag served only the check in bind and is cleared here.
        rootLayout.setTag(null);
        linearLayout7 = (LinearLayout) bindings[6];
        relativeLayout8 = (RelativeLayout) bindings[1];
        textView9 = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    public static ItemTrainRecordLockBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the tag is null or names a different layout.
        if (!"layout/item_train_record_lock_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemTrainRecordLockBinding(bindingComponent, view);
    }
}
