/*
 * Binds SearchBongFragment's view fields. The constructor finds each required view by id in
 * source, checks its type and assigns it to the matching field, passing the field name for the
 * error message. unbind sets every field to null and drops the target.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.FindBongView;

import com.rqg.common.R;

public class SearchBongFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SearchBongFragment target;

  @UiThread
  public SearchBongFragment_ViewBinding(SearchBongFragment target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.findBongView = Utils.findRequiredViewAsType(source, R.id.find_bong_view, "field 'findBongView'", FindBongView.class);
    target.tvFindTip = Utils.findRequiredViewAsType(source, R.id.tv_find_tip, "field 'tvFindTip'", TextView.class);
    target.tvSignalTip = Utils.findRequiredViewAsType(source, R.id.tv_signal_tip, "field 'tvSignalTip'", TextView.class);
    target.tvDbm = Utils.findRequiredViewAsType(source, R.id.tv_dbm, "field 'tvDbm'", TextView.class);
    target.llDbm = Utils.findRequiredViewAsType(source, R.id.ll_dbm, "field 'llDbm'", LinearLayout.class);
    target.ivVibrate = Utils.findRequiredViewAsType(source, R.id.iv_vibrate, "field 'ivVibrate'", ImageView.class);
    target.ivNoVibrate = Utils.findRequiredViewAsType(source, R.id.iv_no_vibrate, "field 'ivNoVibrate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBongFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.right = null;
    target.findBongView = null;
    target.tvFindTip = null;
    target.tvSignalTip = null;
    target.tvDbm = null;
    target.llDbm = null;
    target.ivVibrate = null;
    target.ivNoVibrate = null;
  }
}
