/*
 * Finds each of FindBongFragment's view fields by id in the inflated layout and assigns it,
 * failing if a required view is missing or has the wrong type. unbind drops the target and nulls
 * all seven fields, so the fragment stops holding the destroyed views. A second unbind throws
 * IllegalStateException. No click listeners are set here; FindBongFragment installs its own in
 * onCreateView.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class FindBongFragment_ViewBinding implements Unbinder {
  private FindBongFragment target;

  @UiThread
  public FindBongFragment_ViewBinding(FindBongFragment target, View source) {
    this.target = target;

    target.btnFindBong = Utils.findRequiredViewAsType(source, R.id.btnFindBong, "field 'btnFindBong'", Button.class);
    target.ivPhoneToPos = Utils.findRequiredViewAsType(source, R.id.ivPhoneToPos, "field 'ivPhoneToPos'", ImageView.class);
    target.rlFindView = Utils.findRequiredViewAsType(source, R.id.rlFindView, "field 'rlFindView'", RelativeLayout.class);
    target.rlNoFindView = Utils.findRequiredViewAsType(source, R.id.rlNoFindView, "field 'rlNoFindView'", RelativeLayout.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.mTitleLeft, "field 'mTitleLeft'", IconTextView.class);
    target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.mTitleRight, "field 'mTitleRight'", IconTextView.class);
    // The layout id is title while the field is mTitle; the quoted field name is what appears in
    // the error text if the view is missing.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBongFragment target = this.target;
    // target becomes null after the first unbind, so a non-null check here catches a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFindBong = null;
    target.ivPhoneToPos = null;
    target.rlFindView = null;
    target.rlNoFindView = null;
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
  }
}
