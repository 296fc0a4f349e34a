/*
 * Binds the phone-remind layout, exposes its views as fields, and sends taps on clickableIcon to
 * the fragment's back(). The constructor builds one listener with source id 1, and executeBindings
 * attaches it when the 0x2 bit from invalidateAll is set. The fragment set through setFragment or
 * setVariable(1, …) is read only when a tap arrives, and a null fragment makes the tap do nothing.
 * bind refuses roots whose tag does not match the layout.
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
import android.widget.TextView;

import cn.dalrerel.bong.setting.bong3.telnotification.TelNotificationFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public final class PhoneRemindFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven ids map to slots 2 to 8. Slots 0 and 1, switchRow and clickableIcon, are located
     * through their tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131689641, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131690324, 5);
        sViewsWithIds.put(2131690325, 6);
        sViewsWithIds.put(2131690326, 7);
        sViewsWithIds.put(2131690327, 8);
    }

    private TelNotificationFragment fragment;

    private long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;

    private final LinearLayout switchRow;

    public final IconTextView iconView;

    public final TextView titleText;

    public final ImageView arrowImage;

    public final SwitchButton telSwitch;

    public final TextView descriptionText;

    public final IconTextView clickableIcon;

    public final IconTextView helpIcon;

    private final android.view.View.OnClickListener backListener;

    private PhoneRemindFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 9 is the slot count, indices 0 to 8, matching the highest index cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[2];
        this.switchRow = (LinearLayout) bindings[0];
        this.switchRow.setTag(null);
        this.iconView = (IconTextView) bindings[7];
        this.titleText = (TextView) bindings[6];
        this.arrowImage = (ImageView) bindings[5];
        this.telSwitch = (SwitchButton) bindings[8];
        this.descriptionText = (TextView) bindings[4];
        this.clickableIcon = (IconTextView) bindings[1];
        // Clearing the tag after lookup leaves the view free for other tag use.
        this.clickableIcon.setTag(null);
        this.helpIcon = (IconTextView) bindings[3];
        setRootTag(root);
        // listeners
        this.backListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the 0x2 bit, which is the only condition under which executeBindings wires
        // clickableIcon.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never
            // reads 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
            case 1 :
                setFragment((TelNotificationFragment) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(TelNotificationFragment Fragment) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.fragment = Fragment;
        synchronized (this) {
            // 0x1 is not tested in executeBindings; the callback's read at tap time is what makes
            // the new fragment effective.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags in one locked step means a flag set afterwards
            // triggers a fresh pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only clickableIcon gets a listener; helpIcon, telSwitch and the other views are left
            // unwired here.
            this.clickableIcon.setOnClickListener(backListener);
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // sourceId is ignored because one listener exists. The field is read once so the null
        // check and the call use the same object.
        TelNotificationFragment fragment = this.fragment;
        boolean fragmentNonNull = fragment != null;
        if (fragmentNonNull) {

            fragment.back();
        }
    }
    public static PhoneRemindFragmentBinding bind(View view, DataBindingComponent bindingComponent) {

        // A null or different tag fails this check and throws RuntimeException instead of binding
        // the wrong layout.
        if (!"layout/fragment_phone_remind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhoneRemindFragmentBinding(bindingComponent, view);
    }
}
