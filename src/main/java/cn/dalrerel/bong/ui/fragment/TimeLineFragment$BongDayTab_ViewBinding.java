/*
 * Fills the four view fields of TimeLineFragment.BongDayTab from a source view in the constructor,
 * and sets them back to null in unbind. findRequiredViewAsType fails when an id is missing or has
 * the wrong type; the quoted field name is used in that error message.
 */
package cn.dalrerel.bong.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.TabProgressBar;

/**
 * Binds the four views of one timeline tab (TimeLineFragment.BongDayTab) by id.
 */
public class TimeLineFragment$BongDayTab_ViewBinding implements Unbinder {
  private TimeLineFragment.BongDayTab target;

  @UiThread
  public TimeLineFragment$BongDayTab_ViewBinding(TimeLineFragment.BongDayTab target, View source) {
    this.target = target;

    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.mTopIcon, "field 'mTopIcon'", IconTextView.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.mLeftIcon, "field 'mLeftIcon'", IconTextView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.mPercent, "field 'mPercent'", TextView.class);
    target.mTabProgressBar = Utils.findRequiredViewAsType(source, R.id.mTabProgressBar, "field 'mTabProgressBar'", TabProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment.BongDayTab target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopIcon = null;
    target.mLeftIcon = null;
    target.mPercent = null;
    target.mTabProgressBar = null;
  }
}
