/*
 * Binds the group-creation layout to a GroupCreateFragment so the back button calls back() on it.
 * The other ten mapped views, such as the switch, the tag list and the loading indicator, are only
 * exposed as fields. The flow is: bind() validates the root tag, then the constructor maps the
 * views and calls invalidateAll, then the first executeBindings attaches the listener. Replacing
 * the fragment sets bit 0x1 and requests a pass, but the listener stays. Each click fetches the
 * fragment when it fires.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.group.add.GroupCreateFragment;
import cn.dalrerel.bong.group.view.TagListView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentGroupCreateBinding extends ViewDataBinding implements OnClickListener.Listener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids in slots 2 to 10, including a shared library title id. The root and the tagged back
     * button take slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131690218, 4);
        sViewsWithIds.put(2131690220, 5);
        sViewsWithIds.put(2131690221, 6);
        sViewsWithIds.put(2131690222, 7);
        sViewsWithIds.put(2131690223, 8);
        sViewsWithIds.put(2131690224, 9);
        sViewsWithIds.put(2131690225, 10);
    }
    public final RelativeLayout rootLayout;
    public final SwitchButton publicSwitch;
    public final LinearLayout tagsLayout;
    public final LinearLayout membersLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    private final LinearLayout mboundView0;
    private final IconTextView backButton;
    public final TagListView tagList;
    public final TextView nameText;
    public final TextView introText;
    public final TextView hintText;
    private GroupCreateFragment fragment;
    private final android.view.View.OnClickListener mCallback6;
    /**
     * 0x1 marks a fragment change and 0x2 a full rebind. The -1 start value is overwritten in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    private FragmentGroupCreateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root, the back button and nine ids. Each cast below must agree with
        // the view type at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.publicSwitch = (SwitchButton) bindings[9];
        this.tagsLayout = (LinearLayout) bindings[7];
        this.membersLayout = (LinearLayout) bindings[4];
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton = (IconTextView) bindings[1];
        // Cleared after mapping, because the tag was only used to locate the view.
        this.backButton.setTag(null);
        this.tagList = (TagListView) bindings[8];
        this.nameText = (TextView) bindings[3];
        this.introText = (TextView) bindings[10];
        this.hintText = (TextView) bindings[5];
        setRootTag(root);
        // A single callback with source id 1, forwarded to _internalCallbackOnClick.
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops every earlier bit, so right after this call only a full rebind is
            // pending.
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
        // Only variable id 1 is known. Every other id yields false.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setFragment((GroupCreateFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(GroupCreateFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Adds 0x1 under the lock. Example: 0x2 after construction becomes 0x3, and the first
            // pass attaches the listener because 0x3 & 0x2 = 2. After that, only 0x1 is set on
            // each change, and no pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules the next binding pass instead of running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never request work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps bits that are set during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Skipped when only the fragment changed. The attached listener already reads the
            // current fragment on each click.
            this.backButton.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Local snapshot so the check and the call agree. If no fragment has been set, the tap is
        // ignored.
        final GroupCreateFragment fragment = this.fragment;
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static FragmentGroupCreateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the found tag when the root does not carry this layout's
        // tag.
        if (!"layout/fragment_group_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupCreateBinding(bindingComponent, view);
    }
}
