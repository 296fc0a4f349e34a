package cn.dalrerel.bong.sport.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;
import java.util.Locale;

import unnamed.GpsPoint;

/**
 * The sport screen of a GPS sport: besides the heart rate of SportFragment it shows the GPS
 * signal and the distance of the path recorded so far (metres, shown in kilometres).
 */
public class SportGPSFragment extends SportFragment {

  @Override public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    binding.gpsView.setVisibility(View.VISIBLE);
    binding.unitLayout.setVisibility(View.VISIBLE);
  }

  @Override public void onGpsSignalChange(final int signal) {
    if (isAdded()) {
      binding.gpsView.setSignal(signal);
    }
  }

  @Override public void onGpsPathChange(final List<GpsPoint> gpsPath, final float distance) {
    if (isAdded()) {
      binding.distanceText.setText(String.format(Locale.getDefault(), "%.2f", distance / 1000f));
    }
  }
}
