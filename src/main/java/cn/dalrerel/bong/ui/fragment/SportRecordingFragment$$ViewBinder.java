/*
 * Copies the fragment's views into its fields and clears them again. bind looks up each of twenty
 * ids in the inflated layout through the Finder, casts the view to the field's type and assigns it
 * to the target. unbind sets the same twenty fields back to null. bind has to run before the
 * fragment touches any of these fields, and after unbind they must not be used.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rqg.common.R;

/**
 * The type bound lets one binder serve SportRecordingFragment or any subclass of it, because it
 * only writes fields declared in that fragment, which must therefore not be private.
 */
public class SportRecordingFragment$$ViewBinder<T extends cn.dalrerel.bong.ui.fragment.SportRecordingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind. Every lookup is required: a layout without one
   * of these ids makes findRequiredView throw, and a view of the wrong class makes castView throw,
   * each with the quoted field text in the message. Fields assigned before the failing one stay
   * set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and then casts it to the declared type of the field it is
    // stored in. The cast type comes from the assignment target, so changing a field's type in the
    // fragment changes what is checked here.
    view = finder.findRequiredView(source, R.id.title_left, "field 'mTitleLeft'");
    target.mTitleLeft = finder.castView(view, R.id.title_left, "field 'mTitleLeft'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'mTitleRight'");
    target.mTitleRight = finder.castView(view, R.id.title_right, "field 'mTitleRight'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_burn_tip, "field 'mTvBurnTip'");
    target.mTvBurnTip = finder.castView(view, R.id.tv_burn_tip, "field 'mTvBurnTip'");
    view = finder.findRequiredView(source, R.id.ll_burn_heart, "field 'mLlBurnHeart'");
    target.mLlBurnHeart = finder.castView(view, R.id.ll_burn_heart, "field 'mLlBurnHeart'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.ll_no_connect_tip, "field 'mLlNoConnectTip'");
    target.mLlNoConnectTip = finder.castView(view, R.id.ll_no_connect_tip, "field 'mLlNoConnectTip'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    target.mTvHeartRate = finder.castView(view, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    view = finder.findRequiredView(source, R.id.icon_heart_rate, "field 'mIconHeartRate'");
    target.mIconHeartRate = finder.castView(view, R.id.icon_heart_rate, "field 'mIconHeartRate'");
    view = finder.findRequiredView(source, R.id.icon_bmp_info, "field 'mIconBmpInfo'");
    target.mIconBmpInfo = finder.castView(view, R.id.icon_bmp_info, "field 'mIconBmpInfo'");
    view = finder.findRequiredView(source, R.id.rl_heart_rate, "field 'mRlHeartRate'");
    target.mRlHeartRate = finder.castView(view, R.id.rl_heart_rate, "field 'mRlHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.stop_record, "field 'mStopRecord'");
    target.mStopRecord = finder.castView(view, R.id.stop_record, "field 'mStopRecord'");
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'mTvStop'");
    target.mTvStop = finder.castView(view, R.id.tv_stop, "field 'mTvStop'");
    view = finder.findRequiredView(source, R.id.pie_progress, "field 'mPieProgress'");
    target.mPieProgress = finder.castView(view, R.id.pie_progress, "field 'mPieProgress'");
    view = finder.findRequiredView(source, R.id.rl_click_bg, "field 'mRlClickBg'");
    target.mRlClickBg = finder.castView(view, R.id.rl_click_bg, "field 'mRlClickBg'");
    view = finder.findRequiredView(source, R.id.icon_counter, "field 'mIconCounter'");
    target.mIconCounter = finder.castView(view, R.id.icon_counter, "field 'mIconCounter'");
    view = finder.findRequiredView(source, R.id.rl_counter, "field 'mRlCounter'");
    target.mRlCounter = finder.castView(view, R.id.rl_counter, "field 'mRlCounter'");
    view = finder.findRequiredView(source, R.id.gps_signal, "field 'mGpsSignal'");
    target.mGpsSignal = finder.castView(view, R.id.gps_signal, "field 'mGpsSignal'");
    view = finder.findRequiredView(source, R.id.map_view_pan, "field 'mMapViewPan'");
    target.mMapViewPan = finder.castView(view, R.id.map_view_pan, "field 'mMapViewPan'");
  }

  /**
   * Nulls every field that bind set, one for one in the same order, so the fragment keeps no
   * references to a destroyed view tree. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitleLeft = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mTvBurnTip = null;
    target.mLlBurnHeart = null;
    target.mMapView = null;
    target.mLlNoConnectTip = null;
    target.mTvHeartRate = null;
    target.mIconHeartRate = null;
    target.mIconBmpInfo = null;
    target.mRlHeartRate = null;
    target.mTvTime = null;
    target.mStopRecord = null;
    target.mTvStop = null;
    target.mPieProgress = null;
    target.mRlClickBg = null;
    target.mIconCounter = null;
    target.mRlCounter = null;
    target.mGpsSignal = null;
    target.mMapViewPan = null;
  }
}
