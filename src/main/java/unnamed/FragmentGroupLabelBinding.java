/*
 * Wraps one layout's views in typed fields and sends clicks on the back button to the label
 * settings fragment stored here. The constructor fills the fields from mapBindings slots and
 * requests a rebind. That rebind's executeBindings attaches the single listener. Setting the
 * fragment marks bit 0x1 but leaves the views alone, because the handler looks the fragment up at
 * click time.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupLabelBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives slots 2 to 6. The root and back button, in slots 0 and 1, have no id entry here and
     * are the views whose tags are nulled in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupLabelBinding.viewIdMap.put(R.id.title, 3);
        FragmentGroupLabelBinding.viewIdMap.put(R.id.title_layout, 2);
        FragmentGroupLabelBinding.viewIdMap.put(R.id.icon_button, 4);
        FragmentGroupLabelBinding.viewIdMap.put(R.id.label_layout, 5);
        FragmentGroupLabelBinding.viewIdMap.put(R.id.tag_list, 6);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    /**
     * Starts at -1, meaning every bit set, but the constructor's invalidateAll replaces that with
     * 0x2 before any caller can see it.
     */
    private long dirtyFlags = -1L;

    public final android.widget.LinearLayout contentLayout;

    public final cn.dalrerel.bong.ui.view.IconTextView iconButton;

    private cn.dalrerel.bong.group.setting.GroupSettingLabelFragment fragment;

    public final android.widget.RelativeLayout containerLayout;

    private final android.widget.LinearLayout rootLayout;

    public final cn.dalrerel.bong.group.view.TagListView tagList;

    public final android.widget.TextView titleText;

    private FragmentGroupLabelBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Slot count 7 is one past the highest mapped index, 6.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, FragmentGroupLabelBinding.includedLayouts, FragmentGroupLabelBinding.viewIdMap);
        this.containerLayout = ((android.widget.RelativeLayout) bindings[2]);
        this.iconButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[4]);
        this.contentLayout = ((android.widget.LinearLayout) bindings[5]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.backButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[1]);
        this.backButton.setTag(null);
        this.tagList = ((cn.dalrerel.bong.group.view.TagListView) bindings[6]);
        this.titleText = ((android.widget.TextView) bindings[3]);
        // setRootTag links the root view to this binding so the library can find the binding from
        // the view.
        this.setRootTag(root);
        // Must exist before invalidateAll runs, since executeBindings passes it to
        // setOnClickListener. Source id 1 comes back as sourceId on click.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and other ids return false. A non-null value of the wrong class
        // throws ClassCastException, and null clears the fragment.
        switch (variableId) {
            case 1 :
                this.setFragment(((cn.dalrerel.bong.group.setting.GroupSettingLabelFragment) variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public final void setFragment(final cn.dalrerel.bong.group.setting.GroupSettingLabelFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Example: a pending 0x2 becomes 0x3, and the next executeBindings still attaches the
            // listener because 0x3 & 0x2 is nonzero.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then reset under the lock, so a bit set concurrently after this read is
            // handled in a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        final cn.dalrerel.bong.group.setting.GroupSettingLabelFragment fragmentJavaLangObjectNull = this.fragment;
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        // With no fragment set, a click is silently ignored.
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupLabelBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null, throws RuntimeException.
        if (!"layout/fragment_group_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupLabelBinding(bindingComponent, view);
    }
}
