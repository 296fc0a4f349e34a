/*
 * Handles the band's reply to a body-test switch-on command. On success it posts a
 * DelayedStopRunnable on the fragment's handler 30 seconds later to end that game; on error it
 * stops progress and countdown and leaves through the error dialog.
 */
package cn.dalrerel.bong.ui.fragment;

import android.util.Log;

import com.rqg.common.R;

import java.util.concurrent.TimeUnit;

import unnamed.BleCallback;

final class StartCommandCallback implements BleCallback {
  final PhysicalTestBodyFragment fragment;
  final int type;

  StartCommandCallback(PhysicalTestBodyFragment fragment, int type) {
    this.fragment = fragment;
    this.type = type;
  }

  @Override public void onCommandError(final Exception e) {
    Log.e(PhysicalTestBodyFragment.TAG, "onError: ", e);
    if (fragment.isAdded()) {
      fragment.progressView.stopProgress();
      fragment.timerDownTextView.cancelTimer();
      fragment.showErrorAndExit(fragment.getString(R.string.pt_test_error));
    }
  }

  @Override public void onCommandSuccess() {
    Log.d(PhysicalTestBodyFragment.TAG, "onCommandSuccess: ");
    if (fragment.isAdded()) {
      Runnable r = new DelayedStopRunnable(fragment, type);
      fragment.handler.postDelayed(r, TimeUnit.SECONDS.toMillis(30));
    }
  }
}
