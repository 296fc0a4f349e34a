/*
 * Looks up the 27 views of a BongProGpsIntSportFragment page by id, stores them in the fragment's
 * fields, and clears them again on unbind. The constructor runs on the UI thread when the fragment
 * binds its root view. Each lookup must succeed, or construction stops with an exception and the
 * later fields stay unset. Unlike the BongProGpsSportFragment binding, this one also binds a
 * Google Maps MapView next to the AMap one, so the layout must carry both map ids. unbind nulls
 * exactly the fields the constructor set, and it can run once.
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

public class BongProGpsIntSportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind.
   */
  private BongProGpsIntSportFragment target;

  @UiThread
  public BongProGpsIntSportFragment_ViewBinding(BongProGpsIntSportFragment target, View source) {
    this.target = target;

    // The calls run in order and each throws on a missing id or a wrong class, so one failure
    // leaves every field after it unset.
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mBongProBottom = Utils.findRequiredViewAsType(source, R.id.bong_pro_bottom, "field 'mBongProBottom'", LinearLayout.class);
    // Subclasses such as BongProGpsCycleIntFragment inflate this stub in onCreateView, so it must
    // be bound before that point.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'mTableView'", ViewStub.class);
    target.mChartContent = Utils.findRequiredViewAsType(source, R.id.chart_content, "field 'mChartContent'", FrameLayout.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'mLeftIcon'", IconTextView.class);
    target.mLeftLabel = Utils.findRequiredViewAsType(source, R.id.left_label, "field 'mLeftLabel'", TextView.class);
    target.mLeftValue = Utils.findRequiredViewAsType(source, R.id.left_value, "field 'mLeftValue'", TextView.class);
    // findRequiredView takes no class: it checks only that the view exists, and the field keeps a
    // plain View type. The same holds for mBongProFailed, mGpsLayoutBottom and mKmTip.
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
    // Two map views are bound: the AMap view here and the Google Maps view next. Both ids are
    // required in the layout.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'mMapView'", MapView.class);
    target.mGoogleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_view, "field 'mGoogleMapView'",
        com.google.android.gms.maps.MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BongProGpsIntSportFragment target = this.target;
    // this.target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of the released layout. Using
    // any of them afterwards gives a NullPointerException.
    target.mTip = null;
    target.mBongProBottom = null;
    target.mTableView = null;
    target.mChartContent = null;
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
    target.mMapView = null;
    target.mGoogleMapView = null;
  }
}
