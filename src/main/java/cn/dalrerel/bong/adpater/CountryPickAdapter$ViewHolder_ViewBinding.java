/*
 * Binds the country name, country code and divider of one country row into
 * CountryPickAdapter.ViewHolder, and clears them in unbind. Lookups are by id under the row's
 * root. A second unbind call throws, because target is already null.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class CountryPickAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryPickAdapter.ViewHolder target;

  @UiThread
  public CountryPickAdapter$ViewHolder_ViewBinding(CountryPickAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCountryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mCountryName'", TextView.class);
    target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'mCountryCode'", TextView.class);
    // The divider is taken as a plain View, so only its presence is checked, not its type.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryPickAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryName = null;
    target.mCountryCode = null;
    target.mDivider = null;
  }
}
