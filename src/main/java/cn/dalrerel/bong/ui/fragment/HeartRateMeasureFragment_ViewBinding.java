/*
 * Binds a heart-rate measurement fragment's view fields to views in an inflated layout and sends
 * clicks on five of those views to the fragment's handler methods. The constructor finds each
 * required view by id and casts it to the field's declared type. For each clickable view it keeps
 * a reference in this binding and attaches a listener that calls the matching fragment method.
 * unbind must run after the constructor and only once: it nulls the fragment's view fields,
 * detaches every listener and clears the kept views, and a second call throws.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.HeartWave;
import cn.dalrerel.bong.ui.view.HoloCircularProgressBar;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class HeartRateMeasureFragment_ViewBinding implements Unbinder {
    @UiThread
    public HeartRateMeasureFragment_ViewBinding(final HeartRateMeasureFragment target, View view) {
        this.target = target;
        // The description string is used only in the error raised when the layout has no view with
        // this id; findRequiredView fails instead of returning null, so the following lines use
        // view2 without a null check.
        View view2 = Utils.findRequiredView(view, R.id.left, "field 'mLeft' and method 'onBackPressed'");
        target.mLeft = Utils.castView(view2, R.id.left, "field 'mLeft'", ViewSwitcher.class);
        // The binding keeps its own reference because unbind must reach this view to detach its
        // listener, even after mLeft on the fragment has been cleared.
        this.leftClickListenerView = view2;
        // Butter Knife's debouncing listener swallows a second click that arrives before the first
        // has been handled, so a quick double tap calls onBackPressed once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; it is used for fields
        // that have no click handler, since those need no separate view reference.
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIconRight = Utils.findRequiredViewAsType(view, R.id.icon_right, "field 'mIconRight'", IconTextView.class);
        View view3 = Utils.findRequiredView(view, R.id.right, "field 'mRight' and method 'onGotoInfoFragment'");
        target.mRight = Utils.castView(view3, R.id.right, "field 'mRight'", LinearLayout.class);
        this.rightClickListenerView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGotoInfoFragment(v);
            }
        });
        target.mRlTitleBar = Utils.findRequiredViewAsType(view, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        target.mHeartTestProgress = Utils.findRequiredViewAsType(view, R.id.heart_test_progress, "field 'mHeartTestProgress'", HoloCircularProgressBar.class);
        target.mHeartRateValue = Utils.findRequiredViewAsType(view, R.id.heart_rate_value, "field 'mHeartRateValue'", TextView.class);
        target.mBouncingHeart = Utils.findRequiredViewAsType(view, R.id.bouncing_heart, "field 'mBouncingHeart'", IconTextView.class);
        target.mHeartRateDescription = Utils.findRequiredViewAsType(view, R.id.heart_rate_description, "field 'mHeartRateDescription'", TextView.class);
        // The start button is both a fragment field and a click source, so it is looked up once
        // and then cast, and the raw view is kept for unbind.
        View view4 = Utils.findRequiredView(view, R.id.start_test, "field 'mStartTest' and method 'onStartHeartTest'");
        target.mStartTest = Utils.castView(view4, R.id.start_test, "field 'mStartTest'", Button.class);
        this.startTestView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartHeartTest(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.to_heart_rate_curve, "field 'mToHeartRateCurve' and method 'toHeartRateCurve'");
        target.mToHeartRateCurve = Utils.castView(view5, R.id.to_heart_rate_curve, "field 'mToHeartRateCurve'", LinearLayout.class);
        this.toHeartRateCurveView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toHeartRateCurve(v);
            }
        });
        target.mHeartWave = Utils.findRequiredViewAsType(view, R.id.heart_wave, "field 'mHeartWave'", HeartWave.class);
        target.mHeartContainer = Utils.findRequiredViewAsType(view, R.id.heart_container, "field 'mHeartContainer'", LinearLayout.class);
        target.mBottomViewSwitcher = Utils.findRequiredViewAsType(view, R.id.bottom_view_switcher, "field 'mBottomViewSwitcher'", ViewSwitcher.class);
        target.iconCounter = Utils.findRequiredViewAsType(view, R.id.icon_counter, "field 'iconCounter'", IconTextView.class);
        target.rlCounter = Utils.findRequiredViewAsType(view, R.id.rl_counter, "field 'rlCounter'", LinearLayout.class);
        target.tvBpm = Utils.findRequiredViewAsType(view, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
        target.bouncingTesting = Utils.findRequiredViewAsType(view, R.id.bouncing_testing, "field 'bouncingTesting'", IconTextView.class);
        target.llHeartValue = Utils.findRequiredViewAsType(view, R.id.ll_heart_value, "field 'llHeartValue'", LinearLayout.class);
        target.rlWearTip = Utils.findRequiredViewAsType(view, R.id.rl_wear_tip, "field 'rlWearTip'", RelativeLayout.class);
        // This view gets no fragment field, so the binding's noMoreTipView is its only reference
        // here, and it exists only to hold and later remove the click listener.
        View view6 = Utils.findRequiredView(view, R.id.btn_no_more_tip, "method 'onNoMoreTipClick'");
        this.noMoreTipView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoMoreTipClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the method keep clearing the fragment's fields after the binding's own
        // reference is set to null.
        HeartRateMeasureFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call fail at the guard above.
        this.target = null;
        target.mLeft = null;
        target.mTvTitle = null;
        target.mIconRight = null;
        target.mRight = null;
        target.mRlTitleBar = null;
        target.mHeartTestProgress = null;
        target.mHeartRateValue = null;
        target.mBouncingHeart = null;
        target.mHeartRateDescription = null;
        target.mStartTest = null;
        target.mToHeartRateCurve = null;
        target.mHeartWave = null;
        target.mHeartContainer = null;
        target.mBottomViewSwitcher = null;
        target.iconCounter = null;
        target.rlCounter = null;
        target.tvBpm = null;
        target.bouncingTesting = null;
        target.llHeartValue = null;
        target.rlWearTip = null;
        // Each anonymous listener captures the fragment, so removing them stops the view hierarchy
        // from holding the fragment after unbinding.
        this.leftClickListenerView.setOnClickListener(null);
        this.leftClickListenerView = null;
        this.rightClickListenerView.setOnClickListener(null);
        this.rightClickListenerView = null;
        this.startTestView.setOnClickListener(null);
        this.startTestView = null;
        this.toHeartRateCurveView.setOnClickListener(null);
        this.toHeartRateCurveView = null;
        this.noMoreTipView.setOnClickListener(null);
        this.noMoreTipView = null;
    }

    /**
     * Non-null only between construction and unbind; its null state is also what unbind checks to
     * reject a repeated call.
     */
    private HeartRateMeasureFragment target;

    private View leftClickListenerView;

    private View rightClickListenerView;

    private View startTestView;

    private View toHeartRateCurveView;

    private View noMoreTipView;
}
