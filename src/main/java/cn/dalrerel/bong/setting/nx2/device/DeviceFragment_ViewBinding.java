/*
 * Binds DeviceFragment's views and click handlers to an inflated layout and releases them. The
 * constructor stores each looked-up view in the fragment and keeps the four clickable views in its
 * own fields. Each of those views gets a debouncing listener that calls back into the fragment.
 * unbind clears the fragment's fields, then detaches those listeners, and throws if called a
 * second time.
 */
package cn.dalrerel.bong.setting.nx2.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * The clickable views are kept here because unbind must detach their listeners, and the gesture
   * view has no fragment field to reach it through.
   */
  private View firmwareUpdateView;

  private View restartView;

  private View unbindView;

  private View gestureView;

  /**
   * target is final because the anonymous listeners capture it. A missing or mistyped view throws
   * IllegalStateException naming the field or method.
   */
  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mIvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.iv_firmware_update, "field 'mIvFirmwareUpdate'", IconTextView.class);
    target.mTvSysUpdate = Utils.findRequiredViewAsType(source, R.id.tv_sys_update, "field 'mTvSysUpdate'", TextView.class);
    target.mTvSysVersion = Utils.findRequiredViewAsType(source, R.id.tv_sys_version, "field 'mTvSysVersion'", TextView.class);
    target.mIvLeftMore = Utils.findRequiredViewAsType(source, R.id.iv_left_more, "field 'mIvLeftMore'", IconTextView.class);
    // Lookup and cast happen in separate steps so one view serves both the field and the click
    // handler. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_firmware_update, "field 'mRlFirmwareUpdate' and method 'onFirmwareUpdate'");
    target.mRlFirmwareUpdate = Utils.castView(view, R.id.rl_firmware_update, "field 'mRlFirmwareUpdate'", RelativeLayout.class);
    firmwareUpdateView = view;
    // The debouncing listener drops a click that arrives while an earlier click's reset is still
    // pending on the main thread, so a quick double tap runs the firmware check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirmwareUpdate();
      }
    });
    target.mIvRestart = Utils.findRequiredViewAsType(source, R.id.iv_restart, "field 'mIvRestart'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_restart, "field 'mRlRestart' and method 'onRestart'");
    target.mRlRestart = Utils.castView(view, R.id.rl_restart, "field 'mRlRestart'", RelativeLayout.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onRestart and onUnbind receive the clicked view, while onFirmwareUpdate and
        // onGestureClick take none.
        target.onRestart(v);
      }
    });
    target.mIvUnbindImg = Utils.findRequiredViewAsType(source, R.id.iv_unbind_img, "field 'mIvUnbindImg'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_unbind, "field 'mRlUnbind' and method 'onUnbind'");
    target.mRlUnbind = Utils.castView(view, R.id.rl_unbind, "field 'mRlUnbind'", RelativeLayout.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnbind(v);
      }
    });
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.gesture, "method 'onGestureClick'");
    gestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGestureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind finds null and throws.
    this.target = null;

    target.mIvFirmwareUpdate = null;
    target.mTvSysUpdate = null;
    target.mTvSysVersion = null;
    target.mIvLeftMore = null;
    target.mRlFirmwareUpdate = null;
    target.mIvRestart = null;
    target.mRlRestart = null;
    target.mIvUnbindImg = null;
    target.mRlUnbind = null;
    target.mRedPoint = null;
    target.mTitleLeft = null;
    target.mTitle = null;
    target.mTitleRight = null;

    // The listeners hold the fragment through the captured target, so they are removed too.
    // Otherwise the views would keep the fragment reachable.
    firmwareUpdateView.setOnClickListener(null);
    firmwareUpdateView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    gestureView.setOnClickListener(null);
    gestureView = null;
  }
}
