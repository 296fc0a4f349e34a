/*
 * Base class for the sport detail pages. onCreateView finds the shared views. onActivityCreated
 * then calls setupViews, startLoading and showData in that order. It embeds a BongProChartFragment
 * for the inherited block and forwards the chart's average heart rate to setHeartRate while the
 * fragment is added. For a synced block it also shows a LoadingFragment; when that completes, the
 * block is refreshed from the stored BlockRecord and showData runs a second time.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.fragment.BongProChartFragment;
import cn.dalrerel.bong.ui.fragment.loading.LoadingFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BlockHelper;
import unnamed.BlockRecord;

/**
 * Base of the non-GPS sport pages of the pro screen: a header (icon, value, unit), two cells, a
 * table each page inflates into mTableViewStub, the block's chart and a tip. Subclasses style the
 * views in setupViews, fill them in showData and receive the chart's average heart rate.
 */
public abstract class BongProSportFragment extends BongProBaseFragment {

    protected IconTextView mBack;
    protected TextView mProTitle;
    protected TextView mTimeText;
    protected IconTextView mTopIcon;
    protected IconTextView mTopValue;
    protected TextView mUnitText;
    protected IconTextView mLeftIcon;
    protected TextView mLeftLabel;
    protected TextView mLeftValue;
    protected IconTextView mRightIcon;
    protected TextView mRightLabel;
    protected TextView mRightValue;
    protected IconTextView mActivityIcon;
    protected TextView mTip;
    protected ViewStub mTableViewStub;
    /**
     * Read from a color resource in onActivityCreated before setupViews runs, so subclasses can
     * use it there but not in onCreateView.
     */
    protected int normalColor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bong_pro_sport, container, false);
        mBack = (IconTextView) view.findViewById(R.id.back);
        mProTitle = (TextView) view.findViewById(R.id.bong_pro_title_text);
        mTimeText = (TextView) view.findViewById(R.id.time);
        mTopIcon = (IconTextView) view.findViewById(R.id.top_icon);
        mTopValue = (IconTextView) view.findViewById(R.id.top_value);
        mUnitText = (TextView) view.findViewById(R.id.unit);
        mLeftIcon = (IconTextView) view.findViewById(R.id.left_icon);
        mLeftLabel = (TextView) view.findViewById(R.id.left_label);
        mLeftValue = (TextView) view.findViewById(R.id.left_value);
        mRightIcon = (IconTextView) view.findViewById(R.id.right_icon);
        mRightLabel = (TextView) view.findViewById(R.id.right_label);
        mRightValue = (TextView) view.findViewById(R.id.right_value);
        mActivityIcon = (IconTextView) view.findViewById(R.id.activity_icon);
        mTip = (TextView) view.findViewById(R.id.tip);
        mTableViewStub = (ViewStub) view.findViewById(R.id.table_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        normalColor = getResources().getColor(2131558437);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // The three hooks run in this fixed order before the chart fragment is created, so none of
        // them can rely on the chart.
        setupViews();
        startLoading();
        showData();

        BongProChartFragment chartFragment = BongProChartFragment.newInstance(block);
        chartFragment.setCallback(new BongProChartFragment.ChartCallback() {
            @Override
            public void onChartDataReady() {
            }

            @Override
            public void onAverageHeartRate(int avg) {
                // The callback can arrive after the fragment is detached; the isAdded check keeps
                // setHeartRate away from views that are gone.
                if (isAdded()) {
                    setHeartRate(avg);
                }
            }

            @Override
            public void onTimeSelected(long time) {
            }
        });
        // commit() schedules the transaction instead of running it, so the chart fragment is not
        // yet attached when setChartData is called on the next line.
        getChildFragmentManager().beginTransaction().replace(R.id.bong_pro_sport_chart_area, chartFragment).commit();
        chartFragment.setChartData();
        // A session just finished (synced) waits for the sync that computes it, as the GPS pages do.
        if (block.synced) {
            LoadingFragment.newInstance(block, new LoadingFragment.LoadingListener() {
                @Override
                public void onSyncFinished() {
                }

                @Override
                public void onProgressComplete() {
                    // The block is looked up again by its start, end and code; when no record
                    // exists yet, the page keeps the data it already shows.
                    BlockRecord record = BlockHelper.findBlock(block.getStartTime(), block.getEndTime(), block.getCode());
                    if (record != null) {
                        block.copyFrom(record);
                        // showData renders again from the block that copyFrom has just updated.
                        showData();
                    }
                }
            }).show(getChildFragmentManager());
        }
    }

    /**
     * Shows the block's time range; block times are in seconds.
     */
    protected void setupViews() {
        // Formatted in the device's default locale with a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Seconds times 1000 gives the milliseconds Date expects; for example, a start of 3600
        // becomes 3,600,000 ms, shown as one hour after the epoch in local time.
        mTimeText.setText(format.format(new Date(block.getStartTime() * 1000)) + " - "
                + format.format(new Date(block.getEndTime() * 1000)));
    }

    /**
     * Called once in onActivityCreated, and again after a synced block's loading finds its record.
     */
    protected abstract void showData();

    /**
     * Called once, after setupViews and before showData.
     */
    protected abstract void startLoading();

    /**
     * Called only from the chart callback, and only while the fragment is added.
     */
    protected abstract void setHeartRate(int heartRate);
}
