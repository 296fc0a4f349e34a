/*
 * Binds a gesture-control layout to a GestureControlFragment, keeping typed references to seven
 * mapped views and sending clicks on backButton to the fragment's back(). bind() verifies the
 * layout tag and builds the binding. The constructor maps the views, creates one click callback
 * and calls invalidateAll(). The first executeBindings() attaches that callback, and each click
 * reads whichever fragment setFragment() last stored.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong4.gesture.GestureControlFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class GestureControlFragmentBinding extends ViewDataBinding implements OnClickListener.Listener   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        // Ids send views to slots 2 through 6; slot 0 (rootView) and slot 1 (backButton) have no
        // entry here, and the constructor clears their tags after mapping.
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131689970, 5);
        sViewsWithIds.put(2131689971, 6);
    }
    // views
    public final IconTextView backButton;
    public final ImageView gestureImage;
    public final TextView gestureLabel;
    public final IconTextView helpButton;
    private final LinearLayout rootView;
    public final RelativeLayout rootLayout;
    public final SwitchButton gestureSwitch;
    // variables
    private GestureControlFragment mFragment;
    // listeners
    private final android.view.View.OnClickListener backCallback;

    private GestureControlFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 through 6; each cast must match the type of the view mapped there.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.gestureImage = (ImageView) bindings[5];
        this.gestureLabel = (TextView) bindings[4];
        this.helpButton = (IconTextView) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.gestureSwitch = (SwitchButton) bindings[6];
        setRootTag(root);
        // listeners
        backCallback = new OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x2, so the back listener is
        // attached on the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only the listener bit and schedules a rebind; any pending fragment bit is replaced.
     */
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
     * Variable id 1 goes through setFragment(); every other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setFragment((GestureControlFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies property 1. executeBindings() does not act on that bit, because
     * the click callback reads mFragment only when a click arrives.
     */
    public void setFragment(GestureControlFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the flags atomically. The listener is attached only when bit 0x2 is
        // present; flags of 0x1 alone, from setFragment(), attach nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners
        if ((dirtyFlags & 0x2L) != 0) { 
                this.backButton.setOnClickListener(backCallback);
        }
    }
    // Listener Stubs

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        GestureControlFragment fragment = mFragment;
        // Only one callback exists, so sourceId is not checked. mFragment is read once into a
        // local, and a click with no fragment set does nothing.
        if (fragment != null) {
            fragment.back();
        }
    }
    // dirty flags: 0x1 fragment changed, 0x2 listeners need binding
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Throws RuntimeException naming the found tag unless the view carries this layout's tag
     * string.
     */
    public static GestureControlFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/frag_gesture_control_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GestureControlFragmentBinding(bindingComponent, view);
    }
}
