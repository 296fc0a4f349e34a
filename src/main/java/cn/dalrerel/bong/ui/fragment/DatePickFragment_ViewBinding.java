/*
 * Binds five views from a DatePickFragment layout by resource id: a pager, an empty-state view,
 * two text views and a title icon. unbind() clears all of them again. The fields hold views only
 * between construction and unbind(), after which the fragment holds no references to them.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

public class DatePickFragment_ViewBinding implements Unbinder {
  private DatePickFragment target;

  @UiThread
  public DatePickFragment_ViewBinding(DatePickFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // The empty view is looked up without a type cast, so any View subclass with this id is
    // accepted.
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mDateBarText = Utils.findRequiredViewAsType(source, R.id.date_bar, "field 'mDateBarText'", TextView.class);
    target.mTvGoToday = Utils.findRequiredViewAsType(source, R.id.tv_go_today, "field 'mTvGoToday'", TextView.class);
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickFragment target = this.target;
    // Calling unbind again after the target has been cleared throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mEmpty = null;
    target.mDateBarText = null;
    target.mTvGoToday = null;
    target.mTitleLeft = null;
  }
}
