/*
 * Holds typed references to a nickname-editing layout's views and forwards back-button clicks to
 * the settings fragment kept here. The sequence is bind, then the constructor with its rebind
 * request, then executeBindings, which attaches the single listener. Setting the fragment only
 * marks bit 0x1, because the click handler fetches the fragment when the click arrives.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupNicknameBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids fill slots 2 to 6. The root and back button occupy slots 0 and 1 without id entries, and
     * the constructor clears their tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupNicknameBinding.viewIdMap.put(R.id.title, 3);
        FragmentGroupNicknameBinding.viewIdMap.put(R.id.title_layout, 2);
        FragmentGroupNicknameBinding.viewIdMap.put(R.id.icon_button, 4);
        FragmentGroupNicknameBinding.viewIdMap.put(R.id.content_layout, 5);
        FragmentGroupNicknameBinding.viewIdMap.put(R.id.nickname, 6);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    /**
     * Flag word: 0x2 means attach the listener and 0x1 means fragment changed. It is always
     * accessed under synchronized(this).
     */
    private long dirtyFlags = -1L;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.EditText inputField;

    public final cn.dalrerel.bong.ui.view.IconTextView iconButton;

    private cn.dalrerel.bong.group.setting.GroupSettingNiFragment fragment;

    public final android.widget.RelativeLayout containerLayout;

    private final android.widget.LinearLayout rootLayout;

    public final android.widget.TextView titleText;

    private FragmentGroupNicknameBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 7 slots, one past the top index 6 in viewIdMap.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, FragmentGroupNicknameBinding.includedLayouts, FragmentGroupNicknameBinding.viewIdMap);
        this.containerLayout = ((android.widget.RelativeLayout) bindings[2]);
        this.inputField = ((android.widget.EditText) bindings[6]);
        this.iconButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[4]);
        this.contentLayout = ((android.widget.LinearLayout) bindings[5]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.backButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[1]);
        this.backButton.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[3]);
        this.setRootTag(root);
        // Assigned before invalidateAll, because the requested rebind hands this object to
        // setOnClickListener. Id 1 returns as sourceId.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                // With no child bindings or observed fields, any nonzero flag is the whole of the
                // pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing. A wrong-class value throws
        // ClassCastException, and null clears the fragment.
        switch (variableId) {
            case 1 :
                this.setFragment(((cn.dalrerel.bong.group.setting.GroupSettingNiFragment) variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public final void setFragment(final cn.dalrerel.bong.group.setting.GroupSettingNiFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Example: after construction 0x2 becomes 0x3, and the next executeBindings sees bit
            // 0x2 set and attaches the listener.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, since the binding observes no fields.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so concurrent setters cannot have their bit wiped
            // after it was read.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        final cn.dalrerel.bong.group.setting.GroupSettingNiFragment fragmentJavaLangObjectNull = this.fragment;
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        // Clicks before any fragment is set, or after null is set, are ignored.
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupNicknameBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A null or mismatched root tag throws RuntimeException naming the tag found.
        if (!"layout/fragment_group_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupNicknameBinding(bindingComponent, view);
    }
}
