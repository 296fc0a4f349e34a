/*
 * Binds the run-training content layout and sends a click on its back button to a
 * TrainContentFragment. The constructor finds six views through mapBindings and creates one
 * listener with source id 1. It then calls invalidateAll so that the first executeBindings
 * attaches the listener. The callback reads the stored fragment at click time. The list and text
 * views are only exposed as public fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.sport.ui.TrainContentFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class RunTrainContentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 2 to 5 of the bindings array; slots 0 and 1 are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(2131690065, 4);
        sViewsWithIds.put(2131690066, 5);
    }

    public final RelativeLayout rootLayout;
    private final LinearLayout headerLayout;
    public final IconTextView backButton;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full rebind; -1 marks everything until the
     * constructor's invalidateAll sets just 0x2.
     */
    private long dirtyFlags = -1L;
    private TrainContentFragment fragment;
    private final View.OnClickListener backClickListener;
    public final RecyclerView contentList;

    public final TextView titleText;
    public final TextView subtitleText;

    private RunTrainContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots; the field named rootLayout comes from slot 2, while slot 0 holds the
        // LinearLayout assigned to headerLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentList = (RecyclerView) bindings[5];
        this.titleText = (TextView) bindings[3];
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, so only bit 0x2 is left, which is the bit that attaches the back
            // listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means bindings are still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                // Variable id 1 is the fragment; any other id returns false.
                setFragment((TrainContentFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(TrainContentFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so this only schedules a rebind; the
            // listener already reads the field on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here (0 is passed to super), so nothing triggers a rebind
        // through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so flags raised during binding are
            // not dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        final TrainContentFragment fragment = this.fragment;
        // fragment != null
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);



        // If setFragment was never called, or was given null, a tap on back does nothing.
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static RunTrainContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind refuses any view whose tag does not name this layout and throws instead.
        if (!"layout/frag_run_train_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RunTrainContentBinding(bindingComponent, view);
    }
}
