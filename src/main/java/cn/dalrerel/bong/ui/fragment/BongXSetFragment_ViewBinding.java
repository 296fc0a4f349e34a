/*
 * Binds the views of a settings layout into BongXSetFragment's fields and wires eleven clickable
 * rows to the fragment's single onClick method. The constructor looks up each view by resource id
 * in the given root and casts it to the field's type. It also keeps its own reference to every
 * view that gets a listener. unbind later clears both the fragment's fields and those listeners.
 * Binding must happen on the UI thread, and unbind may run only once, because a second call finds
 * target already null and throws.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.BatteryView;
import cn.dalrerel.bong.ui.view.IconTextView;

/**
 * Holds the fragment plus one View per click binding, so unbind can still detach every listener
 * after it has nulled the fragment's fields.
 */
public class BongXSetFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private BongXSetFragment target;

  private View mRlMessageView;

  private View rGestureControlView;

  private View rAutoHeartMonitorView;

  private View rTelNotificationView;

  private View mBong3PlateView;

  private View mRlScreenView;

  private View rlHeartMonitorView;

  private View rlSleepRemindView;

  /**
   * The last three click rows get a listener but no fragment field, so these references are the
   * only handle unbind has to detach them.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  @UiThread
  public BongXSetFragment_ViewBinding(final BongXSetFragment target, View source) {
    this.target = target;

    // Reused for each click-bound row: the row is looked up once, cast into the fragment field,
    // saved in this binder and then given its listener.
    View view;
    target.rlMyBongX = Utils.findRequiredViewAsType(source, R.id.ll_my_bong_x, "field 'rlMyBongX'", RelativeLayout.class);
    target.rlAlarm = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'rlAlarm'", RelativeLayout.class);
    target.mBatteryValue = Utils.findRequiredViewAsType(source, R.id.inside_potted_text, "field 'mBatteryValue'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.battery, "field 'mBatteryView'", BatteryView.class);
    target.bongTitle = Utils.findRequiredViewAsType(source, R.id.tv_bong_name, "field 'bongTitle'", TextView.class);
    target.mCharging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'mCharging'", IconTextView.class);
    // Uses findRequiredView then castView rather than findRequiredViewAsType, because the same
    // uncast view also needs to be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_app_message, "field 'mRlMessage' and method 'onClick'");
    target.mRlMessage = Utils.castView(view, R.id.ll_app_message, "field 'mRlMessage'", RelativeLayout.class);
    mRlMessageView = view;
    // After one accepted click, DebouncingOnClickListener drops further clicks until a posted
    // reset runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, which stays set after unbind nulls
        // this.target; that is why unbind must also remove each listener.
        target.onClick(v);
      }
    });
    // A row bound as a field only, with no listener, unlike the message row above.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search_bong, "field 'rlSearch'", RelativeLayout.class);
    target.mSettingMain = Utils.findRequiredViewAsType(source, R.id.setting_main, "field 'mSettingMain'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_gesture_control, "field 'rGestureControl' and method 'onClick'");
    target.rGestureControl = Utils.castView(view, R.id.ll_gesture_control, "field 'rGestureControl'", RelativeLayout.class);
    rGestureControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_heart_monitor, "field 'rAutoHeartMonitor' and method 'onClick'");
    target.rAutoHeartMonitor = Utils.castView(view, R.id.ll_auto_heart_monitor, "field 'rAutoHeartMonitor'", RelativeLayout.class);
    rAutoHeartMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_notify, "field 'rTelNotification' and method 'onClick'");
    target.rTelNotification = Utils.castView(view, R.id.ll_call_notify, "field 'rTelNotification'", RelativeLayout.class);
    rTelNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.systemUpdateReminder = Utils.findRequiredViewAsType(source, R.id.tv_system_update_reminder, "field 'systemUpdateReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bong_3_plate, "field 'mBong3Plate' and method 'onClick'");
    target.mBong3Plate = Utils.castView(view, R.id.bong_3_plate, "field 'mBong3Plate'", RelativeLayout.class);
    mBong3PlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_display, "field 'mRlScreen' and method 'onClick'");
    target.mRlScreen = Utils.castView(view, R.id.ll_display, "field 'mRlScreen'", RelativeLayout.class);
    mRlScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_heart_monitor, "field 'rlHeartMonitor' and method 'onClick'");
    target.rlHeartMonitor = Utils.castView(view, R.id.ll_heart_monitor, "field 'rlHeartMonitor'", RelativeLayout.class);
    rlHeartMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.bong3HrHiddenLine = Utils.findRequiredView(source, R.id.ll_hr_hidden_line, "field 'bong3HrHiddenLine'");
    target.mImgSettingDevice = Utils.findRequiredViewAsType(source, R.id.img_setting_device, "field 'mImgSettingDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sleep_remind, "field 'rlSleepRemind' and method 'onClick'");
    target.rlSleepRemind = Utils.castView(view, R.id.ll_sleep_remind, "field 'rlSleepRemind'", RelativeLayout.class);
    rlSleepRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.exerciseLine = Utils.findRequiredView(source, R.id.line_exercise, "field 'exerciseLine'");
    // Listener only: no fragment field receives this view, and its description names just the
    // method; the reference is kept in firstClickView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_sedentary_remind, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bong_screen, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener in this constructor calls the same target.onClick, passing the tapped view,
    // so this no-disturb row shares one handler with the other ten.
    view = Utils.findRequiredView(source, R.id.ll_no_disturb, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BongXSetFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binder no longer refers to the fragment even if
    // a later step fails.
    this.target = null;

    // After these twenty-one assignments, the fragment's view fields are null and must not be used
    // until a new binding fills them.
    target.rlMyBongX = null;
    target.rlAlarm = null;
    target.mBatteryValue = null;
    target.mBatteryView = null;
    target.bongTitle = null;
    target.mCharging = null;
    target.mRlMessage = null;
    target.rlSearch = null;
    target.mSettingMain = null;
    target.rGestureControl = null;
    target.rAutoHeartMonitor = null;
    target.rTelNotification = null;
    target.systemUpdateReminder = null;
    target.mBong3Plate = null;
    target.mRlScreen = null;
    target.rlHeartMonitor = null;
    target.llSetting = null;
    target.bong3HrHiddenLine = null;
    target.mImgSettingDevice = null;
    target.rlSleepRemind = null;
    target.exerciseLine = null;

    // Each stored view loses its listener before its reference is dropped, which removes the
    // captured fragment from the view hierarchy's click path.
    mRlMessageView.setOnClickListener(null);
    mRlMessageView = null;
    rGestureControlView.setOnClickListener(null);
    rGestureControlView = null;
    rAutoHeartMonitorView.setOnClickListener(null);
    rAutoHeartMonitorView = null;
    rTelNotificationView.setOnClickListener(null);
    rTelNotificationView = null;
    mBong3PlateView.setOnClickListener(null);
    mBong3PlateView = null;
    mRlScreenView.setOnClickListener(null);
    mRlScreenView = null;
    rlHeartMonitorView.setOnClickListener(null);
    rlHeartMonitorView = null;
    rlSleepRemindView.setOnClickListener(null);
    rlSleepRemindView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
