/*
 * Shows the data blocks for a single chosen day, opened with the time passed as the "time_long"
 * argument, or now if none is given. The presenter reads currentDate through getCurrentDate, loads
 * on start and again on each resume, and sends back the title and the blocks. The icon in the
 * header opens a date picker. Choosing another day updates currentDate and reloads in place, while
 * choosing today finishes the activity.
 */
package cn.dalrerel.bong.ui.home;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.domain.DomainBase;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.DatePickFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.BlockAdapter;
import unnamed.DateContract;
import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.DensityUtil;
import unnamed.HomeItemFragmentBinding;
import unnamed.HomePresenter;

public class HomeItemFragment extends BaseFragment implements DateContract.View {

    private static final String TAG = "HomeItemFragment";
    /**
     * Day on display in milliseconds; the argument overrides the now value in onCreate, and
     * picking a different day replaces it.
     */
    long currentDate = 0;
    DateContract.Presenter presenter;
    DatePickFragment datePickFragment;
    private HomeItemFragmentBinding binding;
    private BlockAdapter adapter;

    public static HomeItemFragment newInstance(long time) {
        Bundle args = new Bundle();
        args.putLong("time_long", time);
        HomeItemFragment fragment = new HomeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before currentDate takes the argument value, and not stored; the presenter field
        // is set only through setPresenter.
        new HomePresenter(getContext(), this);
        currentDate = System.currentTimeMillis();
        if (getArguments() != null) {
            currentDate = getArguments().getLong("time_long", System.currentTimeMillis());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HomeItemFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_item, container, false);
        binding.fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final int spacing = (int) DensityUtil.dpToPx(getContext(), 15);
        adapter = new BlockAdapter(getContext());
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);
        binding.itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                outRect.top = spacing;
            }
        });

        binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // 选择日期
        datePickFragment = new DatePickFragment();
        datePickFragment.setDatePickActionListener(
                new DatePickFragment.DatePickActionListener() {
                    @Override
                    public void onTodaySelected() {
                        // This screen is only for past days, so picking today closes it.
                        getActivity().finish(); // datepick选择现在的日期时候finish
                    }

                    @Override
                    public void onCancel() {
                       datePickFragment.dismiss();
                    }

                    @Override
                    public void onDateSelected(Date date) {
                        // A non-today date changes the day in place and reloads. Today closes the
                        // activity instead, and in both cases the picker is dismissed.
                        if (!DateUtils.isToday(date.getTime())) {
                            currentDate = date.getTime(); // 栏目所有的更新
                            presenter.load();
                        } else {
                            getActivity().finish();
                        }
                        datePickFragment.dismiss();
                    }
                }
        );

        binding.titleText.getPaint().setFakeBoldText(true);
        binding.backIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The header icon toggles the picker: shown with currentDate selected when not
                // attached, dismissed when it already is.
                if (datePickFragment == null || !datePickFragment.isAdded()) {
                    if (!datePickFragment.isRemoving()) {

                        // The stored milliseconds go through a Calendar to get the Date the picker
                        // expects.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(currentDate);
                        datePickFragment.setSelectedDate(calendar.getTime());
                        datePickFragment.show(getChildFragmentManager(), null);
                    } else {
                        Log.e(TAG, "setDateSelectMode on removing");
                    }
                } else {
                    datePickFragment.dismiss();
                }
            }
        });
        // The first load happens here, once the list and picker are ready; onResume loads again on
        // every return.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.load();
    }

    @Override
    public void onDateChange(String title) {
        binding.titleText.setText(title);
    }

    @Override
    public void setPresenter(DateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public long getCurrentDate() {
        return currentDate;
    }

    @Override
    public void onLoadBlockResult(List<DomainBase> bongBlocks) {
        Log.d(TAG, "onLoadBlockResult: .... bongBlock = " + bongBlocks);
        // The header row appears only when the displayed day is today. For a past date picked
        // here, it is hidden.
        adapter.showHeader = DateUtils.isToday(currentDate);
        adapter.blocks = bongBlocks;
        adapter.notifyDataSetChanged();
    }


}
