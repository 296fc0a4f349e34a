/*
 * Binds the item_train_record_unlock layout's root and eight id-keyed views, mostly TextViews, to
 * typed fields, with no variables or bound data. bind validates the root tag, and the constructor
 * maps the slots and then calls invalidateAll. The one dirty flag, set to 1 there and cleared to 0
 * by executeBindings, is all that hasPendingBindings checks.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemTrainRecordUnlockBinding extends ViewDataBinding {

    // views
    public final View divider0;
    public final TextView textView1;
    public final RelativeLayout relativeLayout3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;

    private final LinearLayout rootLayout;
    /**
     * -1 marks the binding as pending before its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2's id is shared with the other record item bindings, and here it is cast to
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690657, 1);
        sViewsWithIds.put(2131689646, 2);
        sViewsWithIds.put(2131690644, 3);
        sViewsWithIds.put(2131690654, 4);
        sViewsWithIds.put(2131690068, 5);
        sViewsWithIds.put(2131689967, 6);
        sViewsWithIds.put(2131690080, 7);
        sViewsWithIds.put(2131690079, 8);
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
        // With no layout variables, every id returns false.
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
    private ItemTrainRecordUnlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Nine slots: the root plus eight ids. textView1 reads slot 2 and textView4 reads slot 5,
        // so the field number is not the slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        divider0 = (View) bindings[4];
        textView1 = (TextView) bindings[2];
        rootLayout = (LinearLayout)bindings[0];
        // The root's tag was verified in bind and is cleared once mapped.
        rootLayout.setTag(null);
        relativeLayout3 = (RelativeLayout) bindings[1];
        textView4 = (TextView) bindings[5];
        textView5 = (TextView) bindings[8];
        textView6 = (TextView) bindings[3];
        textView7 = (TextView) bindings[7];
        textView8 = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    public static ItemTrainRecordUnlockBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the equals check and throws.
        if (!"layout/item_train_record_unlock_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemTrainRecordUnlockBinding(bindingComponent, view);
    }
}
