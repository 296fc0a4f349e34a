/*
 * Binds the four views of a SleepMarkView from a source view into its fields, and clears them
 * again on unbind.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class SleepDayChartFragment$SleepMarkView_ViewBinding implements Unbinder {
    /**
     * Holds the mark view until unbind sets it to null; a second unbind sees that null and throws.
     */
    private SleepDayChartFragment.SleepMarkView target;

    @UiThread
    public SleepDayChartFragment$SleepMarkView_ViewBinding(SleepDayChartFragment.SleepMarkView target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another class; the quoted field
        // name goes into that error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvSleepValue = Utils.findRequiredViewAsType(source, R.id.tvSleepValue, "field 'tvSleepValue'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepDayChartFragment.SleepMarkView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the mark view's references to the bound views.
        target.tvTime = null;
        target.tvSleepValue = null;
        target.ivType = null;
        target.bg = null;
    }
}
