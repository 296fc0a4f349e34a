/*
 * Binds the running-train screen's views to typed fields and routes the back button's click to a
 * RunningTrainFragment. bind checks the root tag. The constructor then casts 18 slots from
 * mapBindings into fields and builds one click listener with source id 1, and executeBindings
 * attaches that listener after invalidateAll. setRunningTrainFragment stores the fragment, marks
 * bit 0x1 and requests a rebind. The fragment is read only when a click arrives, so it can be set
 * before or after the listener is attached.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.sport.ui.RunningTrainFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.RunTrainProgressBar;
import cn.dalrerel.bong.widget.AutofitTextView;

import com.rqg.common.R;

public final class FragmentSportsRunTrainBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> slot in the bindings array
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots 0 and 1 have no id entry. Slot 0 is the root, found by its layout tag, and slot 1,
        // the back button, is also found by a tag rather than by an id.
        viewIdToIndex.put(2131690389, 2);

        viewIdToIndex.put(2131689641, 3);

        viewIdToIndex.put(R.id.title, 4);

        viewIdToIndex.put(2131690390, 5);

        viewIdToIndex.put(2131690391, 6);

        viewIdToIndex.put(2131690365, 7);

        viewIdToIndex.put(2131690392, 8);

        viewIdToIndex.put(2131689696, 9);

        viewIdToIndex.put(2131690393, 10);

        viewIdToIndex.put(2131689700, 11);

        viewIdToIndex.put(2131690394, 12);

        viewIdToIndex.put(2131690395, 13);

        viewIdToIndex.put(2131689650, 14);

        viewIdToIndex.put(2131690065, 15);

        viewIdToIndex.put(2131690396, 16);

        viewIdToIndex.put(2131690397, 17);

    }

    /**
     * -1 marks every bit dirty until invalidateAll in the constructor narrows the flags to 0x2.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;
    public final IconTextView backButton;
    public final LinearLayout contentLayout;
    public final LinearLayout statsLayout;
    public final RelativeLayout rootLayout;
    public final AutofitTextView autofitText;
    public final TextView calorieText;
    public final TextView distanceText;
    public final TextView goalText;
    public final TextView heartText;
    public final TextView paceText;
    public final TextView speedText;
    public final TextView subtitleText;
    public final TextView timeText;
    private final View.OnClickListener backClickListener;
    public final IconTextView settingsIcon;
    public final ImageView iconImage;
    public final RunTrainProgressBar progressBar;
    public final TextView titleText;
    /**
     * Read when the back button is clicked, not when bindings run. While it is null, clicks do
     * nothing.
     */
    private RunningTrainFragment runningTrainFragment;

    private FragmentSportsRunTrainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includedLayouts, viewIdToIndex);
        this.backButton = (IconTextView) bindings[1];
        // Clears the tag that mapBindings used to find slot 1.
        this.backButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[6];
        this.statsLayout = (LinearLayout) bindings[13];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[3];
        this.autofitText = (AutofitTextView) bindings[7];
        this.calorieText = (TextView) bindings[17];
        this.distanceText = (TextView) bindings[11];
        this.goalText = (TextView) bindings[8];
        this.heartText = (TextView) bindings[12];
        this.paceText = (TextView) bindings[10];
        this.speedText = (TextView) bindings[15];
        this.subtitleText = (TextView) bindings[9];
        this.timeText = (TextView) bindings[16];
        // Source id 1 is the value passed back to _internalCallbackOnClick. The listener is only
        // created here; executeBindings attaches it later.
        this.backClickListener = new OnClickListener(this, 1);
        this.settingsIcon = (IconTextView) bindings[5];
        this.iconImage = (ImageView) bindings[2];
        this.progressBar = (RunTrainProgressBar) bindings[14];
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that executeBindings tests before attaching the click listener.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                // Goes through the setter so the change sets a dirty bit and requests a rebind,
                // which a plain field write would not do.
                setRunningTrainFragment((RunningTrainFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setRunningTrainFragment(RunningTrainFragment RunningTrainFragment) {
        this.runningTrainFragment = RunningTrainFragment;
        synchronized(this) {
            // Bit 0x1 records a fragment change. executeBindings never tests it, so this bit alone
            // does not reattach the listener.
            dirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, then acts on the copy outside it. A setter
        // that runs meanwhile marks fresh bits, and those survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the listener is attached. A later
        // setRunningTrainFragment alone leaves 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Copied into a local once, so a concurrent setter cannot swap the fragment between the
        // null check and the call.
        final RunningTrainFragment runningTrainFragment = this.runningTrainFragment;
        // runningTrainFragment.back()
        final boolean runningTrainFragmentJavaLangObjectNull = (runningTrainFragment != null);
        // sourceId is never checked, because 1 is the only listener this binding creates.
        if (runningTrainFragmentJavaLangObjectNull) {
            runningTrainFragment.back();
        }
    }

    public static FragmentSportsRunTrainBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry this layout's tag
        Object tagView = view.getTag();
        // Any tag other than "layout/fragment_sports_run_train_0" throws, and so does a missing
        // tag, since equals(null) is false.
        if (!"layout/fragment_sports_run_train_0".equals(tagView)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagView);
        }
        // The tag is correct. Create the binding object.
        return new FragmentSportsRunTrainBinding(bindingComponent, view);
    }
}
