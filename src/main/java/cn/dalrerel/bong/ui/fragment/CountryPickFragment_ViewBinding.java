/*
 * Binds four views of CountryPickFragment's layout, found by resource id, onto its list, close
 * icon, search box and index bar fields, and clears them on unbind. The fragment's fields are
 * valid only between construction and unbind(); unbind() nulls them and forgets the fragment.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.IndexBar;

public class CountryPickFragment_ViewBinding implements Unbinder {
  private CountryPickFragment target;

  @UiThread
  public CountryPickFragment_ViewBinding(CountryPickFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.right_text_icon, "field 'mClose'", IconTextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryPickFragment target = this.target;
    // A second unbind fails fast with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClose = null;
    target.mSearchEdit = null;
    target.mSideBar = null;
  }
}
