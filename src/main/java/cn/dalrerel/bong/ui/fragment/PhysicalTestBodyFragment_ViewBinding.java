/*
 * Binds 21 views of PhysicalTestBodyFragment from its inflated layout and assigns them directly to
 * the fragment's fields. The views include voice toggles, three step indicators, progress and
 * countdown views, start and next controls, and exercise type, image and description views. No
 * click listeners are attached, so only the target is kept and unbind needs only to null the
 * fields.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.CounterView;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.ProgressView;
import cn.dalrerel.bong.ui.view.StepView;
import cn.dalrerel.bong.ui.view.TimerDownTextView;

public class PhysicalTestBodyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PhysicalTestBodyFragment target;

  /**
   * All lookups happen in the constructor, so the fragment's fields are usable as soon as binding
   * returns.
   */
  @UiThread
  public PhysicalTestBodyFragment_ViewBinding(PhysicalTestBodyFragment target, View source) {
    this.target = target;

    // Direct field assignment means these fields cannot be private in the fragment, and each id
    // must exist in the layout bound here.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.iVVoiceMute = Utils.findRequiredViewAsType(source, R.id.iv_voice_mute, "field 'iVVoiceMute'", ImageView.class);
    // The three step indicators are separate ids, each bound to its own field.
    target.stepView1 = Utils.findRequiredViewAsType(source, R.id.step_view1, "field 'stepView1'", StepView.class);
    target.stepView2 = Utils.findRequiredViewAsType(source, R.id.step_view2, "field 'stepView2'", StepView.class);
    target.stepView3 = Utils.findRequiredViewAsType(source, R.id.step_view3, "field 'stepView3'", StepView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressView.class);
    // Custom view classes are checked too; a layout that puts a different class at this id makes
    // binding fail and names the field.
    target.timerDownTextView = Utils.findRequiredViewAsType(source, R.id.timeDownTextView, "field 'timerDownTextView'", TimerDownTextView.class);
    target.llChildStep = Utils.findRequiredViewAsType(source, R.id.ll_child_step, "field 'llChildStep'", LinearLayout.class);
    target.tvTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_time_down, "field 'tvTimeDown'", TextView.class);
    // The id string is btnstart, without an underscore, which must match the layout exactly.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnstart, "field 'btnStart'", Button.class);
    target.rlForStart = Utils.findRequiredViewAsType(source, R.id.rl_for_start, "field 'rlForStart'", RelativeLayout.class);
    target.iconType = Utils.findRequiredViewAsType(source, R.id.icon_type, "field 'iconType'", IconTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.llChildRest = Utils.findRequiredViewAsType(source, R.id.ll_child_rest, "field 'llChildRest'", LinearLayout.class);
    target.tvRestTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_rest_time_down, "field 'tvRestTimeDown'", TextView.class);
    // CounterView is a custom app view and is cast the same way as the framework widgets.
    target.counterView = Utils.findRequiredViewAsType(source, R.id.counter_view, "field 'counterView'", CounterView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestBodyFragment target = this.target;
    // A second call throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views after the fragment's view is destroyed; the fields
    // must not be used again until the next bind.
    target.left = null;
    target.ivVoice = null;
    target.iVVoiceMute = null;
    target.stepView1 = null;
    target.stepView2 = null;
    target.stepView3 = null;
    target.progressView = null;
    target.timerDownTextView = null;
    target.llChildStep = null;
    target.tvTimeDown = null;
    target.btnStart = null;
    target.rlForStart = null;
    target.iconType = null;
    target.tvType = null;
    target.ivImg = null;
    target.tvDescribe = null;
    target.llChildRest = null;
    target.tvRestTimeDown = null;
    target.counterView = null;
    target.tvNext = null;
    target.llBottom = null;
  }
}
