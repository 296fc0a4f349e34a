/*
 * Wires the views of a FitProActivity layout into the activity's fields and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id in
 * the given source view and casts it to the field's type. unbind then nulls the same fields so the
 * activity no longer holds those views. The constructor must run first, and unbind may run only
 * once, because a second call finds target already null and throws.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.RunningTextView;
import cn.dalrerel.bong.ui.widget.FitIndicatorView;

public class FitProActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; the null it is set to on unbind is also
     * what marks the bindings as already cleared.
     */
    private FitProActivity target;

    @UiThread
    public FitProActivity_ViewBinding(FitProActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws with the quoted field name when the id is missing
        // from source or the view is not of the given class. A layout change that drops or retypes
        // one of these views therefore fails here at bind time, not later as a null field.
        target.tvRunningWeight = Utils.findRequiredViewAsType(source, R.id.tvRunningWeight, "field 'tvRunningWeight'", RunningTextView.class);
        target.tvMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_measure_time, "field 'tvMeasureTime'", TextView.class);
        target.tvWUnit = Utils.findRequiredViewAsType(source, R.id.tvWUnit, "field 'tvWUnit'", TextView.class);
        target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'tvScoreValue'", TextView.class);
        target.tvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_change_value, "field 'tvChangeValue'", TextView.class);
        target.tvChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_change_unit, "field 'tvChangeUnit'", TextView.class);
        target.tvBmiChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_change_value, "field 'tvBmiChangeValue'", TextView.class);
        target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
        target.tvBmiState = Utils.findRequiredViewAsType(source, R.id.tv_bmi_state, "field 'tvBmiState'", TextView.class);
        target.bmiIndicatorView = Utils.findRequiredViewAsType(source, R.id.bmi_indicator_view, "field 'bmiIndicatorView'", FitIndicatorView.class);
        target.tvBmiAdvice = Utils.findRequiredViewAsType(source, R.id.tv_bmi_advice, "field 'tvBmiAdvice'", TextView.class);
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
        // This id comes from the com.rqg.common module's R class rather than the app's own R, so
        // the view is found under that library's resource id.
        target.title = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.title, "field 'title'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.iconShare = Utils.findRequiredViewAsType(source, R.id.iconShare, "field 'iconShare'", IconTextView.class);
        target.iconArrow = Utils.findRequiredViewAsType(source, R.id.icon_arrow, "field 'iconArrow'", IconTextView.class);
        // The field llTitle is filled from the title_bar id; field names and ids do not always
        // match, as with mScrollView and btnDeleteWeight below, so renaming either side means
        // changing the pair here.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'llTitle'", LinearLayout.class);
        target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
        target.selectContain = Utils.findRequiredViewAsType(source, R.id.select_contain, "field 'selectContain'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_fit_content, "field 'mScrollView'", ScrollView.class);
        target.btnChangeGoal = Utils.findRequiredViewAsType(source, R.id.btn_change_goal, "field 'btnChangeGoal'", TextView.class);
        target.tvCurWeight = Utils.findRequiredViewAsType(source, R.id.tv_cur_weight, "field 'tvCurWeight'", TextView.class);
        target.tvCurWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_cur_weight_unit, "field 'tvCurWeightUnit'", TextView.class);
        target.tvLoseWeight = Utils.findRequiredViewAsType(source, R.id.tv_lose_weight, "field 'tvLoseWeight'", TextView.class);
        // ivLoseWeightUnit and ivLostWeightState are bound as TextView despite their prefix, so
        // the layout must declare a TextView or subclass under these ids.
        target.ivLoseWeightUnit = Utils.findRequiredViewAsType(source, R.id.iv_lose_weight_unit, "field 'ivLoseWeightUnit'", TextView.class);
        target.ivLostWeightState = Utils.findRequiredViewAsType(source, R.id.iv_lost_weight_state, "field 'ivLostWeightState'", TextView.class);
        target.btnDeleteWeight = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDeleteWeight'", TextView.class);
        target.rlNoGoal = Utils.findRequiredViewAsType(source, R.id.rl_no_goal, "field 'rlNoGoal'", RelativeLayout.class);
        target.rlGoal = Utils.findRequiredViewAsType(source, R.id.rl_goal, "field 'rlGoal'", RelativeLayout.class);
        target.weightPanel = Utils.findRequiredViewAsType(source, R.id.weight_panel, "field 'weightPanel'", FrameLayout.class);
        // accountImg is also bound as a TextView, not an image view.
        target.accountImg = Utils.findRequiredViewAsType(source, R.id.iv_account_imag, "field 'accountImg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FitProActivity target = this.target;
        // Guards against a second unbind: the first call nulled this.target, so calling again
        // throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder's own reference is dropped first, and the local copy is used for the field
        // resets below.
        this.target = null;

        // The fields reset here match the fields set in the constructor one for one. A field added
        // to only one list leaves the activity holding a view after unbind, or leaves it unbound.
        target.tvRunningWeight = null;
        target.tvMeasureTime = null;
        target.tvWUnit = null;
        target.tvScoreValue = null;
        target.tvChangeValue = null;
        target.tvChangeUnit = null;
        target.tvBmiChangeValue = null;
        target.tvBmiValue = null;
        target.tvBmiState = null;
        target.bmiIndicatorView = null;
        target.tvBmiAdvice = null;
        target.titleLeft = null;
        target.title = null;
        target.titleRight = null;
        target.iconShare = null;
        target.iconArrow = null;
        target.llTitle = null;
        target.llCommon = null;
        target.selectContain = null;
        target.recyclerView = null;
        target.llIndicator = null;
        target.mScrollView = null;
        target.btnChangeGoal = null;
        target.tvCurWeight = null;
        target.tvCurWeightUnit = null;
        target.tvLoseWeight = null;
        target.ivLoseWeightUnit = null;
        target.ivLostWeightState = null;
        target.btnDeleteWeight = null;
        target.rlNoGoal = null;
        target.rlGoal = null;
        target.weightPanel = null;
        target.accountImg = null;
    }
}
