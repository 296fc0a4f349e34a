/*
 * Binds the nine views that SportsChooserFragment declares with @BindView and clears them on
 * unbind. No click handlers are bound here, because the fragment attaches its own listeners in
 * onActivityCreated.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class SportsChooserFragment_ViewBinding implements Unbinder {
  private SportsChooserFragment target;

  @UiThread
  public SportsChooserFragment_ViewBinding(SportsChooserFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated view or the view is not of the
    // stated class, and the quoted string names the field in that error.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    // The title id comes from the com.rqg.common R class rather than the app's own, so the
    // inflated layout must contain that module's title view.
    target.mTitle = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.title, "field 'mTitle'", TextView.class);
    target.mOutRun = Utils.findRequiredViewAsType(source, R.id.outrun, "field 'mOutRun'", LinearLayout.class);
    target.mFitness = Utils.findRequiredViewAsType(source, R.id.fitness, "field 'mFitness'", LinearLayout.class);
    target.mCycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'mCycle'", LinearLayout.class);
    target.mBodyTest = Utils.findRequiredViewAsType(source, R.id.body_test, "field 'mBodyTest'", FrameLayout.class);
    target.mActionBarCommon = Utils.findRequiredViewAsType(source, R.id.fl_action_bar, "field 'mActionBarCommon'", RelativeLayout.class);
    target.mRunTrain = Utils.findRequiredViewAsType(source, R.id.run_train, "field 'mRunTrain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsChooserFragment target = this.target;
    // A second unbind throws, which is why SportsChooserFragment.onDestroyView nulls its Unbinder
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mOutRun = null;
    target.mFitness = null;
    target.mCycle = null;
    target.mBodyTest = null;
    target.mActionBarCommon = null;
    target.mRunTrain = null;
  }
}
