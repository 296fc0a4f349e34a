/*
 * Binds and releases the twelve view fields of a SharePieViewHolder. The constructor resolves each
 * id in the source view and assigns it, including the BongDayPieChart and both TabProgressBar
 * instances. unbind nulls the same fields and the stored target, so it works once per instance.
 */
package cn.dalrerel.bong.misc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.TabProgressBar;
import cn.dalrerel.bong.ui.view.piechart.BongDayPieChart;

public class SharePieViewHolder_ViewBinding implements Unbinder {
  private SharePieViewHolder target;

  @UiThread
  public SharePieViewHolder_ViewBinding(SharePieViewHolder target, View source) {
    this.target = target;

    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    // The custom chart and progress bar types go through the same checked cast as the standard
    // widgets, so the layout must use these classes or subclasses of them.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", BongDayPieChart.class);
    target.mBongPercent = Utils.findRequiredViewAsType(source, R.id.bong_percent, "field 'mBongPercent'", TextView.class);
    target.mBongProgressBar = Utils.findRequiredViewAsType(source, R.id.bong_progressbar, "field 'mBongProgressBar'", TabProgressBar.class);
    target.mCalValueText = Utils.findRequiredViewAsType(source, R.id.cal_value_text, "field 'mCalValueText'", TextView.class);
    target.mSleepPercent = Utils.findRequiredViewAsType(source, R.id.sleep_percent, "field 'mSleepPercent'", TextView.class);
    target.mSleepProgressBar = Utils.findRequiredViewAsType(source, R.id.sleep_progressbar, "field 'mSleepProgressBar'", TabProgressBar.class);
    target.mSleepTimeText = Utils.findRequiredViewAsType(source, R.id.sleep_time_text, "field 'mSleepTimeText'", TextView.class);
    target.mDeviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'mDeviceImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws rather than silently
    // clearing.
    SharePieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImg = null;
    target.mUserName = null;
    target.mDescribe = null;
    target.mDateText = null;
    target.mPieChart = null;
    target.mBongPercent = null;
    target.mBongProgressBar = null;
    target.mCalValueText = null;
    target.mSleepPercent = null;
    target.mSleepProgressBar = null;
    target.mSleepTimeText = null;
    target.mDeviceImg = null;
  }
}
