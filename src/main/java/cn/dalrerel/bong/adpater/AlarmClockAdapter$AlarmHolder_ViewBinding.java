/*
 * Looks up every view of an AlarmClockAdapter.AlarmHolder by id in the row's layout and stores
 * each one in the matching holder field. It also clears those fields in unbind. The constructor
 * has to run before the adapter reads any field, and unbind may run at most once per binding
 * object.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

import com.kyleduo.switchbutton.SwitchButton;

public class AlarmClockAdapter$AlarmHolder_ViewBinding implements Unbinder {
    private AlarmClockAdapter.AlarmHolder target;

    @UiThread
    public AlarmClockAdapter$AlarmHolder_ViewBinding(AlarmClockAdapter.AlarmHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of a different class, throws and names
        // the field in the error message.
        target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
        target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
        target.tvLightArea = Utils.findRequiredViewAsType(source, R.id.tv_light_area, "field 'tvLightArea'", TextView.class);
        target.tvLightTip = Utils.findRequiredViewAsType(source, R.id.tv_light_tip, "field 'tvLightTip'", TextView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.switch_alarm, "field 'btnSwitch'", SwitchButton.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // tv_alarm_day_7 is bound first because the adapter colours it from dayOn index 0, ahead
        // of days 1 to 6.
        target.tvAlarmDay7 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_7, "field 'tvAlarmDay7'", TextView.class);
        target.tvAlarmDay1 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_1, "field 'tvAlarmDay1'", TextView.class);
        target.tvAlarmDay2 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_2, "field 'tvAlarmDay2'", TextView.class);
        target.tvAlarmDay3 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_3, "field 'tvAlarmDay3'", TextView.class);
        target.tvAlarmDay4 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_4, "field 'tvAlarmDay4'", TextView.class);
        target.tvAlarmDay5 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_5, "field 'tvAlarmDay5'", TextView.class);
        target.tvAlarmDay6 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_day_6, "field 'tvAlarmDay6'", TextView.class);
        target.alarmItem = Utils.findRequiredViewAsType(source, R.id.alarm_item, "field 'alarmItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmClockAdapter.AlarmHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call reaches the exception
        // above instead of clearing the fields again.
        this.target = null;

        // Every view field is set back to null, so the holder keeps no references to views from
        // this layout after unbinding.
        target.tvAlarmTime = null;
        target.tvAlarmName = null;
        target.tvLightArea = null;
        target.tvLightTip = null;
        target.btnSwitch = null;
        target.ivDelete = null;
        target.tvAlarmDay7 = null;
        target.tvAlarmDay1 = null;
        target.tvAlarmDay2 = null;
        target.tvAlarmDay3 = null;
        target.tvAlarmDay4 = null;
        target.tvAlarmDay5 = null;
        target.tvAlarmDay6 = null;
        target.alarmItem = null;
    }
}
