/*
 * Binds an inflated view tree to typed fields and routes clicks on the back button to the fragment
 * held in this binding. bind checks the root's tag, and the constructor maps views into slots and
 * calls invalidateAll; the data binding library later runs executeBindings, which attaches the
 * listener. setFragment and setVariable only store the fragment. The click handler reads that
 * field when the click happens, so a fragment set after binding still gets clicks. dirtyFlags,
 * guarded by synchronized(this), is the only state that the setters and executeBindings share.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rqg.common.R;

public final class FragmentGroupHomeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slots 0 and 1
     * have no entry here, and those are the two views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        FragmentGroupHomeBinding.viewIdMap.put(R.id.title, 2);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.right_icon, 3);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.avatar_image, 4);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.name_text, 5);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.subtitle_text, 6);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.desc_text, 7);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.info_text, 8);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.memberList, 9);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.back_icon, 10);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.group_list, 11);
        FragmentGroupHomeBinding.viewIdMap.put(R.id.footer_layout, 12);
    }

    private final android.view.View.OnClickListener backClickListener;

    private final cn.dalrerel.bong.ui.view.IconTextView backButton;

    public final cn.dalrerel.bong.ui.view.IconTextView backIcon;

    /**
     * Bit 0x2 means the back-button listener must be attached and bit 0x1 means the fragment
     * changed. The -1 start value never survives, because the constructor calls invalidateAll,
     * which overwrites it.
     */
    private long dirtyFlags = -1L;

    public final android.widget.ImageView avatarImage;

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.TextView descText;

    private cn.dalrerel.bong.group.GroupHomeFragment fragment;

    public final android.support.v7.widget.RecyclerView groupList;

    public final android.widget.LinearLayout headerLayout;

    private final android.widget.LinearLayout rootLayout;

    public final android.widget.TextView nameText;

    public final android.support.v7.widget.RecyclerView memberList;

    public final android.widget.LinearLayout footerLayout;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView titleText;

    private FragmentGroupHomeBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count, one past the highest index (12) in viewIdMap. Each cast below
        // throws ClassCastException if the view in that slot has a different type.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, FragmentGroupHomeBinding.includedLayouts, FragmentGroupHomeBinding.viewIdMap);
        this.contentLayout = ((android.widget.LinearLayout) bindings[4]);
        this.backIcon = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[3]);
        this.avatarImage = ((android.widget.ImageView) bindings[6]);
        this.headerLayout = ((android.widget.LinearLayout) bindings[10]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.backButton = ((cn.dalrerel.bong.ui.view.IconTextView) bindings[1]);
        this.backButton.setTag(null);
        this.groupList = ((android.support.v7.widget.RecyclerView) bindings[9]);
        this.footerLayout = ((android.widget.LinearLayout) bindings[12]);
        this.nameText = ((android.widget.TextView) bindings[8]);
        this.memberList = ((android.support.v7.widget.RecyclerView) bindings[11]);
        this.titleText = ((android.widget.TextView) bindings[2]);
        this.subtitleText = ((android.widget.TextView) bindings[7]);
        this.descText = ((android.widget.TextView) bindings[5]);
        this.setRootTag(root);
        // This must be assigned before invalidateAll, because the rebind it requests passes this
        // field to setOnClickListener. The 1 is the sourceId handed back to
        // _internalCallbackOnClick.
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
        // A value of the wrong class throws ClassCastException at the cast, while null passes and
        // clears the fragment. Any id other than 1 returns false and changes nothing.
        switch (variableId) {
            case 1 :
                this.setFragment(((cn.dalrerel.bong.group.GroupHomeFragment) variable));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public final void setFragment(final cn.dalrerel.bong.group.GroupHomeFragment Fragment) {
        this.fragment = Fragment;
        // Example: right after construction the flags are 0x2, and this OR makes them 0x3. The
        // next executeBindings computes 0x3 & 0x2 = 2, attaches the listener and resets the flags
        // to 0.
        synchronized(this) {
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
            // Reading and clearing happen under one lock, so a bit set by a setter after this
            // point survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        final cn.dalrerel.bong.group.GroupHomeFragment fragmentJavaLangObjectNull = this.fragment;
        final boolean fragmentJavaLangObjectNullJavaLangObjectNull = (fragmentJavaLangObjectNull != null);
        // Until a fragment is set, or after null is set, a back-button click does nothing.
        if (fragmentJavaLangObjectNullJavaLangObjectNull) {
            fragmentJavaLangObjectNull.back();
        }
    }

    public static FragmentGroupHomeBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws, with the actual tag in the message.
        if (!"layout/fragment_group_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupHomeBinding(bindingComponent, view);
    }
}
