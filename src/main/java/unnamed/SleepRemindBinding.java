/*
 * Binds the sleep-remind settings layout and sends clicks on the view held in timeButton to a
 * B4SleepFragment's back method. The constructor finds seven views and creates one listener with
 * source id 1. It then calls invalidateAll so that the first executeBindings attaches the
 * listener. The callback reads the stored fragment at click time. The switch, label, icon and
 * arrowButton are only exposed as public fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong4.sleepremind.B4SleepFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class SleepRemindBinding extends ViewDataBinding implements
        android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 2 to 6; slots 0 and 1 are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131689970, 5);
        sViewsWithIds.put(2131690092, 6);
    }

    public final RelativeLayout rootLayout;
    public final ImageView iconImage;
    private final LinearLayout headerLayout;
    public final SwitchButton remindSwitch;
    public final TextView remindLabel;
    public final IconTextView timeButton;
    public final IconTextView arrowButton;
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full rebind; the starting -1 has every bit set
     * until the constructor's invalidateAll sets just 0x2.
     */
    private long dirtyFlags = -1L;
    private B4SleepFragment fragment;
    private final View.OnClickListener clickListener;

    private SleepRemindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots; slot 0 is the LinearLayout assigned to headerLayout, and the field named
        // rootLayout is slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.iconImage = (ImageView) bindings[5];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.remindSwitch = (SwitchButton) bindings[6];
        this.remindLabel = (TextView) bindings[4];
        this.timeButton = (IconTextView) bindings[1];
        this.timeButton.setTag(null);
        // arrowButton keeps its tag and gets no listener, so only timeButton reacts to taps.
        this.arrowButton = (IconTextView) bindings[3];
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After this only bit 0x2 is set, the bit executeBindings checks before attaching the
            // listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                // Variable id 1 is the fragment; any other id returns false.
                setFragment((B4SleepFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(B4SleepFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // executeBindings never tests bit 0x1, so a new fragment does not reattach the
            // listener, which reads the field on each tap anyway.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock so a flag set during binding is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.timeButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final B4SleepFragment Fragment = this.fragment;
        final boolean FragmentJavaLangObjectNull = (Fragment) != (null);

        // A tap with no fragment set does nothing; otherwise timeButton's tap calls back rather
        // than anything time-related.
        if (FragmentJavaLangObjectNull) {
            Fragment.back();
        }
    }

    public static SleepRemindBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout makes bind throw instead of returning a
        // binding.
        if (!"layout/frag_sleep_remind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SleepRemindBinding(bindingComponent, view);
    }
}
