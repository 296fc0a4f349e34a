/*
 * Binds the run-training detail layout, which exposes many stat views as public fields and gives
 * behaviour only to the back button. The constructor fills a 20-slot array through mapBindings,
 * casts each slot to its view type and creates one listener with source id 1. It then calls
 * invalidateAll so the first executeBindings attaches that listener. A tap calls back on whatever
 * TrainDetailFragment setFragment stored last, and does nothing if none is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.sport.ui.TrainDetailFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public final class RunTrainDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 2 to 19; slots 0 and 1 are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put pairs a view id with its slot; for example, the third entry places a view in
        // slot 4, which the constructor reads as timeText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131690003, 2);
        sViewsWithIds.put(2131690067, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(2131690068, 5);
        sViewsWithIds.put(2131690065, 6);
        sViewsWithIds.put(2131690069, 7);
        sViewsWithIds.put(2131690070, 8);
        sViewsWithIds.put(2131690072, 9);
        sViewsWithIds.put(2131690073, 10);
        sViewsWithIds.put(2131690074, 11);
        sViewsWithIds.put(2131690075, 12);
        sViewsWithIds.put(2131690076, 13);
        sViewsWithIds.put(2131690077, 14);
        sViewsWithIds.put(2131690078, 15);
        sViewsWithIds.put(2131689967, 16);
        sViewsWithIds.put(2131690079, 17);
        sViewsWithIds.put(2131690080, 18);
        sViewsWithIds.put(2131690081, 19);
    }

    public final TextView paceText;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final LinearLayout statsLayoutOne;
    public final LinearLayout statsLayoutTwo;
    private final LinearLayout headerLayout;
    public final TextView distanceText;
    public final RelativeLayout rootLayout;
    public final TextView timeText;
    public final IconTextView backButton;
    public final RecyclerView splitList;
    public final TextView calorieText;
    public final TextView heartRateText;
    public final TextView cadenceText;
    public final LinearLayout summaryLayout;
    public final TextView speedText;
    public final TextView strideText;
    public final TextView elevationText;
    public final TextView lapText;
    /**
     * Bit 0x1 is raised by setFragment and bit 0x2 by invalidateAll; -1 means every bit until the
     * constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    private TrainDetailFragment fragment;
    private final View.OnClickListener backClickListener;
    private RunTrainDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 20 must cover every slot index used here, 0 to 19, or reading a slot would
        // go out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.paceText = (TextView) bindings[10];
        this.iconOne = (ImageView) bindings[13];
        this.iconTwo = (ImageView) bindings[14];
        // Slot 3 comes from sViewsWithIds like most fields here; the slot order is not the field
        // order.
        this.iconThree = (ImageView) bindings[3];
        this.statsLayoutOne = (LinearLayout) bindings[15];
        this.statsLayoutTwo = (LinearLayout) bindings[11];
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.distanceText = (TextView) bindings[9];
        // The field named rootLayout is slot 2, while slot 0, the root passed to mapBindings, is
        // the LinearLayout assigned to headerLayout.
        this.rootLayout = (RelativeLayout) bindings[2];
        this.timeText = (TextView) bindings[4];
        this.backButton = (IconTextView) bindings[1];
        this.backButton.setTag(null);
        this.splitList = (RecyclerView) bindings[19];
        this.calorieText = (TextView) bindings[8];
        this.heartRateText = (TextView) bindings[5];
        this.cadenceText = (TextView) bindings[17];
        this.summaryLayout = (LinearLayout) bindings[7];
        this.speedText = (TextView) bindings[18];
        this.strideText = (TextView) bindings[6];
        this.elevationText = (TextView) bindings[12];
        this.lapText = (TextView) bindings[16];
        setRootTag(root);
        // listeners
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 survives, and that bit makes executeBindings attach the back listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either flag bit counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 1 :
                // Id 1 is the only variable this binding accepts; any other id returns false.
                setFragment((TrainDetailFragment) variable);
                return true;
        }
        return false;
    }

    public void setFragment(TrainDetailFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // executeBindings does not look at bit 0x1; since the callback reads this.fragment at
            // click time, a new fragment takes effect without rewiring.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields registered, no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set while binding runs is kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The only per-pass work is attaching the back listener; the stat views are never written
        // here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // fragment
        final TrainDetailFragment fragment = this.fragment;
        // fragment != null
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);



        // A null fragment makes the tap a no-op instead of a crash.
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static RunTrainDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted; anything else throws.
        if (!"layout/frag_run_train_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RunTrainDetailBinding(bindingComponent, view);
    }
}
