/*
 * Hosts the heart report screen: a tab strip of day, week and month views above a child container,
 * plus a back button. Picking a tab logs a tracking event and replaces the container's contents
 * with that tab's fragment. Each tab fragment is created on first use and kept in a field for
 * reuse. The first tab is shown when the view is created.
 */
package cn.dalrerel.bong.ui.fragment.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class HeartReportMainFragment extends BaseFragment {
    public static final String TAG = HeartReportMainFragment.class.getSimpleName();

    @BindView(R.id.left)
    IconTextView left;
    @BindView(R.id.tabs)
    PagerCheckTabStrip tabs;

    HeartDayFragment dayFragment;
    HeartWeekFragment weekFragment;
    HeartMonthFragment monthFragment;

    /**
     * Index of the tab last passed to showTab; used to ignore a check on the tab already shown.
     */
    int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_report_main, container, false);
        ButterKnife.bind(this, view);
        setCustomStatusColor(R.color.bg);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabs.setItems(Arrays.asList(getResources().getStringArray(R.array.report_main_tabs)));
        tabs.setCheckListener(new PagerCheckTabStrip.OnCheckListener() {
            @Override
            public final void onCheck(int index) {
                // Reselecting the current tab, or a check after the fragment is detached, does
                // nothing.
                if (currentTab != index && isAdded()) {
                    showTab(index);
                }
            }
        });
        left.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSafeClick(View v) {
                back();
            }
        });

        // Opens on the day tab. This call goes straight to showTab, so the currentTab check in the
        // listener does not apply.
        showTab(0);
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static HeartReportMainFragment newInstance() {
        Bundle args = new Bundle();
        HeartReportMainFragment fragment = new HeartReportMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index 0 shows the day view, 1 the week view, and any other index the month view. replace
     * removes whatever is in the container, and the transaction is committed right away.
     */
    private void showTab(int index) {
        currentTab = index;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (index == 0) {
            EventTracker.trackDataEvent("heart", "day");
            if (dayFragment == null) {
                dayFragment = new HeartDayFragment();
            }
            transaction.replace(R.id.fragment_container, dayFragment);
        } else if (index == 1) {
            EventTracker.trackDataEvent("heart", "week");
            if (weekFragment == null) {
                weekFragment = new HeartWeekFragment();
            }
            transaction.replace(R.id.fragment_container, weekFragment);
        } else {
            EventTracker.trackDataEvent("heart", "month");
            if (monthFragment == null) {
                monthFragment = new HeartMonthFragment();
            }
            transaction.replace(R.id.fragment_container, monthFragment);
        }
        transaction.commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
