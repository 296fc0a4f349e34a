/*
 * Wires a PlateFragment's view fields to views found in a given root view, and clears them again
 * on unbind. The constructor looks up each view by id and stores it straight into the fragment's
 * fields. Unbind nulls those same fields and the stored target, so each binding can be released
 * only once.
 */
package cn.dalrerel.bong.setting.nx2.plate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.LoadingImageView;

import com.rqg.common.R;

public class PlateFragment_ViewBinding implements Unbinder {
  private PlateFragment target;

  @UiThread
  public PlateFragment_ViewBinding(PlateFragment target, View source) {
    // The target is kept so unbind can later clear exactly the fields set here.
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the found view is not
    // of the given class; the quoted field name is used in that error.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, 2131689642, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, 2131689643, "field 'mTitleRight'", IconTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131689854, "field 'mRecyclerView'", RecyclerView.class);
    target.mWatchPreview = Utils.findRequiredViewAsType(source, 2131690330, "field 'mWatchPreview'", LoadingImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, 2131690175, "field 'mRootView'", FrameLayout.class);
    // findRequiredView returns a plain View, so no class check is made for this field.
    target.mActionBarCommon = Utils.findRequiredView(source, 2131689641, "field 'mActionBarCommon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateFragment target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored target before clearing the fields is what makes a repeated call fail.
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mWatchPreview = null;
    target.mRootView = null;
    target.mActionBarCommon = null;
  }
}
