/*
 * Looks up views in an inflated layout and stores them in GestureHelpFragment's fields, then
 * clears those fields again. The constructor does every lookup against the given source view, and
 * unbind nulls each field the constructor assigned and drops the binding's own reference to the
 * fragment. A binding can therefore be unbound once: a second unbind throws. Each lookup requires
 * the view to be present with the stated class, so a layout mismatch fails when the binding is
 * built, not when the field is first used.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rqg.common.R;

public class GestureHelpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private GestureHelpFragment target;

  /**
   * Must run on the UI thread with source as the root of the fragment's inflated layout. The
   * quoted string in each lookup names the field in the exception ButterKnife raises when the id
   * is missing or the view has another class.
   */
  @UiThread
  public GestureHelpFragment_ViewBinding(GestureHelpFragment target, View source) {
    this.target = target;

    // The four ViewSwitchers are bound first, but the order of these assignments has no effect,
    // since each lookup is independent of the others.
    target.mViewSwitch11 = Utils.findRequiredViewAsType(source, R.id.img_view_switch_1_1, "field 'mViewSwitch11'", ViewSwitcher.class);
    target.mViewSwitch12 = Utils.findRequiredViewAsType(source, R.id.img_view_switch_1_2, "field 'mViewSwitch12'", ViewSwitcher.class);
    target.mViewSwitch21 = Utils.findRequiredViewAsType(source, R.id.img_view_switch_2_1, "field 'mViewSwitch21'", ViewSwitcher.class);
    target.mViewSwitch22 = Utils.findRequiredViewAsType(source, R.id.img_view_switch_2_2, "field 'mViewSwitch22'", ViewSwitcher.class);
    target.mNextStep = Utils.findRequiredViewAsType(source, R.id.tv_nextstep, "field 'mNextStep'", TextView.class);
    target.mPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'mPrevious'", TextView.class);
    target.mDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mDone'", TextView.class);
    target.mGetstureImg1 = Utils.findRequiredViewAsType(source, R.id.img_getsture1, "field 'mGetstureImg1'", ImageView.class);
    target.mGetstureImg2 = Utils.findRequiredViewAsType(source, R.id.img_getsture2, "field 'mGetstureImg2'", ImageView.class);
    target.mGetstureImg3 = Utils.findRequiredViewAsType(source, R.id.img_getsture3, "field 'mGetstureImg3'", ImageView.class);
    target.mGetstureImg4 = Utils.findRequiredViewAsType(source, R.id.img_getsture4, "field 'mGetstureImg4'", ImageView.class);
    target.mGetstureImg5 = Utils.findRequiredViewAsType(source, R.id.img_getsture5, "field 'mGetstureImg5'", ImageView.class);
    target.mGetstureImg6 = Utils.findRequiredViewAsType(source, R.id.img_getsture6, "field 'mGetstureImg6'", ImageView.class);
    target.mGetstureImg7 = Utils.findRequiredViewAsType(source, R.id.img_getsture7, "field 'mGetstureImg7'", ImageView.class);
    target.mGetstureImg8 = Utils.findRequiredViewAsType(source, R.id.img_getsture8, "field 'mGetstureImg8'", ImageView.class);
    target.mTipOne = Utils.findRequiredViewAsType(source, R.id.lay_help_tip_1, "field 'mTipOne'", LinearLayout.class);
    target.mTipPan21 = Utils.findRequiredViewAsType(source, R.id.lay_help_tip_2_1, "field 'mTipPan21'", LinearLayout.class);
    target.mTipTwo = Utils.findRequiredViewAsType(source, R.id.lay_help_tip_2, "field 'mTipTwo'", LinearLayout.class);
    // The same title id is also bound, as tvTitle, by HeartMeasureTipFragment's binding, so it
    // resolves only within whichever layout source belongs to.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTipText11 = Utils.findRequiredViewAsType(source, R.id.tv_help_text_1_1, "field 'mTipText11'", TextView.class);
    target.mTipText21 = Utils.findRequiredViewAsType(source, R.id.tv_help_text_2_1, "field 'mTipText21'", TextView.class);
    target.mTipText22 = Utils.findRequiredViewAsType(source, R.id.tv_help_text_2_2, "field 'mTipText22'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureHelpFragment target = this.target;
    // A null target means unbind already ran for this binding, so repeated calls fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the fragment's references to views, so the fragment does
    // not keep a destroyed view hierarchy reachable after its view is torn down.
    target.mViewSwitch11 = null;
    target.mViewSwitch12 = null;
    target.mViewSwitch21 = null;
    target.mViewSwitch22 = null;
    target.mNextStep = null;
    target.mPrevious = null;
    target.mDone = null;
    target.mGetstureImg1 = null;
    target.mGetstureImg2 = null;
    target.mGetstureImg3 = null;
    target.mGetstureImg4 = null;
    target.mGetstureImg5 = null;
    target.mGetstureImg6 = null;
    target.mGetstureImg7 = null;
    target.mGetstureImg8 = null;
    target.mTipOne = null;
    target.mTipPan21 = null;
    target.mTipTwo = null;
    target.mTitle = null;
    target.mTipText11 = null;
    target.mTipText21 = null;
    target.mTipText22 = null;
  }
}
