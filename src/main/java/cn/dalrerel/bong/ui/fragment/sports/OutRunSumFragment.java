/*
 * Summary screen for outdoor running, laid out like the cycling screen: distance on top, calories
 * on the left and duration on the right, each a dash until sportSummary is set. Its start clicks
 * are tracked as running_startbtn by the switch in the base class.
 */
package cn.dalrerel.bong.ui.fragment.sports;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.SportType;
import unnamed.TimeFormatter;

public class OutRunSumFragment extends BaseSportSumFragment {

  public static OutRunSumFragment newInstance() {
    Bundle args = new Bundle();
    OutRunSumFragment fragment = new OutRunSumFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mTopTip.setText(2131165227);
    mLeftTip.setText(2131165228);
    mRightTip.setText(2131165229);
    mTitle.setText(2131165583);
  }

  @Override protected final SportType getSportType() {
    return SportType.GpsRun;
  }

  @Override protected final CharSequence getTopValue() {
    // Divides distances by 1000 and formats two decimals in the device locale: 5000 gives 5.00.
    return sportSummary != null ? String.format(Locale.getDefault(), "%.2f",
        sportSummary.distances.floatValue() / 1000.0f) : "-";
  }

  @Override protected final CharSequence getLeftValue() {
    // Truncates calories / 4.184 toward zero: 2000 gives 478.
    return sportSummary != null ? String.valueOf((int) (sportSummary.calories.intValue() / 4.184f)) : "-";
  }

  @Override protected final CharSequence getRightValue() {
    // Duration is read as minutes: 30 becomes 1800 seconds before formatting.
    return sportSummary != null ? TimeFormatter.formatSeconds(
        TimeUnit.MINUTES.toSeconds(sportSummary.duration.intValue())) : "-";
  }
}
