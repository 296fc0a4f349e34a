/*
 * Connects a HeartChartBaseFragment to its layout by looking up fifteen views in the source root
 * and writing them into the fragment's fields, then clears the same fields in unbind. The bound
 * views include a pager, a date picker, minimum, basic and maximum heart-rate text, three pairs of
 * top markers, a detail list and left and right icons. Binding happens once, in the constructor on
 * the UI thread, and unbind may be called once after that.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.DatePickerScrollview;
import cn.dalrerel.bong.ui.view.report.NoLongPressViewPager;

public class HeartChartBaseFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment, which becomes null once unbind has run.
   */
  private HeartChartBaseFragment target;

  @UiThread
  public HeartChartBaseFragment_ViewBinding(HeartChartBaseFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoLongPressViewPager.class);
    target.tvHeartMin = Utils.findRequiredViewAsType(source, R.id.tv_heart_min, "field 'tvHeartMin'", TextView.class);
    target.tvHeartBasic = Utils.findRequiredViewAsType(source, R.id.tv_heart_basic, "field 'tvHeartBasic'", TextView.class);
    target.tvHeartMax = Utils.findRequiredViewAsType(source, R.id.tv_heart_max, "field 'tvHeartMax'", TextView.class);
    target.llMidBasic = Utils.findRequiredViewAsType(source, R.id.ll_mid_basic, "field 'llMidBasic'", LinearLayout.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePickerScrollview.class);
    // The vTopHigh, vTopLow and vTopBasic entries use the untyped lookup, so those fields hold a
    // plain View, while each paired second view is cast to TextView.
    target.vTopHigh = Utils.findRequiredView(source, R.id.vTopHigh, "field 'vTopHigh'");
    target.vTopHigh2 = Utils.findRequiredViewAsType(source, R.id.vTopHigh_2, "field 'vTopHigh2'", TextView.class);
    target.vTopLow = Utils.findRequiredView(source, R.id.vTopLow, "field 'vTopLow'");
    target.vTopLow2 = Utils.findRequiredViewAsType(source, R.id.vTopLow_2, "field 'vTopLow2'", TextView.class);
    target.vTopBasic = Utils.findRequiredView(source, R.id.vTopBasic, "field 'vTopBasic'");
    target.vTopBasic2 = Utils.findRequiredViewAsType(source, R.id.vTopBasic_2, "field 'vTopBasic2'", TextView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'detailRecyclerView'", RecyclerView.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", IconTextView.class);
    target.iconRight = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'iconRight'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartChartBaseFragment target = this.target;
    // Throws on a repeated unbind so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From this point on, every listed field of the fragment is null until the fragment is bound
    // again.
    target.viewPager = null;
    target.tvHeartMin = null;
    target.tvHeartBasic = null;
    target.tvHeartMax = null;
    target.llMidBasic = null;
    target.datePicker = null;
    target.vTopHigh = null;
    target.vTopHigh2 = null;
    target.vTopLow = null;
    target.vTopLow2 = null;
    target.vTopBasic = null;
    target.vTopBasic2 = null;
    target.detailRecyclerView = null;
    target.iconLeft = null;
    target.iconRight = null;
  }
}
