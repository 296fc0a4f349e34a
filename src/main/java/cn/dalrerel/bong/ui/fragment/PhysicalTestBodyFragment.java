/*
 * Hosts a three-game physical test (meditation, stand on and step up), each game 30 seconds long
 * with a rest after it, run over a 160-tick countdown. After a prepare voice finishes, or the user
 * taps start, the fragment starts TimerDownTextView's timer with a TimerProgressListener. That
 * listener drives stage changes, voice prompts and the band start commands; StartCommandCallback
 * and DelayedStopRunnable then stop each recording and fill the game data and gameResult fields
 * held here. Those package-private fields and views are state shared with the helper classes.
 * Music volume, a screen-dim wake lock and the current MediaPlayer are managed across the
 * lifecycle.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.ui.view.CounterView;
import cn.dalrerel.bong.ui.view.IconTextView;
import cn.dalrerel.bong.ui.view.ProgressView;
import cn.dalrerel.bong.ui.view.StepView;
import cn.dalrerel.bong.ui.view.TimerDownTextView;

import com.rqg.common.R;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import unnamed.DebouncedClickListener;
import unnamed.DialogUtils;
import unnamed.GameResult;

public class PhysicalTestBodyFragment extends BaseFragment {
  /**
   * Evaluates to 160 and is used as the countdown total: 30 game + 30 rest + 30 game + 25 rest +
   * 30 game + 15 rest, matching the tick ranges in TimerProgressListener.
   */
  private static final long TEST_DURATION = TimeUnit.SECONDS.toSeconds(160);

  public static final String TAG = PhysicalTestBodyFragment.class.getSimpleName();
  /**
   * Views are bound by ButterKnife in onCreateView; several are package-private so the helper
   * classes in this package can update them.
   */
  @BindView(R.id.counter_view)
  CounterView counterView;
  @BindView(R.id.progress_view)
  ProgressView progressView;
  @BindView(R.id.timer_down)
  TimerDownTextView timerDownTextView;
  @BindView(R.id.stepView1)
  StepView stepView1;
  @BindView(R.id.stepView2)
  StepView stepView2;
  @BindView(R.id.stepView3)
  StepView stepView3;
  @BindView(R.id.btnstart)
  Button btnStart;

  @BindView(R.id.tvTimeDown)
  TextView tvTimeDown;
  @BindView(R.id.tvRestTimeDown)
  TextView tvRestTimeDown;

  @BindView(R.id.tvType)
  TextView tvType;
  @BindView(R.id.tvDescribe)
  TextView tvDescribe;
  @BindView(R.id.iconType)
  IconTextView iconType;
  @BindView(R.id.ivImg)
  ImageView ivImg;
  @BindView(R.id.left)
  LinearLayout left;
  @BindView(R.id.ll_child_step)
  LinearLayout llChildStep;
  @BindView(R.id.ll_child_rest)
  LinearLayout llChildRest;
  @BindView(R.id.rl_for_start)
  RelativeLayout rlForStart;
  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;
  @BindView(R.id.tvNext)
  TextView tvNext;
  @BindView(R.id.iv_voice)
  ImageView ivVoice;
  @BindView(R.id.iv_voice_mute)
  ImageView iVVoiceMute;

  /**
   * The current voice player; each new prompt is created only after stopVoice releases the
   * previous one, so at most one player is held.
   */
  MediaPlayer mediaPlayer;
  /**
   * Main-looper handler for the delayed stop runnables and the delayed prepare voice; the start
   * button clears every callback pending on it.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  private PowerManager.WakeLock wakeLock = null;
  AudioManager audioManager;
  private AnimationDrawable voiceAnimation = null;
  /**
   * One debounced listener serves the back, start, mute and unmute buttons.
   */
  DebouncedClickListener clickListener = new DebouncedClickListener() {
    @Override
    public void onSafeClick(View v) {
      switch (v.getId()) {
        case R.id.left:
          back();
          break;
        // Manual start repeats the prepare voice's completion steps; clearing the handler cancels
        // a prepare voice posted by the volume dialog, and stopVoice releases a playing prompt so
        // its completion listener cannot start the timer a second time.
        case R.id.btnstart:
          rlForStart.setVisibility(View.GONE);
          handler.removeCallbacksAndMessages(null);
          stopVoice();
          stepView1.start();
          progressView.startProgress(TimeUnit.SECONDS.toMillis(30));
          timerDownTextView.setTotalTime((int) TEST_DURATION);
          timerDownTextView.setTimerRunnerListener(new TimerProgressListener(PhysicalTestBodyFragment.this));
          // The timer is created only when missing and then reused; the task repeats each second
          // after a one-second delay, so tick 1 arrives one second after start.
          if (timerDownTextView.timer == null) {
            timerDownTextView.timer = new Timer();
          }
          TimerDownTextView.MyTimerTask task = timerDownTextView.new MyTimerTask();
          TimeUnit unit = TimeUnit.SECONDS;
          timerDownTextView.timer.schedule(task, unit.toMillis(1), unit.toMillis(1));
          break;
        // Mute remembers the last nonzero music volume before setting the stream to 0, so unmute
        // has a level to restore.
        case R.id.iv_voice:
          ivVoice.setVisibility(View.GONE);
          iVVoiceMute.setVisibility(View.VISIBLE);
          int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          if (currentVol != 0) {
            savedVolume = currentVol;
          }
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
          break;
        // Unmute restores the saved volume but lifts anything at or below 4 to 5; a saved 2
        // becomes 5, while a saved 8 stays 8.
        case R.id.iv_voice_mute:
          ivVoice.setVisibility(View.VISIBLE);
          iVVoiceMute.setVisibility(View.GONE);
          currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          if (currentVol != 0) {
            savedVolume = currentVol;
          }
          if (savedVolume <= 4) {
            savedVolume = 5;
          }
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
          break;
        default:
          break;
      }
    }
  };
  /**
   * Last nonzero music volume seen by the voice buttons; it stays 0 until one of them is used.
   */
  private int savedVolume = 0;
  /**
   * A single receiver reused for all three games; it is registered and reset at each game start
   * and unregistered by DelayedStopRunnable.
   */
  BodyTestReceiver bodyTestReceiver = new BodyTestReceiver();
  /**
   * Raw payloads for each game, set by DelayedStopRunnable; gameResult is computed from all three
   * after the third game.
   */
  byte[] gameOneData;
  byte[] gameTwoData;
  byte[] gameThreeData;
  GameResult gameResult;
  /**
   * Earlier fitness data passed in through the arguments; when it is null, TimerProgressListener
   * builds a default before showing results.
   */
  PhysicalData physicalData;

  public PhysicalTestBodyFragment() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    if (getArguments() != null) {
      physicalData = (PhysicalData) getArguments().getSerializable("physical_data");
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pt_test_body, container, false);
    ButterKnife.bind(this, view);

    // The voice icon's background must be an AnimationDrawable, or this cast throws.
    voiceAnimation = (AnimationDrawable) ivVoice.getBackground();
    voiceAnimation.start();

    btnStart.setOnClickListener(clickListener);
    ivVoice.setOnClickListener(clickListener);
    iVVoiceMute.setOnClickListener(clickListener);
    left.setOnClickListener(clickListener);
    // Set before any start so the countdown view shows the full duration at once.
    timerDownTextView.setTotalTime((int) TEST_DURATION);
    showStage(TestStage.MEDITATION);
    int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    // At volume 5 or below the user is asked to turn the voice up; one dialog action plays the
    // prompt at the current volume, the other raises the volume to 6 and plays it a second later.
    if (currentVol <= 5) {
      DialogUtils.showCustomDialog(getActivity(), getString(R.string.pt_open_voice_title),
          getString(R.string.pt_i_know), getString(R.string.cancel), new Runnable() {
            @Override public void run() {
              playPrepareVoice();
            }
          }, new Runnable() {
            @Override public void run() {
              // raise the volume, then play the prepare voice a second later
              audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 6,
                  AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
              handler.postDelayed(new Runnable() {
                @Override public void run() {
                  // Guarded because the fragment can be detached during the one-second delay.
                  if (isAdded()) {
                    playPrepareVoice();
                  }
                }
              }, TimeUnit.SECONDS.toMillis(1));
            }
          });
    } else {
      playPrepareVoice();
    }

    setCustomStatusColor(R.color.bg_pt_test_body);
    return view;
  }

  /**
   * Rest stages switch to the rest panel and run progress and counter for 30, 25 or 15 seconds,
   * the rest lengths in TimerProgressListener's tick ranges; game stages switch to the step panel
   * with that game's texts and image.
   */
  void showStage(TestStage stage) {
    if (!isAdded()) {
      return;
    }

    if (stage == TestStage.REST_ONE || stage == TestStage.REST_TWO || stage == TestStage.REST_THREE) {
      llChildStep.setVisibility(View.GONE);
      llChildRest.setVisibility(View.VISIBLE);
      if (stage == TestStage.REST_ONE) {
        stepView1.complete();
        tvNext.setText(getString(R.string.pt_zb_zq_next));
        progressView.startProgress(TimeUnit.SECONDS.toMillis(30));
        counterView.startAnimation(TimeUnit.SECONDS.toMillis(30));
      } else if (stage == TestStage.REST_TWO) {
        tvNext.setText(getString(R.string.pt_G_ps_next));
        stepView2.complete();
        progressView.startProgress(TimeUnit.SECONDS.toMillis(25));
        counterView.startAnimation(TimeUnit.SECONDS.toMillis(25));
      } else if (stage == TestStage.REST_THREE) {
        // The last rest hides the next-stage hint and the bottom bar because no stage follows it.
        tvNext.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        stepView3.complete();
        progressView.startProgress(TimeUnit.SECONDS.toMillis(15));
        counterView.startAnimation(TimeUnit.SECONDS.toMillis(15));
      }
    } else {
      llChildRest.setVisibility(View.GONE);
      llChildStep.setVisibility(View.VISIBLE);
      if (stage == TestStage.MEDITATION) {
        // Only meditation shows the start panel; the later games are started by the timer.
        rlForStart.setVisibility(View.VISIBLE);
        iconType.setText(R.string.f_pt_meditation_icon);
        tvType.setText(getString(R.string.f_pt_meditation));
        tvDescribe.setText(getString(R.string.f_pt_meditation_des));
        ivImg.setImageResource(R.drawable.pic_meditation);
        onUmengEvent("bodytest_meditation");
      } else if (stage == TestStage.STAND_ON) {
        rlForStart.setVisibility(View.GONE);
        iconType.setText(R.string.f_pt_stand_on_icon);
        tvType.setText(getString(R.string.f_pt_stand_on));
        tvDescribe.setText(getString(R.string.f_pt_stand_on_des));
        ivImg.setImageResource(R.drawable.pic_luoji);
        onUmengEvent("bodytest_standing");
      } else if (stage == TestStage.STEP_UP) {
        rlForStart.setVisibility(View.GONE);
        iconType.setText(R.string.f_pt_step_up_icon);
        tvType.setText(getString(R.string.f_pt_step_up));
        tvDescribe.setText(getString(R.string.f_pt_step_up_des));
        ivImg.setImageResource(R.drawable.pic_legup);
        onUmengEvent("bodytest_legup");
      }
    }
  }

  /**
   * Plays the preparation voice and, when it completes, starts the test with the same steps as the
   * start button; stopVoice first releases any earlier player.
   */
  final void playPrepareVoice() {
    if (isAdded()) {
      stopVoice();
      mediaPlayer = MediaPlayer.create(getActivity(), buildResourceUri(R.raw.physical_test_prepare_voice));
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override public void onCompletion(MediaPlayer mp) {
          Log.d(TAG, "playMediaVoicePrepare onCompletion:" + mp);
          if (isAdded()) {
            rlForStart.setVisibility(View.GONE);
            stopVoice();
            stepView1.start();
            progressView.startProgress(TimeUnit.SECONDS.toMillis(30));
            timerDownTextView.setTotalTime((int) TEST_DURATION);
            timerDownTextView.setTimerRunnerListener(new TimerProgressListener(PhysicalTestBodyFragment.this));
            if (timerDownTextView.timer == null) {
              timerDownTextView.timer = new Timer();
            }
            TimerDownTextView.MyTimerTask task = timerDownTextView.new MyTimerTask();
            TimeUnit unit = TimeUnit.SECONDS;
            timerDownTextView.timer.schedule(task, unit.toMillis(1), unit.toMillis(1));
          }
        }
      });
      mediaPlayer.start();
    }
  }

  /**
   * Builds an android.resource URI from the package name and the numeric resource id, a form
   * MediaPlayer.create accepts.
   */
  Uri buildResourceUri(int resourceId) {
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getActivity().getPackageName() + "/" + resourceId);
  }

  /**
   * Earlier fitness data travels in the arguments under "physical_data", which onCreate reads
   * back.
   */
  public static PhysicalTestBodyFragment newInstance(PhysicalData physicalData) {
    Bundle bundle = new Bundle();
    PhysicalTestBodyFragment fragment = new PhysicalTestBodyFragment();
    bundle.putSerializable("physical_data", physicalData);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Stops the player only if it is playing, then resets and releases it; nulling the field makes
   * repeated calls do nothing.
   */
  final void stopVoice() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * A new screen-dim wake lock is acquired on each resume and released in onPause, keeping the
   * screen on while the test is visible.
   */
  @Override public void onResume() {
    super.onResume();
    PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock_tag");
    wakeLock.acquire();
  }

  @Override public void onPause() {
    super.onPause();
    if (wakeLock != null) {
      wakeLock.release();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Stops audio, step animations, progress, countdown and the voice animation; each view is
   * null-checked because it is bound only after onCreateView has run.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    stopVoice();
    if (stepView1 != null) {
      stepView1.release();
    }
    if (stepView2 != null) {
      stepView2.release();
    }
    if (stepView3 != null) {
      stepView3.release();
    }
    if (progressView != null) {
      progressView.stopProgress();
    }
    if (timerDownTextView != null) {
      timerDownTextView.cancelTimer();
    }
    if (voiceAnimation != null) {
      voiceAnimation.stop();
      voiceAnimation = null;
    }
  }

  /**
   * Stages in display order. getType is the id passed to StartCommandCallback and
   * DelayedStopRunnable, and getGameType is the id sent in the upload; rest stages fall to the
   * default 0 in both, so getType cannot tell a rest stage from MEDITATION.
   */
  public enum TestStage {

    MEDITATION, STAND_ON, STEP_UP, REST_ONE, REST_TWO, REST_THREE;

    public final int getType() {
      switch (this) {
        case MEDITATION:

          return 0;
        case STAND_ON:
          return 1;
        case STEP_UP:
          return 2;
        default:
          return 0;
      }
    }

    public final int getGameType() {
      switch (this) {
        case MEDITATION:

          return 1;
        case STAND_ON:
          return 2;
        case STEP_UP:
          return 3;
        default:
          return 0;
      }
    }
  }

  /**
   * Every error exit in the test goes through this dialog, whose action calls back() to leave the
   * screen.
   */
  void showErrorAndExit(String msg) {
    DialogUtils.showDialog(getActivity(), msg, new Runnable() {
      @Override public void run() {
        back();
      }
    });
  }
}
