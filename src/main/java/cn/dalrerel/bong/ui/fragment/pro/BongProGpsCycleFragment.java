/*
 * Shows the summary page of a GPS cycling record on top of BongProGpsSportFragment's layout: top,
 * left and right figures, plus a table of average pace, speed and heart rate. onCreateView
 * inflates that table from a ViewStub into viewHolder, and initUi sets the fixed titles and icons.
 * showLoading puts in placeholder texts, and showSummary and showAverageHeartRate fill the values
 * from block. Only onCreateView creates viewHolder, so the show methods depend on the view having
 * been created first.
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
import cn.dalrerel.bong.ui.view.IconTextView;

import java.util.Locale;

import unnamed.SportType;
import unnamed.SpanUtil;

public class BongProGpsCycleFragment extends BongProGpsSportFragment {

  /**
   * Table views. This is null until onCreateView has run.
   */
  ViewHolder viewHolder;

  @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // super runs first because mTableView is read right after and must be bound by then.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mTableView.setLayoutResource(2130968633);
    // inflate replaces the stub with the table layout and returns its root, which the holder
    // binds. A ViewStub can be inflated only once, so this runs once per view creation.
    viewHolder = new ViewHolder(mTableView.inflate());
    return view;
  }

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
    // A value of 0 or less counts as no heart-rate data. The panel is made INVISIBLE, so it still
    // keeps its space in the layout.
    if (value > 0) {
      viewHolder.mAverageHeartRate.setText(
          SpanUtil.buildColoredSpan(String.valueOf(value), getString(2131231399), dimenPixelSize, themeColor));
    } else {
      viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
    }
  }

  @Override final protected boolean hasStepChart() {
    return false;
  }

  @Override
  protected final void showLoading() {
    mTopValue.setText(2131232062);
    mLeftValue.setText(2131231947);
    mRightValue.setText(2131232062);
  }

  @Override
  protected final void showSummary() {
    // The page's top figure is the distance in km (its unit is set in initUi).
    mTopValue.setText(IconTextView.iconTextFromString(getContext(), String.format(Locale.getDefault(), "%.2f", block.getDistance() / 1000f)));
    mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
    // The (int) cast truncates the energy (kcal), so 123.9 shows as "123".
    mRightValue.setText(
        SpanUtil.buildSizedSpan(String.valueOf((int) block.getEnergy()), getString(2131230987), dimenPixelSize));
    // Pace is duration*1000/distance, that is, time per 1000 m of distance. For example, 1800 over
    // 9000 gives 200. A zero distance shows 0 instead of dividing by zero.
    viewHolder.mAveragePace.setText(SpanUtil.buildColoredSpan(
        SpanUtil.formatPace(block.getDistance() == 0 ? 0 : block.getDuration() * 1000 / block.getDistance()).toString(),
        getString(2131231574), dimenPixelSize, themeColor));
    // distance*3.6/duration applies the factor that turns metres per second into km/h. For
    // example, 9000 m in 1800 s is 5 m/s and shows as "18.0". A zero duration shows 0 in the same
    // one-decimal format.
    viewHolder.mAverageSpeed.setText(SpanUtil.buildColoredSpan(String.format(Locale.getDefault(), "%.1f",
        block.getDuration() == 0 ? 0 : block.getDistance() * 3.6f / block.getDuration()), getString(2131231859), dimenPixelSize,
        themeColor));
  }

  @Override final SportType getSportType() {
    return SportType.GpsCycle;
  }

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
