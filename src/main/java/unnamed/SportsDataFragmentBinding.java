/*
 * Holds typed references to eleven views of a sports-data settings layout and stores a
 * SportsDataFragment without binding anything to the views. Both setFragment() and setVariable()
 * write the public fragment field directly. Neither touches mDirtyFlags or requests a rebind.
 * executeBindings() only clears the flags, so the field is kept for callers to read.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong3.bong_sports_datas.SportsDataFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class SportsDataFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        // Every slot from 1 to 10 is keyed here; for example the id placed at slot 6 yields
        // switch1, and the one at slot 9 yields dataButton1. Only slot 0, the root, has its tag
        // cleared.
        sViewsWithIds.put(2131689641, 1);
        sViewsWithIds.put(2131689642, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131689753, 5);
        sViewsWithIds.put(2131689754, 6);
        sViewsWithIds.put(2131689726, 7);
        sViewsWithIds.put(2131689756, 8);
        sViewsWithIds.put(2131689848, 9);
        sViewsWithIds.put(2131689758, 10);
    }
    // views
    public final IconTextView dataButton1;
    public final IconTextView dataButton2;
    public final IconTextView dataButton3;
    public final IconTextView dataButton4;
    public final IconTextView dataIcon;
    public final TextView dataLabel;
    private final LinearLayout rootView;
    public final RelativeLayout rootLayout;
    public final SwitchButton switch1;
    public final SwitchButton switch2;
    public final SwitchButton switch3;
    // variables
    public SportsDataFragment fragment;

    private SportsDataFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, 0 through 10; each cast must match the view type found at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dataButton1 = (IconTextView) bindings[9];
        this.dataButton2 = (IconTextView) bindings[7];
        this.dataButton3 = (IconTextView) bindings[2];
        this.dataButton4 = (IconTextView) bindings[3];
        this.dataIcon = (IconTextView) bindings[5];
        this.dataLabel = (TextView) bindings[4];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.switch1 = (SwitchButton) bindings[6];
        this.switch2 = (SwitchButton) bindings[8];
        this.switch3 = (SwitchButton) bindings[10];
        setRootTag(root);
        // Sets the flags to 0x2, a bit no method here reads; it only keeps hasPendingBindings()
        // true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain assignment: no dirty bit is set, no property change is notified and no rebind is
     * requested.
     */
    public void setFragment(SportsDataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Id 1 assigns the field directly, bypassing setFragment(); other ids return false. A value of
     * another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                this.fragment = (SportsDataFragment) variable;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Clears the flags and nothing else; the stored fragment is never read here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Throws RuntimeException naming the found tag unless the view carries this layout's tag
     * string.
     */
    public static SportsDataFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/frag_bong_sportsdata_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SportsDataFragmentBinding(bindingComponent, view);
    }
}
