/*
 * Connects ExerciseFragment's view fields to the views with matching ids in the given layout, and
 * routes clicks on the time row to onValidTimePanClick. unbind reverses both steps: it nulls the
 * fields and removes the listener. It can run once only, because the cleared target makes a second
 * call throw.
 */
package cn.dalrerel.bong.setting.nx2.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
    private ExerciseFragment target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View validTimePanView;

    @UiThread
    public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // quoted text names the field in that error message.
        target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.main_action_bar_common_title_left, "field 'mTitleLeft'", IconTextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.main_action_bar_common_title_right, "field 'mTitleRight'", IconTextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mOnOff = Utils.findRequiredViewAsType(source, R.id.sw_onoff, "field 'mOnOff'", SwitchButton.class);
        target.mValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'mValidTime'", TextView.class);
        target.mWeekNext = Utils.findRequiredViewAsType(source, R.id.tv_week_next, "field 'mWeekNext'", IconTextView.class);
        target.mWeekTextView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekTextView'", TextView.class);
        target.mWeekPan = Utils.findRequiredViewAsType(source, R.id.rl_week_pan, "field 'mWeekPan'", RelativeLayout.class);
        target.mRemindDesc = Utils.findRequiredViewAsType(source, R.id.device_setting_reminder_exercise_summary, "field 'mRemindDesc'", TextView.class);
        target.llTimeSetting = Utils.findRequiredViewAsType(source, R.id.ll_time_setting, "field 'llTimeSetting'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_valid_time_pan, "method 'onValidTimePanClick'");
        validTimePanView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a fast double
        // tap opens the time picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onValidTimePanClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExerciseFragment target = this.target;
        // Clearing target first is what makes a repeated unbind throw instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleLeft = null;
        target.mTitleRight = null;
        target.mTitle = null;
        target.mOnOff = null;
        target.mValidTime = null;
        target.mWeekNext = null;
        target.mWeekTextView = null;
        target.mWeekPan = null;
        target.mRemindDesc = null;
        target.llTimeSetting = null;

        // Removing the listener stops the row from keeping a reference to the fragment after
        // unbind.
        validTimePanView.setOnClickListener(null);
        validTimePanView = null;
    }
}
