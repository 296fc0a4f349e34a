/*
 * Binds the six view fields of FitRecordFragment from its inflated layout and nulls them again on
 * unbind, following ButterKnife's Unbinder contract. The ButterKnife.bind call in the fragment's
 * onCreateView leads to this constructor.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.widget.HorizontalRulerView;

public class FitRecordFragment_ViewBinding implements Unbinder {
    private FitRecordFragment target;

    @UiThread
    public FitRecordFragment_ViewBinding(FitRecordFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup throw, naming the field, at bind
        // time.
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
        target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
        target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
        target.itemTvState = Utils.findRequiredViewAsType(source, R.id.item_tv_state, "field 'itemTvState'", TextView.class);
        target.fitWeightRuler = Utils.findRequiredViewAsType(source, R.id.fitWeightRuler, "field 'fitWeightRuler'", HorizontalRulerView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitRecordFragment target = this.target;
        // A repeated unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLeft = null;
        target.tvWeightValue = null;
        target.tvBmiValue = null;
        target.itemTvState = null;
        target.fitWeightRuler = null;
        target.tvNext = null;
    }
}
