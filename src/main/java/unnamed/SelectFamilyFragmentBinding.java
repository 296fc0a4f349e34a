/*
 * Binds the select-family layout and routes taps on three views to the fragment's back(),
 * editFamilyMember() and clickAddFamily(), chosen by the source id that each listener carries. The
 * constructor looks up seven views, builds listeners with ids 1, 3 and 2, and calls invalidateAll
 * so that the first executeBindings attaches them. The fragment given to setFragment or
 * setVariable(1, …) is read fresh in _internalCallbackOnClick, so it may be set or replaced at any
 * time. A null fragment makes taps do nothing. bind rejects roots with an unexpected tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.report.family.SelectFamilyFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

public final class SelectFamilyFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three ids map to slots 4 to 6. Slots 0 to 3 are footerLayout, editButton, editLabel and
     * addButton, located through their tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131689641, 4);
        sViewsWithIds.put(2131689667, 5);
        sViewsWithIds.put(2131689854, 6);
    }

    public final RelativeLayout normalModeView;

    public final FloatingActionButton addButton;

    private SelectFamilyFragment fragment;

    public final RecyclerView familyList;

    private final RelativeLayout footerLayout;

    public final TextView emptyText;

    public final IconTextView editButton;

    private final android.view.View.OnClickListener backListener;

    public final IconTextView editLabel;

    private final android.view.View.OnClickListener addListener;

    private final android.view.View.OnClickListener editListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, the only bit
     * executeBindings acts on.
     */
    private long dirtyFlags = -1L;

    private SelectFamilyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count, indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.normalModeView = (RelativeLayout) bindings[4];
        this.addButton = (FloatingActionButton) bindings[3];
        this.addButton.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[0];
        this.footerLayout.setTag(null);
        this.familyList = (RecyclerView) bindings[6];
        this.emptyText = (TextView) bindings[5];
        this.editButton = (IconTextView) bindings[1];
        this.editButton.setTag(null);
        this.editLabel = (IconTextView) bindings[2];
        this.editLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.backListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Id 3 leads to clickAddFamily() and id 2 to editFamilyMember(), while backListener's id 1
        // leads to back(). Changing an id here changes which switch case handles that listener.
        this.addListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.editListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Without this call the 0x2 bit would stay unset after construction and no view would get
        // a listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 from setFragment is dropped
            // harmlessly.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setFragment((SelectFamilyFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(SelectFamilyFragment Fragment) {
        // The field is written outside the lock; the click callback reads it without locking too.
        this.fragment = Fragment;
        synchronized (this) {
            // executeBindings does not read 0x1, so setting the fragment never rewires the views;
            // it only changes what the next tap calls.
            dirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing together under the lock means a concurrent invalidateAll
            // schedules another pass rather than vanishing.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // As wired, addButton calls clickAddFamily(), editButton calls back(), and editLabel
            // calls editFamilyMember().
            this.addButton.setOnClickListener(addListener);
            this.editButton.setOnClickListener(backListener);
            this.editLabel.setOnClickListener(editListener);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Ids outside 1 to 3 fall through with no action; in each case a tap with no fragment set
        // is ignored.
        switch(sourceId) {
            case 1: {
                // back_icon
                SelectFamilyFragment fragment = this.fragment;
                boolean fragmentNonNull = fragment != null;
                if (fragmentNonNull) { fragment.back(); }
                break;
            }
            case 2: {
                // edit_icon
                SelectFamilyFragment fragment = this.fragment;
                boolean fragmentNonNull = fragment != null;
                if (fragmentNonNull) { fragment.editFamilyMember(); }
                break;
            }
            case 3: {
                // click_add_member
                SelectFamilyFragment fragment = this.fragment;
                boolean fragmentNonNull = fragment != null;
                if (fragmentNonNull) { fragment.clickAddFamily(); }
                break;
            }
        }
    }
    public static SelectFamilyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root with any other tag, or none, throws RuntimeException before any view lookup is
        // attempted.
        if (!"layout/fragment_select_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectFamilyFragmentBinding(bindingComponent, view);
    }
}
