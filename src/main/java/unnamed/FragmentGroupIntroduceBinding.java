/*
 * Holds typed references to one layout's views and forwards back-button clicks to a settings
 * fragment kept in this binding. The flow is bind, then the constructor, then invalidateAll, then
 * executeBindings, which attaches the listener once. Clicks read the fragment field at click time,
 * so setting it needs no view update.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupIntroduceBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 2 to 6 come from these ids. Slot 0 (the root) and slot 1 (the back button) have no
     * entry, and they are the two views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupIntroduceBinding.viewIdMap.put(R.id.title, 3);
        FragmentGroupIntroduceBinding.viewIdMap.put(R.id.title_layout, 2);
        FragmentGroupIntroduceBinding.viewIdMap.put(R.id.icon_button, 4);
        FragmentGroupIntroduceBinding.viewIdMap.put(R.id.content_layout, 5);
        FragmentGroupIntroduceBinding.viewIdMap.put(R.id.input_field, 6);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    /**
     * The flag bits are 0x2 (attach listener) and 0x1 (fragment changed), read and written only
     * inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.EditText inputField;

    public final cn.dalrerel.bong.ui.view.IconTextView iconButton;

    private cn.dalrerel.bong.group.setting.GroupSettingInFragment fragment;

    public final android.widget.RelativeLayout containerLayout;

    private final android.widget.LinearLayout rootLayout;

    public final android.widget.TextView titleText;

    private FragmentGroupIntroduceBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 7 slots cover indices 0 through 6. A view of an unexpected type in any slot makes its
        // cast throw ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, FragmentGroupIntroduceBinding.includedLayouts, FragmentGroupIntroduceBinding.viewIdMap);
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
        // Created before invalidateAll because executeBindings installs this exact object on the
        // back button.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops a pending 0x1 bit, which loses nothing because
                // executeBindings only acts on 0x2.
                this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings or observed fields, so pending work means exactly a
            // nonzero flag word.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                this.setFragment(((cn.dalrerel.bong.group.setting.GroupSettingInFragment) variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public final void setFragment(final cn.dalrerel.bong.group.setting.GroupSettingInFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: the super constructor was given 0 observed fields, so no field change can
        // mark this binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 alone is cleared here without any view change, since the click handler reads the
        // fragment directly.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        // sourceId is ignored because backClickListener, with id 1, is the only callback this
        // binding creates.
        final cn.dalrerel.bong.group.setting.GroupSettingInFragment fragmentJavaLangObjectNull = this.fragment;
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupIntroduceBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Fails fast with a RuntimeException when the root's tag is missing or is not this
        // layout's tag.
        if (!"layout/fragment_group_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupIntroduceBinding(bindingComponent, view);
    }
}
