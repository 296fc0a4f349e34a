/*
 * Settings screen for the user's paired band. It fits the title, the device image and the visible
 * setting rows to the band model that the user manager reports, sends row taps to other screens
 * hosted by CommonActivity, and shows a battery gauge. The gauge is fed two ways: onResume loads a
 * stored level off the main thread through updateBatteryUseAge and registers batteryListener for
 * live updates, and onPause unregisters it and stops the charging animation. Both paths end in
 * setBatteryValue, which shares batteryProgress and batteryAnimator with resetBatteryAnimation.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.receiver.BatteryUpdateReceiver;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.view.BatteryView;
import cn.dalrerel.bong.ui.view.IconTextView;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AppUtils;
import unnamed.BongModel;
import unnamed.CardType;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.FirmwareUpdateHelper;
import unnamed.FlowCardManager;
import unnamed.HawkUtil;
import unnamed.ResponseCallback;

public class BongXSetFragment extends BaseFragment {
    public static final String TAG = BongXSetFragment.class.getSimpleName();
    @BindView(R.id.ll_my_bong_x)
    RelativeLayout rlMyBongX;
    @BindView(R.id.ll_gesture_control)
    RelativeLayout rGestureControl;
    @BindView(R.id.ll_auto_heart_monitor)
    RelativeLayout rAutoHeartMonitor;
    @BindView(R.id.ll_call_notify)
    RelativeLayout rTelNotification;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.line_exercise)
    View exerciseLine;
    @BindView(R.id.ll_hr_hidden_line)
    View bong3HrHiddenLine;
    @BindView(R.id.ll_search_bong)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_sleep_remind)
    RelativeLayout rlSleepRemind;
    @BindView(R.id.ll_remind)
    RelativeLayout rlAlarm;
    @BindView(R.id.tv_bong_name)
    TextView bongTitle;
    @BindView(R.id.ll_app_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.img_setting_device)
    ImageView mImgSettingDevice;
    @BindView(R.id.setting_main)
    ViewGroup mSettingMain;
    @BindView(R.id.ll_heart_monitor)
    RelativeLayout rlHeartMonitor;
    @BindView(R.id.tv_system_update_reminder)
    TextView systemUpdateReminder;
    @BindView(R.id.bong_3_plate)
    RelativeLayout mBong3Plate;
    @BindView(R.id.battery)
    BatteryView mBatteryView;
    @BindView(R.id.ll_display)
    RelativeLayout mRlScreen;
    @BindView(R.id.inside_potted_text)
    TextView mBatteryValue;
    @BindView(R.id.charging)
    IconTextView mCharging;

    /**
     * Last displayed level as a fraction from 0 to 1, starting full. It is the start of the
     * charging sweep and the value the gauge returns to when the sweep stops. A level of zero or
     * less leaves it unchanged.
     */
    float batteryProgress = 1f;
    /**
     * Kept across calls so that a new charging report retargets the running sweep instead of
     * starting a second one.
     */
    private ObjectAnimator batteryAnimator;
    /**
     * Live battery reports, with their charging flag, go to setBatteryValue, but only while
     * registered between onResume and onPause.
     */
    private BatteryUpdateReceiver.BatteryListener batteryListener = new BatteryUpdateReceiver.BatteryListener() {
        @Override
        public void onUpdateBattery(int level, boolean charge) {
            setBatteryValue(level, charge);
        }
    };

    /**
     * level is a percentage; zero or less hides the gauge and its text. Returns early when the
     * fragment is not attached, because getResources would throw then.
     */
    private void setBatteryValue(int level, boolean charging) {
        if (!isAdded()) {
            return;
        }

        if (level > 0) {
            setBatteryVisible(true);
            int potColor;
            // Below 10 percent the gauge, the charging icon and the text use the low color. From
            // 10 up the gauge and the icon are white and the text is black, so 9 is drawn low and
            // 10 normal.
            if (level < 10) {
                potColor = getResources().getColor(R.color.batteryPotColorLow);
                mBatteryValue.setTextColor(potColor);
            } else {
                potColor = getResources().getColor(R.color.white);
                mBatteryValue.setTextColor(Color.BLACK);
            }
            mBatteryView.setProgressColor(potColor);
            mCharging.setTextColor(potColor);
            mBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", level));
            // For example, level = 42 gives 0.42.
            batteryProgress = level / 100f;
        } else {
            setBatteryVisible(false);
        }
        if (charging) {
            // While a sweep runs, only its start value moves to the new level, so the running
            // animation keeps going without a restart.
            if (batteryAnimator != null && batteryAnimator.isRunning()) {
                batteryAnimator.setFloatValues(batteryProgress, 1.0f);
            } else {
                // Animates the view's progress property from the current level to full over 1500
                // ms, forever, with a linear interpolator, so with level 42 the bar fills from
                // 0.42 to 1.0 again and again. Because the repeat count is infinite,
                // onAnimationEnd runs only after cancel; it then restores the real level and hides
                // the charging icon.
                batteryAnimator = ObjectAnimator.ofFloat(mBatteryView, "progress", batteryProgress, 1.0f);
                batteryAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                batteryAnimator.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float v) {
                        return v;
                    }
                });
                batteryAnimator.setDuration(1500);
                batteryAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mCharging.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBatteryView.setProgress(batteryProgress);
                        mCharging.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                batteryAnimator.start();
            }
        } else {
            // When not charging, any sweep stops and the stored level is shown.
            resetBatteryAnimation();
        }
    }

    //点击监控控件处理
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        // Dispatches by view id. Only the three rows given this listener in onViewCreated reach
        // it, and any other id falls through. The alarm row opens the card screen with whatever
        // FlowCardManager finds for the clock card type.
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.ll_my_bong_x:
                    onUmengEvent("devicemy");
                    startCommonActivity("my_bong_2s_or_2p");
                    break;
                case R.id.ll_search_bong:
                    onUmengEvent("assistant_search");
                    startCommonActivity("bong_search");
                    break;
                case R.id.ll_remind:
                    onUmengEvent("assistant_alarm");
                    Intent intent = createCardIntent("card_alarm", FlowCardManager.findCardByType(CardType.CLOCK.getType()));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a CommonActivity intent that names the hosted screen under "fragment_path" and passes
     * the card under "path_data"; startCommonActivity uses the same path key without data.
     */
    private Intent createCardIntent(String path, FlowCardStruct data) {
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("fragment_path", path);
        intent.putExtra("path_data", data);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = BongApp.getComponent().getUserManager().getUser();

        //用户没有绑定手环时返回
        if (user.getBong() == null) {
            back();
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bong_x_set, container, false);
        // Binding fills every @BindView field, which onViewCreated and the battery methods use
        // directly, so each listed id must exist in this layout.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getLayoutTransition returns null unless the layout gives mSettingMain one, so this line
        // depends on it. Enabling CHANGING also animates the rows' layout changes that are not
        // caused by items appearing or disappearing.
        mSettingMain.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // Only these three rows use clickListener; the remaining rows are wired to onClick by
        // @OnClick.
        rlMyBongX.setOnClickListener(clickListener);
        rlAlarm.setOnClickListener(clickListener);
        rlSearch.setOnClickListener(clickListener);
        // The model checks run in this order and only the first match applies, so a band for which
        // several checks hold is shaped by the earliest one. Each branch sets the title and device
        // image and hides the rows that do not apply, and views it does not touch keep their
        // layout visibility.
        if (BongApp.getComponent().getUserManager().isBong2S()) {
            bongTitle.setText(getString(R.string.bong_1));
            mBong3Plate.setVisibility(View.GONE);
            rlHeartMonitor.setVisibility(View.VISIBLE);
            llSetting.setVisibility(View.GONE);
            mRlMessage.setVisibility(View.GONE);
            mImgSettingDevice.setImageResource(R.drawable.setting_device_bong1);
            rlSleepRemind.setVisibility(View.GONE);
            exerciseLine.setVisibility(View.GONE);
        } else if (BongApp.getComponent().getUserManager().isBong2()) {
            bongTitle.setText(getString(R.string.bong_0));
            mBong3Plate.setVisibility(View.GONE);
            rlHeartMonitor.setVisibility(View.GONE);
            llSetting.setVisibility(View.GONE);
            mRlMessage.setVisibility(View.GONE);
            rAutoHeartMonitor.setVisibility(View.GONE);
            mImgSettingDevice.setImageResource(R.drawable.setting_device_bong0x);
            rlSleepRemind.setVisibility(View.GONE);
            exerciseLine.setVisibility(View.GONE);
        } else if (BongApp.getComponent().getUserManager().isBong2P()) {
            bongTitle.setText(getString(R.string.bong_1_2p));
            mBong3Plate.setVisibility(View.GONE);
            rlHeartMonitor.setVisibility(View.VISIBLE);
            llSetting.setVisibility(View.GONE);
            mRlMessage.setVisibility(View.GONE);
            mImgSettingDevice.setImageResource(R.drawable.setting_device_bong0x);
            rlSleepRemind.setVisibility(View.GONE);
            exerciseLine.setVisibility(View.GONE);
        } else if (BongApp.getComponent().getUserManager().isBong3()) {
            if (isAdded()) {
                // A stored flag shows the gesture help dialog just once: the flag is removed
                // before the dialog is shown, so later visits skip it.
                if (HawkUtil.getOrDefault("hawk_bind_bong", false)) {
                    HawkUtil.remove("hawk_bind_bong");
                    new GestureHelpFragment().show(getChildFragmentManager(), null);
                }
            }

            bongTitle.setText(getString(R.string.bong_3));
            mBong3Plate.setVisibility(View.VISIBLE);
            rGestureControl.setVisibility(View.GONE);
            mRlScreen.setVisibility(View.VISIBLE);
            rlHeartMonitor.setVisibility(View.GONE);
            bong3HrHiddenLine.setVisibility(View.GONE);
            mImgSettingDevice.setImageResource(R.drawable.setting_device_bong3x);
            rlSleepRemind.setVisibility(View.GONE);
            exerciseLine.setVisibility(View.GONE);
        } else if (BongApp.getComponent().getUserManager().isBong4Series()) {
            Bong bong = BongApp.getComponent().getUserManager().getUser().getBong();
            // With no band nothing changes here. With a type other than the three listed, the
            // title and image keep their layout values and only the row visibilities below are
            // applied.
            if (bong != null) {
                if (bong.getBongType() == BongModel.BONG_4) {
                    bongTitle.setText(getString(R.string.bong_4));
                    mImgSettingDevice.setImageResource(R.drawable.setting_device_bong4);
                } else if (bong.getBongType() == BongModel.BONG_V) {
                    bongTitle.setText(getString(R.string.bong_v));
                    mImgSettingDevice.setImageResource(R.drawable.setting_device_bonga);
                } else if (bong.getBongType() == BongModel.BONG_VR) {
                    bongTitle.setText(getString(R.string.bong_vr));
                    mImgSettingDevice.setImageResource(R.drawable.setting_device_bonga_plus);
                }
                mBong3Plate.setVisibility(View.GONE);
                rGestureControl.setVisibility(View.VISIBLE);
                mRlScreen.setVisibility(View.GONE);
                rlHeartMonitor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * No arguments are put in the Bundle given to the fragment.
     */
    public static BongXSetFragment newInstance() {

        Bundle args = new Bundle();
        BongXSetFragment fragment = new BongXSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the rows bound by annotation. The user is read up front for the firmware version
     * checks.
     */
    @OnClick({R.id.ll_sedentary_remind, R.id.ll_app_message, R.id.ll_bong_screen, R.id.ll_no_disturb, R.id.ll_gesture_control, R.id.ll_auto_heart_monitor, R.id.ll_call_notify, R.id.ll_sleep_remind,
            R.id.bong_3_plate, R.id.ll_display, R.id.ll_heart_monitor
    })
    public void onClick(View view) {
        User user = BongApp.getComponent().getUserManager().getUser();
        switch (view.getId()) {
            case R.id.ll_sedentary_remind:
                onUmengEvent("fitcare_sedreminder");
                CommonActivity.launchWithIntent(getActivity(), "sedentary", null);
                break;
            case R.id.ll_app_message:
                // Sends a command through the BLE manager before opening the reminder screen. The
                // callbacks do nothing, so the command's result does not affect navigation.
                AlarmRequest alarmNotifyRequest = new AlarmRequest(CommandEncoder.buildFourFlagCommand(), new ResponseCallback() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
                BongApp.getComponent().getBleManager().send(alarmNotifyRequest);
                onUmengEvent("assistant_messagerem");
                CommonActivity.launchWithIntent(getActivity(), "app_message_reminder", null);
                break;
            case R.id.bong_3_plate:
                // When AppUtils.isUpgradeAvailable returns true for "3.5" and the band's version,
                // a toast asks for a firmware update and the plate screen does not open.
                if (AppUtils.isUpgradeAvailable("3.5", user.getBong().getVersion())) {
                    Toast.makeText(getContext(), R.string.feature_firmware_update_tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                CommonActivity.launchWithIntent(getActivity(), "b3_plate", null);
                break;
            case R.id.ll_gesture_control:
                onUmengEvent("deviceset_gesture");
                CommonActivity.launchWithIntent(getActivity(), "bong3_gesture_control", null);
                break;
            case R.id.ll_no_disturb:
                onUmengEvent("assistant_dnd");
                CommonActivity.launchWithIntent(getActivity(), "bong3_no_disturb", null);
                break;
            case R.id.ll_display:
                CommonActivity.launchWithIntent(getActivity(), "display_configure", null);
                break;
            case R.id.ll_bong_screen:
                onUmengEvent("deviceset_screen");
                // Without a band, only onUmengEvent runs and nothing opens. Otherwise any model
                // for which isBong3 does not hold gets the bong4 screen.
                if (user.getBong() != null) {
                    //bong3 和  bong4 类型判断
                    if (BongApp.getComponent().getUserManager().isBong3()) {
                        // Same gate as the plate row, checked against "2.10".
                        if (AppUtils.isUpgradeAvailable("2.10", user.getBong().getVersion())) {
                            Toast.makeText(getContext(), R.string.feature_firmware_update_tips, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        CommonActivity.launchWithIntent(getActivity(), "bong3_screen", null);
                    } else {
                        CommonActivity.launchWithIntent(getActivity(), "bong4_screen", null);
                    }
                }
                break;
            case R.id.ll_heart_monitor:
                startCommonActivity("bong_2s_heart_rate_test");
                break;
            case R.id.ll_auto_heart_monitor:
                onUmengEvent("fitcare_smarthr");
                CommonActivity.launchWithIntent(getActivity(), "bong3_auto_heart_monitor", null);
                break;
            case R.id.ll_call_notify:
                onUmengEvent("assistant_callrem");
                CommonActivity.launchWithIntent(getActivity(), "bong3_tel_notification", null);
                break;
            case R.id.ll_sleep_remind:
                CommonActivity.launchWithIntent(getActivity(), "bong4_sleep_remind", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The stored level is shown first, and live reports take over once the listener is
        // registered. onPause must remove this same listener object.
        updateBatteryUseAge();
        BatteryUpdateReceiver.registerListener(LocalBroadcastManager.getInstance(getContext()), batteryListener);
        FirmwareUpdateHelper.checkFirmwareVisibility(getCompositeSubscription(), systemUpdateReminder, false);
        super.onResume();
    }

    @Override
    public void onPause() {
        BatteryUpdateReceiver.unregisterListener(LocalBroadcastManager.getInstance(getContext()), batteryListener);
        // Stops the sweep while paused, since no charging reports arrive until onResume.
        resetBatteryAnimation();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void startCommonActivity(String fragmentPath) {
        Intent intent = new Intent(getActivity(), CommonActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        startActivity(intent);
    }

    /**
     * Reads the saved level, or -1 when none is saved, on the io scheduler and applies it on the
     * main thread with charging false. Both -1 and an error hide the gauge, and charging false
     * also stops any sweep.
     */
    public void updateBatteryUseAge() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onStart();
                subscriber.onNext(HawkUtil.getOrDefault("hawk_2s_battery_dump_energy", -1));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                        setBatteryValue(-1, false);
                    }

                    @Override
                    public void onNext(Integer level) {
                        setBatteryValue(level, false);
                    }
                });
    }

    /**
     * INVISIBLE keeps the gauge's space in the layout, so hiding it does not shift neighbouring
     * views.
     */
    private void setBatteryVisible(boolean visible) {
        if (visible) {
            mBatteryValue.setVisibility(View.VISIBLE);
            mBatteryView.setVisibility(View.VISIBLE);
        } else {
            mBatteryValue.setVisibility(View.INVISIBLE);
            mBatteryView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancelling triggers the listener's onAnimationEnd, which restores batteryProgress and hides
     * the charging icon. With no running sweep the progress is set directly.
     */
    private void resetBatteryAnimation() {
        if (batteryAnimator != null && batteryAnimator.isRunning()) {
            batteryAnimator.cancel();
        } else {
            mBatteryView.setProgress(batteryProgress);
        }
    }
}
