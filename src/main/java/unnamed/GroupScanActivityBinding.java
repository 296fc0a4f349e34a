/*
 * Holds typed references to the views of a group QR-scan screen and binds no variables or
 * listeners. bind() checks the layout tag, and the constructor maps six slots. executeBindings()
 * only clears the dirty flag, so invalidateAll() and each binding pass leave every view unchanged.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class GroupScanActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        sViewsWithIds.put(2131689654, 1);
        sViewsWithIds.put(2131689641, 2);
        // This slot is keyed by an id from the com.rqg.common R class rather than by a literal
        // number; the view found there becomes flashlightButton.
        sViewsWithIds.put(R.id.left, 3);
        sViewsWithIds.put(2131689655, 4);
        sViewsWithIds.put(2131689656, 5);
    }
    // views
    public final RelativeLayout container;
    public final IconTextView shareButton;
    public final IconTextView flashlightButton;
    private final FrameLayout topBar;
    public final RelativeLayout scanHintLayout;
    public final ZXingView scanView;

    private GroupScanActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 through 5; slot 0 is the root FrameLayout held as topBar, the only view
        // whose tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[2];
        this.shareButton = (IconTextView) bindings[4];
        this.flashlightButton = (IconTextView) bindings[3];
        this.topBar = (FrameLayout) bindings[0];
        this.topBar.setTag(null);
        this.scanHintLayout = (RelativeLayout) bindings[5];
        this.scanView = (ZXingView) bindings[1];
        setRootTag(root);
        // Overwrites the all-ones starting flag with 0x1, so hasPendingBindings() stays true until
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
     * No variables are declared, so every id is refused with false.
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
     * There is nothing to bind; clearing the flag is all this pass does.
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
    public static GroupScanActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_group_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupScanActivityBinding(bindingComponent, view);
    }
}
