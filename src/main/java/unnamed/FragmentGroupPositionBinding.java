/*
 * Binds a position-selection layout's views to typed fields and sends back-button clicks to the
 * group position fragment stored in this binding. bind checks the root tag, and the constructor
 * maps nine slots, builds the listener and requests a rebind. executeBindings attaches that
 * listener when bit 0x2 is set. The click handler reads the fragment field live, so changing the
 * fragment needs no view update.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupPositionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps ids to slots 2 to 8. Slots 0 and 1 have no id entry here and are the two views whose
     * tags get cleared.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupPositionBinding.viewIdMap.put(R.id.searchLayout, 2);
        FragmentGroupPositionBinding.viewIdMap.put(R.id.title_layout, 3);
        FragmentGroupPositionBinding.viewIdMap.put(R.id.title, 4);
        FragmentGroupPositionBinding.viewIdMap.put(R.id.contentLayout, 5);
        FragmentGroupPositionBinding.viewIdMap.put(R.id.summary, 6);
        FragmentGroupPositionBinding.viewIdMap.put(R.id.positionList, 7);
        FragmentGroupPositionBinding.viewIdMap.put(R.id.bottom_layout, 8);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    /**
     * -1 never survives construction: invalidateAll sets the flags to 0x2 before the constructor
     * returns.
     */
    private long dirtyFlags = -1L;

    private cn.dalrerel.bong.group.add.GroupPositionFragment fragment;

    public final android.widget.LinearLayout footerLayout;

    private final android.widget.LinearLayout rootLayout;

    public final android.support.v7.widget.RecyclerView positionList;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.RelativeLayout containerLayout;

    public final android.widget.TextView summaryText;

    public final android.widget.TextView titleText;

    public final android.view.View dividerView;

    private FragmentGroupPositionBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover indices 0 to 8. A slot holding an incompatible view type makes its cast
        // throw ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, FragmentGroupPositionBinding.includedLayouts, FragmentGroupPositionBinding.viewIdMap);
        this.containerLayout = ((android.widget.RelativeLayout) bindings[3]);
        this.summaryText = ((android.widget.TextView) bindings[6]);
        this.footerLayout = ((android.widget.LinearLayout) bindings[8]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.backButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[1]);
        this.backButton.setTag(null);
        this.positionList = ((android.support.v7.widget.RecyclerView) bindings[7]);
        this.contentLayout = ((android.widget.LinearLayout) bindings[5]);
        this.titleText = ((android.widget.TextView) bindings[4]);
        // Slot 2 is typed only as View, so any view type there casts without error.
        this.dividerView = ((android.view.View) bindings[2]);
        this.setRootTag(root);
        // Must precede invalidateAll because executeBindings passes this field to
        // setOnClickListener. Id 1 is echoed back as sourceId.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops a pending 0x1 bit, which is harmless because
                // executeBindings ignores 0x1.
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
        // Only id 1 is handled; other ids return false with no change. A wrong-class value throws
        // at the cast, and null clears the fragment.
        switch (variableId) {
            case 1 :
                this.setFragment(((cn.dalrerel.bong.group.add.GroupPositionFragment) variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public final void setFragment(final cn.dalrerel.bong.group.add.GroupPositionFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Example: flags 0x2 become 0x3, and the next pass computes 0x3 & 0x2 = 2, attaches
            // the listener and resets to 0.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed (count 0 was passed to super), so this always returns false.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock as the read keeps a bit set concurrently afterwards
            // for a later pass.
            this.dirtyFlags = 0;
        }
        // Bit 0x1 alone leads to no view change, since the fragment is read at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        final cn.dalrerel.bong.group.add.GroupPositionFragment fragmentJavaLangObjectNull = this.fragment;
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        // sourceId is ignored because only one callback exists, and a null fragment makes the
        // click a no-op.
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupPositionBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root's tag is absent or is not this layout's tag.
        if (!"layout/fragment_group_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupPositionBinding(bindingComponent, view);
    }
}
