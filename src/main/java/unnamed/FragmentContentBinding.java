/*
 * Binds a scrollable content-settings layout to a Bong4ContentFragment. Its only behaviour is
 * calling back() on that fragment when the back button is tapped. bind() validates the root tag,
 * and the constructor maps seventeen views. invalidateAll then sets the full-rebind bit, so the
 * next executeBindings attaches the click listener. setFragment flags bit 0x1 and requests a pass,
 * but the listener is not touched again. Each click reads the fragment field afresh.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong4.content.Bong4ContentFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentContentBinding extends ViewDataBinding implements OnClickListener.Listener  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids mapped to slots 2 to 16. Slots 0 and 1 go to the root and the tagged back
     * button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131689648, 2);
        sViewsWithIds.put(2131689641, 3);
        sViewsWithIds.put(2131689643, 4);
        sViewsWithIds.put(2131689667, 5);
        sViewsWithIds.put(2131690197, 6);
        sViewsWithIds.put(2131690198, 7);
        sViewsWithIds.put(2131689774, 8);
        sViewsWithIds.put(2131690199, 9);
        sViewsWithIds.put(2131690200, 10);
        sViewsWithIds.put(2131689761, 11);
        sViewsWithIds.put(2131689762, 12);
        sViewsWithIds.put(2131689759, 13);
        sViewsWithIds.put(2131690201, 14);
        sViewsWithIds.put(2131689776, 15);
        sViewsWithIds.put(2131690202, 16);
    }
    public final RelativeLayout profileLayout;
    public final RelativeLayout notificationLayout;
    public final SwitchButton notifySwitch;
    public final SwitchButton vibrateSwitch;
    public final IconTextView nameText;
    public final IconTextView genderText;
    public final IconTextView heightText;
    public final IconTextView weightText;
    public final LinearLayout settingsContainer;
    private final ScrollView mboundView0;
    public final IconTextView birthdayText;
    public final RelativeLayout goalLayout;
    public final ImageView avatarImage;
    public final SwitchButton goalSwitch;
    public final TextView unitText;
    public final IconTextView backButton;
    public final IconTextView saveButton;
    private Bong4ContentFragment mFragment;
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Starts at -1 but is immediately replaced by 0x2 in invalidateAll. 0x1 marks a fragment
     * change.
     */
    private long mDirtyFlags = -1L;

    private FragmentContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: the root, the back button and fifteen ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.profileLayout = (RelativeLayout) bindings[3];
        this.notificationLayout = (RelativeLayout) bindings[7];
        this.notifySwitch = (SwitchButton) bindings[16];
        this.vibrateSwitch = (SwitchButton) bindings[14];
        this.nameText = (IconTextView) bindings[8];
        this.genderText = (IconTextView) bindings[15];
        this.heightText = (IconTextView) bindings[13];
        this.weightText = (IconTextView) bindings[12];
        // The field order differs from the slot order, so each cast depends on the index, not on
        // its position in this list.
        this.settingsContainer = (LinearLayout) bindings[2];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root is a ScrollView. Its binding tag is cleared here once the view has been
        // located.
        this.mboundView0.setTag(null);
        this.birthdayText = (IconTextView) bindings[9];
        this.goalLayout = (RelativeLayout) bindings[11];
        this.avatarImage = (ImageView) bindings[6];
        this.goalSwitch = (SwitchButton) bindings[10];
        this.unitText = (TextView) bindings[5];
        this.backButton = (IconTextView) bindings[1];
        // The back button is the only child found by tag. Its tag is cleared, and it is the only
        // view that gets a listener.
        this.backButton.setTag(null);
        this.saveButton = (IconTextView) bindings[4];
        setRootTag(root);
        // Source id 1. It is unused in the click handler because there is just one callback.
        mCallback25 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than adds. After this call the only pending bit is 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 1 is the only variable. Any other id returns false and leaves state unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                // The cast throws a ClassCastException if a non-null object of another type is
                // passed with id 1.
                setFragment((Bong4ContentFragment) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(Bong4ContentFragment fragment) {
        mFragment = fragment;
        synchronized(this) {
            // Adds 0x1 under the lock, which executeBindings does not test. Example: after
            // construction 0x2 becomes 0x3 and the first pass still attaches the listener. A later
            // call yields only 0x1, so that pass does nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is decided under the lock, so concurrent flagging is never lost between
            // the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback25);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Snapshot of the field. A null fragment makes the tap a no-op instead of throwing.
        final Bong4ContentFragment fragment = mFragment;
        final boolean fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    public static FragmentContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or a RuntimeException naming the actual tag is
        // thrown.
        if (!"layout/fragment_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContentBinding(bindingComponent, view);
    }
}
