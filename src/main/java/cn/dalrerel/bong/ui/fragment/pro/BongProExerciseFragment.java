/*
 * Fills the shared pro-sport screen for a free-exercise block and adds an exercise table from a
 * ViewStub, held in a ViewHolder. setupViews sets colors, icons, labels, a random tip and the
 * title. showData writes duration, steps, colored step text and energy from block. startLoading
 * shows nothing, and heart rate appears only when it is positive.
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

public class BongProExerciseFragment extends BongProSportFragment {
    ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is set before inflate(), and the inflated table root feeds the ViewHolder.
        mTableViewStub.setLayoutResource(R.layout.layout_bong_pro_exercise);
        viewHolder = new ViewHolder(mTableViewStub.inflate());
        return view;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        int color = getResources().getColor(R.color.tab_item_color_2);
        mTopIcon.setText(R.string.bong_ic_distance);
        mTopIcon.setTextColor(color);
        mUnitText.setText(R.string.units_kcal);
        mTopValue.setTextColor(color);
        mUnitText.setTextColor(color);
        mLeftIcon.setText(R.string.bong_ic_duration);
        mLeftLabel.setText(R.string.duration);
        mRightIcon.setText(R.string.bong_ic_step);
        mRightLabel.setText(R.string.walk_distance);

        mActivityIcon.setTextColorRes(R.color.tab_item_color_2);
        mActivityIcon.setText(R.string.bong_ic_free_exercise);
        mTip.setText(pickRandomString(R.array.pro_bong_pro_exercise_tip));
        mProTitle.setText(R.string.exercise);
    }

    @Override
    protected final void startLoading() {
    }

    @Override
    protected final void showData() {
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
        // Steps are written as a plain integer with a unit suffix sized by bong_pro_unit_size.
        mRightValue.setText(SpanUtil.buildSizedSpan(String.valueOf(block.getSteps()), getString(R.string.unit_step), getResources().getDimensionPixelSize(R.dimen.bong_pro_unit_size)));
        // The text comes ready-made, colored and sized, from the block's getStepsTextWithColor.
        viewHolder.mDistance.setText(block.getStepsTextWithColor(getContext(), getResources().getDimensionPixelSize(R.dimen.bong_pro_unit_size), normalColor));
        // Energy is cast to int, so any fraction is dropped.
        mTopValue.setText(IconTextView.iconTextFromNumber(getContext(), (int) block.getEnergy()));
    }

    @Override
    protected final void setHeartRate(int heartRate) {
        if (heartRate > 0) {
            viewHolder.mAverageHeartRate.setText(SpanUtil.buildColoredSpan(String.valueOf(heartRate), getString(R.string.unit_heart_rate), getResources().getDimensionPixelSize(R.dimen.bong_pro_unit_size), normalColor));
        } else {
            // INVISIBLE keeps the heart-rate container's space in the layout, unlike GONE.
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Views of the exercise table, which ButterKnife binds from the inflated stub root.
     */
    static class ViewHolder {
        @BindView(R.id.mDistance)
        TextView mDistance;
        @BindView(R.id.mAverageHeartRate)
        TextView mAverageHeartRate;
        @BindView(R.id.mHeartPan)
        View mHeartPan;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
