/*
 * Holds typed references to four views of a sports screen and binds no variables. bind() checks
 * the layout tag, the constructor maps the views, and executeBindings() only clears the dirty
 * flag, so the binding changes no view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SportsActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        // Slots 1 to 3 come from these ids; slot 0 is the root FrameLayout, whose tag is cleared
        // once it is mapped.
        sViewsWithIds.put(2131689635, 1);
        sViewsWithIds.put(2131689663, 2);
        sViewsWithIds.put(2131689664, 3);
    }
    // views
    public final FrameLayout contentFrame;
    private final FrameLayout rootView;
    public final RelativeLayout sportsListLayout;
    public final TextView sportsTitleText;

    private SportsActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 through 3; each cast must match the view mapped to that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[1];
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.sportsListLayout = (RelativeLayout) bindings[2];
        this.sportsTitleText = (TextView) bindings[3];
        setRootTag(root);
        // Overwrites the all-ones starting flag with 0x1, so hasPendingBindings() is true until
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Nothing is bound; the pass only marks the binding as up to date.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Throws RuntimeException naming the found tag unless the view carries this layout's tag
     * string.
     */
    public static SportsActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_sports_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SportsActivityBinding(bindingComponent, view);
    }
}
