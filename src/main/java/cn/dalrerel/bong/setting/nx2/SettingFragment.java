/*
 * Drives the device settings screen. It binds the switches and rows of the inflated layout,
 * forwards every switch toggle and time choice to a SettingsContract presenter, and shows whatever
 * state the presenter pushes back through the SettingsView callbacks. Call order matters.
 * onViewCreated wires listeners, onActivityCreated builds and starts the presenter, and onResume
 * and onPause pass through to it. The battery indicator shares batteryProgress and a single
 * repeating animator between setBattery, disableBatteryAnimation and onDestroyView.
 */
package cn.dalrerel.bong.setting.nx2;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;
import cn.dalrerel.bong.ui.fragment.GestureHelpFragment;
import cn.dalrerel.bong.ui.view.BatteryView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CardSwitchRequest;
import unnamed.SettingType;
import unnamed.DataCallback;
import unnamed.DeviceBrandUtil;
import unnamed.HawkUtil;
import unnamed.NotificationUtil;
import unnamed.NumberUtil;
import unnamed.PhoneBrand;
import unnamed.SettingsContract;
import unnamed.SettingsPresenter;
import unnamed.ToastUtils;

/**
 * Acts as both the listener for all seven SwitchButtons and the view half of the settings
 * contract, so presenter calls and user toggles meet in one object.
 */
