/*
 * Maps one layout's views to typed fields and sends back-button clicks to the group-add fragment
 * stored here. The constructor requests a rebind, which runs executeBindings and attaches the
 * listener once. The fragment is set only through setVariable, and clicks read it at click time.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupNameBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 2 to 4 come from ids. Slots 0 and 1 have no entry and are the two views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupNameBinding.viewIdMap.put(R.id.title, 3);
        FragmentGroupNameBinding.viewIdMap.put(R.id.title_layout, 2);
        FragmentGroupNameBinding.viewIdMap.put(R.id.right_icon, 4);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    /**
     * The -1 start value is overwritten with 0x2 by invalidateAll inside the constructor.
     */
    private long dirtyFlags = -1L;

    public final cn.dalrerel.bong.ui.view.IconTextView iconButton;

    private cn.dalrerel.bong.group.add.GroupAddFragment fragment;

    public final android.widget.RelativeLayout containerLayout;

    private final android.widget.LinearLayout rootLayout;

    public final android.widget.TextView titleText;

    private FragmentGroupNameBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 5 slots cover indices 0 to 4. Each cast fails with ClassCastException if the slot holds
        // another view type.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, FragmentGroupNameBinding.includedLayouts, FragmentGroupNameBinding.viewIdMap);
        this.containerLayout = ((android.widget.RelativeLayout) bindings[2]);
        this.iconButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[4]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.backButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[1]);
        this.backButton.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[3]);
        this.setRootTag(root);
        // Must be set before invalidateAll, since executeBindings installs this listener on the
        // back button.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so a pending 0x1 bit is discarded; executeBindings never
                // acts on 0x1.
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
        switch (variableId) {
            // This is the only place in the class that assigns fragment, doing the work a separate
            // setter does elsewhere. A wrong-class value throws at the cast, and null clears the
            // fragment.
            case 1 :
                this.fragment = ((cn.dalrerel.bong.group.add.GroupAddFragment) variable);
                synchronized(this) {
                    // Example: a pending 0x2 becomes 0x3, and the next executeBindings attaches
                    // the listener because 0x3 & 0x2 = 2.
                    this.dirtyFlags |= 0x1L;
                }
                this.notifyPropertyChanged(1);
                super.requestRebind();
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a bit set right after this survives
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only 0x2 triggers work, and 0x1 is simply cleared.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        final cn.dalrerel.bong.group.add.GroupAddFragment fragmentJavaLangObjectNull = this.fragment;
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        // A click with no fragment set does nothing.
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupNameBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries exactly this layout tag, and null fails
        // too.
        if (!"layout/fragment_group_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupNameBinding(bindingComponent, view);
    }
}
