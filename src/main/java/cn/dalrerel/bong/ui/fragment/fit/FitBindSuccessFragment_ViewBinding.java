/*
 * Binds the running-number text, the report button and the unit label of FitBindSuccessFragment by
 * their ids, and sets them to null on unbind.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.RunningTextView;

public class FitBindSuccessFragment_ViewBinding implements Unbinder {
    private FitBindSuccessFragment target;

    @UiThread
    public FitBindSuccessFragment_ViewBinding(FitBindSuccessFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the source view or belongs to a view of
        // another type.
        target.runningText = Utils.findRequiredViewAsType(source, R.id.runningText, "field 'runningText'", RunningTextView.class);
        target.btnGoReport = Utils.findRequiredViewAsType(source, R.id.btn_go_report, "field 'btnGoReport'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitBindSuccessFragment target = this.target;
        // Unbinding twice throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.runningText = null;
        target.btnGoReport = null;
        target.tvUnit = null;
    }
}
