/*
 * Binds a sport summary screen's views to typed fields. bind checks the root tag, and the
 * constructor casts 12 slots from mapBindings into fields and then queues a first rebind.
 * executeBindings only clears the dirty flags. setVariable stores a BaseSportSumFragment, but no
 * view reads it and storing it marks no dirty bit.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.sport.ui.BaseSportSumFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.widget.AutofitTextView;

import com.rqg.common.R;

public final class FragmentSportsSumBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> slot in the bindings array
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slot 0, the root, has no id entry because mapBindings finds it by its layout tag.
        viewIdToIndex.put(2131690389, 1);

        viewIdToIndex.put(2131689641, 2);

        viewIdToIndex.put(2131689642, 3);

        viewIdToIndex.put(R.id.title, 4);

        viewIdToIndex.put(2131690365, 5);

        viewIdToIndex.put(2131690392, 6);

        viewIdToIndex.put(2131689696, 7);

        viewIdToIndex.put(2131690393, 8);

        viewIdToIndex.put(2131689700, 9);

        viewIdToIndex.put(2131690394, 10);

        viewIdToIndex.put(2131690397, 11);

    }

    /**
     * setVariable writes this field directly with no rebind, and no binding step reads it.
     */
    public BaseSportSumFragment sumFragment;
    /**
     * -1 keeps hasPendingBindings returning true until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;
    public final RelativeLayout rootLayout;
    public final AutofitTextView autofitText;
    public final TextView calorieText;
    public final TextView dateText;
    public final TextView distanceText;
    public final TextView heartText;
    public final TextView paceText;
    public final TextView timeText;
    public final TextView titleText;
    public final IconTextView settingsIcon;
    public final ImageView iconImage;

    private FragmentSportsSumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: eleven mapped ids plus the root in slot 0. A view absent from the layout
        // leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.dateText = (TextView) bindings[8];
        this.timeText = (TextView) bindings[7];
        this.titleText = (TextView) bindings[4];
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can replace it with a link to this
        // binding.
        this.rootFrame.setTag(null);
        this.distanceText = (TextView) bindings[10];
        this.paceText = (TextView) bindings[9];
        this.calorieText = (TextView) bindings[11];
        this.settingsIcon = (IconTextView) bindings[3];
        this.autofitText = (AutofitTextView) bindings[5];
        this.heartText = (TextView) bindings[6];
        this.iconImage = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole-layout bit, and this assignment replaces any earlier bits.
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
            // Only variable id 1 is accepted. A wrong type throws ClassCastException, and any
            // other id returns false.
            case 1:
                this.sumFragment = (BaseSportSumFragment) variable;
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout needs updating, so the pass only resets the flags, which makes
            // hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }
    public static FragmentSportsSumBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/fragment_sports_sum_0", including one with no tag,
        // throws with the found tag in the message.
        if (!"layout/fragment_sports_sum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSportsSumBinding(bindingComponent, view);
    }
}
