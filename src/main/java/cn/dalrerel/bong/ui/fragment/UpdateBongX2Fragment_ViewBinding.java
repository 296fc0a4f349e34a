/*
 * Binds the eleven view fields of UpdateBongX2Fragment to views in its inflated layout by resource
 * id. On unbind it sets the same fields back to null, so the fragment holds no views after its
 * view is gone.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.ui.view.NumberProgressBar;

import com.rqg.common.R;

public class UpdateBongX2Fragment_ViewBinding implements Unbinder {
  private UpdateBongX2Fragment target;

  @UiThread
  public UpdateBongX2Fragment_ViewBinding(UpdateBongX2Fragment target, View source) {
    this.target = target;

    // Ids come from the same imported R class the fragment's annotations use. Each lookup is
    // required and checks the view type, so a layout lacking one of these ids fails here instead
    // of leaving a null field.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpdateName = Utils.findRequiredViewAsType(source, R.id.tv_update_name, "field 'tvUpdateName'", TextView.class);
    target.tvOldVersion = Utils.findRequiredViewAsType(source, R.id.tv_old_version, "field 'tvOldVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.llUpdateContain = Utils.findRequiredViewAsType(source, R.id.ll_update_contain, "field 'llUpdateContain'", LinearLayout.class);
    target.llUpdateDes = Utils.findRequiredViewAsType(source, R.id.ll_update_des, "field 'llUpdateDes'", LinearLayout.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    // Cast to the custom NumberProgressBar, whose setMax and setProgress the fragment calls from
    // its receiver.
    target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.numberProgressBar, "field 'numberProgressBar'", NumberProgressBar.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBongX2Fragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tvTitle = null;
    target.tvUpdateName = null;
    target.tvOldVersion = null;
    target.tvNewVersion = null;
    target.llUpdateContain = null;
    target.llUpdateDes = null;
    target.tvUpdateTip = null;
    target.numberProgressBar = null;
    target.llBottom = null;
    target.tvTo = null;
  }
}
