/*
 * Binds a member-list layout's views to typed fields and forwards back-button clicks to the member
 * fragment stored in this binding. bind validates the root tag, and the constructor maps six slots
 * and requests a rebind. executeBindings then attaches the listener. Because the click handler
 * reads the fragment field when a click arrives, changing the fragment only sets a flag bit.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupMemberBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Provides slots 2 to 5. Slots 0 and 1 have no id here, and those two views get their tags
     * cleared in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupMemberBinding.viewIdMap.put(R.id.title, 2);
        FragmentGroupMemberBinding.viewIdMap.put(R.id.member_title_layout, 3);
        FragmentGroupMemberBinding.viewIdMap.put(R.id.group_member_list, 4);
        FragmentGroupMemberBinding.viewIdMap.put(R.id.footer_layout, 5);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    /**
     * Bit 0x2 asks executeBindings to attach the listener, and bit 0x1 records a fragment change.
     * Both are cleared together when bindings run.
     */
    private long dirtyFlags = -1L;

    private cn.dalrerel.bong.group.setting.GroupMemberFragment fragment;

    private final android.widget.LinearLayout rootLayout;

    public final android.support.v7.widget.RecyclerView memberList;

    public final android.widget.LinearLayout footerLayout;

    public final android.widget.LinearLayout titleLayout;

    public final android.widget.TextView titleText;

    private FragmentGroupMemberBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 6 slots, indices 0 to 5. A view of another type in a slot makes its cast throw.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, FragmentGroupMemberBinding.includedLayouts, FragmentGroupMemberBinding.viewIdMap);
        this.titleLayout = ((android.widget.LinearLayout) bindings[3]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.backButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[1]);
        this.backButton.setTag(null);
        this.memberList = ((android.support.v7.widget.RecyclerView) bindings[4]);
        this.footerLayout = ((android.widget.LinearLayout) bindings[5]);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.setRootTag(root);
        // Created before invalidateAll because the rebind that call requests uses this listener.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags become exactly 0x2 whatever they held before, so any pending 0x1 bit
                // is dropped. executeBindings ignores that bit anyway.
                this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags are the only pending work, since no child bindings or observed fields
            // exist.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Returns false for any id but 1, leaving the state untouched. A wrong-class value throws
        // ClassCastException, and null clears the fragment.
        switch (variableId) {
            case 1 :
                this.setFragment(((cn.dalrerel.bong.group.setting.GroupMemberFragment) variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public final void setFragment(final cn.dalrerel.bong.group.setting.GroupMemberFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Example: flags 0x0 become 0x1 here, and the next executeBindings reads 0x1, finds
            // 0x1 & 0x2 = 0, and just resets to 0.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed (count 0 was passed to super), so this never reports a change.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        final cn.dalrerel.bong.group.setting.GroupMemberFragment fragmentJavaLangObjectNull = this.fragment;
        // sourceId is not checked because id 1 is the only callback source. A missing fragment
        // makes the click a no-op.
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupMemberBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A root with no tag or another tag throws RuntimeException, and the message shows the
        // tag.
        if (!"layout/fragment_group_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupMemberBinding(bindingComponent, view);
    }
}
