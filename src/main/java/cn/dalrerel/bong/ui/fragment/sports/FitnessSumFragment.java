/*
 * Summary screen for the Fitness type: the top value is duration, the left is calories and the
 * right is the times field, each a dash until sportSummary is set.
 */
package cn.dalrerel.bong.ui.fragment.sports;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import unnamed.SportType;
import unnamed.TimeFormatter;

public class FitnessSumFragment extends BaseSportSumFragment {

  public static FitnessSumFragment newInstance() {
    Bundle args = new Bundle();
    FitnessSumFragment fragment = new FitnessSumFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The top label reuses the text id that the cycling screen puts on the right, matching
    // duration moving to the top here.
    mTopTip.setText(2131165229);
    mLeftTip.setText(2131165228);
    mRightTip.setText(2131165465);

    mTitle.setText(2131165468);
  }

  @Override protected final SportType getSportType() {
    return SportType.Fitness;
  }

  @Override protected final CharSequence getTopValue() {
    // Duration is read as minutes: 45 becomes 2700 seconds, then formatted.
    return sportSummary != null ? TimeFormatter.formatSeconds(
        TimeUnit.MINUTES.toSeconds(sportSummary.duration.intValue())) : "-";
  }

  @Override protected final CharSequence getLeftValue() {
    // Truncates calories / 4.184 toward zero: 500 gives 119.
    return sportSummary != null ? String.valueOf((int) (sportSummary.calories.intValue() / 4.184f)) : "-";
  }

  @Override protected final CharSequence getRightValue() {
    // Prints times as stored, with no unit conversion.
    return sportSummary != null ? String.valueOf(sportSummary.times) : "-";
  }
}
