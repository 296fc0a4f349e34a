/*
 * Wraps an inflated share layout whose root is tagged "layout/share_dragon_honor_0" and exposes
 * its thirteen tagged views as fields: a root LinearLayout, the user's image and two texts, the
 * dragon image and three texts, and five medal images. bind checks the root tag, then the
 * constructor takes each view from the array mapBindings fills by binding index, clears its tag
 * and marks the binding dirty. There are no variables or observed fields, so a rebind only clears
 * the dirty flag and callers fill the views themselves.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for "layout/share_dragon_honor_0", the shared picture of a dragon's honours: the user, the dragon, its wins and its medals. It binds no expressions.
 */
public final class ShareDragonHonorBinding extends ViewDataBinding {
    /**
     * With no included layouts, mapBindings only collects this layout's own tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view carries a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final ImageView userImg;
    public final TextView userName;
    public final TextView userDescribe;
    public final ImageView dragonImg;
    public final TextView nameText;
    public final TextView pkTotalText;
    public final TextView winPercentText;
    public final ImageView medalImg1;
    public final ImageView medalImg2;
    public final ImageView medalImg3;
    public final ImageView medalImg4;
    public final ImageView medalImg5;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll sets it to 1 at once; 0
     * means no rebind is pending.
     */
    private long mDirtyFlags = -1;

    private ShareDragonHonorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the array size, so binding indexes 0 to 12 in the layout must line up with the
        // casts below; a view of another type at an index throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view's binding tag is cleared so the tag is free for other use; the root is
        // then tied to this binding by setRootTag.
        this.rootLayout.setTag(null);
        this.userImg = (ImageView) bindings[1];
        this.userImg.setTag(null);
        this.userName = (TextView) bindings[2];
        this.userName.setTag(null);
        this.userDescribe = (TextView) bindings[3];
        this.userDescribe.setTag(null);
        this.dragonImg = (ImageView) bindings[4];
        this.dragonImg.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.pkTotalText = (TextView) bindings[6];
        this.pkTotalText.setTag(null);
        this.winPercentText = (TextView) bindings[7];
        this.winPercentText.setTag(null);
        this.medalImg1 = (ImageView) bindings[8];
        this.medalImg1.setTag(null);
        this.medalImg2 = (ImageView) bindings[9];
        this.medalImg2.setTag(null);
        this.medalImg3 = (ImageView) bindings[10];
        this.medalImg3.setTag(null);
        this.medalImg4 = (ImageView) bindings[11];
        this.medalImg4.setTag(null);
        this.medalImg5 = (ImageView) bindings[12];
        this.medalImg5.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which ends in executeBindings.
        invalidateAll();
    }

    public static ShareDragonHonorBinding bind(View view, DataBindingComponent component) {
        // A null or different tag makes equals false, so a wrong view fails here with its tag in
        // the message rather than at a cast.
        if ("layout/share_dragon_honor_0".equals(view.getTag())) {
            return new ShareDragonHonorBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Synchronized so hasPendingBindings and executeBindings on other threads see the
            // flag.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // There is nothing to bind; clearing the flag is the whole rebind, after which
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
