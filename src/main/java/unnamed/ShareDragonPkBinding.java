/*
 * Gives typed access to the eighteen tagged views of the layout tagged "layout/share_dragon_pk_0".
 * These are a root LinearLayout, the user's image, name and text, the dragon image, four gain
 * texts, a ShareProgress bar, and four texts for each side of the fight. bind checks the root tag
 * and builds the object. The constructor maps the views by binding index, strips their tags and
 * requests one rebind. That rebind binds nothing, because the binding holds no variables, so other
 * code must set the texts, images and progress directly.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrerel.bong.ui.view.ShareProgress;

/**
 * Binding for "layout/share_dragon_pk_0", the shared picture of a dragon fight: the user, the dragon, the points won and both fighters' figures. It binds no expressions.
 */
public final class ShareDragonPkBinding extends ViewDataBinding {
    /**
     * No included layouts; every view comes from this layout's own binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view carries a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final ImageView userImg;
    public final TextView userName;
    public final TextView describe;
    public final ImageView dragonImg;
    public final TextView expAdd;
    public final TextView atkAdd;
    public final TextView defAdd;
    public final TextView lukAdd;
    public final ShareProgress hpProgress;
    public final TextView selfName;
    public final TextView selfDam;
    public final TextView selfCri;
    public final TextView selfEva;
    public final TextView foeName;
    public final TextView foeDam;
    public final TextView foeCri;
    public final TextView foeEva;
    private final LinearLayout rootLayout;
    /**
     * -1 before construction finishes; invalidateAll sets it to 1 and executeBindings back to 0.
     */
    private long mDirtyFlags = -1;

    private ShareDragonPkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 18 covers indexes 0 to 17, which must match the binding tags in the layout one
        // for one, or the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared as each view is mapped, leaving them free for other code, while
        // setRootTag links the root to this binding.
        this.rootLayout.setTag(null);
        this.userImg = (ImageView) bindings[1];
        this.userImg.setTag(null);
        this.userName = (TextView) bindings[2];
        this.userName.setTag(null);
        this.describe = (TextView) bindings[3];
        this.describe.setTag(null);
        this.dragonImg = (ImageView) bindings[4];
        this.dragonImg.setTag(null);
        this.expAdd = (TextView) bindings[5];
        this.expAdd.setTag(null);
        this.atkAdd = (TextView) bindings[6];
        this.atkAdd.setTag(null);
        this.defAdd = (TextView) bindings[7];
        this.defAdd.setTag(null);
        this.lukAdd = (TextView) bindings[8];
        this.lukAdd.setTag(null);
        // ShareProgress is a custom view, so the layout must put that exact class at index 9 for
        // this cast to succeed.
        this.hpProgress = (ShareProgress) bindings[9];
        this.hpProgress.setTag(null);
        this.selfName = (TextView) bindings[10];
        this.selfName.setTag(null);
        this.selfDam = (TextView) bindings[11];
        this.selfDam.setTag(null);
        this.selfCri = (TextView) bindings[12];
        this.selfCri.setTag(null);
        this.selfEva = (TextView) bindings[13];
        this.selfEva.setTag(null);
        this.foeName = (TextView) bindings[14];
        this.foeName.setTag(null);
        this.foeDam = (TextView) bindings[15];
        this.foeDam.setTag(null);
        this.foeCri = (TextView) bindings[16];
        this.foeCri.setTag(null);
        this.foeEva = (TextView) bindings[17];
        this.foeEva.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first rebind pass runs executeBindings once.
        invalidateAll();
    }

    public static ShareDragonPkBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying this exact tag is accepted; a null tag also fails, since equals on
        // the literal handles null.
        if ("layout/share_dragon_pk_0".equals(view.getTag())) {
            return new ShareDragonPkBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Guarded by the same lock as hasPendingBindings and executeBindings, so the flag is
            // never read half-changed across threads.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false and leaves the views
        // as they are.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
}
