/*
 * Fills the shared pro-sport screen for a cycling block and adds a cycle table inflated from a
 * ViewStub. onCreateView inflates the table into the ViewHolder after the parent view exists.
 * setupViews sets colors, icons, labels, a random tip and the title. showData writes energy,
 * duration, distance, average pace and average speed from block. Heart rate is shown only when it
 * is positive; otherwise its container is hidden.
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

public class BongProCycleFragment extends BongProSportFragment {
    public static final String TAG = BongProCycleFragment.class.getSimpleName();
    /**
     * Pixel size for the unit suffixes, read from bong_pro_unit_size in onCreateView.
     */
    int unitSize;
    private ViewHolder viewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout must be set before inflate(), which replaces the stub with the cycle table
        // and returns its root for the ViewHolder.
        mTableViewStub.setLayoutResource(R.layout.layout_bong_pro_cycle);
        viewHolder = new ViewHolder(mTableViewStub.inflate());
        unitSize = getResources().getDimensionPixelSize(R.dimen.bong_pro_unit_size);
        return view;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        int color = getResources().getColor(R.color.tab_item_color_2);
        mTopValue.setTextColor(color);
        mTopIcon.setTextColor(color);
        mUnitText.setTextColor(color);
        mTopIcon.setText(R.string.bong_ic_energy);
        mUnitText.setText(R.string.unit_kcal);
        mLeftIcon.setText(R.string.bong_ic_duration);
        mLeftLabel.setText(R.string.duration);
        mRightIcon.setText(R.string.bong_ic_distance);
        mRightLabel.setText(R.string.cycling_distance);
        mActivityIcon.setTextColorRes(R.color.tab_item_color_2);
        mActivityIcon.setText(R.string.bong_ic_cycle);
        mTip.setText(pickRandomString(R.array.pro_bong_pro_cycle_tip));
        mProTitle.setText(R.string.cycling);
    }

    @Override
    protected final void startLoading() {
    }

    @Override
    protected final void showData() {
        // Energy is cast to int, which drops any fraction, before it is turned into icon text.
        mTopValue.setText(IconTextView.iconTextFromNumber(getContext(), (int) block.getEnergy()));
        mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
        // Distance is divided by 1000 and printed with two decimals in the default locale. For
        // example, 15320 gives 15.32.
        mRightValue.setText(SpanUtil.buildSizedSpan(String.format(Locale.getDefault(), "%.2f", block.getDistance() / 1000f), getString(R.string.string_2ce), unitSize));
        // Computes duration*1000 / getDistance(), with zero giving 0 instead of a division by
        // zero. For example, 1800 and 9000 give 200.
        viewHolder.mAveragePace.setText(SpanUtil.buildColoredSpan(SpanUtil.formatPace(block.getDistance() == 0 ? 0 : ((block.getDuration() * 1000) / block.getDistance())).toString(), getString(R.string.unit_pace), unitSize, normalColor));
        // Computes 3.6*getDistance() / duration, with one decimal in the default locale. For
        // example, 9000 and 1800 give 18.0. A zero duration shows 0.0.
        viewHolder.mAverageSpeed.setText(SpanUtil.buildColoredSpan(String.format(Locale.getDefault(), "%.1f", block.getDuration() == 0 ? 0 : (3.6f * block.getDistance()) / block.getDuration()), getString(R.string.unit_speed), unitSize, normalColor));
    }


    @Override
    protected final void setHeartRate(int heartRate) {
        if (heartRate > 0) {
            // The unit suffix is sized from the same dimension that unitSize holds.
            viewHolder.mAverageHeartRate.setText(SpanUtil.buildColoredSpan(String.valueOf(heartRate), getString(R.string.unit_heart_rate), getResources().getDimensionPixelSize(R.dimen.bong_pro_unit_size), normalColor));
        } else {
            // INVISIBLE rather than GONE keeps the container's space, so the table layout does not
            // shift.
            viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the cycle table's views. ButterKnife fills them from the stub's inflated root.
     */
    static class ViewHolder {
        @BindView(R.id.mAveragePace)
        TextView mAveragePace;
        @BindView(R.id.mAverageSpeed)
        TextView mAverageSpeed;
        @BindView(R.id.mAverageHeartRate)
        TextView mAverageHeartRate;
        @BindView(R.id.mHeartPan)
        LinearLayout mHeartPan;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }


    }
}
