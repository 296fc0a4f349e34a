/*
 * Fits the shared pro sport screen to swimming. onCreateView lets the base class build the page,
 * then inflates the swim table into its stub and binds the table's extra views into a ViewHolder.
 * setupViews colours the top row red and sets the icons, labels, a random tip and the title.
 * showData fills the cells from the inherited block, and setHeartRate either writes the average
 * rate or hides the heart panel. Both showData and setHeartRate use the holder, so they rely on
 * onCreateView having run first.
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

public class BongProSwimFragment extends BongProSportFragment {

    ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must run first because it creates the page that owns mTableViewStub. The
        // layout has to be chosen before inflate, which replaces the stub and returns the table
        // root that the holder binds to.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTableViewStub.setLayoutResource(R.layout.layout_pro_swim);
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
        mActivityIcon.setText(R.string.bong_icon_swim);
        mTip.setText(pickRandomString(R.array.bong_pro_tip_swim));
        mProTitle.setText(R.string.cm_swim);
    }

    /**
     * 显示其他项目的数据
     */
    @Override
    protected final void showData() {
        // The right cell shows block.getSteps() with the steps unit, in the medium text size.
        mRightValue.setText(SpanUtil.buildSizedSpan(String.valueOf(block.getSteps()), getString(R.string.steps), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m)));
        viewHolder.mDistance.setText(block.getStepsTextWithColor(getContext(), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m), normalColor));
        // Energy is cast to int, which drops any fraction, so 152.9 is shown as 152.
        mTopValue.setText(IconTextView.formatValue(getContext(), (int) block.getEnergy()));
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
    }

    @Override
    protected final void startLoading() {

    }

    @Override
    protected final void setHeartRate(int heartRate) {
        // Only a positive rate is written. Zero or below hides the panel with INVISIBLE, so its
        // space in the layout is kept. Nothing here makes the panel visible again.
        if (heartRate > 0) {
            viewHolder.mAverageHeartRate.setText(
                    SpanUtil.buildColoredSpan(String.valueOf(heartRate), getString(R.string.times_per_min), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m), normalColor));
        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Holds the three extra views of the swim table. ButterKnife.bind fills them from the content
     * inflated from the stub.
     */
    static class ViewHolder {
        @BindView(R.id.llHeart)
        View mHeartPan;
        @BindView(R.id.tvAverageHeartRate)
        TextView mAverageHeartRate;
        @BindView(R.id.tvDistance)
        TextView mDistance;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
