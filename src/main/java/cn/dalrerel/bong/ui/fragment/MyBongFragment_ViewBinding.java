/*
 * Binds MyBongFragment's fourteen annotated view fields by id and releases them. The constructor
 * looks up each view in the given layout and casts it to the declared type, including two
 * SwitchButton widgets from the switchbutton library. unbind() nulls all fourteen fields and drops
 * the target, so calling it a second time throws IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class MyBongFragment_ViewBinding implements Unbinder {
    private MyBongFragment target;

    @UiThread
    public MyBongFragment_ViewBinding(MyBongFragment target, View source) {
        this.target = target;

        // Each lookup passes a field description that appears in the exception when the layout
        // lacks the id or holds another view type. For example, a layout without noDisturbSwitch
        // fails at construction, naming field 'noDisturbSwitch'.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
        target.rlFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.rl_firmware_update, "field 'rlFirmwareUpdate'", RelativeLayout.class);
        target.rlRestart = Utils.findRequiredViewAsType(source, R.id.rl_restart, "field 'rlRestart'", RelativeLayout.class);
        target.rlUnbind = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnbind'", RelativeLayout.class);
        // The layout must declare SwitchButton for noDisturbSwitch and shockSwitch, or the cast
        // check fails.
        target.noDisturbSwitch = Utils.findRequiredViewAsType(source, R.id.noDisturbSwitch, "field 'noDisturbSwitch'", SwitchButton.class);
        target.tvNoDisturbTime = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_time, "field 'tvNoDisturbTime'", TextView.class);
        target.shockSwitch = Utils.findRequiredViewAsType(source, R.id.shockSwitch, "field 'shockSwitch'", SwitchButton.class);
        target.tvWearChoose = Utils.findRequiredViewAsType(source, R.id.tv_wear_choose, "field 'tvWearChoose'", TextView.class);
        target.rlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_disturb, "field 'rlDisturb'", RelativeLayout.class);
        target.rlWearChoose = Utils.findRequiredViewAsType(source, R.id.rl_wear_choose, "field 'rlWearChoose'", RelativeLayout.class);
        target.tvSysVersion = Utils.findRequiredViewAsType(source, R.id.tv_sys_version, "field 'tvSysVersion'", TextView.class);
        target.ivUpdateNew = Utils.findRequiredViewAsType(source, R.id.iv_update_new, "field 'ivUpdateNew'", ImageView.class);
        target.rlOpenCourse = Utils.findRequiredViewAsType(source, R.id.rl_open_course, "field 'rlOpenCourse'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail fast instead of nulling the
        // fields again.
        this.target = null;

        target.tvTitle = null;
        target.left = null;
        target.rlFirmwareUpdate = null;
        target.rlRestart = null;
        target.rlUnbind = null;
        target.noDisturbSwitch = null;
        target.tvNoDisturbTime = null;
        target.shockSwitch = null;
        target.tvWearChoose = null;
        target.rlDisturb = null;
        target.rlWearChoose = null;
        target.tvSysVersion = null;
        target.ivUpdateNew = null;
        target.rlOpenCourse = null;
    }
}
