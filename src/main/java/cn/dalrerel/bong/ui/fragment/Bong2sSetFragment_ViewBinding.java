/*
 * Binds views of the settings layout to fields of a Bong2sSetFragment and routes clicks on five of
 * them to its onClick. The constructor looks up each id in the source view and assigns the typed
 * result; unbind later nulls all those fields and detaches the listeners, and may run only once
 * per binding. Butter Knife's Utils throw an IllegalStateException quoting the description string
 * when a required id is missing or has the wrong type, so the layout must contain every id used
 * here.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.BatteryView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public class Bong2sSetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private Bong2sSetFragment target;

  /**
   * The five clickable views are kept here as well as in the fragment's fields, so unbind can
   * still remove their listeners after those fields are nulled.
   */
  private View screenView;
  private View exerciseRemindView;
  private View messageView;
  private View bong3ScreenView;
  private View bong3PlateView;

  @UiThread
  public Bong2sSetFragment_ViewBinding(final Bong2sSetFragment target, View source) {
    this.target = target;

    View view;
    target.rlMyBong2s = Utils.findRequiredViewAsType(source, R.id.rl_my_bong2, "field 'rlMyBong2s'", RelativeLayout.class);
    target.rlHeartMonitor = Utils.findRequiredViewAsType(source, R.id.rl_heart_monitor, "field 'rlHeartMonitor'", RelativeLayout.class);
    target.rlAlarm = Utils.findRequiredViewAsType(source, R.id.rl_alarm, "field 'rlAlarm'", RelativeLayout.class);
    target.sbSmartHeart = Utils.findRequiredViewAsType(source, R.id.hr_smart_switch, "field 'sbSmartHeart'", RelativeLayout.class);
    target.sbTel = Utils.findRequiredViewAsType(source, R.id.sb_tel, "field 'sbTel'", SwitchButton.class);
    target.mBatteryValue = Utils.findRequiredViewAsType(source, R.id.tv_battery_value, "field 'mBatteryValue'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.bv_bi, "field 'mBatteryView'", BatteryView.class);
    target.bongTitle = Utils.findRequiredViewAsType(source, R.id.bong_title, "field 'bongTitle'", TextView.class);
    target.mCharging = Utils.findRequiredViewAsType(source, R.id.icon_charging, "field 'mCharging'", IconTextView.class);
    target.llHeartAll = Utils.findRequiredViewAsType(source, R.id.ll_heart_all, "field 'llHeartAll'", LinearLayout.class);
    target.sbSitRemind = Utils.findRequiredViewAsType(source, R.id.sb_sedentary_remind, "field 'sbSitRemind'", SwitchButton.class);
    target.rlSitRemind = Utils.findRequiredViewAsType(source, R.id.rl_sedentary, "field 'rlSitRemind'", RelativeLayout.class);
    target.noDisturbSwitch = Utils.findRequiredViewAsType(source, R.id.no_disturb_switch, "field 'noDisturbSwitch'", SwitchButton.class);
    target.rlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_no_disturb, "field 'rlDisturb'", RelativeLayout.class);
    target.tvNoDisturbTime = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_time, "field 'tvNoDisturbTime'", TextView.class);
    target.iconInfo = Utils.findRequiredViewAsType(source, R.id.icon_info, "field 'iconInfo'", IconTextView.class);
    target.tvShakeTip = Utils.findRequiredViewAsType(source, R.id.tv_shake_tip, "field 'tvShakeTip'", TextView.class);
    // Clickable views are fetched first with a description naming both the field and the onClick
    // method, then cast separately, so an error message names the use that failed.
    view = Utils.findRequiredView(source, R.id.rl_screen, "field 'mRlScreen' and method 'onClick'");
    target.mRlScreen = Utils.castView(view, R.id.rl_screen, "field 'mRlScreen'", RelativeLayout.class);
    screenView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any such
    // listener is still waiting for the main thread to re-enable clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern for the exercise reminder row; every clickable row shares target.onClick and
    // passes it the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_exercise_remind, "field 'mRlExerciseRemind' and method 'onClick'");
    target.mRlExerciseRemind = Utils.castView(view, R.id.rl_exercise_remind, "field 'mRlExerciseRemind'", RelativeLayout.class);
    exerciseRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'onClick'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.mDisturbTip = Utils.findRequiredViewAsType(source, R.id.tv_disturb_tip, "field 'mDisturbTip'", TextView.class);
    target.mSettingMain = Utils.findRequiredViewAsType(source, R.id.setting_main, "field 'mSettingMain'", ViewGroup.class);
    // Cast to ViewGroup, so any container type placed at this id in the layout fits.
    view = Utils.findRequiredView(source, R.id.bong3_screen, "field 'mBong3Screen' and method 'onClick'");
    target.mBong3Screen = Utils.castView(view, R.id.bong3_screen, "field 'mBong3Screen'", ViewGroup.class);
    bong3ScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bong3_plate, "field 'mbong3Plate' and method 'onClick'");
    target.mbong3Plate = Utils.castView(view, R.id.bong3_plate, "field 'mbong3Plate'", RelativeLayout.class);
    bong3PlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last lookup; if any lookup throws, the fields set before it stay assigned and no binding
    // object exists to unbind them.
    target.systemUpdateReminder = Utils.findRequiredViewAsType(source, R.id.systemUpdateReminder, "field 'systemUpdateReminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bong2sSetFragment target = this.target;
    // A second unbind fails fast instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above trips on any later call.
    this.target = null;

    // Drops the fragment's references to the views so they no longer hold the old view tree.
    target.rlMyBong2s = null;
    target.rlHeartMonitor = null;
    target.rlAlarm = null;
    target.sbSmartHeart = null;
    target.sbTel = null;
    target.mBatteryValue = null;
    target.mBatteryView = null;
    target.bongTitle = null;
    target.mCharging = null;
    target.llHeartAll = null;
    target.sbSitRemind = null;
    target.rlSitRemind = null;
    target.noDisturbSwitch = null;
    target.rlDisturb = null;
    target.tvNoDisturbTime = null;
    target.iconInfo = null;
    target.tvShakeTip = null;
    target.mRlScreen = null;
    target.mRlExerciseRemind = null;
    target.mRlMessage = null;
    target.rlSearch = null;
    target.mDisturbTip = null;
    target.mSettingMain = null;
    target.mBong3Screen = null;
    target.mbong3Plate = null;
    target.systemUpdateReminder = null;

    // Each listener holds the target, so it is removed before the saved view is dropped.
    screenView.setOnClickListener(null);
    screenView = null;
    exerciseRemindView.setOnClickListener(null);
    exerciseRemindView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    bong3ScreenView.setOnClickListener(null);
    bong3ScreenView = null;
    bong3PlateView.setOnClickListener(null);
    bong3PlateView = null;
  }
}
