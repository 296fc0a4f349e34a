/*
 * Gives typed access to the views of a group-add form under a ScrollView root. It holds a fragment
 * reference set through setVariable, but binds nothing to it and sets no listeners.
 * executeBindings does no work beyond clearing the dirty flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dalrerel.bong.group.add.GroupAddFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rqg.common.R;

public final class FragmentGroupAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All seven children are found by id in slots 1 to 7. One of them uses a title id from a
     * shared library resource class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131689641, 1);
        sViewsWithIds.put(2131689665, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131690214, 4);
        sViewsWithIds.put(2131690215, 5);
        sViewsWithIds.put(2131690216, 6);
        sViewsWithIds.put(2131689943, 7);
    }
    public final RelativeLayout rootLayout;
    public final IconTextView backButton;
    public final EditText nameInput;
    public final EditText descriptionInput;
    public final SimpleDraweeView avatarImage;
    private final ScrollView mboundView0;
    public final TextView titleText;
    public final TextView hintText;
    /**
     * Public and assigned directly by setVariable. No view reads it in this class.
     */
    public GroupAddFragment fragment;
    private long mDirtyFlags = -1L;

    private FragmentGroupAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids. No child here is located by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.backButton = (IconTextView) bindings[2];
        this.nameInput = (EditText) bindings[6];
        this.descriptionInput = (EditText) bindings[5];
        this.avatarImage = (SimpleDraweeView) bindings[4];
        this.mboundView0 = (ScrollView) bindings[0];
        // Only the root's tag is cleared, since it is the only view located by tag.
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.hintText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 even though no pass checks it. It only keeps hasPendingBindings true until
            // executeBindings runs.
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
                // Assigned without setting a dirty bit or requesting a rebind. The call returns
                // true for id 1 and has no effect on the views. A non-null value of the wrong type
                // throws a ClassCastException.
                fragment = (GroupAddFragment) variable;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentGroupAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, including a null tag.
        if (!"layout/fragment_group_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupAddBinding(bindingComponent, view);
    }
}
