/*
 * Binds a sport detail screen's view tree to typed fields through the Android data binding
 * library. bind checks the root tag. The constructor then looks up each view by id through the
 * static map into a 24-slot array, casts each slot into a field, and calls invalidateAll to queue
 * the first rebind. invalidateAll, hasPendingBindings and executeBindings share the dirty-flag
 * long under the object's lock. setVariable stores the one variable, a SportFragment, but no view
 * reads it, so executeBindings does nothing but clear the flags.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalrerel.bong.sport.ui.SportFragment;
import cn.dalrerel.bong.ui.view.GpsVew;
import cn.dalrerel.bong.ui.view.TimerTextView;
import cn.dalrerel.bong.widget.AutofitTextView;
import cn.dalrerel.bong.widget.HeartLevelView;
import cn.dalrerel.bong.widget.PressProgressView;

import com.rqg.common.R;

import io.codetail.widget.RevealFrameLayout;

public final class FragmentSportDetailBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // view id -> slot in the bindings array
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots run from 1 to 23. Slot 0 has no entry because the data binding library finds the
        // root by its layout tag rather than by id.
        viewIdToIndex.put(2131690351, 1);

        viewIdToIndex.put(2131690352, 2);

        viewIdToIndex.put(2131690353, 3);

        viewIdToIndex.put(2131690354, 4);

        viewIdToIndex.put(2131690355, 5);

        viewIdToIndex.put(2131690356, 6);

        viewIdToIndex.put(2131690357, 7);

        viewIdToIndex.put(2131690358, 8);

        viewIdToIndex.put(2131690359, 9);

        viewIdToIndex.put(2131690360, 10);

        viewIdToIndex.put(2131690361, 11);

        viewIdToIndex.put(2131690362, 12);

        // This entry takes its id from the shared library's R class instead of a literal. It fills
        // slot 13, which the constructor reads back as titleText.
        viewIdToIndex.put(R.id.title, 13);

        viewIdToIndex.put(2131690363, 14);

        viewIdToIndex.put(2131690364, 15);

        viewIdToIndex.put(2131690365, 16);

        viewIdToIndex.put(2131689967, 17);

        viewIdToIndex.put(2131690366, 18);

        viewIdToIndex.put(2131690367, 19);

        viewIdToIndex.put(2131690368, 20);

        viewIdToIndex.put(2131690369, 21);

        viewIdToIndex.put(2131690370, 22);

        viewIdToIndex.put(2131690371, 23);

    }

    /**
     * setVariable writes this field without setting a dirty bit or requesting a rebind, so
     * assigning it changes no view.
     */
    public SportFragment sportFragment;
    /**
     * Starts at -1 with every bit set, so the binding counts as pending from construction until
     * the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout pauseLayout;
    public final LinearLayout firstPanel;
    public final LinearLayout topLayout;
    private final RevealFrameLayout revealLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout secondPanel;
    public final RelativeLayout unitLayout;
    public final ImageView iconImage;
    public final ImageView buttonImage;
    public final ImageView stopImage;
    public final HeartLevelView heartLevelView;
    public final GpsVew gpsMapView;
    public final GpsVew gpsView;
    public final AutofitTextView autofitText;
    public final TextView distanceText;
    public final TextView paceText;
    public final TextView titleText;
    public final TextView infoText;
    public final TextView valueText;
    public final TimerTextView elapsedTimer;
    public final TimerTextView remainingTimer;
    public final ImageView shareIcon;
    public final PressProgressView pressProgressView;
    public final LinearLayout statusLayout;

    private FragmentSportDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding listens to, which is why
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // Walks the tree once and returns 24 slots, one per mapped id plus the root. A view
        // missing from the layout leaves its slot null, and the matching final field receives that
        // null.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, includedLayouts, viewIdToIndex);
        this.pauseLayout = (LinearLayout) bindings[8];
        this.firstPanel = (LinearLayout) bindings[2];
        this.topLayout = (LinearLayout) bindings[23];
        // Slot 0 is the root. Its layout tag is cleared here, and setRootTag below replaces it
        // with a link back to this binding.
        this.revealLayout = (RevealFrameLayout) bindings[0];
        this.revealLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.secondPanel = (RelativeLayout) bindings[3];
        this.unitLayout = (RelativeLayout) bindings[11];
        this.iconImage = (ImageView) bindings[14];
        this.buttonImage = (ImageView) bindings[10];
        this.stopImage = (ImageView) bindings[9];
        this.heartLevelView = (HeartLevelView) bindings[20];
        this.gpsMapView = (GpsVew) bindings[6];
        this.gpsView = (GpsVew) bindings[15];
        this.autofitText = (AutofitTextView) bindings[16];
        this.distanceText = (TextView) bindings[7];
        this.paceText = (TextView) bindings[19];
        this.titleText = (TextView) bindings[13];
        this.infoText = (TextView) bindings[4];
        this.valueText = (TextView) bindings[21];
        this.elapsedTimer = (TimerTextView) bindings[5];
        this.remainingTimer = (TimerTextView) bindings[17];
        this.shareIcon = (ImageView) bindings[12];
        this.pressProgressView = (PressProgressView) bindings[22];
        this.statusLayout = (LinearLayout) bindings[18];
        setRootTag(root);
        // Comes last so that the first rebind is queued only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the whole layout. This assignment overwrites any bits already set
            // rather than ORing into them.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is known. Any other id returns false, so the caller can tell the variable was
        // not taken. A value of the wrong type throws ClassCastException at the cast, while null
        // is stored as is.
        switch (variableId) {
            case 1:
                this.sportFragment = (SportFragment) variable;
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
            // Clears the flags without touching any view, because nothing in this layout depends
            // on the variable.
            this.dirtyFlags = 0;
        }
    }
    public static FragmentSportDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_sport_detail_0". A view from another
        // layout, or one with no tag, fails equals (null included) and throws, with the tag it
        // found in the message.
        if (!"layout/fragment_sport_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSportDetailBinding(bindingComponent, view);
    }
}
