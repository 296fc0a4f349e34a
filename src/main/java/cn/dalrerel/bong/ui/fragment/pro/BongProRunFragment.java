/*
 * Builds the indoor running page on BongProSportFragment. onCreateView() inflates a table layout
 * from mTableViewStub into a ViewHolder, and setupViews() sets colours, icons, labels, a random
 * tip and the title. showData() writes energy, pace and duration from the inherited block and
 * passes the top figure and unit to block.bindStepsViews(). setHeartRate() fills or hides the
 * heart panel. Both showData() and setHeartRate() colour their spans with the inherited
 * normalColor field, not with the local variable in setupViews().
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

import unnamed.SpanUtil;

/**
 * 室内跑步
 */
public class BongProRunFragment extends BongProSportFragment {

    public static final String TAG = BongProRunFragment.class.getSimpleName();

    /**
     * Read by showData() and setHeartRate(). It is null until onCreateView() has run.
     */
    private ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout resource must be set before inflate() for the stub to build the table views.
        mTableViewStub.setLayoutResource(2130968638);
        viewHolder = new ViewHolder(mTableViewStub.inflate());
        return view;
    }

    @Override
    protected final void setupViews() {
        // The base setup runs first, so any property set below replaces the one the base gave.
        super.setupViews();

        // The colour is resolved once and applied to the top value, icon and unit text.
        final int normalColor = getResources().getColor(2131558437);

        mTopValue.setTextColor(normalColor);
        mTopIcon.setTextColor(normalColor);
        mUnitText.setTextColor(normalColor);

        mTopIcon.setText(2131232207);
        mUnitText.setText(2131231486);

        mLeftIcon.setText(2131232317);
        mLeftLabel.setText(2131231946);

        mRightIcon.setText(2131232214);
        mRightLabel.setText(2131231130);

        mActivityIcon.setTextColorRes(2131558437);
        mActivityIcon.setText(2131232296);

        // The tip is picked once for each setupViews() call.
        mTip.setText(pickRandomString(2131623950));

        mProTitle.setText(2131231725);
    }

    @Override
    protected final void startLoading() {
    }

    @Override
    protected final void showData() {
        // Energy is truncated by the int cast, so 180.6 shows as 180. The span size comes from a
        // dimension resource.
        mRightValue.setText(SpanUtil.buildSizedSpan(
                String.valueOf((int) block.getEnergy()),
                getString(2131230987),
                getResources().getDimensionPixelSize(2131296529)));


        // Pace is 1000 * duration / distance; 1800 and 6000 give 300. Zero distance gives pace 0
        // rather than a division by zero.
        viewHolder.mAveragePace.setText(SpanUtil.buildColoredSpan(
                SpanUtil.formatPace(block.getDistance() == 0 ? 0 : 1000 * block.getDuration() / block.getDistance()).toString(),
                getString(2131231574),
                getResources().getDimensionPixelSize(2131296529), normalColor));

        // bindStepsViews() fills the top value and its unit view from the block.
        block.bindStepsViews(mTopValue, mUnitText);

        // formatDuration turns the block's duration into the left figure's text.
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));

    }

    @Override
    protected final void setHeartRate(int heartRate) {

        // Zero or a negative rate hides the heart panel with INVISIBLE. The panel keeps its space,
        // and nothing here makes it visible again.
        if (heartRate > 0) {
            viewHolder.mAverageHeartRate.setText(SpanUtil.buildColoredSpan(
                    String.valueOf(heartRate),
                    getString(2131231399),
                    getResources().getDimensionPixelSize(2131296529), normalColor));
        } else {
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ButterKnife.bind fills these three fields from their ids and throws if any is missing in the
     * inflated table.
     */
    static class ViewHolder {

        @BindView(R.id.tv_pro_run_average_pace)
        TextView mAveragePace;
        @BindView(R.id.tv_pro_run_average_heart_rate)
        TextView mAverageHeartRate;
        @BindView(R.id.ll_pro_average_heart_rate_pan)
        View mHeartPan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
