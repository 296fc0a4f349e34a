package cn.dalrerel.bong.setting.bong3.plat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

/**
 * Binds the fragment's views by id. A missing id or a wrong view type throws when the fragment's
 * view is created.
 */
public class B3PlateFragment_ViewBinding implements Unbinder {
  private B3PlateFragment target;

  @UiThread
  public B3PlateFragment_ViewBinding(B3PlateFragment target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", IconTextView.class);
    target.ivPlate = Utils.findRequiredViewAsType(source, R.id.iv_plate, "field 'ivPlate'", ImageView.class);
    target.ivPlateWatch = Utils.findRequiredViewAsType(source, R.id.iv_plate_watch, "field 'ivPlateWatch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B3PlateFragment target = this.target;
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind always hits the check above.
    this.target = null;

    // Nulling the fields drops the fragment's hold on the destroyed view tree.
    target.titleLeft = null;
    target.ivPlate = null;
    target.ivPlateWatch = null;
    target.recyclerView = null;
    target.mRootView = null;
  }
}
