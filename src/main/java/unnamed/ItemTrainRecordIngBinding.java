/*
 * Binds the item_train_record_ing layout's views to typed fields, including a
 * RunTrainningDisplayView and an IconTextView, for callers to fill in. It has no variables and no
 * bound expressions. bind verifies the root tag, and the constructor resolves the root plus
 * thirteen id-keyed views and marks the binding dirty. The dirty flag moves from -1 to 1 through
 * invalidateAll and to 0 when executeBindings runs, and hasPendingBindings reports it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.RunTrainningDisplayView;

public final class ItemTrainRecordIngBinding extends ViewDataBinding {

    // views
    public final View divider0;
    public final View divider1;
    public final RunTrainningDisplayView trainingDisplayView;
    public final IconTextView iconTextView;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final TextView textView7;
    public final LinearLayout linearLayout8;
    public final RelativeLayout relativeLayout9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;

    private final LinearLayout rootLayout;
    /**
     * At -1 the binding counts as pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 13 index the bindings array; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690642, 1);
        // This id also keys slot 2 in the lock and unlock record item bindings, but there that
        // slot is cast to TextView, not to the display view.
        sViewsWithIds.put(2131689646, 2);
        sViewsWithIds.put(2131690643, 3);
        sViewsWithIds.put(2131690644, 4);
        sViewsWithIds.put(2131690645, 5);
        sViewsWithIds.put(2131690646, 6);
        sViewsWithIds.put(2131690647, 7);
        sViewsWithIds.put(2131690648, 8);
        sViewsWithIds.put(2131690649, 9);
        sViewsWithIds.put(2131690650, 10);
        sViewsWithIds.put(2131690634, 11);
        sViewsWithIds.put(2131690651, 12);
        sViewsWithIds.put(2131690652, 13);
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
        // No variables exist for this layout, so any id returns false and nothing is stored.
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
    private ItemTrainRecordIngBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Fourteen slots: the root plus thirteen ids. As an example of how names and slots differ,
        // iconTextView reads slot 13, which is the view whose id is put with 13 above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        divider0 = (View) bindings[5];
        divider1 = (View) bindings[10];
        trainingDisplayView = (RunTrainningDisplayView) bindings[2];
        iconTextView = (IconTextView) bindings[13];
        linearLayout4 = (LinearLayout) bindings[3];
        linearLayout5 = (LinearLayout) bindings[12];
        rootLayout = (LinearLayout)bindings[0];
        // The layout tag, already checked in bind, is removed from the root.
        rootLayout.setTag(null);
        textView7 = (TextView) bindings[11];
        linearLayout8 = (LinearLayout) bindings[7];
        relativeLayout9 = (RelativeLayout) bindings[1];
        textView10 = (TextView) bindings[4];
        textView11 = (TextView) bindings[6];
        textView12 = (TextView) bindings[8];
        textView13 = (TextView) bindings[9];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; executeBindings then only clears the flag.
        invalidateAll();
    }
    public static ItemTrainRecordIngBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag or another layout's tag throws RuntimeException before any mapping
        // happens.
        if (!"layout/item_train_record_ing_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ItemTrainRecordIngBinding(bindingComponent, view);
    }
}
