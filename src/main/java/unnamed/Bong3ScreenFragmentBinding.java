/*
 * Binds a screen-settings layout to a Bong3ContentFragment, holding typed references to fifteen
 * mapped views and routing two clicks back to the fragment. bind() checks the root view's layout
 * tag and builds the binding. The constructor maps the views, creates two click callbacks and
 * calls invalidateAll(), which marks the listener bit and requests a rebind. executeBindings()
 * then attaches the callbacks. Each click looks up whatever fragment setFragment() last stored, so
 * the fragment can be set before or after the first binding pass.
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

import cn.dalrerel.bong.setting.bong3.content.Bong3ContentFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class Bong3ScreenFragmentBinding extends ViewDataBinding implements OnClickListener.Listener   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        // Each id sends its view to the given slot; for example the view with this first id lands
        // in slot 3, which the constructor casts to rootLayout. Slots 0, 1 and 2 have no id entry
        // here, and the constructor clears their tags once they are mapped.
        sViewsWithIds.put(2131689641, 3);
        sViewsWithIds.put(2131689643, 4);
        sViewsWithIds.put(2131689667, 5);
        sViewsWithIds.put(2131689753, 6);
        sViewsWithIds.put(2131689754, 7);
        sViewsWithIds.put(2131689755, 8);
        sViewsWithIds.put(2131689756, 9);
        sViewsWithIds.put(2131689757, 10);
        sViewsWithIds.put(2131689758, 11);
        sViewsWithIds.put(2131689759, 12);
        sViewsWithIds.put(2131689760, 13);
        sViewsWithIds.put(2131689762, 14);
    }
    // views
    public final RelativeLayout backRowLayout;
    public final LinearLayout contentLayout;
    public final IconTextView infoButton;
    public final RelativeLayout rootLayout;
    public final SwitchButton calSwitch;
    public final SwitchButton distanceSwitch;
    public final SwitchButton heartSwitch;
    public final SwitchButton stepSwitch;
    public final IconTextView weatherButton;
    public final TextView titleText;
    public final IconTextView itemIcon1;
    public final IconTextView itemIcon2;
    public final IconTextView itemIcon3;
    public final IconTextView itemIcon4;
    public final IconTextView itemIcon5;
    // variables
    private Bong3ContentFragment mFragment;
    // listeners
    private final android.view.View.OnClickListener weatherSettingCallback;
    private final android.view.View.OnClickListener backCallback;

    /**
     * Private, so bind() is the only shown way to create one; the super call registers zero
     * observed fields.
     */
    private Bong3ScreenFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 15-slot array (0 through 14) from the view tree; each cast below must match the
        // view type found at that slot, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.backRowLayout = (RelativeLayout) bindings[2];
        this.backRowLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.infoButton = (IconTextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[3];
        this.calSwitch = (SwitchButton) bindings[11];
        this.distanceSwitch = (SwitchButton) bindings[9];
        this.heartSwitch = (SwitchButton) bindings[13];
        this.stepSwitch = (SwitchButton) bindings[7];
        this.titleText = (TextView) bindings[5];
        this.weatherButton = (IconTextView) bindings[1];
        this.weatherButton.setTag(null);
        this.itemIcon1 = (IconTextView) bindings[10];
        this.itemIcon2 = (IconTextView) bindings[8];
        this.itemIcon3 = (IconTextView) bindings[12];
        this.itemIcon4 = (IconTextView) bindings[6];
        this.itemIcon5 = (IconTextView) bindings[14];
        setRootTag(root);
        // listeners
        weatherSettingCallback = new OnClickListener(this, 2);
        // The number passed to each callback comes back as sourceId in _internalCallbackOnClick: 2
        // leads to toWeatherSetting() and 1 leads to back().
        backCallback = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, so the first
        // executeBindings() attaches the listeners.
        invalidateAll();
    }

    /**
     * Sets only the listener bit, replacing any pending 0x1, then schedules executeBindings()
     * rather than running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x1 from setFragment(), until executeBindings() zeroes
     * the flags.
     */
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
     * Only variable id 1 is accepted, and it goes through setFragment(); any other id returns
     * false and changes nothing. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setFragment((Bong3ContentFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment before setting bit 0x1 under the lock, then notifies observers of
     * property 1 and asks for a rebind. Null is accepted, and clicks then do nothing.
     */
    public void setFragment(Bong3ContentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observed fields are registered, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags in one locked step, so a bit set while this pass runs is kept
        // for the next pass. Example: after construction and one setFragment() call the flags are
        // 0x3; 0x3 & 0x2 is nonzero, so both listeners are set and the flags end at 0.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners
        if ((dirtyFlags & 0x2L) != 0) { 
                // Clicking backRowLayout sends source 2, which calls toWeatherSetting(); clicking
                // weatherButton sends source 1, which calls back().
                this.backRowLayout.setOnClickListener(weatherSettingCallback);
                this.weatherButton.setOnClickListener(backCallback);
        }
    }
    // Listener Stubs

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Dispatches on the number each OnClickListener was created with; a number other than 1 or
        // 2 matches no case and does nothing.
        switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            Bong3ContentFragment fragment = mFragment;
            // Using the local copy means the null check and the call see the same reference; with
            // no fragment set, the click is dropped.
            if (fragment != null) {
                fragment.back();
            }
            break;
        }
        case 2: {
            Bong3ContentFragment fragment = mFragment;
            if (fragment != null) {
                fragment.toWeatherSetting();
            }
            break;
        }
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 listeners need binding
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only a view whose tag equals this layout's marker string; any other tag, null
     * included, throws RuntimeException showing the tag that was found.
     */
    public static Bong3ScreenFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/frag_bong3_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Bong3ScreenFragmentBinding(bindingComponent, view);
    }
}
