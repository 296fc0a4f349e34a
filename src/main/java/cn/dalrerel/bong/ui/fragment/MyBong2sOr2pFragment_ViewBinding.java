/*
 * Binds MyBong2sOr2pFragment's ten annotated view fields by id and clears them again. The
 * constructor finds each view in the inflated layout and casts it where a type is declared. If a
 * required id is missing it throws, naming the quoted field. unbind() nulls every field and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class MyBong2sOr2pFragment_ViewBinding implements Unbinder {
    private MyBong2sOr2pFragment target;

    @UiThread
    public MyBong2sOr2pFragment_ViewBinding(MyBong2sOr2pFragment target, View source) {
        this.target = target;

        target.rlFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.rl_firmware_update, "field 'rlFirmwareUpdate'", RelativeLayout.class);
        target.rlRestart = Utils.findRequiredViewAsType(source, R.id.rl_restart, "field 'rlRestart'", RelativeLayout.class);
        target.rlUnbind = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rlUnbind'", RelativeLayout.class);
        target.tvSysVersion = Utils.findRequiredViewAsType(source, R.id.tv_sys_version, "field 'tvSysVersion'", TextView.class);
        // mRedPoint is declared as a plain View, so findRequiredView is used with no type cast.
        target.mRedPoint = Utils.findRequiredView(source, R.id.v_red_point, "field 'mRedPoint'");
        target.mNx2GesturePan = Utils.findRequiredViewAsType(source, R.id.nx2_gesture_pan, "field 'mNx2GesturePan'", RelativeLayout.class);
        target.mGestureGroup = Utils.findRequiredViewAsType(source, R.id.gesture_group, "field 'mGestureGroup'", LinearLayout.class);
        target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBong2sOr2pFragment target = this.target;
        // The target is dropped before the fields are cleared, which makes the binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFirmwareUpdate = null;
        target.rlRestart = null;
        target.rlUnbind = null;
        target.tvSysVersion = null;
        target.mRedPoint = null;
        target.mNx2GesturePan = null;
        target.mGestureGroup = null;
        target.mTitleLeft = null;
        target.mTitleRight = null;
        target.mTitle = null;
    }
}
