/*
 * Connects WeightReportActivity.SportMarkerView to its layout through ButterKnife: the weight and
 * time TextViews and the LinearLayout used as the marker background. The constructor resolves each
 * id in the source view and stores it on the target. ButterKnife fails when a required view is
 * missing or has the wrong type. unbind drops the target and nulls the three fields, and it works
 * only once.
 */
package cn.dalrerel.bong.report.weight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class WeightReportActivity$SportMarkerView_ViewBinding implements Unbinder {
    private WeightReportActivity.SportMarkerView target;

    @UiThread
    public WeightReportActivity$SportMarkerView_ViewBinding(WeightReportActivity.SportMarkerView target, View source) {
        this.target = target;

        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // ll_bg is fetched as a LinearLayout. The marker's constructor sets a background on it
        // right after binding, so the view must exist with that type.
        target.bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'bg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeightReportActivity.SportMarkerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWeight = null;
        target.tvTime = null;
        target.bg = null;
    }
}
