/*
 * Binds a group announcement layout to a GroupSettingAnFragment so the back button calls the
 * fragment's back(). bind() checks the root tag before constructing. The constructor maps seven
 * views and requests the first pass. That pass, triggered by the full-rebind bit 0x2, attaches the
 * click listener. setFragment marks bit 0x1 only, and the handler reads the fragment when clicked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.group.setting.GroupSettingAnFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class FragmentGroupAnnouncementBinding extends ViewDataBinding implements OnClickListener.Listener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids in slots 2 to 6, one using a title id from a shared library resource class. Slot 1
     * holds the tagged back button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131690217, 4);
        sViewsWithIds.put(2131690218, 5);
        sViewsWithIds.put(2131690219, 6);
    }
    public final RelativeLayout rootLayout;
    public final EditText contentInput;
    public final IconTextView editIcon;
    public final LinearLayout announcementLayout;
    private final LinearLayout mboundView0;
    /**
     * Private here, so callers reach it only through this binding's behaviour, not as a field.
     */
    private final IconTextView backButton;
    public final TextView titleText;
    private GroupSettingAnFragment fragment;
    private final android.view.View.OnClickListener mCallback8;
    private long mDirtyFlags = -1L;

    private FragmentGroupAnnouncementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the back button and five ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.contentInput = (EditText) bindings[6];
        this.editIcon = (IconTextView) bindings[4];
        this.announcementLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (IconTextView) bindings[1];
        // The binding tag has served its purpose after mapping, so it is cleared.
        this.backButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // Click forwarder with source id 1. The handler does not branch on the id.
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets pending state to exactly 0x2, which makes the next pass attach the listener.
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
                // Goes through the setter so the change is flagged and a rebind is requested,
                // unlike a plain field assignment.
                setFragment((GroupSettingAnFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(GroupSettingAnFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 0x1 is ignored by executeBindings. A second setFragment after the first pass
            // leaves 0x1 & 0x2 = 0, so the listener is not reattached, and it does not need to be.
            mDirtyFlags |= 0x1L;
        }
        // Variable id 1 matches the case handled in setVariable.
        notifyPropertyChanged(1);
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
            // Read-and-clear under the same lock as the setters, so each flag is consumed by
            // exactly one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the first pass and after each invalidateAll. The same listener instance is
            // reused every time.
            this.backButton.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // The local copy shadows the field. A null check on it turns an early tap into a no-op.
        final GroupSettingAnFragment fragment = this.fragment;
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static FragmentGroupAnnouncementBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag causes a RuntimeException that reports the tag it
        // found.
        if (!"layout/fragment_group_announcement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupAnnouncementBinding(bindingComponent, view);
    }
}
