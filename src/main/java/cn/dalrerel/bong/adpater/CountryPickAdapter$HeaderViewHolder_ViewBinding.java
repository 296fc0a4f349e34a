/*
 * Binds the header label of a sticky country-list header into CountryPickAdapter.HeaderViewHolder,
 * and clears it in unbind. The label is looked up by id under the header's root and must be a
 * TextView. unbind may run only once, since a second call throws.
 */
package cn.dalrerel.bong.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;

public class CountryPickAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CountryPickAdapter.HeaderViewHolder target;

  @UiThread
  public CountryPickAdapter$HeaderViewHolder_ViewBinding(CountryPickAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // An error naming mHeaderText is raised if the header layout lacks this id.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'mHeaderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryPickAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
  }
}
