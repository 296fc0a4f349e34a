/*
 * Binds the member-new layout's views to typed fields and sends a tap on backButton to the
 * fragment's back(). The constructor looks up the views, creates one click listener with source id
 * 1 and marks everything dirty. executeBindings runs later on rebind and attaches that listener
 * only when the 0x2 bit is set. setFragment or setVariable(1, …) stores the fragment, and the
 * click callback reads it only when a tap arrives, so the fragment can be set before or after the
 * first rebind. Instances come from bind, which rejects any root that lacks the expected layout
 * tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.group.setting.MemberNewFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class MemberNewFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slots 0 and 1 have no
     * entry here; they are titleBar and backButton, whose lookup tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131690236, 3);
        sViewsWithIds.put(2131690321, 4);
        sViewsWithIds.put(2131690237, 5);
        sViewsWithIds.put(2131690235, 6);
    }

    public final LinearLayout contentLayout;

    private final LinearLayout titleBar;

    private final IconTextView backButton;

    private MemberNewFragment fragment;

    public final RecyclerView recyclerView;

    public final LinearLayout emptyLayout;

    public final TextView titleText;

    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x2 means a full rebind is pending and bit 0x1 means the fragment changed. The starting
     * value -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public final TextView subtitleText;

    private MemberNewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count, indices 0 to 6, which matches the highest index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contentLayout =
                (LinearLayout) bindings[3];
        this.titleBar = (LinearLayout) bindings[0];
        this.titleBar.setTag(null);
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.emptyLayout = (LinearLayout) bindings[6];
        this.titleText = (TextView) bindings[4];
        this.subtitleText = (TextView) bindings[2];
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the 0x2 bit so the first executeBindings attaches clickListener; without this call
        // backButton would never be wired.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 from setFragment is dropped;
            // executeBindings never tests 0x1, so that loses nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setFragment((MemberNewFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock; only the flag update is synchronized.
     */
    public void setFragment(MemberNewFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // executeBindings does not test 0x1. The new fragment still takes effect because
            // _internalCallbackOnClick reads the field at tap time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a flag set while the rest of this method
            // runs schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Read once into a local so the null check and the call see the same reference. A tap
        // before any fragment is set does nothing, and sourceId is ignored because there is only
        // one listener.
        MemberNewFragment fragment = this.fragment;
        boolean fragmentNonNull = fragment != null;
        if (fragmentNonNull) {

            fragment.back();
        }
    }
    public static MemberNewFragmentBinding bind(View view, DataBindingComponent bindingComponent) {

        // A null tag also fails this equals check, so an untagged root throws RuntimeException as
        // well.
        if (!"layout/fragment_member_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberNewFragmentBinding(bindingComponent, view);
    }
}
