/*
 * Runs the live screen for a manual workout: an elapsed-time counter, a pulsing heart gauge that
 * rates each heart-rate reading against the presenter's maximum, and a bottom panel that slides up
 * when the BLE connection drops. onActivityCreated works out the sport type and the start time,
 * builds a SportRecorder that calls back through the SportView methods here, and starts the sport
 * service. onResume subscribes the recorder's observers to the heart-rate, finish, location and
 * GPS-status buses through one CompositeSubscription, and onPause unsubscribes them. Holding the
 * press-progress control to completion ends the workout by sending a command to
 * ManualSportService.
 */
package cn.dalrerel.bong.sport.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.sport.ManualSportService;
import cn.dalrerel.bong.ui.activity.BongProActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.widget.HeartLevelView;
import cn.dalrerel.bong.widget.PressProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActiveSelectionBus;
import unnamed.DBWaitingBlock;
import unnamed.DialogUtils;
import unnamed.DimOverlayShape;
import unnamed.EventTracker;
import unnamed.FragmentSportDetailBinding;
import unnamed.GpsPoint;
import unnamed.GpsStatusBus;
import unnamed.HawkUtil;
import unnamed.LocationBus;
import unnamed.MaxHeartRateLevel;
import unnamed.ObjectBus;
import unnamed.SportRecorder;
import unnamed.SportType;
import unnamed.SportView;

public class SportFragment extends BaseFragment implements SportView {
  /**
   * Wall-clock milliseconds when the workout began, or -1 while unknown. It is filled from saved
   * state, then from the persisted Hawk value, and only then from the current time.
   */
  long startTime = -1;
  protected SportType sportType;

