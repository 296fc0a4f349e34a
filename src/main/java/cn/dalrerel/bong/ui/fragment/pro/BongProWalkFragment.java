/*
 * Fits the shared pro sport screen to walking, with steps as the headline figure. onCreateView
 * lets the base class build the page, then inflates the walk table into its stub and binds its
 * extra views into a ViewHolder. setupViews colours the top row green and sets icons, labels, a
 * random tip and the title. showData puts steps on top, duration on the left, the block's step
 * text on the right and energy in the table. setHeartRate writes the average rate or hides the
 * heart panel.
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

public class BongProWalkFragment extends BongProSportFragment {

    ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first because it creates mTableViewStub. The resource is set before the
        // one-time inflate, whose result is the root that the holder binds to.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mTableViewStub.setLayoutResource(R.layout.layout_pro_walk);
        viewHolder = new ViewHolder(mTableViewStub.inflate());
        return view;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        mTopIcon.setText(R.string.bong_icon_swim_trip);
        // The icon and the value take the green colour by resource id, while the unit text below
        // resolves it through getResources first. Both end up with the same colour.
        mTopIcon.setTextColorRes(R.color.bong_views_green);
        mTopValue.setTextColorRes(R.color.bong_views_green);

        mUnitText.setText(R.string.steps);
        mUnitText.setTextColor(getResources().getColor(R.color.bong_views_green));

        mLeftIcon.setText(R.string.bong_icon_steps);
        mLeftLabel.setText(R.string.duration);

        mRightIcon.setText(R.string.bong_icon_run);
        mRightLabel.setText(R.string.run_times);

        mActivityIcon.setTextColorRes(R.color.bong_views_green);

        mActivityIcon.setText(R.string.bong_icon_tm_walk);
        mTip.setText(pickRandomString(R.array.bong_pro_tip_tmwk));
        mProTitle.setText(R.string.cm_tmwk);
    }

    /**
     * 显示其他项目的数据
     */
    @Override
    protected final void showData() {
        mRightValue.setText(block.getStepsText(getContext(), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m)));
        // Energy is cast to int before it becomes text, so 87.6 is shown as 87. It is followed by
        // the cal unit, at the medium size, in normalColor.
        viewHolder.mEnergyCoast.setText(SpanUtil.buildColoredSpan(String.valueOf((int) block.getEnergy()), getString(R.string.cal), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m), normalColor));
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
        mTopValue.setText(IconTextView.formatValue(getContext(), block.getSteps()));
    }

    @Override
    protected final void startLoading() {

    }


    @Override
    protected final void setHeartRate(int heartRate) {
        // Only a positive rate is shown, with the per-minute unit. Zero or below hides the heart
        // panel with INVISIBLE, which keeps its space.
        if (heartRate > 0) {
            viewHolder.mAverageHeartRate.setText(
                    SpanUtil.buildColoredSpan(String.valueOf(heartRate), getString(R.string.times_per_min), getResources().getDimensionPixelSize(R.dimen.bong_text_size_m), normalColor));
        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ButterKnife.bind fills these three views from the inflated walk table.
     */
    static class ViewHolder {
        @BindView(R.id.llHeart)
        View mHeartPan;
        @BindView(R.id.tvAverageHeartRate)
        TextView mAverageHeartRate;
        @BindView(R.id.tvEnergy)
        TextView mEnergyCoast;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
