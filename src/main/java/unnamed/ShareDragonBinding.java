/*
 * Binds the share_dragon layout's root LinearLayout to two ImageViews and two TextViews so callers
 * can fill in the image and text, with no variables or bound expressions. bind checks the root's
 * layout tag before the constructor maps five slots and marks the binding dirty. The dirty flag
 * goes -1, then 1 after invalidateAll, then 0 after executeBindings, and hasPendingBindings only
 * asks whether it is non-zero.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ShareDragonBinding extends ViewDataBinding {

    // views
    public final TextView describe;
    public final ImageView dragonImg;
    public final ImageView userImg;
    public final TextView userName;

    private final LinearLayout rootLayout;
    /**
     * -1 means pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids fill slots 1 to 4; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690832, 1);
        sViewsWithIds.put(2131690833, 2);
        sViewsWithIds.put(2131690640, 3);
        sViewsWithIds.put(2131690834, 4);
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
        // The layout has no variables, so any id is refused with false.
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
    private ShareDragonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Five slots are the root plus four ids. Names do not follow slots: describe is slot 3
        // and dragonImg is slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        describe = (TextView) bindings[3];
        dragonImg = (ImageView) bindings[4];
        rootLayout = (LinearLayout)bindings[0];
        // The root's layout tag, already checked in bind, is cleared after mapping.
        rootLayout.setTag(null);
        userImg = (ImageView) bindings[1];
        userName = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; executeBindings only clears it.
        invalidateAll();
    }
    public static ShareDragonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag is null or does not name share_dragon.
        if (!"layout/share_dragon_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new ShareDragonBinding(bindingComponent, view);
    }
}
