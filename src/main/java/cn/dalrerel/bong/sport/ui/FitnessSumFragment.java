/*
 * Fills the shared sport summary card for home fitness, with the same layout as the other summary
 * cards. onActivityCreated swaps the icon and label texts after the base setup. Each build method
 * formats one value from the inherited summary, or returns "-" while summary is null.
 */
package cn.dalrerel.bong.sport.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.dalrerel.bong.R;

import java.util.concurrent.TimeUnit;

import unnamed.SpanUtil;
import unnamed.SportType;

/**
 * Summary card for home fitness. Every value reads the inherited summary and shows "-" while it is
 * null.
 */
public class FitnessSumFragment extends BaseSportSumFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.iconImage.setImageResource(R.drawable.icon_home_train);
        binding.heartText.setText(R.string.distance);
        binding.distanceText.setText(R.string.sport_duration);
        // Labels are set after super so that they are applied once the base setup has run.
        binding.dateText.setText(R.string.homeworkout_result_total_time);
        binding.titleText.setText(R.string.chronometertrainingdetail_action);
    }

    @Override
    protected final SportType getSportType() {
        return SportType.Fitness;
    }

    @Override
    protected final CharSequence buildAutofitText() {
        // duration is taken as minutes and converted to seconds for formatDuration, so 30 becomes
        // 1800.
        return summary != null ? SpanUtil.formatDuration(TimeUnit.MINUTES
            .toSeconds(summary.duration)) : "-";
    }

    @Override
    protected final CharSequence buildPaceText() {
        // calories is divided by 4.184 and truncated to an int, so 500 gives 119.
        return summary != null ? String.valueOf((int) (summary.calories.intValue() / 4.184f)) : "-";
    }

    @Override
    protected final CharSequence buildTimeText() {
        // times is printed as a bare integer, with no unit or duration formatting.
        return summary != null ? String.valueOf(summary.times) : "-";
    }

    public static FitnessSumFragment newInstance() {
        Bundle args = new Bundle();
        FitnessSumFragment fragment = new FitnessSumFragment();
        // The bundle is empty; the card needs no arguments.
        fragment.setArguments(args);
        return fragment;
    }
}
