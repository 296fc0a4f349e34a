/*
 * Hosts the sleep report's tab strip and swaps a day, week or month chart fragment into one child
 * container when a tab is checked, logging an analytics event on each switch. The back icon calls
 * back() through a debounced listener.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.PagerCheckTabStrip;

import com.rqg.common.R;

import java.util.Arrays;

import unnamed.DebouncedClickListener;
import unnamed.EventTracker;

public class SleepReportMainFragment extends BaseFragment {

    public static final String TAG = SleepReportMainFragment.class.getSimpleName();

    @BindView(2131689659)
    PagerCheckTabStrip tabs;
    @BindView(R.id.left)
    IconTextView left;

    /**
     * Tracks the shown tab, so checking the tab that is already shown does nothing.
     */
    int currentTab = 0;
    /**
     * Each tab fragment is created on first use and then reused on later switches, so its instance
     * is kept after it is replaced.
     */
    private SleepDayChartFragment dayFragment;
    private SleepWeekFragment weekFragment;
    private SleepMonthFragment monthFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(2130968723, container, false);
        ButterKnife.bind(this, v);
        tabs.setItems(Arrays.asList(getResources().getStringArray(2131623949)));
        tabs.setCheckListener(new PagerCheckTabStrip.OnCheckListener() {
            @Override
            public void onCheck(int index) {
                if (currentTab != index) {
                    showTab(index);
                }
            }
        });
        // Runs on every view creation, so a recreated view opens on the day tab even if another
        // tab was shown before.
        showTab(0);
        setCustomStatusColor(2131558585);
        left.setOnClickListener(new DebouncedClickListener() {
            @Override public void onSafeClick(View v) {
                back();
            }
        });
        return v;
    }

    public static SleepReportMainFragment newInstance() {
        Bundle args = new Bundle();
        SleepReportMainFragment fragment = new SleepReportMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets currentTab before the transaction; any position other than 0 or 1 falls through to the
     * month tab.
     */
    private void showTab(int position) {
        currentTab = position;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (position == 0) {
            EventTracker.trackDataEvent("sleep", "day");
            if (dayFragment == null) {
                dayFragment = SleepDayChartFragment.newInstance();
            }
            // replace removes whatever fragment is in the container before adding this one, so
            // only one tab fragment is shown at a time.
            transaction.replace(2131689660, dayFragment);
        } else if (position == 1) {
            EventTracker.trackDataEvent("sleep", "week");
            if (weekFragment == null) {
                weekFragment = SleepWeekFragment.newInstance();
            }
            transaction.replace(2131689660, weekFragment);
        } else {
            EventTracker.trackDataEvent("sleep", "month");
            if (monthFragment == null) {
                monthFragment = SleepMonthFragment.newInstance();
            }
            transaction.replace(2131689660, monthFragment);
        }
        // commit schedules the transaction rather than running it at once, so the new child
        // appears after the current call returns.
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
