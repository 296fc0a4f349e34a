/*
 * Shows the GPS run detail page for BongProGpsIntSportFragment. The layout and flow match
 * BongProOutRunFragment, but the extra figures use the inherited pathWidth and pathColor for size
 * and colour. The top figure and its unit view are handed to block.bindStepsViews() instead of
 * showing a distance. onCreateView() inflates the table layout into a ViewHolder, and
 * showAverageHeartRate() and showSummary() write into that holder, so they depend on the
 * inflation.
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

import java.util.Locale;

import unnamed.SpanUtil;
import unnamed.SportType;

public class BongProOutRunIntFragment extends BongProGpsIntSportFragment {

    /**
     * Set once in onCreateView(). Only showAverageHeartRate() and showSummary() read it.
     */
    ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTableView.setLayoutResource(2130968634);
        // setLayoutResource() must come before inflate(). viewHolder is null until this line runs,
        // so showAverageHeartRate() and showSummary() need onCreateView() to have finished.
        viewHolder = new ViewHolder(mTableView.inflate());

        return view;
    }

    @Override
    protected final void showLoading() {


        // These placeholder texts stay up until showSummary() overwrites the three main figures.
        mTopValue.setText(2131232062);


        mLeftValue.setText(2131231947);
        mRightValue.setText(2131232062);
    }

    @Override
    final SportType getSportType() {
        // BongProOutRunFragment returns the same type as well.
        return SportType.GpsRun;
    }

    @Override
    protected final void initUi() {

        // Only fixed titles, icons and labels are set here. No block data is read.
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

        // A value of zero or less hides the heart panel with INVISIBLE, so its space stays
        // reserved. Nothing in this class shows the panel again.
        if (averageHeartRate > 0) {
            final String heartRate = String.valueOf(averageHeartRate);
            // pathWidth sets the span's size and pathColor its colour. A rate of 148 becomes "148"
            // plus the heart-rate unit string.
            viewHolder.mAverageHeartRate.setText(
                    SpanUtil.buildColoredSpan(heartRate,
                            getString(2131231399),
                            pathWidth, pathColor));//心率


        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected final void showSummary() {

        // The top value and unit views are filled by block.bindStepsViews(), not by a formatted
        // distance as in BongProOutRunFragment.
        block.bindStepsViews(mTopValue, mUnitText);
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
        // The (int) cast truncates energy, so 99.7 shows as 99. Only the size, pathWidth, is
        // applied here, with no colour.
        mRightValue.setText(SpanUtil.buildSizedSpan(
                String.valueOf((int) block.getEnergy()),
                getString(2131230987),
                pathWidth));

        // The step count uses the same size and colour as the other table figures.
        viewHolder.mStepNum.setText(SpanUtil.buildColoredSpan(
                String.valueOf(block.getSteps()),
                getString(2131231918),
                pathWidth, pathColor));//步数

        // Pace is 1000 * duration / distance; 1800 and 6000 give 300. Zero distance yields pace 0
        // and avoids a division by zero.
        viewHolder.mAveragePace.setText(
                SpanUtil.buildColoredSpan(
                        SpanUtil.formatPace(block.getDistance() == 0 ? 0 : 1000 * block.getDuration() / block.getDistance()).toString(),
                        getString(2131231574), pathWidth, pathColor));

        // Speed is 3.6 * distance / duration; 6000 and 1800 give "12.0", formatted with the device
        // locale's decimal separator. Zero duration gives "0.0".
        viewHolder.mAverageSpeed.setText(
                SpanUtil.buildColoredSpan(
                        String.format(Locale.getDefault(), "%.1f",
                                block.getDuration() == 0 ? 0 : 3.6f * block.getDistance() / block.getDuration()),
                        getString(2131231859), pathWidth, pathColor));
    }

    @Override
    protected final CharSequence getTipText() {
        // The tip comes from the same string resource as BongProOutRunFragment, picked by the
        // inherited pickRandomString().
        return pickRandomString(2131623948);
    }

    /**
     * ButterKnife.bind looks up these ids in the view passed in and throws if one of them is
     * missing.
     */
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