public class SettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        SettingsContract.SettingsView {
    @BindView(R.id.setting_ch_switch)
    SwitchButton mChSwitch;
    @BindView(R.id.ll_heart_all)
    LinearLayout mLlHeartAll;
    @BindView(R.id.ch_icon)
    ImageView mChIcon;
    @BindView(R.id.ch_text_panel)
    LinearLayout mChTextPan;
    @BindView(R.id.watch_plate)
    RelativeLayout mWatchPlate;
    @BindView(R.id.device)
    RelativeLayout mDevice;
    @BindView(R.id.bong_title)
    TextView mBongTitle;
    @BindView(R.id.forward_img)
    IconTextView mForwardImg;
    @BindView(R.id.battery_value)
    TextView mBatteryValue;
    @BindView(R.id.battery_view)
    BatteryView mBatteryView;
    @BindView(R.id.charging)
    IconTextView mCharging;
    @BindView(R.id.rl_sit_remind)
    RelativeLayout mRlSitRemind;
    @BindView(R.id.rl_alarm)
    RelativeLayout mRlAlarm;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_disturb)
    RelativeLayout mRlDisturb;
    @BindView(R.id.sb_smart_heart)
    SwitchButton mSbSmartHeart;
    @BindView(R.id.sb_tel)
    SwitchButton mSbTel;
    @BindView(R.id.no_icon_message)
    IconTextView mNoIconMessage;
    @BindView(R.id.no_icon_tel)
    IconTextView mNoIconTel;
    @BindView(R.id.no_icon_no_disturb)
    IconTextView mIconNoDisturb;
    @BindView(R.id.no_icon_alarm)
    IconTextView mNoIconAlarm;
    @BindView(R.id.no_icon_smart_heart)
    IconTextView mNoIconSmartHeart;
    @BindView(R.id.no_disturb_switch)
    SwitchButton mNoDisturbSwitch;
    @BindView(R.id.tv_no_disturb_time)
    TextView mTvNoDisturbTime;
    @BindView(R.id.no_icon_sit)
    IconTextView mNoIconSit;
    @BindView(R.id.setting_main)
    LinearLayout mSettingMain;
    /**
     * Battery fraction from 0 to 1, set only when a positive level arrives. It is the start value
     * of the charging animation and the resting value restored after it.
     */
    float batteryProgress;
    @BindView(R.id.card_red_point)
    View mRedPoint;
    @BindView(R.id.plate_icon)
    ImageView mPlateIcon;
    @BindView(R.id.plate_text_panel)
    LinearLayout mPlateTextPan;
    @BindView(R.id.icon_info)
    IconTextView mIconInfo;
    @BindView(R.id.sport_icon)
    ImageView mSportIcon;
    @BindView(R.id.sport_text_panel)
    LinearLayout mSportTextPan;
    @BindView(R.id.sport_switch)
    SwitchButton mSportSwitch;
    @BindView(R.id.timer_icon)
    ImageView mTimerIcon;
    @BindView(R.id.timer_text_panel)
    LinearLayout mTimerTextPan;
    @BindView(R.id.timer_switch)
    SwitchButton mTimerSwitch;
    @BindView(R.id.weather_icon)
    ImageView mWeatherIcon;
    @BindView(R.id.weather_text_panel)
    LinearLayout mWeatherTextPan;
    @BindView(R.id.weather_switch)
    SwitchButton mWeatherSwitch;
    /**
     * Filled only through setPresenter. Every listener and lifecycle hook below dereferences it,
     * so it must be set before onActivityCreated calls start().
     */
    SettingsContract.Presenter presenter;
    private ProgressDialog progressDialog;
    private ObjectAnimator batteryAnimator;
    /**
     * Read at the end of onViewCreated and used only when the info icon is clicked, so it is set
     * by the time any click can happen.
     */
    private PhoneBrand deviceInfo;

    /**
     * Exposes the host activity to callers through the public API, returning the same value as
     * getActivity().
     */
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(2130968760, container, false);
        // Fills every @BindView field from the inflated view. All the listener wiring in
        // onViewCreated depends on this having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the container animate size changes of its children, such as the do-not-disturb row
        // switching between VISIBLE and GONE. getLayoutTransition() must return non-null here, so
        // the layout needs a transition set.
        mSettingMain.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        mChSwitch.setOnCheckedChangeListener(this);
        mSbSmartHeart.setOnCheckedChangeListener(this);
        mSbTel.setOnCheckedChangeListener(this);
        mSportSwitch.setOnCheckedChangeListener(this);
        mTimerSwitch.setOnCheckedChangeListener(this);
        mNoDisturbSwitch.setOnCheckedChangeListener(this);
        mWeatherSwitch.setOnCheckedChangeListener(this);
        mRlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without notification-listener access, the user is sent to grant it instead of
                // turning the card on. The row must be tapped again after access is given.
                if (!NotificationUtil.isNotificationListenerEnabled()) {// 没权限
                    NotificationUtil.startNotificationService();
                } else {
                    // Records the message card as enabled locally, then sends the matching
                    // CardSwitchRequest to the device. The callback ignores every outcome, so a
                    // failed send leaves the local flag on.
                    BongApp.getComponent().getSettings().msgReminderCardSetting.setEnabled(true);
                    BongApp.getComponent().getBleManager().send(new CardSwitchRequest(SettingType.CARD_MSG_REMINDER, true, new DataCallback() {
                        @Override
                        public void onResult(Object obj) {

                        }

                        public void onStatus(int status, int sequence) {

                        }

                        @Override
                        public void onError(Exception error) {

                        }

                        public void onResultList(List list) {

                        }
                    }));
                    CommonActivity.launchWithIntent(getActivity(), "card_message", null);
                }
            }
        });
        mIconInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CommonShareActivity.class);
                intent.putExtra("fragment_path", "web_view");
                // The device info string is appended after the '#' of the page address, so the
                // page itself receives the phone brand details.
                intent.putExtra("web_view_url", "http://vendor.example/device#" + deviceInfo.toString());
                intent.putExtra("web_view_title", getString(2131231961));
                startActivity(intent);
            }
        });
        mDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonActivity.launchWithIntent(getActivity(), "device", null);
            }
        });
        mRlDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time list is rebuilt on every tap, so the size checks below always see empty
                // lists.
                final ArrayList<String> options1Items = new ArrayList<>();
                final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

                if (options1Items.size() == 0) {
                    // Builds 24 × 12 = 288 entries in 5-minute steps. Hours are unpadded and
                    // minutes are zero-padded, for example "8:05" and "22:00". The lookups below
                    // must use that exact format.
                    for (int i = 0; i < 24; i++) {
                        for (int j = 0; j < 60; j += 5) {
                            options1Items.add(i + ":" + (j < 10 ? "0" + j : String.valueOf(j)));
                        }


                    }
                }


                if (options2Items.size() == 0) {
                    // The second wheel reuses the same list, so both wheels index the same 288
                    // times.
                    options2Items.add(options1Items);
                }


                // Defaults match entry positions in the list. "22:00" is index 22 × 12 = 264 and
                // "8:00" is index 96. A time that is missing falls back to index 0, as indexOfTime
                // does.
                int from = indexOfTime(options1Items, "22:00");
                int to = indexOfTime(options1Items, "8:00");
                try {
                    // Tries to preselect the range currently shown in the label. It only applies
                    // when the text splits into exactly two parts on " - ". Any parse failure
                    // keeps the defaults.
                    String[] fromToStr = mTvNoDisturbTime.getText().toString().split(" - ");
                    if (fromToStr.length == 2) {
                        from = indexOfTime(options1Items, fromToStr[0].trim());
                        to = indexOfTime(options1Items, fromToStr[1].trim());
                    }
                } catch (Exception ignored) {

                }
                //选项选择器
                OptionsPopupWindow pvOptions = new OptionsPopupWindow(getActivity());
                pvOptions.setPicker(options1Items, options2Items, false);
                pvOptions.setSelectOptions(from, to);
                pvOptions.setLabels("~");
                //设置是否循环滚动
                pvOptions.setFocusable(true);
                pvOptions.setCyclic(false);
                pvOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The popup can outlive the fragment, and getString and getActivity need
                        // it attached.
                        if (!isAdded()) {
                            return;
                        }
                        // A start equal to the end would make an empty quiet period, so it is
                        // rejected with an error toast.
                        if (options1 == option2) {
                            ToastUtils.showErrorToast(getActivity(), getString(2131231005));
                            return;
                        }
                        if (options1 >= options1Items.size() || option2 >= options1Items.size()) {
                            return;
                        }
                        // The label is updated before the presenter call. If the "H:MM" split or
                        // number parsing throws, the text changes but no time is sent.
                        mTvNoDisturbTime.setText(options1Items.get(options1) + " - " + options1Items.get(option2));
                        try {
                            String[] startParts = options1Items.get(options1).split(":");
                            String[] endParts = options1Items.get(option2).split(":");
                            presenter.setDndTime(NumberUtil.toInt(startParts[0]), NumberUtil.toInt(startParts[1]), NumberUtil.toInt(endParts[0]), NumberUtil.toInt(endParts[1]));
                        } catch (Exception ignored) {

                        }
                    }
                });
                pvOptions.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        });
        mRlSitRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.launchWithIntent(getActivity(), "sedentary", null);
            }
        });
        mRlAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.launchWithIntent(getActivity(), "card_alarm", null);
            }
        });
        mWatchPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.launchWithIntent(getActivity(), "watch_plate", null);
            }
        });
        // Looked up once per view creation and reused by the info click handler.
        deviceInfo = DeviceBrandUtil.getPhoneBrand();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The constructor's return value is dropped. The presenter reaches this fragment's
        // presenter field only through setPresenter.
        new SettingsPresenter(this);
        presenter.start();
        // A one-shot flag: it is removed before the gesture help dialog shows, so the dialog
        // appears once after binding.
        boolean justBound = HawkUtil.getOrDefault("hawk_bind_bong", false);
        if (justBound) {
            HawkUtil.remove("hawk_bind_bong");
            GestureHelpFragment dialogFragment = new GestureHelpFragment();
            dialogFragment.show(getChildFragmentManager(), null);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void weatherSwitch(boolean enabled) {
        // Presenter-driven state updates for the switches. They use the two-argument setChecked of
        // SwitchButton, unlike the user toggles handled in onCheckedChanged.
        mWeatherSwitch.setChecked(enabled, false);
    }

    @Override
    public void sportSwitch(boolean enabled) {
        mSportSwitch.setChecked(enabled, false);
    }

    @Override
    public void cardHeartSwitch(boolean enabled) {
        mChSwitch.setChecked(enabled, false);
    }

    @Override
    public void timerSwitch(boolean enabled) {
        mTimerSwitch.setChecked(enabled, false);
    }

    @Override
    public void autoHeartMeasureSwitch(boolean open) {
        mSbSmartHeart.setChecked(open, false);
    }

    @Override
    public void callSwitch(boolean open) {
        mSbTel.setChecked(open, false);
    }

    @Override
    public void dNDSwitch(boolean open) {
        mNoDisturbSwitch.setChecked(open, false);
    }

    @Override
    public void setDNDDesc(int startHour, int startMin, int endHour, int endMin, boolean open) {
        // When do-not-disturb is off, the whole time row is hidden rather than cleared. Its last
        // text stays and is reused to preselect the picker when shown again.
        if (open) {
            mRlDisturb.setVisibility(View.VISIBLE);
            mTvNoDisturbTime.setText(getString(2131230962, startHour, startMin, endHour, endMin));
        } else {
            mRlDisturb.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setBattery(int level, boolean charging) {
        new StringBuilder("setBattery() called with: level = [").append(level).append("], charging = [").append(charging).append("]");
        // Presenter callbacks may arrive after detachment, and getResources needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        // A level of zero or below hides the number and bar and leaves batteryProgress at its
        // previous value.
        if (level <= 0) {
            setBatteryVisible(false);
        } else {
            setBatteryVisible(true);
            int color;
            // Levels below 10 tint the text, bar and charging icon with one color. From 10 upward
            // the bar and icon share another color and the text stays black.
            if (level < 10) {
                color = getResources().getColor(2131558559);
                mBatteryValue.setTextColor(color);
            } else {
                color = getResources().getColor(2131558417);
                mBatteryValue.setTextColor(Color.BLACK);
            }
            mBatteryView.setProgressColor(color);
            mCharging.setTextColor(color);
            mBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", level));
            // For example, level 45 gives 0.45, which becomes the animation start and the resting
            // progress.
            batteryProgress = level / 100.0F;
        }


        if (charging) {
            // Only one animator runs at a time. A new one is built when none exists or the old one
            // stopped. Otherwise only its start value moves, so a level change while charging does
            // not restart the sweep.
            if (batteryAnimator == null || !batteryAnimator.isRunning()) {
                // Sweeps the bar from the current level up to full over 1500 ms, repeating until
                // cancelled, with a linear interpolator.
                batteryAnimator = ObjectAnimator.ofFloat(mBatteryView, "progress", batteryProgress, 1F);
                batteryAnimator.setRepeatCount(ValueAnimator.INFINITE);
                batteryAnimator.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return input;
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
                        // Runs when the animator ends, including after cancel(). It puts the bar
                        // back at the real level and hides the charging icon.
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
            } else {
                batteryAnimator.setFloatValues(batteryProgress, 1F);
            }
        } else {
            // Not charging stops the sweep, or restores the bar directly if no sweep is running.
            disableBatteryAnimation();
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so hiding the battery does not shift the surrounding
     * layout.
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

    @Override
    public View getRedPoint() {
        return mRedPoint;
    }


    @Override
    public void disableBatteryAnimation() {
        // A running animator is cancelled, and its end listener restores the bar. Otherwise the
        // bar is set to batteryProgress here, covering both the no-animator and stopped cases.
        if (batteryAnimator != null && batteryAnimator.isRunning()) {
            batteryAnimator.cancel();
        } else {
            mBatteryView.setProgress(batteryProgress);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views are released because the end listener writes to mBatteryView
        // and mCharging.
        if (batteryAnimator != null) {
            batteryAnimator.cancel();
        }
        super.onDestroyView();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each switch id to its presenter setter. Unlisted ids are ignored, which matches the
        // seven switches registered in onViewCreated.
        switch (buttonView.getId()) {
            case R.id.timer_switch:
                presenter.setTimerEnabled(isChecked);
                break;
            case R.id.sport_switch:
                presenter.setSportEnabled(isChecked);
                break;
            case R.id.setting_ch_switch:
                presenter.setCardHeartEnabled(isChecked);
                break;
            case R.id.sb_tel:
                presenter.setCallEnabled(isChecked);
                break;
            case R.id.no_disturb_switch:
                presenter.setDndEnabled(isChecked);
                break;
            case R.id.sb_smart_heart:
                presenter.setAutoHeartEnabled(isChecked);
                break;
            case R.id.weather_switch:
                presenter.setWeatherEnabled(isChecked);
                break;
        }
    }

    /**
     * Always attaches an empty argument bundle. No arguments are read anywhere in this class.
     */
    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns the position of an exact "H:MM" match, or 0 for an empty list, a null time or a time
     * that is not found. Both "not found" (-1) and the first entry map to 0.
     */
    private static int indexOfTime(ArrayList<String> times, String time) {
        if (times.size() == 0) {
            return 0;
        }
        if (time == null) {
            return 0;
        }

        int index = times.indexOf(time);
        if (index <= 0) {
            index = 0;
        }
        return index;

    }

    /**
     * Lazily creates one non-cancellable ProgressDialog and reuses it. Later calls only replace
     * the message, and show() runs only when it is not already visible.
     */
    public void showDialog(String title) {
        if (!isAdded())
            return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(title);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void closeDialog() {
        // Safe to call when no dialog was ever created, or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showTopTip(int text) {
        // Takes a string resource id. The fragment must be attached for getString and getActivity.
        ToastUtils.showToast(getActivity(), getString(text));
    }

    @Override
    public void showDialog(int title) {
        showDialog(getString(title));
    }

    @Override
    public void showErrorTip(int error) {
        ToastUtils.showErrorToast(getActivity(), getString(error));
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        // Hands work to the host activity's UI thread, so the fragment must still be attached when
        // this is called.
        getActivity().runOnUiThread(runnable);
    }
}
