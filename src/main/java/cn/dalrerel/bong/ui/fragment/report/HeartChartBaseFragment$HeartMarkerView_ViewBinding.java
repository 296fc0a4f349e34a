/*
 * Binds the heart marker view's three views from an inflated layout and clears them again. The
 * constructor looks up bg, tvHeartValue and tvTime by id with Utils.findRequiredViewAsType, which
 * requires each view to exist and have the given type. It also stores the marker so that unbind
 * can null the same fields later. unbind works once per binding; a second call throws
 * IllegalStateException because the stored marker is already null.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class HeartChartBaseFragment$HeartMarkerView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on this.
     */
    private HeartChartBaseFragment.HeartMarkerView marker;

    @UiThread
    public HeartChartBaseFragment$HeartMarkerView_ViewBinding(HeartChartBaseFragment.HeartMarkerView heartMarkerView, View view) {
        this.marker = heartMarkerView;
        heartMarkerView.bg = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.bg, "field 'bg'", LinearLayout.class);
        heartMarkerView.tvHeartValue = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_heart_value, "field 'tvHeartValue'", TextView.class);
        heartMarkerView.tvTime = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartChartBaseFragment.HeartMarkerView heartMarkerView = this.marker;
        if (heartMarkerView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind call hits the null check
        // and throws instead of clearing fields again.
        this.marker = null;
        heartMarkerView.bg = null;
        heartMarkerView.tvHeartValue = null;
        heartMarkerView.tvTime = null;
    }
}
