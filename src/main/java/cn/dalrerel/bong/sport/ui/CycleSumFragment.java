/*
 * Fills the shared sport summary card for GPS cycling. onActivityCreated sets the icon and label
 * texts after the base setup has run. The three build methods turn the inherited summary into
 * display strings, each falling back to "-" while summary is null. getSportType reports GpsCycle
 * to the base class.
 */
package cn.dalrerel.bong.sport.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.dalrerel.bong.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.SpanUtil;
import unnamed.SportType;

/**
 * Summary card for GPS cycling. Every value reads the inherited summary and shows "-" while it is
 * null.
 */
public class CycleSumFragment extends BaseSportSumFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the icon and label texts change here; the values come from the build methods below.
        binding.iconImage.setImageResource(R.drawable.icon_bicycle);
        binding.heartText.setText(R.string.sport_target);
        binding.distanceText.setText(R.string.sport_duration);
        binding.dateText.setText(R.string.distance);
        binding.titleText.setText(R.string.chronometertrainingdetail_cycling);
    }

    @Override
    protected final SportType getSportType() {
        return SportType.GpsCycle;
    }

    @Override
    protected final CharSequence buildTimeText() {
        // duration is read as minutes and converted to seconds for formatDuration, so 45 becomes
        // 2700.
        return summary != null ? SpanUtil.formatDuration(TimeUnit.MINUTES.toSeconds(summary.duration)) : "-";
    }

    @Override
    protected final CharSequence buildPaceText() {
        // calories is divided by 4.184 and the cast drops the fraction, so 1000 gives 239.
        return summary != null ? String.valueOf((int) (summary.calories.intValue() / 4.184f)) : "-";
    }

    @Override
    protected final CharSequence buildAutofitText() {
        // distances is divided by 1000 and printed with two decimals in the default locale, so
        // 12340 gives "12.34" (some locales use a comma).
        return summary != null ? String.format(Locale.getDefault(), "%.2f", summary.distances.floatValue() / 1000f) :
            "-";
    }

    public static CycleSumFragment newInstance() {
        Bundle args = new Bundle();
        CycleSumFragment fragment = new CycleSumFragment();
        // An empty argument bundle is attached because the card reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

}
