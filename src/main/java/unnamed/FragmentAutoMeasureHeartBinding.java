/*
 * Binds the auto heart-measure screen layout to a fragment so that a tap on the back button calls
 * the fragment's back(). The static bind() first checks the root view's tag. The constructor then
 * collects every view through mapBindings and requests the first rebind. executeBindings attaches
 * the single click listener. setFragment and invalidateAll only set dirty bits and request a
 * rebind. The click handler reads the current fragment when the tap happens, so replacing the
 * fragment needs no new listener.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong3.heartmonitor.AutoHeartMonitorFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentAutoMeasureHeartBinding extends ViewDataBinding implements OnClickListener.Listener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed because
     * the root and the back button are found by their binding tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131689780, 5);
        sViewsWithIds.put(2131690171, 6);
        sViewsWithIds.put(2131690172, 7);
        sViewsWithIds.put(2131690173, 8);
        sViewsWithIds.put(2131690174, 9);
    }
    public final RelativeLayout headerLayout;
    public final LinearLayout contentLayout;
    private final LinearLayout mboundView0;
    public final RelativeLayout monitorLayout;
    public final IconTextView backIcon;
    public final SwitchButton heartSwitch;
    public final TextView statusText;
    public final IconTextView backButton;
    public final IconTextView helpIcon;
    public final TextView titleText;
    private AutoHeartMonitorFragment mFragment;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means the fragment variable changed and bit 0x2 means a full rebind. The starting
     * value -1 never survives, because the constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    private FragmentAutoMeasureHeartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root, the back button and the eight ids mapped above. The casts below
        // must match the view types at those slots, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.headerLayout = (RelativeLayout) bindings[2];
        this.contentLayout = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was only needed to locate this view while mapping, so it is cleared once the
        // reference is held.
        this.mboundView0.setTag(null);
        this.monitorLayout = (RelativeLayout) bindings[7];
        this.backIcon = (IconTextView) bindings[8];
        this.heartSwitch = (SwitchButton) bindings[5];
        this.statusText = (TextView) bindings[4];
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.helpIcon = (IconTextView) bindings[3];
        this.titleText = (TextView) bindings[9];
        setRootTag(root);
        // The 1 comes back as sourceId in _internalCallbackOnClick. With only one callback in this
        // class, that id is never checked there.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, so any earlier bits are dropped. Right after construction
            // the pending flags are exactly 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setFragment((AutoHeartMonitorFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(AutoHeartMonitorFragment fragment) {
        mFragment = fragment;
        synchronized(this) {
            // Only bit 0x1 is added, and executeBindings acts on 0x2 alone. For example,
            // construction leaves 0x2 and setFragment makes it 0x3. The first pass sees 0x3 & 0x2
            // = 2 and attaches the listener. A later setFragment leaves 0x1, and 0x1 & 0x2 = 0, so
            // nothing is reattached.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under one lock means a setFragment or invalidateAll
            // during this pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Read once into a local so the null check and the call use the same reference. A tap
        // before any fragment is set does nothing.
        final AutoHeartMonitorFragment fragment = mFragment;
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static FragmentAutoMeasureHeartBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal's equals() makes a null tag fail the check as well. Any view whose tag
        // differs, including a view inflated from another layout, gets a RuntimeException.
        if (!"layout/fragment_auto_measure_heart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAutoMeasureHeartBinding(bindingComponent, view);
    }
}
