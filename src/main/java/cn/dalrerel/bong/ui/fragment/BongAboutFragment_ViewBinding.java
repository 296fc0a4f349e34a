/*
 * Fills BongAboutFragment's seventeen package-visible view fields from the inflated layout and
 * nulls them again in unbind. The constructor runs inside ButterKnife.bind, which is why
 * onCreateView can use the title views right after binding and why onActivityCreated finds every
 * row ready. No click listeners are attached here; the fragment sets its own back listener.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class BongAboutFragment_ViewBinding implements Unbinder {
  private BongAboutFragment target;

  @UiThread
  public BongAboutFragment_ViewBinding(BongAboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the string names the field in that error.
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tvApp'", TextView.class);
    target.tvFirm = Utils.findRequiredViewAsType(source, R.id.tv_firm, "field 'tvFirm'", TextView.class);
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
    target.rlFirm = Utils.findRequiredViewAsType(source, R.id.rl_firm, "field 'rlFirm'", RelativeLayout.class);
    target.rlFont = Utils.findRequiredViewAsType(source, R.id.rl_font, "field 'rlFont'", RelativeLayout.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.rlMac = Utils.findRequiredViewAsType(source, R.id.rl_mac, "field 'rlMac'", RelativeLayout.class);
    target.rlFitMac = Utils.findRequiredViewAsType(source, R.id.rl_fit_mac, "field 'rlFitMac'", RelativeLayout.class);
    target.tvBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'tvBuildTime'", TextView.class);
    target.tvFitMac = Utils.findRequiredViewAsType(source, R.id.tv_fit_mac, "field 'tvFitMac'", TextView.class);
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_environment, "field 'tvEnvironment'", TextView.class);
    target.rlEnvironment = Utils.findRequiredViewAsType(source, R.id.rl_environment, "field 'rlEnvironment'", RelativeLayout.class);
    target.rlBuildTime = Utils.findRequiredViewAsType(source, R.id.rl_build_time, "field 'rlBuildTime'", RelativeLayout.class);
    target.mTvAlgorithm = Utils.findRequiredViewAsType(source, R.id.tv_algorithm, "field 'mTvAlgorithm'", TextView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", IconTextView.class);
    // The title id comes from the com.rqg.common R class rather than the app's own, so the layout
    // must contain a view with that id.
    target.mTitle = Utils.findRequiredViewAsType(source, com.rqg.common.R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the double-unbind check and the
    // field clearing use the same reference.
    BongAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so fragment code that runs later must not touch
    // these views.
    target.tvApp = null;
    target.tvFirm = null;
    target.tvFont = null;
    target.rlFirm = null;
    target.rlFont = null;
    target.tvMac = null;
    target.rlMac = null;
    target.rlFitMac = null;
    target.tvBuildTime = null;
    target.tvFitMac = null;
    target.tvEnvironment = null;
    target.rlEnvironment = null;
    target.rlBuildTime = null;
    target.mTvAlgorithm = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
  }
}
