/*
 * Shows a GPS cycling summary page built on BongProGpsIntSportFragment. It is laid out like the
 * plain cycle page, but it hands its top figure to block.bindStepsViews and shows calories from
 * block.getCalories. onCreateView must run before the show methods, because they write into
 * viewHolder and only that method creates it from the stub. Average pace, speed and heart rate go
 * into the table, with pathWidth and pathColor as their size and colour.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;

import java.util.Locale;

import unnamed.SportType;
import unnamed.SpanUtil;

public class BongProGpsCycleIntFragment extends BongProGpsIntSportFragment {

  ViewHolder viewHolder;

  @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // super comes first: mTableView, used next, must be bound by then.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mTableView.setLayoutResource(2130968633);
    // ViewStub.inflate works once per stub. The returned root holds the ids the holder binds.
    viewHolder = new ViewHolder(mTableView.inflate());
    return view;
  }

  /**
   * This hook only sets the fixed title, icon and label texts. Values are filled later by
   * showLoading and showSummary.
   */
  @Override final protected void initUi() {
    mProTitle.setText(2131231054);
    mTopIcon.setText(2131232207);
    mUnitText.setText(2131231438);
    mLeftIcon.setText(2131232317);
    mLeftLabel.setText(2131231946);
    mRightIcon.setText(2131232214);
    mRightLabel.setText(2131231130);
  }

  @Override final protected CharSequence getTipText() {
    return pickRandomString(2131623943);
  }

  @Override
  protected final void showAverageHeartRate(int value) {
    // A positive value makes the panel VISIBLE again, so it comes back after an earlier zero hid
    // it. Zero or less hides the panel but keeps its space.
    if (value > 0) {
      viewHolder.mHeartPan.setVisibility(View.VISIBLE);
      viewHolder.mAverageHeartRate.setText(
          SpanUtil.buildColoredSpan(String.valueOf(value), getString(2131231399), pathWidth, pathColor));
    } else {
      viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
    }
  }

  @Override final protected boolean hasStepChart() {
    return false;
  }

  @Override
  protected final void showLoading() {
    // Placeholder texts. showSummary overwrites all three from the block.
    mTopValue.setText(2131232062);
    mLeftValue.setText(2131231947);
    mRightValue.setText(2131232062);
  }

  @Override
  protected final void showSummary() {
    // Passes both the top value view and the unit view to the block, instead of formatting a
    // number here.
    block.bindStepsViews(mTopValue, mUnitText);
    mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
    mRightValue.setText(
        SpanUtil.buildSizedSpan(String.valueOf(block.getCalories()), getString(2131230987), pathWidth));
    // Same pace rule as the plain cycle page: duration*1000/distance, or 0 when distance is 0. For
    // example, 1200 and 6000 give 200.
    viewHolder.mAveragePace.setText(SpanUtil.buildColoredSpan(
        SpanUtil.formatPace(block.getDistance() == 0 ? 0 : block.getDuration() * 1000 / block.getDistance()).toString(),
        getString(2131231574), pathWidth, pathColor));
    // Speed is distance*3.6/duration, the factor from metres per second to km/h. For example, 6000
    // and 1200 give "18.0". A zero duration yields 0.
    viewHolder.mAverageSpeed.setText(SpanUtil.buildColoredSpan(String.format(Locale.getDefault(), "%.1f",
        block.getDuration() == 0 ? 0 : block.getDistance() * 3.6f / block.getDuration()), getString(2131231859), pathWidth,
        pathColor));
  }

  @Override final SportType getSportType() {
    return SportType.GpsCycle;
  }

  /**
   * Bound by ButterKnife through its matching binding class, so all four ids must be present in
   * the inflated table.
   */
  static class ViewHolder {
    @BindView(R.id.average_pace) TextView mAveragePace;
    @BindView(R.id.average_speed) TextView mAverageSpeed;
    @BindView(R.id.average_heart_rate) TextView mAverageHeartRate;
    @BindView(R.id.heart_pan) LinearLayout mHeartPan;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
