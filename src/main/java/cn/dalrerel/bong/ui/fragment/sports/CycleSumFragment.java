/*
 * Summary screen for cycling: it sets its own labels after the base setup and fills the three
 * values from sportSummary as distance, calories and duration, each shown as a dash while no
 * summary is loaded.
 */
package cn.dalrerel.bong.ui.fragment.sports;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.SportType;
import unnamed.TimeFormatter;

public class CycleSumFragment extends BaseSportSumFragment {

  public static CycleSumFragment newInstance() {
    Bundle args = new Bundle();
    CycleSumFragment fragment = new CycleSumFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mTopTip.setText(2131165227);
    mLeftTip.setText(2131165228);
    mRightTip.setText(2131165229);
    mTitle.setText(2131165419);
  }

  @Override protected final SportType getSportType() {
    return SportType.GpsCycle;
  }

  @Override protected final CharSequence getTopValue() {
    // Divides distances by 1000 and formats two decimals in the device locale: 12340 gives 12.34.
    return sportSummary != null ? String.format(Locale.getDefault(), "%.2f",
        sportSummary.distances.floatValue() / 1000.0f) : "-";
  }

  @Override protected final CharSequence getLeftValue() {
    // Truncates calories / 4.184 toward zero: 1000 gives 239.
    return sportSummary != null ? String.valueOf((int) (sportSummary.calories.intValue() / 4.184f)) : "-";
  }

  @Override protected final CharSequence getRightValue() {
    // Treats duration as minutes before formatting: 90 becomes 5400 seconds.
    return sportSummary != null ? TimeFormatter.formatSeconds(
        TimeUnit.MINUTES.toSeconds(sportSummary.duration.intValue())) : "-";
  }
}
