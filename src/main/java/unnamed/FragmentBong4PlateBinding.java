/*
 * Connects the Bong4 plate layout to a B4PlateFragment so the back button calls its back() method.
 * bind() checks the root tag and constructs the binding. The constructor fills the view fields
 * from mapBindings and requests a first pass. That pass wires the back button's listener. Setting
 * the fragment only records it and flags a rebind, because the listener looks up the fragment when
 * it fires.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong4.plate.B4PlateFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

public final class FragmentBong4PlateBinding extends ViewDataBinding implements OnClickListener.Listener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for the six views found by id. Slot 0 is the root and slot 1 the tagged
     * back button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131690176, 2);
        sViewsWithIds.put(2131690177, 3);
        sViewsWithIds.put(2131689854, 4);
        sViewsWithIds.put(2131690178, 5);
        sViewsWithIds.put(2131689831, 6);
        sViewsWithIds.put(2131690179, 7);
    }
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final RecyclerView plateList;
    /**
     * The root frame, exposed publicly here, unlike the private roots in the other bindings.
     */
    public final FrameLayout mboundView0;
    public final TextView footerText;
    public final IconTextView backButton;
    private B4PlateFragment mFragment;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * 0x1 flags a fragment change and 0x2 flags a full rebind.
     */
    private long mDirtyFlags = -1L;

    private FragmentBong4PlateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the back button and six ids. The array order follows the table
        // above, not the order the fields are declared in.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[5];
        this.titleText = (TextView) bindings[6];
        this.topImage = (ImageView) bindings[3];
        this.bottomImage = (ImageView) bindings[2];
        this.plateList = (RecyclerView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the two views located by tag have their tags cleared. The id-mapped views keep
        // theirs.
        this.mboundView0.setTag(null);
        this.footerText = (TextView) bindings[7];
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        setRootTag(root);
        // Listener with source id 1 that forwards clicks to _internalCallbackOnClick.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x2, the only bit executeBindings checks.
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
                setFragment((B4PlateFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(B4PlateFragment fragment) {
        mFragment = fragment;
        synchronized(this) {
            // Sets 0x1 only, which executeBindings ignores. The listener already attached keeps
            // working because it reads mFragment at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it at once, so several calls before the
        // next pass are merged into one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock. Bits set while the listener is being attached belong
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after construction or invalidateAll. A fragment change alone (0x1) skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // A click arriving before setFragment, or after it was given null, is ignored.
        final B4PlateFragment fragment = mFragment;
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static FragmentBong4PlateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view from a different layout. A mismatched or null tag throws
        // with the tag value in the message.
        if (!"layout/fragment_bong4_plate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBong4PlateBinding(bindingComponent, view);
    }
}
