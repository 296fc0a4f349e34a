/*
 * Binds the part_account_actionbar layout, which exposes only its RelativeLayout root and holds
 * one BaseAccountFragment variable under id 1. With no id map, mapBindings fills a single slot
 * with the root. The dirty flag starts at -1, becomes 0x2 after invalidateAll and 0 after
 * executeBindings, which binds nothing to the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.dalrerel.bong.account.BaseAccountFragment;

public final class PartAccountActionbarBinding extends ViewDataBinding {

    // views
    private final RelativeLayout rootLayout;

    // variables
    private BaseAccountFragment fragment;

    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    /**
     * A null map means no child views are looked up; only the root occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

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
        boolean variableSet = true ;
        // Id 1 stores the fragment as given, and a non-fragment object throws ClassCastException.
        // No dirty bit is set and no rebind is requested on this path. Any other id returns false.
        switch( variableId ) {
            case 1 :
                fragment = ( BaseAccountFragment ) variable;
                break;
            default:
                variableSet = false ;
        }
        return variableSet;
    }
    public void invalidateAll() {
        synchronized ( this ) {
            // Sets bit 0x2 rather than 1, so hasPendingBindings turns true and requestRebind
            // schedules executeBindings.
            mDirtyFlags = 0x2L ;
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
    private PartAccountActionbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // One slot, holding the root only.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static PartAccountActionbarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/part_account_actionbar_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new PartAccountActionbarBinding(bindingComponent, view);
    }
}
