/*
 * Fits the shared pro sport screen to warm-up, with the same red energy headline and labels as the
 * swim screen. onCreateView lets the base class build the page, then inflates the warm-up table
 * into its stub and binds its extra views into a ViewHolder. setupViews sets colours, icons,
 * labels, a random tip and the title. showData fills energy, duration, the right cell and the
 * table's distance text from the inherited block, and setHeartRate writes the average rate or
 * hides the heart panel.
 */
package cn.dalrerel.bong.ui.fragment.pro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.view.IconTextView;

import unnamed.SpanUtil;

public class BongProWarmUpFragment extends BongProSportFragment {


    ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first because it creates mTableViewStub. The resource is set before the
        // one-time inflate, whose result is the root that the holder binds to.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTableViewStub.setLayoutResource(R.layout.layout_pro_warmup);
        viewHolder = new ViewHolder(mTableViewStub.inflate());
        return view;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        int red = getResources().getColor(R.color.bong_views_red);
        mTopValue.setTextColor(red);
        mTopIcon.setTextColor(red);
        mUnitText.setTextColor(red);
        mTopIcon.setText(R.string.bong_icon_cal);
        mUnitText.setText(R.string.cal);
        mLeftIcon.setText(R.string.bong_icon_steps);
        mLeftLabel.setText(R.string.duration);
        mRightIcon.setText(R.string.bong_icon_swim_trip);
        mRightLabel.setText(R.string.swimming);
        mActivityIcon.setTextColorRes(R.color.bong_views_red);
        mActivityIcon.setText(R.string.bong_icon_start);
        mTip.setText(pickRandomString(R.array.bong_pro_tip_kdrd));
        mProTitle.setText(R.string.cm_kdrd);
    }

    @Override
    protected final void startLoading() {
    }

    @Override
    protected final void showData() {
        // The cast drops the fraction of the energy value, so 40.8 becomes 40.
        mTopValue.setText(IconTextView.formatValue(getContext(), (int) block.getEnergy()));
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
        mRightValue.setText(SpanUtil.buildSizedSpan(String.valueOf(block.getSteps()), getString(R.string.min), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m)));
        viewHolder.mDistance.setText(block.getStepsTextWithColor(getContext(), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m), normalColor));
    }

    @Override
    protected final void setHeartRate(int heartRate) {
        // A rate of zero or less hides the heart panel with INVISIBLE, which keeps its space.
        // Nothing here shows the panel again.
        if (heartRate > 0) {
            viewHolder.mAverageHeartRate.setText(
                    SpanUtil.buildColoredSpan(String.valueOf(heartRate), getString(R.string.times_per_min), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m), normalColor));
        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ButterKnife.bind fills these views from the inflated warm-up table, and a missing id fails
     * at bind time.
     */
    static class ViewHolder {
        @BindView(R.id.tvDistance)
        TextView mDistance;
        @BindView(R.id.llHeart)
        View mHeartPan;
        @BindView(R.id.tvAverageHeartRate)
        TextView mAverageHeartRate;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
