/*
 * Shows an exercise summary page built on BongProSportFragment: steps at the top, duration on the
 * left, step text on the right, and a table with energy and average heart rate. onCreateView
 * inflates the table stub into viewHolder. setupViews sets colours and fixed texts, and showData
 * and setHeartRate fill values from block. startLoading is overridden with no work.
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

public class BongProNoBongExerciseFragment extends BongProSportFragment {

  ViewHolder viewHolder;

  @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // super runs first because mTableViewStub is used right after and must be bound by then.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mTableViewStub.setLayoutResource(2130968637);
    // A stub inflates only once, and the returned root holds the three ids the holder binds.
    viewHolder = new ViewHolder(mTableViewStub.inflate());
    return view;
  }

  /**
   * Empty override: this page starts no loading step of its own.
   */
  @Override protected final void startLoading() {}

  @Override final protected void setupViews() {
    // super runs first, so the texts and colours below are applied after, and win over, whatever
    // the base sets on the same views.
    super.setupViews();
    // One colour is shared by the top icon, the top value and the unit text. mActivityIcon takes
    // the same resource id directly.
    int color = getResources().getColor(2131558539);
    mTopIcon.setText(2131232313);
    mTopIcon.setTextColor(color);
    mTopValue.setTextColor(color);
    mUnitText.setText(2131231918);
    mUnitText.setTextColor(color);
    mLeftIcon.setText(2131232317);
    mLeftLabel.setText(2131231946);
    mRightIcon.setText(2131232207);
    mRightLabel.setText(2131231122);
    mActivityIcon.setTextColorRes(2131558539);
    mActivityIcon.setText(2131232279);
    mTip.setText(pickRandomString(2131623947));
    mProTitle.setText(2131231494);
  }

  @Override final protected void showData() {
    // The same dimension resource sizes the unit text here, in the energy line and in the heart
    // rate. It is looked up again on each call.
    mRightValue.setText(block.getStepsText(getContext(), getResources().getDimensionPixelSize(2131296529)));
    viewHolder.mEnergyCoast.setText(SpanUtil.buildColoredSpan(String.valueOf(block.getCalories()),
        getString(2131230987), getResources().getDimensionPixelSize(2131296529), normalColor));
    mLeftValue.setText(SpanUtil.formatDuration(block.getDuration()));
    // Steps appear twice: as the large top number and in the right value.
    mTopValue.setText(IconTextView.iconTextFromNumber(getContext(), block.getSteps()));
  }

  @Override final protected void setHeartRate(int value) {
    // A value of 0 or less hides the panel but keeps its space. A positive value only sets the
    // text.
    if (value > 0) {
      viewHolder.mAverageHeartRate.setText(
          SpanUtil.buildColoredSpan(String.valueOf(value), getString(2131231399),
              getResources().getDimensionPixelSize(2131296529), normalColor));
    } else {
      viewHolder.mHeartPan.setVisibility(View.INVISIBLE);
    }
  }

  static class ViewHolder {
    @BindView(R.id.energy_coast) TextView mEnergyCoast;
    @BindView(R.id.average_heart_rate) TextView mAverageHeartRate;
    @BindView(R.id.heart_pan) View mHeartPan;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
