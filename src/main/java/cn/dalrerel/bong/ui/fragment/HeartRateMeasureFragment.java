/*
 * Runs a single heart-rate measurement on a Bluetooth-connected device and shows its progress and
 * result. A tap on start checks that Bluetooth is on, queues a start-measure command and plays a
 * three-step countdown overlay. Once that command succeeds, checkHeartRateRunnable polls the
 * device about once a second until a four-byte reply carries a reading or sixty seconds pass. A
 * reading is saved under "hawk_last_heart_rate", uploaded, shown and followed by a stop command,
 * while failures and timeouts reset the views and also stop. The flags measuring and startFailed,
 * plus the main-looper handler, link the countdown, polling and stop paths.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.view.HeartWave;
import cn.dalrerel.bong.ui.view.HoloCircularProgressBar;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.rqg.common.R;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.ApiConfig;
import unnamed.BleCallback;
import unnamed.CommandEncoder;
import unnamed.HawkStore;
import unnamed.HawkUtil;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.SecurityUtils;
import unnamed.ToastUtil;
import unnamed.ToastUtils;

public class HeartRateMeasureFragment extends BaseFragment {

    @BindView(R.id.right)
    LinearLayout mRight;
    @BindView(R.id.left)
    ViewSwitcher mLeft;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iron_right)
    IconTextView mIconRight;
    @BindView(R.id.tv_heart_rate_value)
    TextView mHeartRateValue;
    @BindView(R.id.tv_heartRate_description)
    TextView mHeartRateDescription;
    @BindView(R.id.tv_heart_testing)
    IconTextView bouncingTesting;
    @BindView(R.id.start_test)
    Button mStartTest;
    @BindView(R.id.heart_test_progress)
    HoloCircularProgressBar mHeartTestProgress;
    @BindView(R.id.ll_heart_value)
    LinearLayout llHeartValue;
    @BindView(R.id.tv_bpm)
    TextView tvBpm;
    @BindView(R.id.counter)
    IconTextView iconCounter;
    @BindView(R.id.rl_counter)
    LinearLayout rlCounter;
    /**
     * The bounce-plus-progress set started when the countdown ends; kept here so
     * cancelTestAnimation can end it.
     */
    AnimatorSet testAnimatorSet;
    @BindView(R.id.rl_wear_tip)
    RelativeLayout rlWearTip;

    /**
     * Holds only the countdown step that is currently animating; the end listener cancels it and
     * sets it back to null.
     */
    ObjectAnimator counterAnimator = null;
    /**
     * 60000 ms. It bounds the polling window measured from testStartTime and is also the progress
     * ring's duration, so the ring is nearly full when polling gives up.
     */
    final static long heartRateTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    /**
     * Set on the start tap, before the countdown, so the 60-second limit includes the roughly
     * three seconds of countdown.
     */
    private long testStartTime;
    @BindView(R.id.bouncing_heart2)
    IconTextView mBouncingHeart;
    @BindView(R.id.sv_heart)
    ViewSwitcher mBottomViewSwitcher;
    @BindView(R.id.view_header_BottomView)
    LinearLayout mHeartContainer;
    @BindView(R.id.heart_wave)
    HeartWave mHeartWave;
    @BindView(R.id.ll_to_heart_rate_curve)
    LinearLayout mToHeartRateCurve;
    /**
     * Bound to the main looper in onCreateView. It carries the polling runnable and the posted
     * view resets, and stopHeartRateTest clears all its pending work, which is what ends polling.
     */
    Handler handler;
    /**
     * True from the start tap until stopHeartRateTest. It decides whether back stops a measurement
     * or leaves, and whether the countdown's end starts the test animations.
     */
    private boolean measuring = false;
    /**
     * Zero means no reading yet; any other value is the last measured beats per minute.
     */
    private int lastHeartRate = 0;
    /**
     * Created and acquired in onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_rate_measure, container, false);
        ButterKnife.bind(this, view);
        setCustomStatusColor(R.color.blue);
        rlCounter.setVisibility(View.GONE);
        // swallow clicks while the countdown overlay is shown
        rlCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mHeartWave.setmWaveColor(getResources().getColor(R.color.blue));
        handler = new Handler(Looper.getMainLooper());
        // Loaded here so the refreshHeartRateView call in onResume can show the previous reading
        // straight away.
        lastHeartRate = HawkUtil.getOrDefault("hawk_last_heart_rate", 0);

        // The wear tip stays hidden after the user has tapped "not show", because onNoMoreTipClick
        // records that choice.
        if (HawkStore.shouldShowWearTip()) {
            rlWearTip.setVisibility(View.VISIBLE);
        } else {
            rlWearTip.setVisibility(View.GONE);
        }
        return view;
    }


    @OnClick(R.id.ll_not_show)
    public void onNoMoreTipClick(View view) {
        // Hides the tip now and stores the choice, so later onCreateView calls keep it hidden.
        rlWearTip.setVisibility(View.GONE);
        HawkStore.hideWearTip();
    }


    @OnClick(R.id.iron_info)
    public void onGotoInfoFragment(View v) {
        // Adds the tip fragment and hides this one instead of replacing it, so this fragment's
        // views and state survive. Popping the back stack shows it again with the reverse
        // animations.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.frg_right_in, R.anim.frg_left_out, R.anim.frg_left_in, R.anim.frg_right_out);
        transaction.add(R.id.frame_main_fragment_content, HeartMeasureTipFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.hide(this);
        transaction.commit();
    }

    @OnClick(R.id.start_test)
    public void onStartHeartTest(View view) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means the device has no Bluetooth; both that case and a disabled
            // adapter only show a toast.
            if (adapter != null && adapter.isEnabled()) {
                // Both flags are reset before anything async starts, so the countdown and command
                // callbacks see this attempt's state.
                measuring = true;
                startFailed = false;
                rlCounter.setVisibility(View.VISIBLE);
                iconCounter.setVisibility(View.GONE);
                // The counter starts hidden with "3". showCounter runs 100 ms later and makes it
                // visible as its first step animates.
                iconCounter.setText(R.string.ionFontCounter3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCounter(3);
                    }
                }, 100);
                mHeartRateValue.setText(R.string.ionFontHeartDefault);
                testStartTime = System.currentTimeMillis();
                // On success, polling begins one second later. On error, startFailed is set, so a
                // countdown still running resets the views when it ends, instead of starting
                // animations.
                BongApp.getComponent().getBleManager().addRequest(new AlarmSyncRequest(CommandEncoder.buildStartMeasureCommand(), new BleCallback() {
                    @Override
                    public void onSuccess() {
                        // Callbacks can arrive after the fragment has been detached, so views and
                        // the handler's work are skipped then.
                        if (!isAdded()) {
                            return;
                        }
                        handler.postDelayed(checkHeartRateRunnable, 1000);
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("HeartFragment", "startTest ", e);
                        if (!isAdded()) {
                            return;
                        }
                        startFailed = true;
                        ToastUtils.showToastResource(getActivity(), R.string.toast_sync_failed);
                        // Posted to the main-looper handler so the view changes run on the main
                        // thread, whatever thread delivered the error.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                mHeartRateValue.setText(R.string.ionFontHeartDefault);
                                mHeartRateDescription.setVisibility(View.VISIBLE);
                                mHeartRateDescription.setText(R.string.descripe_text);
                                llHeartValue.setVisibility(View.VISIBLE);
                                bouncingTesting.setVisibility(View.GONE);
                                mStartTest.setText(R.string.start_test);
                                stopHeartRateTest();

                                mHeartTestProgress.setProgress(0);
                            }
                        });

                    }
                }));


            } else {
                ToastUtil.showToastRes(R.string.toast_bt_not_enabled);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays one countdown step: over one second the digit grows from 0.9 to 2.2 times its size
     * while fading in and out. It then calls itself with counter minus one. Trace for
     * showCounter(3): "3" ends, next is 2, so the text becomes "2" and it recurses. Then "1", then
     * next is 0, which hides the overlay and starts the measurement animations.
     */
    private void showCounter(final int counter) {
        iconCounter.setVisibility(View.VISIBLE);


        PropertyValuesHolder pScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f, 1.1f, 1.2f, 2.2f);
        PropertyValuesHolder pScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f, 1.1f, 1.2f, 2.2f);
        PropertyValuesHolder pAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 1f, 0f);

        counterAnimator = ObjectAnimator.ofPropertyValuesHolder(iconCounter, pScaleX, pScaleY, pAlpha);
        counterAnimator.setDuration(1000);
        counterAnimator.start();
        counterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!isAdded()) {
                    return;
                }
                if (counterAnimator != null) {
                    counterAnimator.cancel();
                    counterAnimator = null;
                }
                // Restores normal size so the digit does not sit at 2.2 times its size between
                // steps.
                iconCounter.setScaleX(1.0f);
                iconCounter.setScaleY(1.0f);
                int next = counter - 1;
                if (next == 2) {
                    iconCounter.setText(R.string.ionFontCounter2);
                } else if (next == 1) {
                    iconCounter.setText(R.string.ionFontCounter1);
                }
                if (next > 0) {
                    iconCounter.setVisibility(View.GONE);
                    showCounter(next);
                } else {
                    rlCounter.setVisibility(View.GONE);
                    // The start command already failed during the countdown, so the views are
                    // reset and a stop is sent instead of starting the test animations.
                    if (startFailed) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                mHeartRateValue.setText(R.string.ionFontHeartDefault);
                                mHeartRateDescription.setVisibility(View.VISIBLE);
                                mHeartRateDescription.setText(R.string.descripe_text);
                                llHeartValue.setVisibility(View.VISIBLE);
                                bouncingTesting.setVisibility(View.GONE);
                                mStartTest.setText(R.string.start_test);
                                stopHeartRateTest();

                                mHeartTestProgress.setProgress(0);
                            }
                        });
                        return;
                    }
                    // A back press or a stop during the countdown cleared measuring, so no
                    // animations are started.
                    if (!measuring) {
                        return;
                    }
                    mHeartTestProgress.setProgress(0);
                    mHeartRateDescription.setVisibility(View.VISIBLE);
                    mHeartRateDescription.setText(R.string.testing_ing);
                    llHeartValue.setVisibility(View.INVISIBLE);
                    bouncingTesting.setVisibility(View.VISIBLE);
                    // Flips the left switcher away from its child with this fixed id;
                    // stopHeartRateTest flips it back.
                    if (mLeft.getCurrentView().getId() == 2131689670) {
                        mLeft.showNext();
                    }
                    // Brings the wave container to the front; stopHeartRateTest switches away from
                    // it again.
                    if (mBottomViewSwitcher.getCurrentView().getId() != R.id.view_header_BottomView) {
                        mBottomViewSwitcher.showNext();
                    }
                    // slide the wave in once, then scroll it endlessly
                    if (mHeartWave.mWaveAnimatorSet.isRunning()) {
                        mHeartWave.mWaveAnimatorSet.cancel();
                    }
                    // The enter animator moves the wave from one wave width to 0. The loop
                    // animator then scrolls from 0 to minus one width every 2 s, restarting
                    // forever.
                    ObjectAnimator waveEnterAnimator = ObjectAnimator.ofFloat(mHeartWave, "mCurrPos", mHeartWave.mWaveWidth, 0f);
                    ObjectAnimator waveLoopAnimator = ObjectAnimator.ofFloat(mHeartWave, "mCurrPos", 0f, -mHeartWave.mWaveWidth);
                    waveLoopAnimator.setRepeatMode(ValueAnimator.RESTART);
                    waveLoopAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    waveLoopAnimator.addListener(new HeartWave.RedrawOnCancelListener(mHeartWave));
                    waveEnterAnimator.setInterpolator(new HeartWave.WaveEnterInterpolator(mHeartWave));
                    waveLoopAnimator.setInterpolator(new HeartWave.WaveLoopInterpolator(mHeartWave));
                    waveEnterAnimator.setDuration(TimeUnit.SECONDS.toMillis(2));
                    waveLoopAnimator.setDuration(TimeUnit.SECONDS.toMillis(2));
                    mHeartWave.mWaveAnimatorSet = new AnimatorSet();
                    mHeartWave.mWaveAnimatorSet.playSequentially(waveEnterAnimator, waveLoopAnimator);
                    mHeartWave.mWaveAnimatorSet.start();
                    // Ends any earlier test animation so only one bounce and progress set runs.
                    cancelTestAnimation();
                    PropertyValuesHolder pScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 0.7f, 1f, 0.7f, 0.8f);
                    PropertyValuesHolder pScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 0.7f, 1f, 0.7f, 0.8f);
                    ObjectAnimator heartAnimatorBouncing = ObjectAnimator.ofPropertyValuesHolder(bouncingTesting, pScaleX, pScaleY);
                    heartAnimatorBouncing.setDuration(2000);
                    heartAnimatorBouncing.setRepeatMode(ValueAnimator.REVERSE);
                    heartAnimatorBouncing.setRepeatCount(ValueAnimator.INFINITE);
                    // Fills the ring from 0 to 1 over the same 60 s as the polling timeout,
                    // slowing down near the end.
                    ObjectAnimator heartAnimatorProgress = ObjectAnimator.ofFloat(mHeartTestProgress, "progress", 0, 1.0f);
                    heartAnimatorProgress.setDuration(heartRateTimeoutMillis);
                    heartAnimatorProgress.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(heartAnimatorBouncing, heartAnimatorProgress);
                    animatorSet.start();
                    testAnimatorSet = animatorSet;
                }
            }

        });
    }

    /**
     * end() jumps the animations to their final values, which puts the ring at full progress. That
     * is why the reset paths call setProgress(0) after stopHeartRateTest.
     */
    final void cancelTestAnimation() {
        if (testAnimatorSet != null && testAnimatorSet.isRunning()) {
            testAnimatorSet.end();
            testAnimatorSet = null;
        }
    }

    /**
     * Always queues the stop command, whether or not a measurement is running; a failure is only
     * logged.
     */
    final void stopHeartRateTest() {
        BongApp.getComponent().getBleManager().addRequest(new AlarmSyncRequest(CommandEncoder.buildStopMeasureCommand(), new BleCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                Log.e("HeartFragment", "onError: 关闭心率测量 ", e);
            }
        }));
        // Dropping every pending handler callback is what ends the polling loop. It also drops any
        // view reset still queued, including when called from inside one of those runnables.
        handler.removeCallbacksAndMessages(null);
        measuring = false;
        // The flag and handler are reset even when detached, but views are only touched while the
        // fragment is added.
        if (!isAdded()) {
            return;
        }
        if (mBottomViewSwitcher.getCurrentView().getId() == R.id.view_header_BottomView) {
            mBottomViewSwitcher.showNext();
        }
        mHeartWave.stopWave();
        cancelTestAnimation();
        if (mLeft.getCurrentView().getId() != 2131689670) {
            mLeft.showNext();
        }
    }


    /**
     * The title-bar button with this fixed id: while measuring it stops the test and shows the
     * stored reading, otherwise it leaves the page.
     */
    @OnClick(2131689536)
    public void onBackPressed(View v) {
        if (measuring) {
            stopHeartRateTest();
            refreshHeartRateView(true);
        } else {
            back();
        }
    }


    /**
     * Same logic for the system back key; it always returns true, so the host treats back as
     * handled here.
     */
    @Override
    public boolean onBackPressed() {
        if (measuring) {
            stopHeartRateTest();
            refreshHeartRateView(true);
        } else {
            back();
        }
        return true;
    }


    @Override
    public void onResume() {


        // Shows the stored reading, with the success description if one exists, each time the page
        // comes back.
        refreshHeartRateView(true);
        super.onResume();
        // A dim-screen wake lock keeps the screen on while the page is in the foreground; onPause
        // releases it.
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wakelock_tag");
        wakeLock.acquire();

    }

    @Override
    public void onPause() {
        // clearRequests on the BLE manager runs first, so the stop command queued by
        // stopHeartRateTest comes after it.
        BongApp.getComponent().getBleManager().clearRequests();
        stopHeartRateTest();
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When lastHeartRate is 0, it shows an empty ring and hides the description. Otherwise it
     * shows the value and a full ring. needDescription true (resume or back) shows the success
     * text. false (just after a new reading) hides the text and relabels the button "retest".
     */
    private void refreshHeartRateView(boolean needDescription) {
        if (lastHeartRate == 0) {
            mHeartRateDescription.setVisibility(View.INVISIBLE);
            llHeartValue.setVisibility(View.VISIBLE);
            bouncingTesting.setVisibility(View.GONE);
            mHeartTestProgress.setProgress(0);
        } else {
            mHeartRateValue.setText(String.valueOf(lastHeartRate));
            llHeartValue.setVisibility(View.VISIBLE);
            bouncingTesting.setVisibility(View.GONE);
            if (needDescription) {
                mHeartRateDescription.setVisibility(View.VISIBLE);
                mHeartRateDescription.setText(R.string.heart_success_des);
            } else {

                mHeartRateDescription.setVisibility(View.INVISIBLE);
                mHeartRateDescription.setText(R.string.descripe_text_testing);
                mStartTest.setText(R.string.retest);
            }
            mHeartTestProgress.setProgress(1.0f);
        }
    }


    /**
     * Set only by a failed start command and read when the countdown finishes; each start tap
     * clears it.
     */
    boolean startFailed = false;
    /**
     * One poll step. It queues the measure command and waits for a reply, and it reschedules
     * itself until a reading arrives or the timeout passes.
     */
    final Runnable checkHeartRateRunnable = new Runnable() {
        @Override
        public void run() {
            BongApp.getComponent().getBleManager().addRequest(new AlarmRequest(CommandEncoder.buildPauseMeasureCommand(), new ResponseCallback() {
                @Override
                public void onError(Exception e) {
                    Log.e("HeartFragment", "测量心率 mCheckHeartRate ", e);
                    if (!isAdded()) {
                        return;
                    }
                    // The outer post shows the failure toast; the nested post then resets the
                    // views and stops the measurement.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastResource(getActivity(), R.string.toast_sync_failed);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    mHeartRateValue.setText(R.string.ionFontHeartDefault);
                                    mHeartRateDescription.setVisibility(View.VISIBLE);
                                    mHeartRateDescription.setText(R.string.descripe_text);
                                    llHeartValue.setVisibility(View.VISIBLE);
                                    bouncingTesting.setVisibility(View.GONE);
                                    mStartTest.setText(R.string.start_test);
                                    stopHeartRateTest();

                                    mHeartTestProgress.setProgress(0);
                                }
                            });

                        }
                    });


                }

                @Override
                public void onResponse(final byte[] bytes) {
                    if (!isAdded()) {
                        return;
                    }
                    String log = "测量心率 onReceive: " + HexUtil.toHexString(bytes);
                    Log.d("HeartFragment", log);
                    // A usable reply is exactly four bytes with 1 in bytes[2]. A null reply,
                    // another length or another flag counts as "not ready yet".
                    if (bytes == null || bytes.length != 4 || bytes[2] != 1) {
                        // Polling stops quietly once the measurement has been stopped elsewhere.
                        if (!measuring) {
                            return;
                        }
                        // Example: a start at t=0 and a not-ready reply at 59.5 s schedules
                        // another poll at 60.5 s. A not-ready reply after 60 s takes the timeout
                        // reset below.
                        if (System.currentTimeMillis() - testStartTime < heartRateTimeoutMillis) {
                            handler.postDelayed(checkHeartRateRunnable, 1000);
                            return;
                        }
                        // timeout
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) {
                                    return;
                                }
                                mHeartRateValue.setText(R.string.ionFontHeartDefault);
                                mHeartRateDescription.setVisibility(View.VISIBLE);
                                mHeartRateDescription.setText(R.string.descripe_text);
                                llHeartValue.setVisibility(View.VISIBLE);
                                bouncingTesting.setVisibility(View.GONE);
                                mStartTest.setText(R.string.start_test);
                                stopHeartRateTest();

                                mHeartTestProgress.setProgress(0);
                            }
                        });

                        return;

                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Masking with 0xFF reads the byte as unsigned, so a raw byte of -56
                            // becomes 200 instead of a negative rate.
                            lastHeartRate = (bytes[3] & 0xFF);
                            Log.d("HeartFragment", "run: lastHeartRate = " + lastHeartRate);
                            // The reading is uploaded and stored for later sessions, then
                            // refreshHeartRateView(false) runs before the stop, which ends polling
                            // and the animations.
                            upLoadHeartRate(lastHeartRate);
                            HawkUtil.put("hawk_last_heart_rate", lastHeartRate);
                            refreshHeartRateView(false);
                            stopHeartRateTest();
                        }
                    });
                }

                @Override
                public void onComplete() {

                }
            }));

        }


    };

    private void upLoadHeartRate(int heartRate) {
        Log.d("HeartFragment", "upLoadHeartRate() called with: heartRate = [" + heartRate + "]");


        LoginedParams params = new LoginedParams();
        // Sends a JSON array with one entry, for example [{"timestamp":<epoch
        // ms>,"heartRate":72}], built by string concatenation.
        params.append("details", "[{\"timestamp\":" + System.currentTimeMillis() + ",\"heartRate\":" + heartRate + "}]");

        // The request runs on the io scheduler and is observed on the main thread; its result and
        // errors are only logged.
        Subscription subscription = BongApp.getComponent().getApi().upLoadHeartRate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("HeartFragment", "onError ", e);
                    }

                    @Override
                    public void onNext(BaseModel stringBaseModel) {
                        Log.d("HeartFragment", "call() called with: stringBaseModel = [" + stringBaseModel + "]");

                    }
                });
        // Added to the fragment's composite subscription so it is held together with the
        // fragment's other subscriptions.
        getCompositeSubscription().add(subscription);
    }


    @OnClick(R.id.ll_to_heart_rate_curve)
    public void toHeartRateCurve(View v) {
        Intent intent = new Intent(getActivity(), CommonShareActivity.class);
        // The page URL is the plugin URL template filled with the encrypted plugin token; the
        // extras ask the share activity for its web-view screen with this title.
        String pluginUrl = String.format(ApiConfig.ApiUrls.pluginUrl, SecurityUtils.encryptPluginToken());
        intent.putExtra("web_view_url", pluginUrl);
        intent.putExtra("web_view_title", getContext().getString(R.string.heart_rate_curve));
        intent.putExtra("fragment_path", "web_view");
        getActivity().startActivity(intent);
    }
}
