/*
 * Shows a heart-measurement tip screen with a back button in its header. newInstance creates it
 * with an empty argument Bundle. onCreateView inflates the layout, binds the header views through
 * ButterKnife, sets the title text, hides the right button, paints the divider white and wires the
 * left button to back(). onViewCreated then sets the status bar color.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

public class HeartMeasureTipFragment extends BaseFragment {
  @BindView(R.id.left) IconTextView left;
  @BindView(R.id.title) TextView   tvTitle;

  @BindView(R.id.right) IconTextView right;

  @BindView(R.id.line) View line;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_heart_measure_tip, container, false);
    // Binding must come before the field uses below, which are all null until it runs. The
    // returned Unbinder is not kept.
    ButterKnife.bind(this, view);
    tvTitle.setText(getString(R.string.heart_measurement_tip));
    // INVISIBLE keeps the button's space in the layout, unlike GONE.
    right.setVisibility(View.INVISIBLE);
    line.setBackgroundColor(Color.WHITE);
    left.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        back();
      }
    });
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Applied after the view exists, on every view creation.
    setCustomStatusColor(R.color.base_color_2);
  }

  public HeartMeasureTipFragment() {
    // Required empty public constructor
  }

  public static HeartMeasureTipFragment newInstance() {
    Bundle args = new Bundle();
    HeartMeasureTipFragment fragment = new HeartMeasureTipFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }
}
