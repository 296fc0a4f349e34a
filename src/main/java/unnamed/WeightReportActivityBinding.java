/*
 * Holds typed references to the twenty-four views of a weight report screen, including a date
 * picker, a tab strip and a view pager, and binds no variables or listeners. bind() checks the
 * root view's layout tag before constructing. The constructor maps every view into its slot and
 * calls invalidateAll(). The binding pass only clears the dirty flag, so callers drive these views
 * themselves.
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

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;
import cn.dalrerel.bong.ui.view.report.PagerCheckTabStrip;

public final class WeightReportActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view ids mapped to their slots in the bindings array
    static {
        // Slots 1 through 23 are all keyed by id, so the root in slot 0 is the only view whose tag
        // the constructor clears. The slot comes only from the value: the id at slot 5 is smaller
        // than the one at slot 4, and SparseIntArray keeps its keys sorted regardless of insertion
        // order.
        sViewsWithIds.put(2131689641, 1);
        sViewsWithIds.put(2131689642, 2);
        sViewsWithIds.put(2131689643, 3);
        sViewsWithIds.put(2131689667, 4);
        sViewsWithIds.put(2131689659, 5);
        sViewsWithIds.put(2131689668, 6);
        sViewsWithIds.put(2131689669, 7);
        sViewsWithIds.put(2131689670, 8);
        sViewsWithIds.put(2131689671, 9);
        sViewsWithIds.put(2131689672, 10);
        sViewsWithIds.put(2131689673, 11);
        sViewsWithIds.put(2131689674, 12);
        sViewsWithIds.put(2131689675, 13);
        sViewsWithIds.put(2131689676, 14);
        sViewsWithIds.put(2131689677, 15);
        sViewsWithIds.put(2131689678, 16);
        sViewsWithIds.put(2131689679, 17);
        sViewsWithIds.put(2131689680, 18);
        sViewsWithIds.put(2131689681, 19);
        sViewsWithIds.put(2131689682, 20);
        sViewsWithIds.put(2131689683, 21);
        sViewsWithIds.put(2131689684, 22);
        sViewsWithIds.put(2131689685, 23);
    }
    // views
    public final TextView averageLabel;
    public final IconTextView backButton;
    public final TextView changeLabel;
    public final TextView goalLabel;
    public final IconTextView calendarButton;
    public final ImageView chartIcon;
    public final DatePickerScrollview datePicker;
    public final TextView dateLabel;
    public final IconTextView helpButton;
    public final TextView maxLabel;
    public final IconTextView menuButton;
    public final TextView minLabel;
    public final TextView weightLabel;
    public final IconTextView nextWeekButton;
    public final IconTextView prevWeekButton;
    public final TextView rangeLabel;
    public final TextView unitLabel;
    public final RelativeLayout rootLayout;
    public final ImageView shareIcon;
    public final PagerCheckTabStrip tabStrip;
    public final TextView targetLabel;
    private final LinearLayout rootView;
    public final TextView titleText;
    public final NoLongPressViewPager weightPager;

    private WeightReportActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-four slots, 0 through 23; each cast must match the view mapped there, so slot 5
        // must hold a PagerCheckTabStrip and slot 6 a NoLongPressViewPager, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.averageLabel = (TextView) bindings[11];
        this.backButton = (IconTextView) bindings[2];
        this.changeLabel = (TextView) bindings[19];
        this.goalLabel = (TextView) bindings[18];
        this.calendarButton = (IconTextView) bindings[21];
        this.chartIcon = (ImageView) bindings[17];
        this.datePicker = (DatePickerScrollview) bindings[7];
        this.dateLabel = (TextView) bindings[16];
        this.helpButton = (IconTextView) bindings[14];
        this.maxLabel = (TextView) bindings[15];
        this.menuButton = (IconTextView) bindings[3];
        this.minLabel = (TextView) bindings[13];
        this.weightLabel = (TextView) bindings[12];
        this.nextWeekButton = (IconTextView) bindings[9];
        this.prevWeekButton = (IconTextView) bindings[8];
        this.rangeLabel = (TextView) bindings[23];
        this.unitLabel = (TextView) bindings[22];
        this.rootLayout = (RelativeLayout) bindings[1];
        this.shareIcon = (ImageView) bindings[10];
        this.tabStrip = (PagerCheckTabStrip) bindings[5];
        this.targetLabel = (TextView) bindings[20];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.weightPager = (NoLongPressViewPager) bindings[6];
        setRootTag(root);
        // Overwrites the all-ones starting flag with 0x1, so hasPendingBindings() reports true
        // until the first pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a pass, which only clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between an invalidation and the next binding pass.
     */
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
     * The layout declares no variables, so every id is refused with false.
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
     * No expressions or listeners are bound, so the pass only zeroes the flag.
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
    public static WeightReportActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_weight_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeightReportActivityBinding(bindingComponent, view);
    }
}
