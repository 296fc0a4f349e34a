/*
 * Binds a do-not-disturb settings layout to a NoDisturbFragment, keeping typed references to its
 * nine mapped views and forwarding clicks on backButton to the fragment's back(). bind() checks
 * the layout tag before the private constructor runs. The constructor maps the views, creates the
 * single click callback and calls invalidateAll(). The callback is attached by the first
 * executeBindings() and reads the stored fragment only when a click arrives, so setFragment() can
 * come later.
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

import cn.dalrerel.bong.setting.bong3.nodisturb.NoDisturbFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class NoDisturbFragmentBinding extends ViewDataBinding implements OnClickListener.Listener   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        // For example, the first id lands in slot 2, which is cast below to rootLayout. Slots 0
        // and 1 (rootView and backButton) are not keyed by id, and their tags are cleared once
        // they are mapped.
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131689798, 5);
        sViewsWithIds.put(2131689799, 6);
        sViewsWithIds.put(2131689800, 7);
        sViewsWithIds.put(2131689874, 8);
    }
    // views
    public final IconTextView backButton;
    public final IconTextView endIcon;
    public final TextView endTimeText;
    public final IconTextView infoButton;
    private final LinearLayout rootView;
    public final TextView startTimeText;
    public final RelativeLayout rootLayout;
    public final SwitchButton noDisturbSwitch;
    public final RelativeLayout timeLayout;
    // variables
    private NoDisturbFragment mFragment;
    // listeners
    private final android.view.View.OnClickListener backCallback;

    private NoDisturbFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 through 8; a view whose type does not match its cast makes construction
        // fail with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.endIcon = (IconTextView) bindings[8];
        this.endTimeText = (TextView) bindings[4];
        this.infoButton = (IconTextView) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.noDisturbSwitch = (SwitchButton) bindings[5];
        this.startTimeText = (TextView) bindings[7];
        this.timeLayout = (RelativeLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[2];
        setRootTag(root);
        // listeners
        backCallback = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, so the back listener is
        // set on the first binding pass.
        invalidateAll();
    }

    /**
     * Sets the listener bit alone and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until a binding pass, and again after each setFragment() call.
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
     * Id 1 goes through setFragment(); any other id returns false and leaves the binding
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setFragment((NoDisturbFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1 and notifies property 1 before requesting a rebind; null
     * is allowed and makes clicks do nothing.
     */
    public void setFragment(NoDisturbFragment Fragment) {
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
        // Reads and zeroes the flags under the lock; only bit 0x2 attaches the listener. Example:
        // flags 0x3 after construction and setFragment() give 0x3 & 0x2 = 0x2, so the listener is
        // set.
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
        NoDisturbFragment fragment = mFragment;
        // One callback exists, so sourceId is ignored; the fragment is read once into a local, and
        // nothing happens when none is set.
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
    public static NoDisturbFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/frag_no_disturb_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoDisturbFragmentBinding(bindingComponent, view);
    }
}
