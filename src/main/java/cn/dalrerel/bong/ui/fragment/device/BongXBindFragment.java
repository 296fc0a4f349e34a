/*
 * Runs the pairing sequence for one band model and then pushes the device's settings to it.
 * startBind sends a time-sync command over the BLE manager and, on success, calls bindBong on the
 * UI thread. onBindSuccess then starts a chain in runStep, where each BLE or network callback
 * calls runStep with the next step number whether it succeeded or failed. The steps are: a
 * battery-query command that sets recovered, a status read that stores the battery level, an alarm
 * upload, a heart-rate switch, an optional sit-reminder reset, and a final step that shows the
 * success page. The recovered field is the only state carried between steps.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.UserPreference;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.BongModel;
import unnamed.ClockSettings;
import unnamed.CommandEncoder;
import unnamed.HawkUtil;
import unnamed.HexUtil;
import unnamed.ParamUtils;
import unnamed.ResponseCallback;

public class BongXBindFragment extends BongBindBaseFragment {

    private final static String TAG = "BongXBindFragment";
    /**
     * Step numbers run 0 to 5 in execution order; runStep dispatches on them, and any other value
     * falls to its default branch.
     */
    private final static int STEP_ONE__RECOVERY_FACTORY_SETTINGS = 0;
    private final static int STEP_TWO__QUERY_STATUS = 1;
    private final static int STEP_THREE__UPDATE_ALARM = 2;
    private final static int STEP_FORE__HEART_RATE = 3;
    private final static int STEP_FIVE__PREF = 4;
    private final static int STEP_SIX__FINISH = 5;

    /**
     * Stores the title under the "bong_x2_bind" key and registers the parent as target fragment
     * with requestCode, so the result can be delivered back to that parent.
     */
    public static BongXBindFragment newInstance(String title, Fragment parent, int requestCode) {
        Bundle args = new Bundle();

        BongXBindFragment fragment = new BongXBindFragment();
        fragment.setTargetFragment(parent, requestCode);
        args.putString("bong_x2_bind", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvIsEnsure.setText(getString(R.string.bong_is_ensure));
        ivProductImg.setImageResource(R.drawable.img_bong_2s);
        tvBindTitle.setText(getString(R.string.device_list_item_info_bong));
    }

    @Override
    protected final void startBind() {
        // The progress dialog stays up through the whole chain and is dismissed only on the
        // time-sync error or in runStep's default branch.
        showProgress(getString(R.string.bong_tip_progress_sync_time));
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(CommandEncoder.buildTimeSyncCommand(), new BleCallback() {
            @Override
            public final void onError(Exception e) {
                Log.e(TAG, "syncTime onError: ", e);
                // The callback can arrive after the fragment has been detached, so it returns
                // before touching the UI.
                if (!isAdded()) return;
                dismissProgress();
                finishWithResult(true);
            }

            @Override
            public final void onSuccess() {
                if (!isAdded()) return;
                // bindBong is posted with runOnUiThread so that it runs on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindBong();
                    }
                });
            }
        }));
    }

    @Override
    protected final void onBindSuccess() {
        showProgress(getString(R.string.bong_tip_progress_sync_data));
        // Starts the step chain at step 0; each step triggers the next from its own callbacks.
        runStep(STEP_ONE__RECOVERY_FACTORY_SETTINGS);
    }

    @Override
    protected String getPid() {
        return BongModel.BONG_2S.getPid();
    }

    @Override
    protected BongModel getProductType() {
        return BongModel.BONG_2S;
    }

    /**
     * Set only by the step-0 callbacks: true when a reply arrived, false on error. Step 5 reads it
     * to decide whether to reset the sit reminder.
     */
    protected boolean recovered = false;

    protected final void runStep(int next) {
        // Every callback re-enters here, so this check stops the whole chain once the fragment is
        // no longer added.
        if (!isAdded()) return;

        switch (next) {
            case STEP_ONE__RECOVERY_FACTORY_SETTINGS: {
                // Step 0 sends the command built by buildQueryBatteryCommand. Only whether a reply
                // arrived matters here; the reply bytes are not stored.
                BongApp.getComponent().getBleManager().send(new AlarmRequest(CommandEncoder.buildQueryBatteryCommand(), new ResponseCallback() {
                    @Override
                    public final void onError(Exception e) {
                        Log.e(TAG, getProductType() + "恢复出厂设置 recoveryFactory onError: ", e);
                        recovered = false;
                        runStep(STEP_TWO__QUERY_STATUS);
                    }

                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onReceive(byte[] rsp) {
                        new StringBuilder().append(getProductType())
                                .append("恢复出厂设置成功 onReceive() called with: rsp = [")
                                .append(HexUtil.toHexString(rsp)).append("]");
                        recovered = true;
                        runStep(STEP_TWO__QUERY_STATUS);
                    }
                }));
            }
            break;
            case STEP_TWO__QUERY_STATUS: {
                BongApp.getComponent().getBleManager().send(new AlarmRequest(CommandEncoder.buildQueryStatusCommand(), new ResponseCallback() {
                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onReceive(byte[] rsp) {
                        try {
                            // The byte at index 10 is masked with 0xff to read it as unsigned, so
                            // 0x64 gives 100 and 0xFF gives 255 instead of -1. A reply shorter
                            // than 11 bytes throws, the catch skips the store, and the chain still
                            // advances.
                            int battery = rsp[10] & 0xff;
                            new StringBuilder().append(getProductType())
                                    .append("syncLocalConfig:readBattery 读取 电量 百分比为onReceive battery = [")
                                    .append(battery).append("]");
                            HawkUtil.put("hawk_2s_battery_dump_energy", battery);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // Called outside the try, so step 2 runs whether or not the battery value
                        // was stored.
                        runStep(STEP_THREE__UPDATE_ALARM);
                    }

                    @Override
                    public final void onError(Exception e) {
                        Log.e(TAG, getProductType() + "syncLocalConfig:readBattery  读取电量 失败", e);
                        runStep(STEP_THREE__UPDATE_ALARM);
                    }
                }));
            }
            break;
            case STEP_THREE__UPDATE_ALARM: {
                AlarmListModel alarmListModel = BongApp.getComponent().getSettings().alarmClockSetting.alarmList;
                // When no alarm list is saved, an empty model is used, which sends the code to the
                // no-alarm branch.
                if (alarmListModel == null) alarmListModel = new AlarmListModel();

                List<AlarmModel> alarms = alarmListModel.getAlarms();
                final int alarmSize = alarms.size();
                if (alarmSize != 0) {
                    final List<ClockSettings> list = new ArrayList<>();
                    for (int i = 0; i < alarmSize; i++) {
                        AlarmModel alarmModel = alarms.get(i);
                        ClockSettings newClock = new ClockSettings();
                        int clockID = alarmModel.getAlarmID();
                        // The device slot index is taken directly from the alarm's ID. The delete
                        // flag and lazy mode are fixed to false and 0 for every alarm sent.
                        newClock.index = clockID;
                        newClock.on = alarmModel.isOn();
                        newClock.delete = false;
                        newClock.lazyMode = 0;
                        int hour = alarmModel.getHour();
                        int minute = alarmModel.getMinute();
                        // Time is sent as minutes since midnight, so 07:30 becomes 7 * 60 + 30 =
                        // 450.
                        newClock.setTime(hour * 60 + minute);

                        //set day on status
                        if (alarmModel.getDayOn().size() >= 7) {
                            // Index 0 of the day list maps to day7On and indexes 1 to 6 map to
                            // day1On to day6On. With fewer than seven entries, every day flag
                            // keeps its ClockSettings default.
                            newClock.day7On = alarmModel.getDayOn().get(0);
                            newClock.day1On = alarmModel.getDayOn().get(1);
                            newClock.day2On = alarmModel.getDayOn().get(2);
                            newClock.day3On = alarmModel.getDayOn().get(3);
                            newClock.day4On = alarmModel.getDayOn().get(4);
                            newClock.day5On = alarmModel.getDayOn().get(5);
                            newClock.day6On = alarmModel.getDayOn().get(6);
                        }

                        //set remind status
                        newClock.remindBefore = alarmModel.getLstime() / 60;
                        String info = alarmModel.getInfo();
                        newClock.label = info;
                        list.add(newClock);
                    }
                    // All alarms go to the device in a single command, which is then passed
                    // through ParamUtils.encodeParams before sending.
                    final String command = CommandEncoder.buildClockCommand(list);
                    new StringBuilder().append(getProductType())
                            .append("syncAlarm: 同步 闹钟列表  list = ")
                            .append(list.toString());
                    BongApp.getComponent().getBleManager().send(new AlarmRequest(ParamUtils.encodeParams(command), new ResponseCallback() {
                        @Override
                        public final void onComplete() {
                        }

                        @Override
                        public final void onReceive(byte[] rsp) {
                            new StringBuilder().append(getProductType()).append("syncAlarmToDevice 同步闹钟 成功 ");
                            // Both the reply and the error continue to step 3, so a failed alarm
                            // upload does not stop the pairing.
                            runStep(STEP_FORE__HEART_RATE);
                        }

                        @Override
                        public final void onError(Exception e) {
                            new StringBuilder().append(getProductType()).append("syncAlarmToDevice 同步闹钟 onError: ");
                            runStep(STEP_FORE__HEART_RATE);
                        }
                    }));
                } else {
                    new StringBuilder().append(getProductType())
                            .append("syncAlarmToDevice 同步闹钟 : no 闹钟");
                    // With no alarms, no BLE request is made and the chain moves straight to the
                    // heart-rate step.
                    runStep(STEP_FORE__HEART_RATE);
                }
            }
            break;
            case STEP_FORE__HEART_RATE: {
                syncHeartRate();
            }
            break;
            case STEP_FIVE__PREF: {
                // The sit-reminder reset runs only if step 0 got a reply; otherwise the chain goes
                // straight to the finish step.
                if (recovered) {
                    UserPreference userPreference = BongApp.getComponent().getUserManager().getPreference();
                    // Reuses the stored preference when it has an entity. Otherwise it builds a
                    // new one holding only the sit-reminder value, and setPreference then stores
                    // that object.
                    if (userPreference != null && userPreference.getUserPreference() != null) {
                        userPreference.getUserPreference().setSitReminder(0);
                    } else {
                        userPreference = new UserPreference();

                        UserPreference.UserPreferenceEntity userPreferenceEntity = new UserPreference.UserPreferenceEntity();
                        userPreferenceEntity.setSitReminder(0);
                        userPreference.setUserPreference(userPreferenceEntity);
                    }
                    BongApp.getComponent().getUserManager().setPreference(userPreference);

                    LoginedParams params = new LoginedParams();
                    params.append("sitReminder", "0");
                    // Sends sitReminder=0 to the server on the io scheduler and handles the result
                    // on the main thread. Both onNext and onError advance to step 5, and
                    // onCompleted does nothing.
                    Subscription subscription = BongApp.getComponent().getApi().updateUserPreference(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseModel>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e(TAG, getProductType() + "关闭活动提醒 onError: ", e);
                                    runStep(STEP_SIX__FINISH);
                                }

                                @Override
                                public void onNext(BaseModel baseModel) {
                                    new StringBuilder().append(getProductType())
                                            .append("关闭活动提醒 updateUserPreferenceHeart onNext: ").append(baseModel);
                                    runStep(STEP_SIX__FINISH);
                                }
                            });
                    // The subscription is added to the composite subscription obtained from
                    // getCompositeSubscription, so it can be unsubscribed together with the others
                    // held there.
                    getCompositeSubscription().add(subscription);
                } else {
                    runStep(STEP_SIX__FINISH);
                }
            }
            break;
            case STEP_SIX__FINISH: {
                // Step 5 goes through skipToFinish rather than straight to the default branch, so
                // a subclass can override what finishing means.
                skipToFinish();
            }
            break;
            default: {
                dismissProgress();
                new StringBuilder().append(getProductType())
                        .append("gotoNextStep: 跳转到绑定成功页面");
                // Saves the time of this sync in whole seconds: a millisecond value of
                // 1,700,000,000,123 is stored as 1,700,000,000.
                HawkUtil.put("hawk_last_sync_time_stamp", System.currentTimeMillis() / 1000);
                // Replaces this fragment with the success page for the same product type, which
                // ends the chain.
                replaceFragment(BongBindSuccessFragment.newInstance(getProductType()));
            }
            break;
        }
    }

    protected void syncHeartRate() {
        // Defaults to enabled. If any part of the preference lookup is null, the exception is
        // logged and the default true is sent.
        boolean isHeartRate = true;
        try {
            isHeartRate = BongApp.getComponent().getUserManager().getPreference().getUserPreference().isHeartRate();
        } catch (Exception e) {
            Log.e(TAG, "stepThree: ", e);
        }
        // The switch command is passed through ParamUtils.encodeParams before sending, the same
        // way as the alarm command.
        final String command = CommandEncoder.buildSwitchString(isHeartRate);
        BongApp.getComponent().getBleManager().send(new AlarmRequest(ParamUtils.encodeParams(command), new ResponseCallback() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onReceive(byte[] rsp) {
                new StringBuilder().append(getProductType())
                        .append("同步自动心率监测 updateHeartToDevice onReceive: ")
                        .append(HexUtil.toHexString(rsp));
                runStep(STEP_FIVE__PREF);
            }

            @Override
            public final void onError(Exception e) {
                Log.e(TAG, getProductType() + "同步自动心率监测失败 updateHeartToDevice onError: ", e);
                // On failure the heart-rate flag is set to 0 on the preference object held in
                // memory. No setPreference call is made here, and step 4 still runs.
                UserPreference userPreference = BongApp.getComponent().getUserManager().getPreference();
                if (userPreference != null && userPreference.getUserPreference() != null) {
                    userPreference.getUserPreference().setHeartRate(0);
                }
                runStep(STEP_FIVE__PREF);
            }
        }));
    }

    protected void skipToFinish() {
        // 100 matches none of the step constants, so runStep takes its default branch and shows
        // the success page.
        runStep(100);
    }
}
