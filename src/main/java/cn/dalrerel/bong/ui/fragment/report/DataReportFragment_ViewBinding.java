/*
 * Connects a DataReportFragment to its layout: the constructor looks up eighteen views in the
 * given root by resource id and stores each one in a field of the fragment, and unbind sets every
 * one of those fields back to null. The fields cover the step, heart and sleep summaries with
 * their charts and containers, two badge rows, a purchase button, a no-bind panel, the scroll view
 * and the current-user image. The constructor runs on the UI thread and must finish before the
 * fragment reads any bound field, and unbind may run only once per instance.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.report.InterceptLinearLayout;
import cn.dalrerel.bong.ui.view.report.ReportSleepChart;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;

public class DataReportFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; the constructor sets it and unbind clears it, so a null here
   * means unbind has already run.
   */
  private DataReportFragment target;

  @UiThread
  public DataReportFragment_ViewBinding(DataReportFragment target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws an exception naming the
    // field when the id is missing from source or the view is not of the requested class, so a
    // layout that lacks any of these ids cannot be bound.
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.sportChart = Utils.findRequiredViewAsType(source, R.id.sport_chart, "field 'sportChart'", BarChart.class);
    target.illSportReport = Utils.findRequiredViewAsType(source, R.id.ill_sport_report, "field 'illSportReport'", InterceptLinearLayout.class);
    target.ivNoPic = Utils.findRequiredViewAsType(source, R.id.iv_no_pic, "field 'ivNoPic'", ImageView.class);
    target.tvHeartValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_value, "field 'tvHeartValue'", TextView.class);
    target.heartChart = Utils.findRequiredViewAsType(source, R.id.heart_chart, "field 'heartChart'", CombinedChart.class);
    target.illHeartReport = Utils.findRequiredViewAsType(source, R.id.ill_heart_report, "field 'illHeartReport'", InterceptLinearLayout.class);
    target.ivNoPicHeart = Utils.findRequiredViewAsType(source, R.id.iv_no_pic_heart, "field 'ivNoPicHeart'", ImageView.class);
    target.tvSleepValue = Utils.findRequiredViewAsType(source, R.id.tv_sleep_value, "field 'tvSleepValue'", TextView.class);
    target.sleepChart = Utils.findRequiredViewAsType(source, R.id.sleep_chart, "field 'sleepChart'", ReportSleepChart.class);
    target.illSleepReport = Utils.findRequiredViewAsType(source, R.id.ill_sleep_report, "field 'illSleepReport'", InterceptLinearLayout.class);
    target.llSportBadgeContain = Utils.findRequiredViewAsType(source, R.id.ll_sport_badge_contain, "field 'llSportBadgeContain'", LinearLayout.class);
    target.llSleepBadgeContain = Utils.findRequiredViewAsType(source, R.id.ll_sleep_badge_contain, "field 'llSleepBadgeContain'", LinearLayout.class);
    target.btnGoBuy = Utils.findRequiredViewAsType(source, R.id.btn_go_buy, "field 'btnGoBuy'", TextView.class);
    target.llNoBind = Utils.findRequiredViewAsType(source, R.id.ll_no_bind, "field 'llNoBind'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mCurrentUser = Utils.findRequiredViewAsType(source, R.id.current_user, "field 'mCurrentUser'", SimpleDraweeView.class);
    target.mFamilyTip = Utils.findRequiredViewAsType(source, R.id.family_tip, "field 'mFamilyTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataReportFragment target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled is what lets the guard above catch
    // repeated calls.
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old view hierarchy, so any
    // code that reads them after this sees null.
    target.tvSteps = null;
    target.sportChart = null;
    target.illSportReport = null;
    target.ivNoPic = null;
    target.tvHeartValue = null;
    target.heartChart = null;
    target.illHeartReport = null;
    target.ivNoPicHeart = null;
    target.tvSleepValue = null;
    target.sleepChart = null;
    target.illSleepReport = null;
    target.llSportBadgeContain = null;
    target.llSleepBadgeContain = null;
    target.btnGoBuy = null;
    target.llNoBind = null;
    target.scrollView = null;
    target.mCurrentUser = null;
    target.mFamilyTip = null;
  }
}
