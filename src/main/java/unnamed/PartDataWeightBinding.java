/*
 * Binds the part_data_weight layout, whose root InterceptLinearLayout holds an ImageView, a
 * TextView and a LineChart, and sends clicks on the root to a SumWeightFragment's onChartClick.
 * setFragment or setVariable(1) stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2, and only that bit makes executeBindings attach the click callback.
 * The callback reads the current fragment on each click.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalrerel.bong.report.sum.weight.SumWeightFragment;
import cn.dalrerel.bong.ui.view.report.InterceptLinearLayout;

import com.github.mikephil.charting.charts.LineChart;

public final class PartDataWeightBinding extends ViewDataBinding implements OnClickListener.Listener {

    // views
    public final InterceptLinearLayout interceptLayout;
    public final ImageView imageView1;
    public final TextView textView2;
    public final LineChart lineChart;

    // variables
    private SumWeightFragment fragment;

    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * 0x1 tracks a fragment change and 0x2 a full rebind; -1 has both set, so a rebind is pending
     * from the start.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three child ids take slots 1 to 3, and the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131689939, 1);
        sViewsWithIds.put(2131690748, 2);
        sViewsWithIds.put(2131690749, 3);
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
                // A wrong type for id 1 throws ClassCastException; other ids are refused with
                // false.
                setFragment(( SumWeightFragment ) variable );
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
        // Taking the flags and zeroing them inside one lock means bits set during the rest of this
        // method survive for the next rebind.
        long dirtyFlags = 0 ;
        synchronized ( this ) {
            dirtyFlags = mDirtyFlags ;
            mDirtyFlags = 0 ;
        }
        // After construction the flags hold 0x2, so the listener is attached once. A setFragment
        // alone yields 0x1, which skips this branch without harm, because the click handler looks
        // up the fragment each time.
        if (( dirtyFlags & 0x2L) != 0) {
            this.interceptLayout.setOnClickListener(mCallback);
        }
    }
    private PartDataWeightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Four slots: the root plus three ids. textView2 reads slot 1, lineChart slot 2 and
        // imageView1 slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        interceptLayout = (InterceptLinearLayout)bindings[0];
        interceptLayout.setTag(null);
        imageView1 = (ImageView) bindings[3];
        textView2 = (TextView) bindings[1];
        lineChart = (LineChart) bindings[2];
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    public void setFragment( SumWeightFragment fragment ) {
        this.fragment = fragment;
        synchronized( this ) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 1, the same id setVariable accepts for the fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * sourceId is ignored because there is one callback. The local copy guards against the field
     * changing between the null test and the call, and with no fragment set a click does nothing.
     */
    public void _internalCallbackOnClick( int sourceId , View callbackArg_0 ) {
        SumWeightFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onChartClick();
        }
    }
    public static PartDataWeightBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws RuntimeException.
        if (!"layout/part_data_weight_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new PartDataWeightBinding(bindingComponent, view);
    }
}
