/*
 * Binds the province, area and city labels and the divider of one city row into
 * CityPickAdapter.ViewHolder, and clears those four fields in unbind. Views are looked up by id
 * under the row's root, and unbind may run only once.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class CityPickAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityPickAdapter.ViewHolder target;

  @UiThread
  public CityPickAdapter$ViewHolder_ViewBinding(CityPickAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup fails with an error naming the field if the id is absent or the view is
    // not a TextView.
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.province = null;
    target.area = null;
    target.city = null;
    target.divider = null;
  }
}
