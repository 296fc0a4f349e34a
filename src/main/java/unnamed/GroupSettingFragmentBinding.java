/*
 * Binds the group-settings layout by mapping 58 view slots to typed fields and routing the back
 * icon's click to the GroupSettingFragment set through setSettingFragment. An OnClickListener
 * built with source id 1 forwards clicks to _internalCallbackOnClick. That method reads the
 * fragment at click time and calls back(), so while the fragment is null a click does nothing.
 * Dirty bit 1 records a fragment change and bit 2 a full invalidation. executeBindings attaches
 * the listener to the back icon only when bit 2 is set, as it is after construction.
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

import cn.dalrerel.bong.group.setting.GroupSettingFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;

public final class GroupSettingFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and slot 1 has no entry here, so backIcon in slot 1 is located by its
     * tag rather than by an id. The ids fill slots 2 through 57.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read at click time by _internalCallbackOnClick. It stays null until setSettingFragment or
     * setVariable supplies it.
     */
    private GroupSettingFragment settingFragment;
    private long mDirtyFlags;
    public final RelativeLayout titleLayout;
    public final SwitchButton notifySwitch;
    public final TextView item11Value;
    public final TextView footerText;
    public final TextView item5Value;
    public final SimpleDraweeView avatarImage;
    public final TextView item2Value;
    public final ScrollView settingScroll;
    public final TextView item7Value;
    public final TextView item1Value;
    public final TextView item6Value;
    public final TextView item4Value;
    public final IconTextView item5Arrow;
    public final IconTextView avatarArrow;
    public final IconTextView item2Arrow;
    public final IconTextView item3Arrow;
    public final IconTextView item7Arrow;
    public final IconTextView item1Arrow;
    public final IconTextView item6Arrow;
    public final IconTextView item4Arrow;
    public final IconTextView item11Arrow;
    public final IconTextView item10Arrow;
    public final IconTextView item8Arrow;
    public final ImageView footerImage;
    public final LinearLayout sectionLayout;
    public final View dividerLine;
    public final View bottomDivider;
    public final LinearLayout bottomLayout;
    private final LinearLayout rootLayout;
    private final IconTextView backIcon;
    public final TextView item10Value;
    public final RelativeLayout item9Layout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout item5Layout;
    public final LinearLayout settingLayout;
    public final RelativeLayout item2Layout;
    public final RelativeLayout item3Layout;
    public final RelativeLayout item1Layout;
    public final RelativeLayout item6Layout;
    public final RelativeLayout item4Layout;
    public final RelativeLayout item11Layout;
    public final RelativeLayout item10Layout;
    public final RelativeLayout item7Layout;
    public final RelativeLayout item8Layout;
    public final TextView titleText;
    public final TextView item8Value;
    public final TextView notifyTitle;
    public final TextView item5Label;
    public final TextView avatarLabel;
    public final TextView item2Label;
    public final TextView item3Label;
    public final TextView item7Label;
    public final TextView item1Label;
    public final TextView item6Label;
    public final TextView item4Label;
    public final TextView item11Label;
    public final TextView item10Label;
    public final TextView item8Label;
    /**
     * Created once in the constructor and attached to backIcon only in executeBindings.
     */
    private final View.OnClickListener backClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131689641, 2);
        // This entry uses a named id from the com.rqg.common R class instead of a literal. It
        // still maps to slot 3, which becomes titleText.
        sViewsWithIds.put(com.rqg.common.R.id.title, 3);
        sViewsWithIds.put(2131690245, 4);
        sViewsWithIds.put(2131690246, 5);
        sViewsWithIds.put(2131690247, 6);
        sViewsWithIds.put(2131690248, 7);
        sViewsWithIds.put(2131690249, 8);
        sViewsWithIds.put(2131690250, 9);
        sViewsWithIds.put(2131690251, 10);
        sViewsWithIds.put(2131690252, 11);
        sViewsWithIds.put(2131690253, 12);
        sViewsWithIds.put(2131690254, 13);
        sViewsWithIds.put(2131690255, 14);
        sViewsWithIds.put(2131690256, 15);
        sViewsWithIds.put(2131690257, 16);
        sViewsWithIds.put(2131690258, 17);
        sViewsWithIds.put(2131690259, 18);
        sViewsWithIds.put(2131690260, 19);
        sViewsWithIds.put(2131690222, 20);
        sViewsWithIds.put(2131690261, 21);
        sViewsWithIds.put(2131690262, 22);
        sViewsWithIds.put(2131690263, 23);
        sViewsWithIds.put(2131690264, 24);
        sViewsWithIds.put(2131690265, 25);
        sViewsWithIds.put(2131690266, 26);
        sViewsWithIds.put(2131690267, 27);
        sViewsWithIds.put(2131690268, 28);
        sViewsWithIds.put(2131690269, 29);
        sViewsWithIds.put(2131690270, 30);
        sViewsWithIds.put(2131690271, 31);
        sViewsWithIds.put(2131690272, 32);
        sViewsWithIds.put(2131690273, 33);
        sViewsWithIds.put(2131690274, 34);
        sViewsWithIds.put(2131690275, 35);
        sViewsWithIds.put(2131690276, 36);
        sViewsWithIds.put(2131690277, 37);
        sViewsWithIds.put(2131690278, 38);
        sViewsWithIds.put(2131690279, 39);
        sViewsWithIds.put(2131690280, 40);
        sViewsWithIds.put(2131690281, 41);
        sViewsWithIds.put(2131690282, 42);
        sViewsWithIds.put(2131690283, 43);
        sViewsWithIds.put(2131690284, 44);
        sViewsWithIds.put(2131690285, 45);
        sViewsWithIds.put(2131690286, 46);
        sViewsWithIds.put(2131690287, 47);
        sViewsWithIds.put(2131690288, 48);
        sViewsWithIds.put(2131690289, 49);
        sViewsWithIds.put(2131690290, 50);
        sViewsWithIds.put(2131690291, 51);
        sViewsWithIds.put(2131690292, 52);
        sViewsWithIds.put(2131690293, 53);
        sViewsWithIds.put(2131690294, 54);
        sViewsWithIds.put(2131690295, 55);
        sViewsWithIds.put(2131690296, 56);
        sViewsWithIds.put(2131690151, 57);
    }

    private GroupSettingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll at the end of the constructor replaces them with 2.
        this.mDirtyFlags = -1;
        // The count of 58 must be the highest slot used (57) plus one. A smaller count would make
        // the later casts index past the array and throw.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds);
        this.titleLayout = (RelativeLayout) bindings[2];
        this.notifySwitch = (SwitchButton) bindings[30];
        this.item11Value = (TextView) bindings[54];
        this.footerText = (TextView) bindings[57];
        this.item5Value = (TextView) bindings[28];
        this.avatarImage = (SimpleDraweeView) bindings[7];
        this.item2Value = (TextView) bindings[16];
        this.settingScroll = (ScrollView) bindings[4];
        this.item7Value = (TextView) bindings[38];
        this.item1Value = (TextView) bindings[12];
        this.item6Value = (TextView) bindings[34];
        this.item4Value = (TextView) bindings[24];
        this.item5Arrow = (IconTextView) bindings[27];
        this.avatarArrow = (IconTextView) bindings[8];
        this.item2Arrow = (IconTextView) bindings[15];
        this.item3Arrow = (IconTextView) bindings[19];
        this.item7Arrow = (IconTextView) bindings[37];
        this.item1Arrow = (IconTextView) bindings[11];
        this.item6Arrow = (IconTextView) bindings[33];
        this.item4Arrow = (IconTextView) bindings[23];
        this.item11Arrow = (IconTextView) bindings[52];
        this.item10Arrow = (IconTextView) bindings[48];
        this.item8Arrow = (IconTextView) bindings[41];
        this.footerImage = (ImageView) bindings[56];
        this.sectionLayout = (LinearLayout) bindings[20];
        this.dividerLine = (View) bindings[44];
        this.bottomDivider = (View) bindings[53];
        this.bottomLayout = (LinearLayout) bindings[45];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and backIcon are the two views with no id entry in sViewsWithIds. Their tags
        // are cleared once they sit in the array.
        this.rootLayout.setTag(null);
        this.backIcon = (IconTextView) bindings[1];
        this.backIcon.setTag(null);
        this.item10Value = (TextView) bindings[49];
        this.item9Layout = (RelativeLayout) bindings[43];
        this.footerLayout = (RelativeLayout) bindings[55];
        this.item5Layout = (RelativeLayout) bindings[25];
        this.settingLayout = (LinearLayout) bindings[5];
        this.item2Layout = (RelativeLayout) bindings[13];
        this.item3Layout = (RelativeLayout) bindings[17];
        this.item1Layout = (RelativeLayout) bindings[9];
        this.item6Layout = (RelativeLayout) bindings[31];
        this.item4Layout = (RelativeLayout) bindings[21];
        this.item11Layout = (RelativeLayout) bindings[50];
        this.item10Layout = (RelativeLayout) bindings[46];
        this.item7Layout = (RelativeLayout) bindings[35];
        this.item8Layout = (RelativeLayout) bindings[39];
        this.titleText = (TextView) bindings[3];
        this.item8Value = (TextView) bindings[42];
        this.notifyTitle = (TextView) bindings[29];
        this.item5Label = (TextView) bindings[26];
        this.avatarLabel = (TextView) bindings[6];
        this.item2Label = (TextView) bindings[14];
        this.item3Label = (TextView) bindings[18];
        this.item7Label = (TextView) bindings[36];
        this.item1Label = (TextView) bindings[10];
        this.item6Label = (TextView) bindings[32];
        this.item4Label = (TextView) bindings[22];
        this.item11Label = (TextView) bindings[51];
        this.item10Label = (TextView) bindings[47];
        this.item8Label = (TextView) bindings[40];
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick on every click. This class has
        // only one callback, so the id is never inspected.
        this.backClickListener = new OnClickListener(this, 1);
        // Sets bit 2, so the first binding pass attaches the back listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed. Bit 2 is enough because it is the only bit
            // executeBindings acts on.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set. For example, flags of 1 after only a fragment change
            // still count as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                // Routed through the setter so the dirty bit, the change notification and the
                // rebind request all happen. Unknown ids return false.
                setSettingFragment((GroupSettingFragment) variable);
                return true;
            default:
                return false;
        }
    }

    public final void setSettingFragment(GroupSettingFragment SettingFragment) {
        this.settingFragment = SettingFragment;
        synchronized (this) {
            // Bit 1 marks the fragment as changed. executeBindings does not act on it, because
            // clicks read the field directly and no view needs updating.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock. A setter that runs during the pass
            // then sets a fresh bit and requests another pass instead of having its change wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After setSettingFragment alone the flags are 1, and 2 & 1 is 0, so nothing is attached.
        // After invalidateAll they are 2, and the listener is attached.
        if ((2 & dirtyFlags) != 0) {
            this.backIcon.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The fragment is read into a local once, so the null check and the call see the same
        // reference.
        GroupSettingFragment settingFragment = this.settingFragment;
        boolean settingFragmentJavaLangObjectNull = settingFragment != null;
        if (settingFragmentJavaLangObjectNull) {
            settingFragment.back();
        }
    }

    public static GroupSettingFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails too, since equals on the literal returns false.
        if (!"layout/fragment_group_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupSettingFragmentBinding(bindingComponent, view);
    }
}
