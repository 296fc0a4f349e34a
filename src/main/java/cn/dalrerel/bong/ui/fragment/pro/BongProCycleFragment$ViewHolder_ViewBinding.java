/*
 * Binds the four views of a BongProCycleFragment ViewHolder from the inflated cycle table: the
 * pace, speed and heart-rate texts and the heart-rate container. unbind nulls the same fields and
 * its own target reference, and a second call throws IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class BongProCycleFragment$ViewHolder_ViewBinding implements Unbinder {
    private BongProCycleFragment.ViewHolder target;

    @UiThread
    public BongProCycleFragment$ViewHolder_ViewBinding(BongProCycleFragment.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. A view that is missing from the layout, or is not of the
        // requested type, fails with an error naming the field.
        target.mAveragePace = Utils.findRequiredViewAsType(source, R.id.mAveragePace, "field 'mAveragePace'", TextView.class);
        target.mAverageSpeed = Utils.findRequiredViewAsType(source, R.id.mAverageSpeed, "field 'mAverageSpeed'", TextView.class);
        target.mAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.mAverageHeartRate, "field 'mAverageHeartRate'", TextView.class);
        target.mHeartPan = Utils.findRequiredViewAsType(source, R.id.mHeartPan, "field 'mHeartPan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BongProCycleFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAveragePace = null;
        target.mAverageSpeed = null;
        target.mAverageHeartRate = null;
        target.mHeartPan = null;
    }
}
