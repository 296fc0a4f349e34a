/*
 * Connects WeightReportActivity.BfpMarkerView to its layout through ButterKnife. The constructor
 * looks up R.id.tv_bfp in the source view and stores it in the target's tvBfp field, and unbind
 * later releases the target and clears that field.
 */
package cn.dalrerel.bong.report.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class WeightReportActivity$BfpMarkerView_ViewBinding implements Unbinder {
    private WeightReportActivity.BfpMarkerView target;

    @UiThread
    public WeightReportActivity$BfpMarkerView_ViewBinding(WeightReportActivity.BfpMarkerView target, View source) {
        this.target = target;

        target.tvBfp = Utils.findRequiredViewAsType(source, R.id.tv_bfp, "field 'tvBfp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeightReportActivity.BfpMarkerView target = this.target;
        // The target is cleared before the field, so a second unbind finds null and throws instead
        // of touching the marker again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBfp = null;
    }
}
