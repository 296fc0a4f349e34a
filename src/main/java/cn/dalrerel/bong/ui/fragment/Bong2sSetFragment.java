/*
 * Drives a device settings screen for several wristband models, where switches and rows either
 * write commands to the band over the BLE queue or open other settings screens. The lifecycle
 * callbacks pick a model, build the visible rows and load saved state from the user manager, the
 * settings store and the server. The switch listener and the no-disturb time picker both end in
 * BLE WriteCommands; success updates local settings and failure flips the switch back. Flags
 * shared between the listener and the write callbacks keep those programmatic flips from sending a
 * second command. A broadcast listener feeds battery level and charging state into a looping
 * progress animation while the screen is resumed.
 */
package cn.dalrerel.bong.ui.fragment;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.UserPreference;
import cn.dalrerel.bong.model.card.SetupModel;
import cn.dalrerel.bong.receiver.BatteryUpdateReceiver;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.activity.CommonShareActivity;
import cn.dalrerel.bong.ui.view.BatteryView;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.BongModel;
import unnamed.CardStore;
import unnamed.CardType;
import unnamed.CommandFactory;
import unnamed.CommonUtil;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoHelper;
import unnamed.HexUtil;
import unnamed.NoDisturbSetting;
import unnamed.NumberUtil;
import unnamed.PrefStore;
import unnamed.ReadCallback;
import unnamed.ReadCommand;
import unnamed.ToastUtil;
import unnamed.UpdateReminder;
import unnamed.ViewClickListener;
import unnamed.WriteCallback;
import unnamed.WriteCommand;

