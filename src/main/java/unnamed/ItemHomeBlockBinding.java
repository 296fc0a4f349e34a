/*
 * Holds direct references to the eleven views of the item_home_block layout, so callers can fill
 * them without repeated view lookups. bind checks the root view's tag first. The private
 * constructor then has the data binding library walk the view tree once, filling an eleven-slot
 * array whose slots are cast into the public fields. The layout has no variables or observed
 * fields, so the rebind cycle only moves one dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.home.StageResultView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class ItemHomeBlockBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is kept
     * for the root, so these ten entries fill slots 1 through 10 of the eleven requested below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131690567, 1);
        sViewsWithIds.put(2131690568, 2);
        sViewsWithIds.put(2131690569, 3);
        sViewsWithIds.put(2131690570, 4);
        sViewsWithIds.put(2131690571, 5);
        // This key is the time id from the common library's R class rather than a literal, and its
        // view lands in slot 6 as timeText.
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(2131690572, 7);
        sViewsWithIds.put(2131690573, 8);
        sViewsWithIds.put(2131690574, 9);
        sViewsWithIds.put(2131690575, 10);
    }

    public final IconTextView badgeIcon;
    public final LinearLayout contentLayout;
    public final TextView captionText;
    public final IconTextView iconView;
    public final IconTextView leadingIcon;
    /**
     * Starts nonzero, and the constructor's invalidateAll call then sets it to 1. Code only tests
     * whether it is zero.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final StageResultView stageResultView;
    public final TextView timeText;
    public final IconTextView trailingIcon;
    public final TextView unitText;
    public final TextView valueText;

    private ItemHomeBlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.badgeIcon = (IconTextView) bindings[7];
        this.contentLayout = (LinearLayout) bindings[1];
        this.captionText = (TextView) bindings[9];
        this.iconView = (IconTextView) bindings[10];
        this.leadingIcon = (IconTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already used this tag to place the root in slot 0, so clearing it here
        // does not affect the fields.
        this.rootLayout.setTag(null);
        this.stageResultView = (StageResultView) bindings[4];
        this.timeText = (TextView) bindings[6];
        this.trailingIcon = (IconTextView) bindings[5];
        this.unitText = (TextView) bindings[8];
        this.valueText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemHomeBlockBinding bind(View view, DataBindingComponent component) {
        // The comparison starts from the literal, so a view with no tag reaches the throw instead
        // of a NullPointerException, and the message then ends in "null".
        if ("layout/item_home_block_0".equals(view.getTag())) {
            return new ItemHomeBlockBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs after the latest
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Always false, because this layout declares no variables, so no id is accepted.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
