/*
 * Builds the GPS run (SportType.GpsRun) detail page on top of BongProGpsSportFragment. initUi()
 * sets the fixed title, icons and labels, and showLoading() puts placeholder texts into the three
 * main figures. showSummary() and showAverageHeartRate() then write values read from the inherited
 * block. Steps, pace, speed and heart rate sit in a separate table layout that onCreateView()
 * inflates from mTableView and wraps in a ViewHolder. Those extra figures are sized and coloured
 * with the inherited dimenPixelSize and themeColor.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.util.Locale;

import unnamed.SpanUtil;
import unnamed.SportType;

/**
 * 户外跑详情
 */
public class BongProOutRunFragment extends BongProGpsSportFragment {

    /**
     * Wraps the inflated table layout. Only showAverageHeartRate() and showSummary() read it.
     */
    ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewHolder stays null until this method runs, so showAverageHeartRate() and showSummary()
        // can only work after onCreateView() has finished.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout id has to be set before inflate(), because inflate() builds the views from
        // it. The view that inflate() returns is the root the ViewHolder binds against.
        mTableView.setLayoutResource(2130968634);
        viewHolder = new ViewHolder(mTableView.inflate());

        return view;
    }

    @Override
    protected final void showLoading() {
        // These are placeholder texts. The top and right figures share one resource, and
        // showSummary() replaces all three.
        mTopValue.setText(2131232062);
        mLeftValue.setText(2131231947);
        mRightValue.setText(2131232062);
    }

    @Override
    final SportType getSportType() {
        // BongProOutRunIntFragment reports the same sport type.
        return SportType.GpsRun;
    }

    @Override
    protected final void initUi() {

        // Only static texts are set here. The matching values come from showSummary().
        mProTitle.setText(2131231564);

        mTopIcon.setText(2131232207);//icon
        mUnitText.setText(2131231438);

        mLeftIcon.setText(2131232317);
        mLeftLabel.setText(2131231946);

        mRightIcon.setText(2131232214);//热量
        mRightLabel.setText(2131231130);

    }


    @Override
    protected final void showAverageHeartRate(int averageHeartRate) {

        // A rate of zero or below counts as having no heart data. INVISIBLE hides the panel but
        // keeps its space in the layout, unlike GONE. No code in this class makes the panel
        // visible again.
        if (averageHeartRate > 0) {
            final String heartRate = String.valueOf(averageHeartRate);
            // buildColoredSpan joins the number with a unit string, using the inherited size and
            // colour. For example, 152 becomes "152" followed by that unit.
            viewHolder.mAverageHeartRate.setText(
                    SpanUtil.buildColoredSpan(heartRate,
                            getString(2131231399),
                            dimenPixelSize, themeColor));//心率


        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reads distance, duration, energy and steps from block. The distance is divided by 1000f and
     * formatted with two decimals, so 6000 shows as "6.00" with the device locale's separator.
     */
    @Override
    protected final void showSummary() {

        // The page's top figure is the distance in km (its unit is set in initUi).
        mTopValue.setText(IconTextView.iconTextFromString(getContext(), String.format(Locale.getDefault(), "%.2f", block.getDistance() / 1000f)));
        // formatDuration turns the block's duration into the left figure.
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
        // Energy is cast to int, which drops the fraction, so 250.9 shows as 250.
        mRightValue.setText(SpanUtil.buildSizedSpan(
                String.valueOf((int) block.getEnergy()),
                getString(2131230987),
                dimenPixelSize));

        // The step count is drawn in the theme colour, with its unit string appended.
        viewHolder.mStepNum.setText(SpanUtil.buildColoredSpan(
                String.valueOf(block.getSteps()),
                getString(2131231918),
                dimenPixelSize, themeColor));//步数

        // Pace is 1000 * getDuration() / getDistance(); a duration of 1800 and a distance of 6000
        // give 300. Zero calories shows pace 0 instead of dividing by zero.
        viewHolder.mAveragePace.setText(
                SpanUtil.buildColoredSpan(
                        SpanUtil.formatPace(block.getDistance() == 0 ? 0 : 1000 * block.getDuration() / block.getDistance()).toString(),
                        getString(2131231574), dimenPixelSize, themeColor));

        // Speed is 3.6 * getDistance() / getDuration(); 6000 and 1800 give "12.0". Zero duration
        // gives "0.0". The decimal separator follows the device locale.
        viewHolder.mAverageSpeed.setText(
                SpanUtil.buildColoredSpan(
                        String.format(Locale.getDefault(), "%.1f",
                                block.getDuration() == 0 ? 0 : 3.6f * block.getDistance() / block.getDuration()),
                        getString(2131231859), dimenPixelSize, themeColor));
    }

    @Override
    protected final CharSequence getTipText() {
        // Uses the same tip resource as BongProOutRunIntFragment. The inherited pickRandomString()
        // picks the entry.
        return pickRandomString(2131623948);
    }

    static class ViewHolder {
        @BindView(R.id.tv_pro_stepnum)
        TextView mStepNum;
        @BindView(R.id.tv_pro_run_average_pace)
        TextView mAveragePace;
        @BindView(R.id.tv_pro_average_speed)
        TextView mAverageSpeed;
        @BindView(R.id.tv_pro_run_average_heart_rate)
        TextView mAverageHeartRate;
        @BindView(R.id.ll_pro_average_heart_rate_pan)
        LinearLayout mHeartPan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