public class Bong2sSetFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    public static final  String TAG                   = Bong2sSetFragment.class.getSimpleName();
    @BindView(R.id.rl_my_bong_2s)
    RelativeLayout      rlMyBong2s;
    @BindView(R.id.rl_heart_monitor)
    RelativeLayout      rlHeartMonitor;
    @BindView(R.id.rl_disturb)
    RelativeLayout      rlDisturb;
    @BindView(R.id.notice_tel_switch)
    SwitchButton        sbTel;
    @BindView(R.id.rl_alarm)
    RelativeLayout      rlAlarm;
    @BindView(R.id.no_disturb_switch)
    SwitchButton        noDisturbSwitch;
    @BindView(R.id.title_bair_2s)
    TextView            bongTitle;
    @BindView(R.id.ll_heart_all)
    LinearLayout        llHeartAll;
    @BindView(2131689760)
    RelativeLayout      sbSmartHeart;
    @BindView(R.id.rl_search)
    RelativeLayout      rlSearch;
    @BindView(R.id.icon_info)
    IconTextView        iconInfo;
    @BindView(R.id.batteryview)
    BatteryView         mBatteryView;
    @BindView(R.id.large_char_2s)
    IconTextView        mCharging;
    @BindView(R.id.bong2s_battery_value)
    TextView            mBatteryValue;

    @BindView(R.id.textView_system_update_reminder_bong2s)
    TextView systemUpdateReminder;
    @BindView(R.id.tv_no_disturb_time)
    TextView tvNoDisturbTime;
    @BindView(R.id.sb_sit_remind)
    SwitchButton   sbSitRemind;
    @BindView(R.id.rl_sit_remind)
    RelativeLayout rlSitRemind;
    @BindView(R.id.tv_y_shake_tip)
    TextView       tvShakeTip;
    @BindView(R.id.setting_main)
    ViewGroup mSettingMain;

    @BindView(R.id.rl_message_remind)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_exercise_remind)
    RelativeLayout mRlExerciseRemind;

    @BindView(R.id.tv_disturb_sign)
    TextView       mDisturbTip;
    @BindView(R.id.rl_screen)
    RelativeLayout mRlScreen;
    @BindView(R.id.plate)
    RelativeLayout mbong3Plate;
    @BindView(R.id.bong_3_screen)
    ViewGroup      mBong3Screen;


    ProgressDialog progressDialog;
    boolean preferenceLoaded = false;
    boolean preferenceSynced = false;
    /**
     * Re-entry guard for the sit-reminder switch. It is set just before code flips the switch
     * back, so the onCheckedChanged call that flip causes only clears the flag and sends no
     * command.
     */
    boolean sitSwitchBusy    = false;
    /**
     * Device model used for the title and shake-tip rules. It stays BONG_2S unless onCreate
     * matches another model, so the final else branches in the view code cover only BONG_2P.
     */
    BongModel bongType = BongModel.BONG_2S;
    /**
     * Setup card from CardStore. When it is null, saveNoDisturbSetting does nothing, so the switch
     * and picker only change the UI.
     */
    private FlowCardStruct flowCard;
    /**
     * No-disturb values sent to the band. They are parsed from the card's custom JSON, or default
     * to 22:00–8:00 with no-disturb off when there is no card or parsing gives null.
     */
    private SetupModel     setupModel    = null;
    /**
     * Same guard for the no-disturb switch. A failed MODE_FIRST write sets it before reverting the
     * switch, and the next onCheckedChanged consumes it instead of saving again.
     */
    boolean ignoreDisturbToggle = false;
    /**
     * Picker entries in "H:MM" form, with the hour unpadded and minutes in steps of 5. Filled
     * lazily on the first tap of the no-disturb row.
     */
    ArrayList<String> timeOptions      = new ArrayList<>();
    /**
     * Second picker column. It holds the single list timeOptions, so both columns offer the same
     * 288 times.
     */
    private ArrayList<ArrayList<String>> timeOptionGroups = new ArrayList<>();
    /**
     * Created once and reused by every later opening of the time picker.
     */
    private OptionsPopupWindow optionsPicker;

    /**
     * Captured in onCreateView and read by the help-icon click, which appends its string form to
     * the help page URL.
     */
    private DeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user checks run in this order and the first match wins. A user matching none keeps
        // the BONG_2S default.
        if (BongApp.getComponent().getUserManager().getUser().isBong2p()) {
            bongType = BongModel.BONG_2P;
        } else if (BongApp.getComponent().getUserManager().getUser().isBong2PH()) {
            bongType = BongModel.BONG_2PH;
        } else if (BongApp.getComponent().getUserManager().getUser().isBong3HR()) {
            bongType = BongModel.BONG_3HR;
        } else if (BongApp.getComponent().getUserManager().getUser().isBong4()) {
            bongType = BongModel.BONG_4;
        }
        // With no stored setup card a default model is built. When the card's JSON cannot be
        // parsed, the same defaults are used.
        flowCard = CardStore.getSetupCard();
        if (flowCard == null) {
            if (setupModel == null) {
                setupModel = new SetupModel();
                setupModel.setShockFeed(false);
                setupModel.setWearPosition(BongApp.getComponent().getUserManager().getUser().getWearPosition());
                setupModel.setStartHour(22);
                setupModel.setStartMin(0);
                setupModel.setEndHour(8);
                setupModel.setEndMin(0);
                setupModel.setNoDisturb(false);
            }
        } else {
            setupModel = CommonUtil.fromJson(flowCard.getCustom(), SetupModel.class);
            if (setupModel == null) {
                setupModel = new SetupModel();
                setupModel.setShockFeed(false);
                setupModel.setWearPosition(BongApp.getComponent().getUserManager().getUser().getWearPosition());
                setupModel.setStartHour(22);
                setupModel.setStartMin(0);
                setupModel.setEndHour(8);
                setupModel.setEndMin(0);
                setupModel.setNoDisturb(false);
            }

        }
        // Leaves the screen when no device is bound. onCreateView and onActivityCreated read
        // user.getBong().getVersion() for some models.
        if (BongApp.getComponent().getUserManager().getUser().getBong() == null) {
            back();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_set_bong_2s, container, false);
        // ButterKnife must bind before any @BindView field is used below. The same call also wires
        // the @OnClick method onClick.
        ButterKnife.bind(this, v);

        rlMyBong2s.setOnClickListener(clickListener);
        rlHeartMonitor.setOnClickListener(clickListener);
        rlDisturb.setOnClickListener(clickListener);
        rlAlarm.setOnClickListener(clickListener);
        rlSearch.setOnClickListener(clickListener);
        iconInfo.setOnClickListener(clickListener);

        User user = BongApp.getComponent().getUserManager().getUser();
        // The plate row starts hidden here. onViewCreated shows it again only for devices where
        // isBong3() holds.
        mbong3Plate.setVisibility(View.GONE);
        if (bongType == BongModel.BONG_2S) {
            bongTitle.setText(getString(R.string.x_my_bong_2s));
            llHeartAll.setVisibility(View.VISIBLE);
            // The shake tip depends on firmware for BONG_2S (compared against "2.44") and for the
            // fallback model (against "3.09"). The other models always show it.
            if (CommonUtil.isVersionAtLeast("2.44", user.getBong().getVersion())) {
                tvShakeTip.setVisibility(View.VISIBLE);
            } else {
                tvShakeTip.setVisibility(View.GONE);
            }
        } else if (bongType == BongModel.BONG_2PH) {
            bongTitle.setText(getString(R.string.my_bong_2ph));
            llHeartAll.setVisibility(View.VISIBLE);
            tvShakeTip.setVisibility(View.VISIBLE);

        } else if (bongType == BongModel.BONG_3HR) {
            bongTitle.setText(getString(R.string.my_bong_3hr));
            llHeartAll.setVisibility(View.VISIBLE);
            tvShakeTip.setVisibility(View.VISIBLE);
        } else if (bongType == BongModel.BONG_4) {
            bongTitle.setText(getString(R.string.my_bong_4));
            llHeartAll.setVisibility(View.VISIBLE);
            tvShakeTip.setVisibility(View.VISIBLE);
        } else {
            bongTitle.setText(getString(R.string.setup_my_bong_0));
            llHeartAll.setVisibility(View.GONE);
            if (CommonUtil.isVersionAtLeast("3.09", user.getBong().getVersion())) {
                tvShakeTip.setVisibility(View.VISIBLE);
            } else {
                tvShakeTip.setVisibility(View.GONE);
            }
        }

        UserPreference up = BongApp.getComponent().getUserManager().getUserPreference();
        // With no cached preference, the switches first show local defaults and the server copy is
        // fetched asynchronously. The sit switch is corrected once the fetch succeeds.
        if (up == null || up.getUserPreference() == null) {
            sbTel.setChecked(BongApp.getComponent().getSettings().telReminder.isEnabled(), false);
            sbSitRemind.setChecked(false, false);
            LoginedParams params = new LoginedParams();
            Subscription subscription = BongApp.getComponent().getApi().queryUserPreference(params).subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(new Observer<BaseModel<UserPreference>>() {
                                                  @Override
                                                  public void onCompleted() {
                                                  }

                                                  @Override
                                                  public void onError(Throwable e) {
                                                      Log.e(TAG, "onError: ", e);
                                                      // The request can finish after the fragment is
                                                      // detached. getString and getActivity need an
                                                      // attached fragment, so the error toast is skipped
                                                      // then.
                                                      if (!isAdded()) {
                                                          return;
                                                      }
                                                      ToastUtil.showError(getActivity(), getString(R.string.no_server_connection));
                                                  }

                                                  @Override
                                                  public void onNext(BaseModel<UserPreference> userPreferenceBaseModel) {
                                                      new StringBuilder("onNext: ").append(userPreferenceBaseModel);
                                                      if (!isAdded()) {
                                                          return;
                                                      }
                                                      if (userPreferenceBaseModel.success()) {
                                                          UserPreference userPreference = userPreferenceBaseModel.getResult();
                                                          preferenceSynced = true;
                                                          preferenceLoaded = true;
                                                          // The listener is removed while setting the server
                                                          // value, so the switch change does not trigger a BLE
                                                          // sit-reminder write. It is restored right after.
                                                          sbSitRemind.setOnCheckedChangeListener(null);
                                                          sbSitRemind.setChecked(userPreference.getUserPreference().isSitReminder());
                                                          sbSitRemind.setOnCheckedChangeListener(Bong2sSetFragment.this);
                                                          // Caches the server copy, so the next onCreateView
                                                          // takes the else branch and needs no network call.
                                                          BongApp.getComponent().getUserManager().saveUserPreference(userPreference);
                                                      }
                                                  }
                                              });
            // Added to the base fragment's composite subscription, so the base class can manage
            // the request's lifetime.
            getCompositeSubscription().add(subscription);
        } else {
            sbTel.setChecked(BongApp.getComponent().getSettings().telReminder.isEnabled());
            sbSitRemind.setChecked(up.getUserPreference().isSitReminder());
        }
        NoDisturbSetting alarmSettingPreference = BongApp.getComponent().getSettings().noDisturb;
        if (alarmSettingPreference.isEnabled()) {
            rlDisturb.setVisibility(View.VISIBLE);
        } else {
            rlDisturb.setVisibility(View.GONE);
        }
        // Shows the stored range as unpadded hour, ':' and two-digit minutes, for example
        // "22:00-8:00". This matches the timeOptions format, so the picker can find the current
        // values with indexOf.
        tvNoDisturbTime.setText(
                alarmSettingPreference.period.getStartHour() + ":" + padTwoDigits(alarmSettingPreference.period.getStartMin()) + "-"
                + alarmSettingPreference.period.getEndHour() + ":" + padTwoDigits(alarmSettingPreference.period.getEndMin()));
        noDisturbSwitch.setChecked(alarmSettingPreference.isEnabled());
        // Listeners are attached only after the initial setChecked calls above, so restoring saved
        // state sends no commands to the band.
        noDisturbSwitch.setOnCheckedChangeListener(this);
        deviceInfo = DeviceInfoHelper.current();
        sbTel.setOnCheckedChangeListener(this);
        sbSitRemind.setOnCheckedChangeListener(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Devices where isBong3() holds get the exercise, screen, plate and message rows instead
        // of the sit-reminder and heart-monitor rows, and a different quiet-time label.
        if (BongApp.getComponent().getUserManager().isBong3()) {
            rlSitRemind.setVisibility(View.GONE);
            mRlExerciseRemind.setVisibility(View.VISIBLE);
            mRlScreen.setVisibility(View.VISIBLE);

            mbong3Plate.setVisibility(View.VISIBLE);
            mBong3Screen.setVisibility(View.VISIBLE);
            rlHeartMonitor.setVisibility(View.GONE);
            mRlMessage.setVisibility(View.VISIBLE);
            mDisturbTip.setText(R.string.bong3_quite_time);
        } else {
            mRlScreen.setVisibility(View.GONE);
            mBong3Screen.setVisibility(View.GONE);
            mbong3Plate.setVisibility(View.GONE);
            mRlExerciseRemind.setVisibility(View.GONE);
            mRlMessage.setVisibility(View.GONE);
            mDisturbTip.setText(R.string.quiet_time);
        }

        // Animates size changes of the settings container as rows appear or hide. The layout must
        // give setting_main a LayoutTransition, since getLayoutTransition() returns null
        // otherwise.
        mSettingMain.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One-time flag: it is removed before the gesture help dialog is shown, so the dialog
        // appears only once after binding a BONG_3HR.
        if (bongType == BongModel.BONG_3HR && PrefStore.get("hawk_bind_bong", false)) {
            PrefStore.remove("hawk_bind_bong");
            new GestureHelpFragment().show(getChildFragmentManager(), null);
        }
        User user = BongApp.getComponent().getUserManager().getUser();
        // Repeats the shake-tip rules from onCreateView with the same version thresholds, so the
        // visibility is set again once the activity exists.
        if (bongType == BongModel.BONG_2S) {
            if (CommonUtil.isVersionAtLeast("2.44", user.getBong().getVersion())) {
                tvShakeTip.setVisibility(View.VISIBLE);
            } else {
                tvShakeTip.setVisibility(View.GONE);
            }
        } else if (bongType == BongModel.BONG_2PH) {
            tvShakeTip.setVisibility(View.VISIBLE);
        } else if (bongType == BongModel.BONG_3HR) {
            tvShakeTip.setVisibility(View.VISIBLE);
        } else if (bongType == BongModel.BONG_4) {
            tvShakeTip.setVisibility(View.VISIBLE);
        } else {
            if (CommonUtil.isVersionAtLeast("3.09", user.getBong().getVersion())) {
                tvShakeTip.setVisibility(View.VISIBLE);
            } else {
                tvShakeTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The arguments bundle is empty; all state comes from the user manager, CardStore and
     * settings.
     */
    public static Bong2sSetFragment newInstance() {

        Bundle args = new Bundle();

        Bong2sSetFragment fragment = new Bong2sSetFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * @param buttonView 切换 switch 按钮
     * @param isChecked  切换开关 true 为 开启
     *                   <p/>
     *                   提示: 拨打提醒 可以不用请求网络直接修改状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Handles all three switches. Programmatic flips also arrive here, which is why the busy
        // and ignore flags are checked first.
        switch (buttonView.getId()) {
            case R.id.no_disturb_switch:
                if (!ignoreDisturbToggle) {
                    if (isChecked) {
                        rlDisturb.setVisibility(View.VISIBLE);
                    } else {
                        rlDisturb.setVisibility(View.GONE);
                    }
                    try {
                        // The displayed range "22:00-8:00" splits into "22:00" and "8:00". A
                        // malformed text throws, and the exception is swallowed, so no write
                        // happens.
                        String[] time = tvNoDisturbTime.getText().toString().split("-");
                        saveNoDisturbSetting(ModeKind.MODE_FIRST, isChecked, time[0], time[1]);
                    } catch (Exception ignore) {
                    }
                } else {
                    ignoreDisturbToggle = false;
                }
                break;
            case R.id.sb_sit_remind:
                if (!sitSwitchBusy) {

                    User user = BongApp.getComponent().getUserManager().getUser();
                    // The write goes ahead when the user or its device is null, or when the model
                    // and firmware pass the checks: 2s against "2.30", 2p against "3.1", and 2PH
                    // for any version. Other models get the warning branch.
                    if (user == null || user.getBong() == null || ((user.isBong2s() && CommonUtil.isVersionAtLeast("2.30", user.getBong().getVersion()))
                                                                   || (user.isBong2p() && CommonUtil.isVersionAtLeast("3.1", user.getBong().getVersion()))

                                                                   || user.isBong2PH()
                    )) {

                        showProgress(getString(R.string.w_working));
                        // CommandFactory builds the command as a hex string, and HexUtil converts
                        // it to bytes for the BLE queue.
                        String sc = CommandFactory.sitReminder(isChecked);
                        BongApp.getComponent().getBleManager().enqueue(new WriteCommand(HexUtil.toBytes(sc), new WriteCallback() {
                            @Override
                            public void onError(Exception e) {
                                if (!isAdded()) {
                                    return;
                                }
                                Log.e(TAG, "onError: ", e);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                ToastUtil.showError(getActivity(), getString(R.string.msg_error));
                                // Sets the busy flag before reverting, so the resulting
                                // onCheckedChanged only clears it and sends no opposite command.
                                sitSwitchBusy = true;
                                sbSitRemind.setChecked(!isChecked);
                            }

                            @Override
                            public void onSuccess() {
                                if (!isAdded()) {
                                    return;
                                }
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                ToastUtil.showSuccess(getActivity(), getString(R.string.msg_success));
                                // The server and the local cache are updated only after the band
                                // accepts the command. A server failure is only logged, so the
                                // local cache still holds the new value.
                                sendSitReminder(isChecked);
                                UserPreference u = BongApp.getComponent().getUserManager().getUserPreference();
                                // Creates a preference holder when none is cached, so the sit
                                // setting is saved even before the server preference has loaded.
                                if (u == null || u.getUserPreference() == null) {
                                    u = new UserPreference();
                                    UserPreference.UserPreferenceEntity userPreferenceEntity = new UserPreference.UserPreferenceEntity();
                                    userPreferenceEntity.setSitReminder(isChecked ? 1 : 0);
                                    u.setUserPreference(userPreferenceEntity);
                                } else {
                                    u.getUserPreference().setSitReminder(isChecked ? 1 : 0);
                                }
                                BongApp.getComponent().getUserManager().saveUserPreference(u);
                            }
                        }));
                    } else {
                        ToastUtil.showWarning(getActivity(), getString(R.string.new_device_firmware));
                        sitSwitchBusy = true;
                        // The switch has already toggled, so negating its state gives the previous
                        // value. For example, turning it on gives futureState false, and the
                        // delayed flip turns it off again.
                        final boolean futureState = !sbSitRemind.isChecked();
                        // flip the switch back after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This flip re-enters onCheckedChanged with sitSwitchBusy true,
                                // and that call only resets the flag.
                                sbSitRemind.setChecked(futureState);
                            }
                        }, 500);
                    }
                } else {
                    sitSwitchBusy = false;
                }
                break;
            case R.id.notice_tel_switch:
                // The phone-call reminder needs no network. A sync read is queued with empty
                // callbacks, and the new state is stored in local settings.
                sendDeviceCommand();
                BongApp.getComponent().getSettings().telReminder.setEnabled(isChecked);
                break;
        }
    }

    /**
     * Sends "1" or "0" to the server preference endpoint. Errors are only logged, and the switch
     * is not reverted.
     */
    private void sendSitReminder(boolean isChecked) {
        LoginedParams params = new LoginedParams();
        params.append("sitReminder", isChecked ? "1" : "0");
        Subscription subscription = BongApp.getComponent().getApi().updateUserPreference(params).subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(new Observer<BaseModel>() {
                                              @Override
                                              public void onCompleted() {
                                              }

                                              @Override
                                              public void onError(Throwable e) {
                                                  Log.e(TAG, "onError: ", e);
                                              }

                                              @Override
                                              public void onNext(BaseModel baseModel) {
                                                  new StringBuilder("updateUserPreferenceHeart onNext: ").append(baseModel);
                                              }
                                          });
        getCompositeSubscription().add(subscription);
    }

    @Override
    public void onResume() {
        // Shows the last stored level first, then registers for live updates. Between onPause and
        // onResume no battery broadcasts are handled.
        updateBatteryUseAge();
        BatteryUpdateReceiver.register(LocalBroadcastManager.getInstance(getContext()), batteryListener);
        UpdateReminder.check(getCompositeSubscription(), systemUpdateReminder, false);

        super.onResume();
    }

    @Override
    public void onPause() {

        BatteryUpdateReceiver.unregister(LocalBroadcastManager.getInstance(getContext()), batteryListener);
        // Stops any charging animation, so no animator runs while paused.
        resetBatteryProgress();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The single dialog is reused and cannot be cancelled. Callbacks dismiss it and set the field
     * to null, so the next call builds a fresh one.
     */
    private void showProgress(String msg) {
        if (!isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    @SuppressWarnings("WeakerAccess")
    public static final class ModeKind {
        public static final int MODE_FIRST  = 1;
        public static final int MODE_SECOND = 2;

        private static final int[] MODES = {MODE_FIRST, MODE_SECOND};

        protected ModeKind() {
        }
    }

    /**
     * @param flag        define what data to operate
     * @param isChecked   switch state
     * @param noDisturbST no disturb start time
     * @param noDisturbET no disturb end time
     */
    final void saveNoDisturbSetting(final int flag,
                                    final boolean isChecked,
                                    final String noDisturbST,
                                    final String noDisturbET) {
        // Only works when a setup card exists. Times arrive as "H:MM", so "22:05" gives start hour
        // 22 and start minute 5.
        if (flowCard != null) {
            try {
                final String[] st = noDisturbST.split(":");
                final String[] et = noDisturbET.split(":");
                // setupModel is changed before the write, so it keeps the requested values even if
                // the band rejects them. Only onSuccess copies them into the persisted noDisturb
                // settings.
                setupModel.setNoDisturb(isChecked);
                setupModel.setStartHour(NumberUtil.toInt((Object) st[0]));
                setupModel.setStartMin(NumberUtil.toInt((Object) st[1]));
                setupModel.setEndHour(NumberUtil.toInt((Object) et[0]));
                setupModel.setEndMin(NumberUtil.toInt((Object) et[1]));
                final SetupModel setup = setupModel;
                String st2 = CommandFactory.noDisturb(setup.isNoDisturb() ? 1 : 0, setup.getStartHour(), setup.getStartMin(),
                                                    setup.getEndHour(), setup.getEndMin());
                // The dialog appears only after parsing succeeds. A bad time string throws
                // earlier, and the catch below swallows it with no dialog and no write.
                showProgress(getString(R.string.saving));
                BongApp.getComponent().getBleManager().enqueue(new WriteCommand(HexUtil.toBytes(st2), new WriteCallback() {
                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "onError: ", e);
                        if (!isAdded()) {
                            return;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        ToastUtil.showError(getActivity(), getString(R.string.msg_error));
                        if (ModeKind.MODE_SECOND == flag) {

                        } else if (ModeKind.MODE_FIRST == flag) {
                            // Set before the revert, so the onCheckedChanged that setChecked
                            // triggers consumes the flag instead of saving again. The row
                            // visibility is then matched to the reverted switch.
                            ignoreDisturbToggle = true;
                            noDisturbSwitch.setChecked(!setup.isNoDisturb());
                            if (noDisturbSwitch.isChecked()) {
                                rlDisturb.setVisibility(View.VISIBLE);
                            } else {
                                rlDisturb.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onSuccess() {
                        if (!isAdded()) {
                            return;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        ToastUtil.showSuccess(getActivity(), getString(R.string.msg_success));
                        // Persists state and period together, so onCreateView shows the same range
                        // and switch next time.
                        BongApp.getComponent().getSettings().noDisturb.setEnabled(setup.isNoDisturb());
                        BongApp.getComponent().getSettings().noDisturb.setPeriod(setup.getStartHour(), setup.getStartMin(), setup.getEndHour(), setup.getEndMin());
                    }
                }));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Left-pads minutes to two digits: 5 gives "05" and 30 gives "30". Hours are not padded by
     * callers.
     */
    private static String padTwoDigits(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    /**
     * Returns a picker index and falls back to 0 (the "0:00" entry) when the list is empty, the
     * time is null or not found. A minute that is not a multiple of 5 also falls back to 0.
     */
    private static int indexOfOption(ArrayList<String> timeOptions, String time) {
        if (timeOptions == null || timeOptions.size() == 0 || time == null) {
            return 0;
        }
        return Math.max(0, timeOptions.indexOf(time));
    }

    /**
     * Last known charge as a fraction 0–1, used as the resting progress and as the animation
     * start. It keeps its value when a reading is 0 or below.
     */
    private float batteryFraction = 1.0f;

    /**
     * Reads the stored level on an IO thread, with -1 when none is stored, and applies it on the
     * main thread as not charging.
     */
    public void updateBatteryUseAge() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onStart();
                subscriber.onNext(PrefStore.get("hawk_2s_battery_dump_energy", -1));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: ", e);
                setBatteryValue(-1, false);
            }

            @Override
            public void onNext(Integer integer) {
                int object = integer.intValue();
                setBatteryValue(object, false);
            }
        });
    }

    private void setBatteryValue(final int u, final boolean charging) {
        new StringBuilder("setBatteryValue() called with: ").append("u = [").append(u).append("], charging = [").append(charging).append("]");
        if (!isAdded()) {
            return;
        }
        // Values of 0 or below hide the battery views. For example, 45 shows green "45%" with
        // black text and sets the fraction to 0.45, while 7 uses the low-battery colour for both.
        if (u > 0) {
            setBatteryVisible(true);
            int color;

            if (u < 10) {
                color = getResources().getColor(R.color.low_battary);
                mBatteryValue.setTextColor(color);
            } else {
                color = getResources().getColor(R.color.common_green);
                mBatteryValue.setTextColor(Color.BLACK);
            }
            mBatteryView.setProgressColor(color);
            mCharging.setTextColor(color);
            mBatteryValue.setText(String.format(Locale.getDefault(), "%d%%", u));
            batteryFraction = u / 100.f;
        } else {
            setBatteryVisible(false);
        }

        if (charging) {
            // While charging, a running animator only gets its range updated to start at the new
            // fraction. Otherwise a new one is built, so at most one animator runs.
            if (chargingAnimator != null && chargingAnimator.isRunning()) {
                chargingAnimator.setFloatValues(batteryFraction, 1.0f);
            } else {
                // Loops the "progress" property from the current fraction up to 1.0 every 1500 ms
                // with a linear curve. It repeats forever until cancelled.
                chargingAnimator = ObjectAnimator.ofFloat(mBatteryView, "progress", batteryFraction, 1.0f);
                chargingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                chargingAnimator.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return input;
                    }
                });
                chargingAnimator.setDuration(1500);
                chargingAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mCharging.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // On Android, cancel() also calls onAnimationEnd, so cancelling returns
                        // the bar to the real level and hides the charging icon.
                        mBatteryView.setProgress(batteryFraction);
                        mCharging.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                chargingAnimator.start();
            }
        } else {
            // Not charging, so any running animation is cancelled, or the bar is set straight to
            // the level.
            resetBatteryProgress();
        }
    }

    private ObjectAnimator     chargingAnimator;
    /**
     * Receives live battery broadcasts while resumed and applies level and charging state through
     * setBatteryValue.
     */
    private BatteryUpdateReceiver.BatteryListener batteryListener = new BatteryUpdateReceiver.BatteryListener() {
        @Override
        public void onUpdateBattery(int v, boolean iAmeterCharging) {
            new StringBuilder("onUpdateBattery() called with: v = [").append(v).append("], charge = [").append(iAmeterCharging).append("]");
            setBatteryValue(v, iAmeterCharging);
        }
    };

    private void setBatteryVisible(boolean vis) {
        if (vis) {
            mBatteryValue.setVisibility(View.VISIBLE);
            mBatteryView.setVisibility(View.VISIBLE);
        } else {
            mBatteryValue.setVisibility(View.INVISIBLE);
            mBatteryView.setVisibility(View.INVISIBLE);
        }
    }

    private void resetBatteryProgress() {
        // A running animator is cancelled, and its end listener restores the progress. Otherwise
        // the progress is set directly.
        if (chargingAnimator != null && chargingAnimator.isRunning()) {
            chargingAnimator.cancel();
        } else {
            mBatteryView.setProgress(batteryFraction);
        }
    }

    /**
     * Queues a data-sync read on the BLE manager with no-op callbacks. Used by the phone-call
     * switch and the message-reminder row.
     */
    private void sendDeviceCommand() {
        ReadCommand amSyncData = new ReadCommand(CommandFactory.syncData(), new ReadCallback() {
            @Override
            public void onData(byte[] bytes) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {

            }
        });
        BongApp.getComponent().getBleManager().enqueue(amSyncData);
    }

    /**
     * Opens sub-screens through CommonActivity, choosing the screen by the "fragment_path" extra.
     * The no-disturb row shows the time picker instead.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            Intent in = null;
            switch (v.getId()) {
                case R.id.rl_my_bong_2s:
                    in = new Intent(getActivity(), CommonActivity.class);
                    in.putExtra("fragment_path", "my_bong_2s_or_2p");
                    startActivity(in);
                    break;
                case R.id.rl_heart_monitor:
                    in = new Intent(getActivity(), CommonActivity.class);
                    in.putExtra("fragment_path", "bong_2s_heart_rate_test");
                    startActivity(in);
                    break;
                case R.id.rl_search:
                    in = new Intent(getActivity(), CommonActivity.class);
                    in.putExtra("fragment_path", "bong_search");
                    startActivity(in);
                    break;
                case R.id.rl_disturb:
                    // Builds 24 × 12 = 288 entries once: 0:00, 0:05 … 23:55. For example, "22:00"
                    // sits at index 22 × 12 = 264 and "8:00" at 96.
                    if (timeOptions.size() == 0) {
                        for (int i = 0; i < 24; i++) {
                            for (int j = 0; j < 60; j += 5) {
                                String time = i + ":" + padTwoDigits(j);

                                timeOptions.add(time);
                            }
                        }
                    }
                    if (timeOptionGroups.size() == 0) {
                        timeOptionGroups.add(timeOptions);
                    }
                    // Defaults to 22:00–8:00, then uses the displayed range when it splits into
                    // exactly two parts.
                    int initialStartIndex = indexOfOption(timeOptions, "22:00");
                    int initialEndIndex = indexOfOption(timeOptions, "8:00");
                    try {
                        String currentText = tvNoDisturbTime.getText().toString();
                        String[] split = currentText.split("-");
                        if (split.length == 2) {
                            initialStartIndex = indexOfOption(timeOptions, split[0]);
                            initialEndIndex = indexOfOption(timeOptions, split[1]);
                        }
                    } catch (Exception ignore) {
                    }

                    final OptionsPopupWindow.OnOptionsSelectListener optionsListener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            if (!isAdded()) {
                                return;
                            }
                            // The same start and end time is rejected with a warning. Otherwise
                            // the label is updated and the range is saved with no-disturb on, in
                            // MODE_SECOND.
                            if (option1 == option2) {
                                ToastUtil.showWarning(getActivity(), getString(R.string.same_choose_tip));
                            } else if (option1 < timeOptions.size() && option2 < timeOptions.size()) {
                                tvNoDisturbTime.setText(timeOptions.get(option1) + "-" + timeOptions.get(option2));
                                saveNoDisturbSetting(ModeKind.MODE_SECOND, true, timeOptions.get(option1),
                                                                         timeOptions.get(option2));

                            }

                        }
                    };
                    if (optionsPicker == null) {
                        optionsPicker = new OptionsPopupWindow(getActivity());
                    }
                    // Both columns use the same list with linkage off, so the two indexes are
                    // chosen independently.
                    optionsPicker.setPicker(timeOptions, timeOptionGroups, false);
                    optionsPicker.setSelectOptions(initialStartIndex, initialEndIndex);
                    optionsPicker.setLabels("~");
                    optionsPicker.setFocusable(true);
                    optionsPicker.setCyclic(false);
                    optionsPicker.setOnoptionsSelectListener(optionsListener);
                    optionsPicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_alarm:
                    in = new Intent(getActivity(), CommonActivity.class);
                    in.putExtra("fragment_path", "card_alarm");
                    in.putExtra("path_data", CardStore.getCard(CardType.CLOCK.getType()));
                    startActivity(in);
                    break;
                case R.id.icon_info:
                    in = new Intent(getActivity(), CommonShareActivity.class);
                    in.putExtra("fragment_path", "web_view");
                    // Appends deviceInfo.toString() as the URL fragment of a fixed help page
                    // opened in the in-app web view.
                    in.putExtra("web_view_url", "http://wristband.example/device#" + deviceInfo.toString());
                    in.putExtra("web_view_title", getString(R.string.help));
                    startActivity(in);
                    break;
            }
        }
    };

    /**
     * Bound by ButterKnife in onCreateView. Covers the rows added for devices where isBong3()
     * holds, plus one row bound by numeric id.
     */
    @OnClick({
            R.id.plate, R.id.rl_screen, R.id.rl_exercise_remind, R.id.rl_message_remind, R.id.bong_3_screen, 2131689760
    })
    public void onClick(View v) {
        User user = BongApp.getComponent().getUserManager().getUser();
        switch (v.getId()) {
            case R.id.plate:
                CommonActivity.start(getActivity(), "b3_plate", null);
                break;
            case R.id.rl_screen:
                CommonActivity.start(getActivity(), "display_configure", null);
                break;

            case R.id.rl_exercise_remind:
                CommonActivity.start(getActivity(), "sedentary", null);
                break;

            case 2131689760:
                CommonActivity.start(getActivity(), "bong3_auto_heart_monitor");
                break;
            case R.id.rl_message_remind:
                sendDeviceCommand();
                CommonActivity.start(getActivity(), "app_message_reminder", null);
                break;

            case R.id.bong_3_screen:
                if (user.getBong() != null) {
                    // Opens the screen settings only when the firmware passes
                    // CommonUtil.isVersionBelow with "2.10". Otherwise it shows a short toast.
                    // With no bound device nothing happens.
                    if (CommonUtil.isVersionBelow("2.10", user.getBong().getVersion())) {
                        Toast.makeText(getContext(), 2131231923, Toast.LENGTH_SHORT)
                             .show();
                    } else {
                        CommonActivity.start(getActivity(), "bong3_screen", null);
                    }
                }
                break;
        }
    }
}
