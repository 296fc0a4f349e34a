/*
 * Fills the 26 view fields of a BongProGpsSportFragment from its root view and empties them again
 * on unbind. Lookups go through ButterKnife's Utils by resource id, and the class is checked for
 * typed fields. A missing or mistyped view throws during construction. Only the AMap MapView is
 * bound here, with no Google Maps view, so the layout needs no Google map id.
 * BongProGpsCycleFragment reads mTableView right after its superclass's onCreateView, so this
 * binding must be in place by then.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.GpsProLayout;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.amap.api.maps.MapView;

public class BongProGpsSportFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as released.
   */
  private BongProGpsSportFragment target;

  @UiThread
  public BongProGpsSportFragment_ViewBinding(BongProGpsSportFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mBongProBottom = Utils.findRequiredViewAsType(source, R.id.bong_pro_bottom, "field 'mBongProBottom'", LinearLayout.class);
    // Subclasses inflate this stub. After inflation the stub leaves the view hierarchy, but this
    // field still points at it.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'mTableView'", ViewStub.class);
    target.mChartContent = Utils.findRequiredViewAsType(source, R.id.chart_content, "field 'mChartContent'", FrameLayout.class);
    // The com.amap.api.maps.MapView from the import. It is the only map view this binding sets.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", IconTextView.class);
    target.mLeftLabel = Utils.findRequiredViewAsType(source, R.id.left_label, "field 'mLeftLabel'", TextView.class);
    target.mLeftValue = Utils.findRequiredViewAsType(source, R.id.left_value, "field 'mLeftValue'", TextView.class);
    // Untyped lookup: the view only has to exist. mBongProFailed, mGpsLayoutBottom and mKmTip
    // below are found the same way.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", IconTextView.class);
    target.mRightLabel = Utils.findRequiredViewAsType(source, R.id.right_label, "field 'mRightLabel'", TextView.class);
    target.mRightValue = Utils.findRequiredViewAsType(source, R.id.right_value, "field 'mRightValue'", TextView.class);
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, "field 'mTopIcon'", IconTextView.class);
    target.mTopValue = Utils.findRequiredViewAsType(source, R.id.top_value, "field 'mTopValue'", IconTextView.class);
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'mUnitText'", TextView.class);
    target.mMapStateIndicator = Utils.findRequiredViewAsType(source, R.id.map_state_indicator, "field 'mMapStateIndicator'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", IconTextView.class);
    target.mProTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'mProTitle'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    target.mMoreAction = Utils.findRequiredViewAsType(source, R.id.more_action, "field 'mMoreAction'", IconTextView.class);
    target.mBongProTitle = Utils.findRequiredViewAsType(source, R.id.bong_pro_title, "field 'mBongProTitle'", RelativeLayout.class);
    target.mGpsProLayout = Utils.findRequiredViewAsType(source, R.id.gps_pro_layout, "field 'mGpsProLayout'", GpsProLayout.class);
    target.mBongProFailed = Utils.findRequiredView(source, R.id.bong_pro_failed, "field 'mBongProFailed'");
    target.mGpsLayoutBottom = Utils.findRequiredView(source, R.id.gps_layout_bottom, "field 'mGpsLayoutBottom'");
    target.mKmTip = Utils.findRequiredView(source, R.id.km_tip, "field 'mKmTip'");
    target.mGpsLayoutMap = Utils.findRequiredViewAsType(source, R.id.gps_layout_map, "field 'mGpsLayoutMap'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProGpsSportFragment target = this.target;
    // A second unbind throws, because this.target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment no longer holds views from the
    // released layout.
    target.mTip = null;
    target.mBongProBottom = null;
    target.mTableView = null;
    target.mChartContent = null;
    target.mMapView = null;
    target.mLeftIcon = null;
    target.mLeftLabel = null;
    target.mLeftValue = null;
    target.mDivider = null;
    target.mRightIcon = null;
    target.mRightLabel = null;
    target.mRightValue = null;
    target.mTopIcon = null;
    target.mTopValue = null;
    target.mUnitText = null;
    target.mMapStateIndicator = null;
    target.mBack = null;
    target.mProTitle = null;
    target.mTimeText = null;
    target.mMoreAction = null;
    target.mBongProTitle = null;
    target.mGpsProLayout = null;
    target.mBongProFailed = null;
    target.mGpsLayoutBottom = null;
    target.mKmTip = null;
    target.mGpsLayoutMap = null;
  }
}
