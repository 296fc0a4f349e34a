/*
 * Connects SettingFragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each id under the given root, checks it against the field's
 * declared type and stores it straight into the fragment's field. unbind then drops every one of
 * those references. Construction must come first, and unbind works only once per instance, since a
 * second call throws.
 */
package cn.dalrerel.bong.setting.nx2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.BatteryView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It becomes null once unbind has run, and that null is what
   * marks this binding as spent.
   */
  private SettingFragment target;

  /**
   * source is the root whose descendants carry every id below. target is stored before any lookup,
   * so if a lookup throws, the fields set so far stay on the fragment but no binding is returned
   * that could clear them.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is absent or the view is of
    // another class. The quoted string names the field in that message, so a layout change fails
    // here, naming the field, rather than as a null later on.
    target.mBongTitle = Utils.findRequiredViewAsType(source, R.id.bong_title, "field 'mBongTitle'", TextView.class);
    target.mForwardImg = Utils.findRequiredViewAsType(source, R.id.forward_img, "field 'mForwardImg'", IconTextView.class);
    target.mCharging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'mCharging'", IconTextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.battery_view, "field 'mBatteryView'", BatteryView.class);
    target.mBatteryValue = Utils.findRequiredViewAsType(source, R.id.battery_value, "field 'mBatteryValue'", TextView.class);
    // The device and watch-plate rows are cast to RelativeLayout, so the layout must declare those
    // ids with that class or a subclass.
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.my_device, "field 'mDevice'", RelativeLayout.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", ImageView.class);
    target.mPlateTextPan = Utils.findRequiredViewAsType(source, R.id.setting_plate_text_pan, "field 'mPlateTextPan'", LinearLayout.class);
    target.mWatchPlate = Utils.findRequiredViewAsType(source, R.id.watch_plate, "field 'mWatchPlate'", RelativeLayout.class);
    // Weather, sport, ch and timer each bind the same three pieces: an ImageView icon, a
    // LinearLayout text panel and a SwitchButton. Adding another such row means three lookups here
    // and three nulls in unbind.
    target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'mWeatherIcon'", ImageView.class);
    target.mWeatherTextPan = Utils.findRequiredViewAsType(source, R.id.setting_weather_text_pan, "field 'mWeatherTextPan'", LinearLayout.class);
    target.mWeatherSwitch = Utils.findRequiredViewAsType(source, R.id.weather_switch, "field 'mWeatherSwitch'", SwitchButton.class);
    target.mSportIcon = Utils.findRequiredViewAsType(source, R.id.sport_icon, "field 'mSportIcon'", ImageView.class);
    target.mSportTextPan = Utils.findRequiredViewAsType(source, R.id.setting_sport_text_pan, "field 'mSportTextPan'", LinearLayout.class);
    target.mSportSwitch = Utils.findRequiredViewAsType(source, R.id.sport_switch, "field 'mSportSwitch'", SwitchButton.class);
    target.mChIcon = Utils.findRequiredViewAsType(source, R.id.ch_icon, "field 'mChIcon'", ImageView.class);
    target.mChTextPan = Utils.findRequiredViewAsType(source, R.id.setting_ch_text_pan, "field 'mChTextPan'", LinearLayout.class);
    // This switch id carries a setting_ prefix, unlike the weather, sport and timer switch ids, so
    // the ids cannot all be derived from one naming pattern.
    target.mChSwitch = Utils.findRequiredViewAsType(source, R.id.setting_ch_switch, "field 'mChSwitch'", SwitchButton.class);
    target.mTimerIcon = Utils.findRequiredViewAsType(source, R.id.timer_icon, "field 'mTimerIcon'", ImageView.class);
    target.mTimerTextPan = Utils.findRequiredViewAsType(source, R.id.setting_timer_text_pan, "field 'mTimerTextPan'", LinearLayout.class);
    target.mTimerSwitch = Utils.findRequiredViewAsType(source, R.id.timer_switch, "field 'mTimerSwitch'", SwitchButton.class);
    // From here each IconTextView is paired with either a SwitchButton or a row layout. Field
    // names and ids differ in prefix, for example mNoIconSmartHeart reads tv_no_icon_smart_heart.
    target.mNoIconSmartHeart = Utils.findRequiredViewAsType(source, R.id.tv_no_icon_smart_heart, "field 'mNoIconSmartHeart'", IconTextView.class);
    target.mSbSmartHeart = Utils.findRequiredViewAsType(source, R.id.sb_smart_heart, "field 'mSbSmartHeart'", SwitchButton.class);
    target.mLlHeartAll = Utils.findRequiredViewAsType(source, R.id.ll_heart_all, "field 'mLlHeartAll'", LinearLayout.class);
    target.mNoIconSit = Utils.findRequiredViewAsType(source, R.id.tv_no_icon_sit, "field 'mNoIconSit'", IconTextView.class);
    target.mRlSitRemind = Utils.findRequiredViewAsType(source, R.id.rl_sit_remind, "field 'mRlSitRemind'", RelativeLayout.class);
    target.mNoIconAlarm = Utils.findRequiredViewAsType(source, R.id.tv_no_icon_alarm, "field 'mNoIconAlarm'", IconTextView.class);
    target.mRlAlarm = Utils.findRequiredViewAsType(source, R.id.rl_alarm, "field 'mRlAlarm'", RelativeLayout.class);
    target.mNoIconMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_icon_message, "field 'mNoIconMessage'", IconTextView.class);
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    target.mNoIconTel = Utils.findRequiredViewAsType(source, R.id.tv_no_icon_tel, "field 'mNoIconTel'", IconTextView.class);
    target.mSbTel = Utils.findRequiredViewAsType(source, R.id.sb_tel, "field 'mSbTel'", SwitchButton.class);
    target.mIconInfo = Utils.findRequiredViewAsType(source, R.id.icon_info, "field 'mIconInfo'", IconTextView.class);
    target.mIconNoDisturb = Utils.findRequiredViewAsType(source, R.id.tv_no_icon_no_disturb, "field 'mIconNoDisturb'", IconTextView.class);
    target.mNoDisturbSwitch = Utils.findRequiredViewAsType(source, R.id.no_disturb_switch, "field 'mNoDisturbSwitch'", SwitchButton.class);
    target.mTvNoDisturbTime = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb_time, "field 'mTvNoDisturbTime'", TextView.class);
    target.mRlDisturb = Utils.findRequiredViewAsType(source, R.id.rl_not_disturb, "field 'mRlDisturb'", RelativeLayout.class);
    // findRequiredView does no cast, so any View class satisfies this id.
    target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    target.mSettingMain = Utils.findRequiredViewAsType(source, R.id.setting_main, "field 'mSettingMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the fields makes the method one-shot. A second call
    // finds null and throws instead of touching the fragment again.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on the view tree, so the views can be
    // collected while the fragment object lives on. Fragment code that reads these fields
    // afterwards gets null.
    target.mBongTitle = null;
    target.mForwardImg = null;
    target.mCharging = null;
    target.mBatteryView = null;
    target.mBatteryValue = null;
    target.mDevice = null;
    target.mPlateIcon = null;
    target.mPlateTextPan = null;
    target.mWatchPlate = null;
    target.mWeatherIcon = null;
    target.mWeatherTextPan = null;
    target.mWeatherSwitch = null;
    target.mSportIcon = null;
    target.mSportTextPan = null;
    target.mSportSwitch = null;
    target.mChIcon = null;
    target.mChTextPan = null;
    target.mChSwitch = null;
    target.mTimerIcon = null;
    target.mTimerTextPan = null;
    target.mTimerSwitch = null;
    target.mNoIconSmartHeart = null;
    target.mSbSmartHeart = null;
    target.mLlHeartAll = null;
    target.mNoIconSit = null;
    target.mRlSitRemind = null;
    target.mNoIconAlarm = null;
    target.mRlAlarm = null;
    target.mNoIconMessage = null;
    target.mRlMessage = null;
    target.mNoIconTel = null;
    target.mSbTel = null;
    target.mIconInfo = null;
    target.mIconNoDisturb = null;
    target.mNoDisturbSwitch = null;
    target.mTvNoDisturbTime = null;
    target.mRlDisturb = null;
    target.mRedPoint = null;
    target.mSettingMain = null;
  }
}
