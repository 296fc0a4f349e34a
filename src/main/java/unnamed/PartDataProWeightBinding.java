/*
 * Binds the part_data_pro_weight layout, whose root InterceptLinearLayout forwards clicks to a
 * ProSumWeightFragment's onChartClick. The fragment arrives through setVariable(1) or setFragment,
 * which sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and executeBindings
 * attaches the shared click callback only when that bit is present. At click time,
 * _internalCallbackOnClick reads whatever fragment is current.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalrerel.bong.report.sum.weight.ProSumWeightFragment;
import cn.dalrerel.bong.report.weight.WeightChart;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.InterceptLinearLayout;

public final class PartDataProWeightBinding extends ViewDataBinding implements OnClickListener.Listener {

    // views
    public final InterceptLinearLayout interceptLayout;
    public final ImageView noDataHint;
    public final IconTextView iconTextView2;
    public final TextView textView3;
    public final WeightChart weightChart;

    // variables
    private ProSumWeightFragment fragment;

    // listeners
    private final View.OnClickListener mCallback;

    /**
     * Bit 0x1 means the fragment changed and bit 0x2 means a full rebind; -1 holds both, so the
     * binding starts out pending.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four child ids fill slots 1 to 4; the root InterceptLinearLayout is slot 0 and carries
        // no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690748, 1);
        sViewsWithIds.put(2131690749, 2);
        sViewsWithIds.put(2131690750, 3);
        sViewsWithIds.put(2131690751, 4);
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
        boolean variableSet = true ;
        switch( variableId ) {
            case 1 :
                // An object that is not a ProSumWeightFragment throws ClassCastException; ids
                // other than 1 return false.
                setFragment(( ProSumWeightFragment ) variable );
                break;
            default:
                variableSet = false ;
        }
        return variableSet;
    }
    public void invalidateAll() {
        synchronized ( this ) {
            mDirtyFlags = 0x2L ;
        }
        requestRebind ();
    }
    protected boolean onFieldChange( int localFieldId , Object object , int fieldId ){
        return false ;
    }
    protected void executeBindings(){
        // The flags are copied and cleared under the lock, so a setFragment racing with this run
        // raises a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0 ;
        synchronized ( this ) {
            dirtyFlags = mDirtyFlags ;
            mDirtyFlags = 0 ;
        }
        // Example: the constructor's invalidateAll leaves 0x2, so the listener is attached. A
        // later setFragment leaves only 0x1, and 0x1 & 0x2 is 0, so the listener is left in place;
        // the click path reads the new fragment anyway.
        if (( dirtyFlags & 0x2L) != 0) {
            this.interceptLayout.setOnClickListener(mCallback);
        }
    }
    private PartDataProWeightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Five slots: the root plus four ids. Field names differ from slots; weightChart reads
        // slot 1 and iconTextView2 reads slot 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        interceptLayout = (InterceptLinearLayout)bindings[0];
        interceptLayout.setTag(null);
        noDataHint = (ImageView) bindings[2];
        iconTextView2 = (IconTextView) bindings[4];
        textView3 = (TextView) bindings[3];
        weightChart = (WeightChart) bindings[1];
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    public void setFragment( ProSumWeightFragment fragment ) {
        this.fragment = fragment;
        synchronized( this ) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the variable id handled in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * sourceId is not checked because only one callback exists. Reading the field into a local
     * gives one consistent reference for the null test and the call, and a click while no fragment
     * is set does nothing.
     */
    public void _internalCallbackOnClick( int sourceId , View callbackArg_0 ) {
        ProSumWeightFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onChartClick();
        }
    }
    public static PartDataProWeightBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws before construction when the root tag is null or names another layout.
        if (!"layout/part_data_pro_weight_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new PartDataProWeightBinding(bindingComponent, view);
    }
}
