/*
 * Connects BongProSleepFragment's @BindView fields to views in its inflated layout. The
 * constructor finds each view by its id inside the source view and assigns it to the fragment, and
 * unbind later sets those same fields back to null. ButterKnife.bind in the fragment's
 * onCreateView creates this binding, so the fields hold views only between that call and unbind.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.sleepchart.SleepChart;

public class BongProSleepFragment_ViewBinding implements Unbinder {
  /**
   * This holds the fragment only while bound, and it is set to null in unbind so that a second
   * unbind can be detected.
   */
  private BongProSleepFragment target;

  @UiThread
  public BongProSleepFragment_ViewBinding(BongProSleepFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.mBack = Utils.findRequiredViewAsType(source, 2131689665, "field 'mBack'", IconTextView.class);
    target.mProTitle = Utils.findRequiredViewAsType(source, 2131689715, "field 'mProTitle'", TextView.class);
    target.mMoreAction = Utils.findRequiredViewAsType(source, 2131689717, "field 'mMoreAction'", IconTextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, 2131689716, "field 'mTimeText'", TextView.class);
    target.mSleepTimeText = Utils.findRequiredViewAsType(source, 2131690185, "field 'mSleepTimeText'", IconTextView.class);
    target.mSleepTime = Utils.findRequiredViewAsType(source, 2131690184, "field 'mSleepTime'", LinearLayout.class);
    target.mDeepSleepTime = Utils.findRequiredViewAsType(source, 2131690186, "field 'mDeepSleepTime'", TextView.class);
    target.mSleepQuality = Utils.findRequiredViewAsType(source, 2131690187, "field 'mSleepQuality'", IconTextView.class);
    target.mSleepChart = Utils.findRequiredViewAsType(source, 2131690188, "field 'mSleepChart'", SleepChart.class);
    target.mLightSleep = Utils.findRequiredViewAsType(source, 2131690189, "field 'mLightSleep'", TextView.class);
    target.mWakeTimes = Utils.findRequiredViewAsType(source, 2131690190, "field 'mWakeTimes'", TextView.class);
    target.mWakeTimeLen = Utils.findRequiredViewAsType(source, 2131690191, "field 'mWakeTimeLen'", TextView.class);
    target.mAverageHeartRate = Utils.findRequiredViewAsType(source, 2131689724, "field 'mAverageHeartRate'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, 2131689713, "field 'mTip'", TextView.class);
    target.mBongProBottom = Utils.findRequiredViewAsType(source, 2131689701, "field 'mBongProBottom'", LinearLayout.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    // mHeartPan is declared as a plain View, so it is only checked for presence, with no type
    // cast.
    target.mHeartPan = Utils.findRequiredView(source, 2131689723, "field 'mHeartPan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProSleepFragment target = this.target;
    // A second call to unbind fails here instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so the guard above catches any repeated call.
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into the old view
    // hierarchy, so fragment code that reads these fields afterwards sees null.
    target.mBack = null;
    target.mProTitle = null;
    target.mMoreAction = null;
    target.mTimeText = null;
    target.mSleepTimeText = null;
    target.mSleepTime = null;
    target.mDeepSleepTime = null;
    target.mSleepQuality = null;
    target.mSleepChart = null;
    target.mLightSleep = null;
    target.mWakeTimes = null;
    target.mWakeTimeLen = null;
    target.mAverageHeartRate = null;
    target.mTip = null;
    target.mBongProBottom = null;
    target.mParent = null;
    target.mHeartPan = null;
  }
}
