/*
 * Fills sixteen fields of CardAlarmAddFragment with views from an alarm editing layout, found by
 * resource id and cast to each field's declared type. No listeners are attached, so unbind only
 * has to null the fields. The constructor must run on the UI thread, and unbind may be called
 * once.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

public class CardAlarmAddFragment_ViewBinding implements Unbinder {
  private CardAlarmAddFragment target;

  @UiThread
  public CardAlarmAddFragment_ViewBinding(CardAlarmAddFragment target, View source) {
    this.target = target;

    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tvSetTime = Utils.findRequiredViewAsType(source, R.id.tv_set_time, "field 'tvSetTime'", TextView.class);
    target.rlSetTime = Utils.findRequiredViewAsType(source, R.id.rl_set_time, "field 'rlSetTime'", RelativeLayout.class);
    target.etSetAlarmName = Utils.findRequiredViewAsType(source, R.id.et_set_alarm_name, "field 'etSetAlarmName'", EditText.class);
    target.rlSetAlarmName = Utils.findRequiredViewAsType(source, R.id.rl_set_alarm_name, "field 'rlSetAlarmName'", RelativeLayout.class);
    // One of two SwitchButton fields, together with lazySwitchButton; both come from the
    // switchbutton library, and a layout using another widget at these ids fails the cast.
    target.OnOffShallowSleep = Utils.findRequiredViewAsType(source, R.id.switch_button_shallow_sleep, "field 'OnOffShallowSleep'", SwitchButton.class);
    target.llShallowSleep = Utils.findRequiredViewAsType(source, R.id.ll_shallow_sleep, "field 'llShallowSleep'", LinearLayout.class);
    target.tvLightArea = Utils.findRequiredViewAsType(source, R.id.tv_set_alarm_light_area, "field 'tvLightArea'", TextView.class);
    target.tvLightTip = Utils.findRequiredViewAsType(source, R.id.tv_set_alarm_light_tip, "field 'tvLightTip'", TextView.class);
    target.sbLightArea = Utils.findRequiredViewAsType(source, R.id.seekBar_set_alarm_level, "field 'sbLightArea'", SeekBar.class);
    target.mWeekPan = Utils.findRequiredViewAsType(source, R.id.rl_week, "field 'mWeekPan'", RelativeLayout.class);
    target.mWeekTextView = Utils.findRequiredViewAsType(source, R.id.alarm_weeks, "field 'mWeekTextView'", TextView.class);
    target.rlLazy = Utils.findRequiredViewAsType(source, R.id.rl_lazy, "field 'rlLazy'", RelativeLayout.class);
    target.lazySwitchButton = Utils.findRequiredViewAsType(source, R.id.lazysb, "field 'lazySwitchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAlarmAddFragment target = this.target;
    // Throws on a second call, because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any code that runs after unbind must
    // not touch them.
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.tvSetTime = null;
    target.rlSetTime = null;
    target.etSetAlarmName = null;
    target.rlSetAlarmName = null;
    target.OnOffShallowSleep = null;
    target.llShallowSleep = null;
    target.tvLightArea = null;
    target.tvLightTip = null;
    target.sbLightArea = null;
    target.mWeekPan = null;
    target.mWeekTextView = null;
    target.rlLazy = null;
    target.lazySwitchButton = null;
  }
}
