/*
 * Binds the account base layout's views to fields and sends clicks on the left button to a
 * BaseAccountFragment. The constructor finds the views through mapBindings, wraps the ViewStub in
 * a proxy and creates one click listener with source id 1. It then calls invalidateAll so that the
 * first executeBindings attaches that listener. setFragment only stores the fragment, because the
 * callback reads the field at click time. executeBindings also runs the bindings of the stub's
 * layout once that layout has been inflated.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.account.BaseAccountFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class AccountBaseBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slot in the array that mapBindings returns; slots 0 and 1
     * are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(2131689647, 3);
        sViewsWithIds.put(2131690150, 4);
        sViewsWithIds.put(2131690151, 5);
        sViewsWithIds.put(2131690152, 6);
    }

    public final IconTextView leftButton;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    private final ConstraintLayout rootLayout;
    public final FrameLayout contentFrame;
    public final TextView footerText;
    public final ViewStubProxy contentStub;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full rebind; the starting value -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    private BaseAccountFragment fragment;
    private final View.OnClickListener leftClickListener;
    private AccountBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-slot array; each index read below must match the slot that view was given, or
        // the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.leftButton = (IconTextView) bindings[1];
        this.leftButton.setTag(null);
        this.headerLayout = (LinearLayout) bindings[3];
        this.titleText = (TextView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[6];
        this.footerText = (TextView) bindings[2];
        // The stub's layout may not exist yet, so it is reached through a proxy linked back to
        // this binding.
        this.contentStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.contentStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        this.leftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so afterwards only bit 0x2 is set, which is the bit
            // executeBindings tests before attaching the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Variable id 1 is the fragment; any other id returns false, meaning the value was not
            // taken.
            case 1 :
                setFragment((BaseAccountFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(BaseAccountFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new fragment does not reattach the
            // listener; none is needed because the callback reads this.fragment on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared in one locked step, so a flag set while binding runs is kept for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(this.leftClickListener);
        }
        // getBinding stays null until the stub is inflated, and from then on its bindings run
        // together with this one's.
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        final BaseAccountFragment fragment = this.fragment;
        // fragment != null
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);



        // A click before setFragment, or after it was given null, does nothing.
        if (fragmentJavaLangObjectNull) {
            fragment.onLeftClick();
        }
    }

    public static AccountBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted; any other tag, including null,
        // throws.
        if (!"layout/fragment_account_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountBaseBinding(bindingComponent, view);
    }
}