  protected FragmentSportDetailBinding binding;
  protected Handler handler;
  protected SportRecorder presenter;

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new Handler(Looper.getMainLooper());
    if (savedInstanceState != null) {
      // Reads back the value written in onSaveInstanceState, so a recreated fragment keeps the
      // original start instead of restarting the clock.
      startTime = savedInstanceState.getLong("startTime", -1);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_detail, container, false);
    binding.sportFragment = this;
    return binding.getRoot();
  }

  @Override public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    sportType = SportType.valueOf(getArguments().getInt("sport_type"));
    // Zero or -1 means saved state had nothing, so the time persisted at the last start is used.
    // If that is also absent, it stays -1 and the branch further down starts a new workout.
    if (startTime <= 0) {
      startTime = HawkUtil.getOrDefault("hawk_last_fitness_time", -1L);
    }
    presenter = new SportRecorder(this, sportType);
    binding.statusLayout.setVisibility(View.GONE);
    binding.titleText.setText(sportType.getLongNameRes());
    // Consumes every touch so taps on the pause overlay never reach the views beneath it.
    binding.pauseLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(final View v, final MotionEvent event) {
        return true;
      }
    });

    binding.pauseLayout.setBackground(new ShapeDrawable(new DimOverlayShape()));

    binding.heartLevelView.setUnitValue(getString(R.string.x基础_心率单位));
    // Five labels in ascending zone order, MHR_5 through MHR_9, which the gauge shows as its level
    // scale.
    final List<String> levelArray = new ArrayList<>();
    levelArray.add(getString(MaxHeartRateLevel.MHR_5.getNameResId()));
    levelArray.add(getString(MaxHeartRateLevel.MHR_6.getNameResId()));
    levelArray.add(getString(MaxHeartRateLevel.MHR_7.getNameResId()));
    levelArray.add(getString(MaxHeartRateLevel.MHR_8.getNameResId()));
    levelArray.add(getString(MaxHeartRateLevel.MHR_9.getNameResId()));
    binding.heartLevelView.setLevelArray(levelArray);
    // Posted so that the animator is built after the view has been laid out, when baseRadius is
    // read.
    binding.heartLevelView.post(new Runnable() {
      @Override public void run() {
        // pulse the heart: grow to 1.3x radius and back, repeating forever
        final HeartLevelView heartLevelView = binding.heartLevelView;
        // Five evenly spaced keyframes over 1200 ms. Before interpolation this means a hold for
        // 300 ms, growth to the peak by 600 ms, a return by 900 ms, and a hold until 1200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(heartLevelView, "heartRadius",
          heartLevelView.baseRadius,
          heartLevelView.baseRadius,
          heartLevelView.baseRadius * 1.3f,
          heartLevelView.baseRadius,
          heartLevelView.baseRadius
        ).setDuration(1200);
        animator.setInterpolator(new HeartLevelView.PulseInterpolator(heartLevelView));
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Cancels any earlier pulse so that two animator sets never drive heartRadius at the same
        // time.
        if (heartLevelView.heartAnimatorSet != null && heartLevelView.heartAnimatorSet.isRunning()) {
          heartLevelView.heartAnimatorSet.cancel();
          heartLevelView.heartAnimatorSet = null;
        }
        heartLevelView.heartAnimatorSet = new AnimatorSet();
        heartLevelView.heartAnimatorSet.play(animator);
        heartLevelView.heartAnimatorSet.start();
      }
    });
    binding.valueText.setVisibility(View.INVISIBLE);

    binding.pressProgressView.setOnProgressListener(new PressProgressView.OnProgressListener() {
      @Override public void onProgressComplete() {
        // The listener can fire after the fragment has detached, and getString and getActivity
        // need an attached fragment.
        if (isAdded()) {
          EventTracker.trackSportEvent(sportType.getTypeInt(), "finish");


          stopTimer();
          // Elapsed seconds are compared with 300. A start 240 s ago gives 240 < 300, so a dialog
          // appears and its action sends command 4 and closes. At 300 s or more, command 3 is sent
          // without a dialog. The timer is stopped in both cases.
          if (((System.currentTimeMillis() - startTime) / 1000) <
            TimeUnit.MINUTES.toSeconds(5)) {
            final String message = getString(R.string.x基础_运动时间过短);
            if (isAdded()) {
              DialogUtils.showDialog(getActivity(),
                message,
                new Runnable() {
                  @Override public void run() {
                    Intent intent = new Intent(presenter.listener.fetchActivity(), ManualSportService.class);
                    intent.putExtra("sport_command", 4);
                    presenter.listener.fetchActivity().startService(intent);
                    close();
                  }
                }
              );
            }
          } else {
            Intent intent = new Intent(presenter.listener.fetchActivity(), ManualSportService.class);
            intent.putExtra("sport_command", 3);
            presenter.listener.fetchActivity().startService(intent);
          }
        }
      }

    });

    // New workout: the timer counts from zero, and the start time and sport type are persisted so
    // that a later recreation finds them through the Hawk lookup above.
    if (startTime == -1) {
      startTime = System.currentTimeMillis();
      startTimer(0);
      presenter.startTime = startTime;
      HawkUtil.put("hawk_last_fitness_time", Long.valueOf(presenter.startTime));
      HawkUtil.put("hawk_sport_type", Integer.valueOf(presenter.sportConfig.getTypeInt()));
      presenter.startSportService();
    } else {
      // Resumed workout: the timer is offset by the time already elapsed. For example, a start
      // 90,500 ms ago gives setStartTime(90). Any recorded GPS path is reloaded.
      startTimer(System.currentTimeMillis() - startTime);
      presenter.startTime = startTime;
      presenter.startSportService();
      if (presenter.sportConfig.hasGps()) {
        presenter.loadGpsPath();
      }

    }

  }

  @Override public void onPause() {
    super.onPause();
    binding.elapsedTimer.pause();
    if (presenter != null) {
      // Drops every bus subscription that onResume added. The paused flag tells the next onResume
      // to reload the GPS path.
      presenter.listener.fetchCompositeSubscription().unsubscribe();
      presenter.paused = true;
    }
  }

  @Override public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("startTime", startTime);
  }

  @Override public void onResume() {
    super.onResume();
    binding.elapsedTimer.resume();
    if (presenter != null) {
      // All observers are delivered on the main thread because their callbacks update views.
      Subscription integerSubscription = ActiveSelectionBus.observe()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SportRecorder.HeartRateObserver(presenter));
      presenter.listener.fetchCompositeSubscription().add(integerSubscription);
      Subscription objectSubscription = ObjectBus.observe()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SportRecorder.SportFinishObserver(presenter));
      presenter.listener.fetchCompositeSubscription().add(objectSubscription);
      if (presenter.sportConfig.hasGps()) {
        Subscription locationSubscription = LocationBus.observe()
          .observeOn(AndroidSchedulers.mainThread())
          .map(new SportRecorder.LocationAppender(presenter))
          .subscribe(new SportRecorder.GpsPathNotifier(presenter));
        presenter.listener.fetchCompositeSubscription().add(locationSubscription);
        Subscription gpsStatusSubscription = GpsStatusBus.observe()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SportRecorder.GpsSignalNotifier(presenter));
        presenter.listener.fetchCompositeSubscription().add(gpsStatusSubscription);
      }
      // -2 means no value has been published yet
      if (ActiveSelectionBus.getLastValue() != -2) {
        // Replays the last published heart rate so that the gauge is filled immediately instead of
        // waiting for the next reading.
        presenter.handleHeartRate(ActiveSelectionBus.getLastValue());
      }
      // Only after onPause has run. The flag is cleared and the path reloaded whether or not the
      // sport uses GPS.
      if (presenter.paused) {
        presenter.paused = false;
        presenter.loadGpsPath();
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding.elapsedTimer.stopTimer();
    final HeartLevelView heartLevelView = binding.heartLevelView;
    // Resets the gauge level and cancels both of its animators, so that nothing keeps animating a
    // view that is being torn down.
    heartLevelView.level = -1;
    if (heartLevelView.levelAnimator != null) {
      heartLevelView.levelAnimator.cancel();
      heartLevelView.levelAnimator = null;
    }
    if (heartLevelView.heartAnimatorSet != null) {
      heartLevelView.heartAnimatorSet.cancel();
      heartLevelView.heartAnimatorSet = null;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Removes every pending callback and message on the main-looper handler created in onCreate.
    handler.removeCallbacksAndMessages(null);
  }

  protected void startTimer(final long milliseconds) {
    // The timer takes whole seconds, and integer division truncates, so 1,999 ms becomes 1.
    binding.elapsedTimer.setStartTime(milliseconds / 1000);
    binding.elapsedTimer.startTimer();
  }

  protected void stopTimer() {
    binding.elapsedTimer.stopTimer();
  }

  @Override public boolean onBackPressed() {
    // Returning true consumes the back press so the workout screen can't be left this way. A toast
    // explains why.
    showToast(getString(R.string.x基础_不能返回));
    return true;
  }


  @Override public void onSportFinished(final DBWaitingBlock waitingBlock) {
    // With no waiting block, the activity simply finishes. Otherwise the follow-up screen is
    // started first.
    if (waitingBlock!=null) {
      BongProActivity.startWithInfo(getActivity(), waitingBlock);
    }
    getActivity().finish();
  }

  @Override public void onGpsPathChange(final List<GpsPoint> gpsPath, final float distance) {

  }

  /**
   * Makes the slide-up panel appear at most once per fragment instance, on the first disconnect.
   * Later disconnects only show the info text.
   */
  private boolean bleAlertShown = false;

  @Override public void onHeartRateChange(final int heartRate) {
    if (isAdded()) {
      binding.heartLevelView.setHeartValue(String.valueOf(heartRate));
      MaxHeartRateLevel maxHeartRateLevel;
      // Zones are fractions of maxHeartRate with inclusive upper bounds. With a maximum of 180,
      // 90–108 is MHR_5, above 108 up to 126 is MHR_6, up to 144 is MHR_7, up to 162 is MHR_8, and
      // above 162 is MHR_9. Anything below 90 is MHR_Other. A reading of 130 therefore gives
      // MHR_7.
      if (heartRate >= presenter.maxHeartRate * 0.5 && heartRate <= presenter.maxHeartRate * 0.6) {
        maxHeartRateLevel = MaxHeartRateLevel.MHR_5;
      } else if (heartRate > presenter.maxHeartRate * 0.6 && heartRate <= presenter.maxHeartRate * 0.7) {
        maxHeartRateLevel = MaxHeartRateLevel.MHR_6;
      } else if (heartRate > presenter.maxHeartRate * 0.7 && heartRate <= presenter.maxHeartRate * 0.8) {
        maxHeartRateLevel = MaxHeartRateLevel.MHR_7;
      } else if (heartRate > presenter.maxHeartRate * 0.8 && heartRate <= presenter.maxHeartRate * 0.9) {
        maxHeartRateLevel = MaxHeartRateLevel.MHR_8;
      } else if (heartRate > presenter.maxHeartRate * 0.9) {
        maxHeartRateLevel = MaxHeartRateLevel.MHR_9;
      } else {
        maxHeartRateLevel = MaxHeartRateLevel.MHR_Other;
      }
      binding.heartLevelView.setLevel(maxHeartRateLevel.getCode());
      binding.valueText.setText(getString(maxHeartRateLevel.getSuggestionResId()));
      binding.valueText.setVisibility(View.VISIBLE);
      // A fresh reading implies the connection is working, so the disconnect hint and panel are
      // removed.
      if (binding.infoText.getVisibility() != View.GONE) {
        binding.infoText.setVisibility(View.GONE);
      }
      hidePanel();
    }

  }

  @Override public void onGpsSignalChange(final int signal) {

  }

  public void runOnUiThread(final Runnable runnable) {
    final Activity activity = getActivity();
    // Forwards the runnable only while the activity is alive. Otherwise it is dropped and never
    // runs.
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
      activity.runOnUiThread(runnable);
    }
  }

  @Override public void onBleConnectionChange(final boolean connected) {
    if (isAdded()) {
      // Connected hides the hint and panel. Disconnected shows the hint, clears the gauge to "--"
      // and level -1, and hides the suggestion text.
      if (connected) {
        binding.infoText.setVisibility(View.GONE);
        hidePanel();
      } else {
        binding.infoText.setVisibility(View.VISIBLE);
        if (!bleAlertShown) {
          bleAlertShown = true;
          if (isAdded()) {
            // Posted so the panel has been measured. It slides from the bottom edge of the
            // display, Y equal to the display height, up by panel_end_height over 400 ms.
            binding.secondPanel.post(new Runnable() {
              @Override public void run() {
                Point point = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(point);
                Animator animator = ObjectAnimator.ofFloat(
                  binding.secondPanel,
                  View.Y,
                  point.y,
                  point.y - getResources().getDimensionPixelSize(R.dimen
                    .panel_end_height)
                );
                animator.setDuration(400);
                animator.addListener(new Animator.AnimatorListener() {
                  @Override public void onAnimationStart(final Animator animation) {
                    // Visibility and x position are set as the slide starts, and the panel is
                    // raised above its siblings so it draws over the gauge.
                    binding.secondPanel.setX(0);
                    binding.secondPanel.bringToFront();
                    binding.secondPanel.setVisibility(View.VISIBLE);
                  }

                  @Override public void onAnimationEnd(final Animator animation) {

                  }

                  @Override public void onAnimationCancel(final Animator animation) {

                  }

                  @Override public void onAnimationRepeat(final Animator animation) {

                  }
                });
                animator.start();
              }
            });
            // The panel slides back down 6 seconds after the slide-up is scheduled, through
            // hidePanel.
            binding.secondPanel.postDelayed(new Runnable() {
              @Override public void run() {
                hidePanel();
              }
            }, 6000);

          }

        }
        binding.valueText.setVisibility(View.INVISIBLE);
        binding.heartLevelView.setHeartValue("--");
        binding.heartLevelView.setLevel(-1);
      }

    }

  }

  /**
   * Reverses the slide-up animation, using the same display height and panel_end_height. It acts
   * only when the panel is VISIBLE, which also covers a panel already hidden.
   */
  private void hidePanel() {
    if (isAdded()) {
      if (binding.secondPanel.getVisibility() == View.VISIBLE) {
        binding.secondPanel.post(new Runnable() {
          @Override public void run() {
            Point point = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(point);
            Animator animator = ObjectAnimator.ofFloat(
              binding.secondPanel,
              View.Y,
              point.y - getResources().getDimensionPixelSize(R.dimen
                .panel_end_height),
              point.y
            );
            animator.setDuration(400);
            animator.addListener(new Animator.AnimatorListener() {
              @Override public void onAnimationStart(final Animator animation) {

              }

              @Override public void onAnimationEnd(final Animator animation) {
                // Set at the end rather than the start, so the panel stays drawn while it slides
                // off screen.
                binding.secondPanel.setVisibility(View.INVISIBLE);
              }

              @Override public void onAnimationCancel(final Animator animation) {

              }

              @Override public void onAnimationRepeat(final Animator animation) {

              }
            });
            animator.start();

          }
        });
      }
    }

  }

  @Override public Activity fetchActivity() {
    // Used by the recorder to build and start ManualSportService intents. It returns null once the
    // fragment is detached.
    return getActivity();
  }

  @Override public void onLocation(final GpsPoint gpsPoint) {

  }

  /**
   * Records the start event and prepares the sport component before the fragment is created. The
   * arguments carry the sport type that onActivityCreated reads back.
   */
  public static SportFragment newInstance(final int type) {
    Bundle args = new Bundle();
    EventTracker.trackSportEvent(type, "start");
    args.putInt("sport_type", type);
    BongApp.getComponent().prepareSport();
    // Compares two fixed strings that differ, so the result is false and GPS sports get
    // SportGPSFragment. Sports without GPS use this class directly.
    final boolean isProdFlavor = TextUtils.equals("international", "prod");
    final SportFragment fragment;
    if (SportType.valueOf(type).hasGps()) {
      if (isProdFlavor) {
        fragment = new SportGpsIntFragment();
      } else {
        fragment = new SportGPSFragment();
      }
      fragment.setArguments(args);
    } else {
      fragment = new SportFragment();
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override public CompositeSubscription fetchCompositeSubscription() {
    // The single container that onResume fills with bus subscriptions and onPause unsubscribes.
    return getCompositeSubscription();
  }
}
