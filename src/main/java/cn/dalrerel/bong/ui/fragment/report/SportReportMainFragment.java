/*
 * Hosts a sport report screen whose tab strip offers day, week and month entries and shows one
 * matching child fragment at a time in the content container. onCreateView inflates the layout and
 * binds the views, then onViewCreated fills the strip from a string array, routes tab checks to
 * switchTab, makes the left icon go back and opens tab 0. switchTab builds each child fragment on
 * first use and reuses it later. onDestroyView releases the view bindings.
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
import butterknife.Unbinder;

import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.report.PagerCheckTabStrip;

import com.rqg.common.R;

import java.util.Arrays;

import unnamed.DebouncedClickListener;
import unnamed.EventTracker;

public class SportReportMainFragment extends BaseFragment {
    public static final String TAG = SportReportMainFragment.class.getSimpleName();
    @BindView(R.id.tabs)
    PagerCheckTabStrip tabs;
    /**
     * Index of the tab last passed to switchTab, compared by the check listener to skip redundant
     * swaps.
     */
    int currentTab = 0;
    /**
     * Child fragments are created lazily on first selection and kept, so switching back reuses the
     * same instance.
     */
    private SportDayFragment dayFragment;
    private SportWeekFragment weekFragment;
    private SportMonthFragment monthFragment;

    @BindView(R.id.left)
    IconTextView left;
    private Unbinder unbinder;

    public SportReportMainFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_tab, container, false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabs.setItems(Arrays.asList(getResources().getStringArray(R.array.sport_day_week_month)));

        tabs.setCheckListener(new PagerCheckTabStrip.CheckListener() {
            @Override
            public final void onCheckChanged(int pos) {
                // Re-checking the tab already shown does nothing, avoiding a needless replace
                // transaction.
                if (currentTab != pos) {
                    switchTab(pos);
                }
            }
        });

        left.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                back();
            }
        });

        switchTab(0);
        setCustomStatusColor(R.color.black_1B1E2B);
    }

    public static SportReportMainFragment newInstance() {
        Bundle bundle = new Bundle();
        SportReportMainFragment dailyFragment = new SportReportMainFragment();
        dailyFragment.setArguments(bundle);
        return dailyFragment;
    }

    /**
     * Any index other than 0 or 1 takes the month branch, so 2 and also 5 show the month fragment.
     */
    private void switchTab(int tab) {
        currentTab = tab;
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        if (tab == 0) {
            EventTracker.trackDataEvent("activity", "day");
            if (dayFragment == null) {
                dayFragment = new SportDayFragment();
            }

            fragmentTransaction.replace(R.id.content, dayFragment);
        } else if (tab == 1) {
            EventTracker.trackDataEvent("activity", "week");
            if (weekFragment == null) {
                weekFragment = new SportWeekFragment();
            }

            fragmentTransaction.replace(R.id.content, weekFragment);
        } else {
            EventTracker.trackDataEvent("activity", "month");
            if (monthFragment == null) {
                monthFragment = new SportMonthFragment();
            }

            fragmentTransaction.replace(R.id.content, monthFragment);
        }

        // commit schedules the transaction on the child fragment manager rather than running it at
        // once.
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless, since the unbinder throws if
        // unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
