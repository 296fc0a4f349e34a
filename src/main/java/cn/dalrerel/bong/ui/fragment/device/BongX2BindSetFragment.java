/*
 * Lets the user choose the wrist the band is worn on, then pushes a chain of settings to the
 * device before showing bind success or opening the update screen. Tapping Complete saves the wear
 * position and syncs the user. It then syncs targets, sends the course card command and reads the
 * device version. Depending on the version check, runSyncStep runs the sync steps 1 to 5 before
 * checkBongUpdate, or checkBongUpdate runs at once. Every step moves on after a failure as well as
 * after a success. One lazily created progressDialog is shared by all steps, and its updates are
 * posted to the UI thread.
 */
package cn.dalrerel.bong.ui.fragment.device;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.BongX2UpdateModel;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.model.card.SetupModel;
import cn.dalrerel.bong.model.card.TimeModel;
import cn.dalrerel.bong.ui.activity.CommonActivity;
import cn.dalrerel.bong.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BongDeviceManager;
import unnamed.BongModel;
import unnamed.CardType;
import unnamed.DataCallback;
import unnamed.DebouncedClickListener;
import unnamed.DeviceInfoQuery;
import unnamed.DeviceInfoProto;
import unnamed.DeviceCommandProto;
import unnamed.DeviceSyncManager;
import unnamed.DialogUtils;
import unnamed.FirmwareChecker;
import unnamed.FlowCardManager;
import unnamed.IntRequest;
import unnamed.NumberUtil;
import unnamed.SettingRequest;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Bong 2.0绑定流程--设置
 */
public class BongX2BindSetFragment extends BaseFragment {
    /**
     * Used as the log tag for the Log.e calls in the callbacks below.
     */
    public static final String TAG = BongX2BindSetFragment.class.getSimpleName();

    /**
     * These views are assigned by the generated binding class when ButterKnife.bind runs in
     * onCreateView, so they are null before that.
     */
    @BindView(R.id.radio_btn_left) RadioButton radioBtnLeft;
    @BindView(R.id.radio_btn_right) RadioButton radioBtnRight;
    @BindView(R.id.btn_complete) Button btnComplete;

    /**
     * Created on first showDialog and reused by later steps, which only change its message;
     * onDestroyView dismisses it and sets it to null.
     */
    private ProgressDialog progressDialog;

    /**
     * The BLE manager from the app component, set in onCreate; it sends the course card command
     * and the device info query.
     */
    BongDeviceManager commandDispatcher;

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomStatusColor(R.color.status_color);
        commandDispatcher = BongApp.getComponent().getBleManager();
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bong_x2_fragment_bind_set, container, false);
        // Binding has to happen before the listener and default selection below touch the bound
        // views.
        ButterKnife.bind(this, rootView);

        // The left wrist radio button is then checked, so a plain tap on Complete sends wear
        // position 0.
        btnComplete.setOnClickListener(clickListener);

        // 默认选左手
        radioBtnLeft.setChecked(true);

        return rootView;
    }

    /**
     * Only btn_complete is handled; any other view id falls through to default and does nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override public void onSafeClick(final View v) {
            switch (v.getId()) {
                case R.id.btn_complete:
                    // A toast is shown only when neither wrist is checked; otherwise 0 means left
                    // and 1 means right.
                    if (!radioBtnLeft.isChecked() && !radioBtnRight.isChecked()) {
                        // 选项都不是,toast提示
                        ToastUtils.showToast(getActivity(), getString(R.string.wrist_select_hint));
                    } else {
                        // 选中左右手, 同步佩戴位置
                        int wrist = 0;// 默认左手
                        if (radioBtnLeft.isChecked()) {
                            wrist = 0;
                        }
                        // This check runs after the left one, so if both were checked the result
                        // would be 1 (right).
                        if (radioBtnRight.isChecked()) {
                            wrist = 1;
                        }
                        // The dialog stays up through the whole chain until checkBongUpdate or a
                        // later step dismisses it.
                        showDialog(getString(R.string.operation_hints));

                        UserManager userStorage = BongApp.getComponent().getUserManager();
                        User user = userStorage.getUser();
                        // The wear position is saved locally before the device sync, so the stored
                        // value holds even if syncUser fails.
                        user.setWearPosition(wrist);

                        userStorage.saveUser(user);

                        final DeviceSyncManager syncManager = new DeviceSyncManager();
                        // Both outcomes go on to syncTargets, so a failed user sync does not stop
                        // the binding; a detached fragment ends the chain.
                        syncManager.syncUser(user, new DeviceSyncManager.Callback() {

                            @Override public void onSuccess() {
                                if (!isAdded()) {
                                    return;
                                }
                                syncTargets();
                            }

                            @Override public void onFailure(final Exception error) {
                                if (!isAdded()) {
                                    return;
                                }
                                syncTargets();
                            }
                        });

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Converts the user's targets into the values sent to the device. Calories are divided by
     * 4.184 and rounded half up, so 2000 becomes 478.01 and then 478. Sleep hours are multiplied
     * by 60, so 8 becomes 480. Sleep minutes are passed first and calories second.
     */
    private void syncTargets() {
        User user = BongApp.getComponent().getUserManager().getUser();
        int calorie = NumberUtil.roundHalfUp(user.getTargetCalorie().intValue() / 4.184F);
        int sleepMinutes = user.getTargetSleepTime().intValue() * 60;
        new DeviceSyncManager().syncIntPair(sleepMinutes, calorie, new DeviceSyncManager.Callback() {

            @Override public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                syncCourseCard();
            }

            @Override public void onFailure(final Exception error) {
                if (!isAdded()) {
                    return;
                }
                syncCourseCard();
            }
        });
    }

    /**
     * Sends the show_course_card command tagged with this class's name; a reply or an error both
     * lead to checkDeviceVersion.
     */
    private void syncCourseCard() {
        commandDispatcher.sendWithTag(new SettingRequest(DeviceCommandProto.Command.show_course_card, new DataCallback() {

            @Override public void onReceivePerPackage(final Object packet) {
            }

            @Override public void onReceive(final List list) {
                new StringBuilder("onReceive rsp").append(list.toString());
                if (isAdded()) {
                    checkDeviceVersion();
                }
            }

            @Override public void onSendPerPackage(final int current, final int total) {
            }

            @Override public void onError(final Exception error) {
                Log.e(TAG, "onError ", error);
                if (isAdded()) {
                    checkDeviceVersion();
                }
            }
        }), getClass().getName());
    }

    /**
     * 读取设备版本, 旧版本需要先同步数据
     */
    private void checkDeviceVersion() {
        // The reply list is expected to hold exactly one BatteryInfo, and the firmware version
        // string is read from it.
        commandDispatcher.send(new DeviceInfoQuery(new DataCallback() {

            @Override public void onReceivePerPackage(final Object packet) {
                DeviceInfoProto.BatteryInfo perRsp = (DeviceInfoProto.BatteryInfo) packet;
                new StringBuilder("onReceivePerPackage perRsp = ").append(perRsp);
            }

            @Override public void onReceive(final List list) {
                if (isAdded()) {
                    // A null list, or one whose size is not 1, skips the data sync and goes
                    // straight to the update check.
                    if (list != null && list.size() == 1) {
                        String version = ((DeviceInfoProto.BatteryInfo) list.get(0)).getVersion();
                        // When AppUtils.isNewVersion("1.0.0", version) is true, the full sync
                        // starts at step 1 and ends in checkBongUpdate through runSyncStep's
                        // default case. Otherwise only the update check runs.
                        if (AppUtils.isNewVersion("1.0.0", version)) {
                            new StringBuilder("onReceive: 当前版本").append(version)
                                    .append(", 需要同步数据");
                            showDialog(getString(2131231929));
                            runSyncStep(1);
                        } else {
                            checkBongUpdate();
                        }
                    } else {
                        checkBongUpdate();
                    }
                }
            }

            @Override public void onSendPerPackage(final int index, final int total) {
                new StringBuilder("onSendPerPackage index = ").append(index).append(",total = ").append(total);
            }

            @Override public void onError(final Exception error) {
                Log.e(TAG, "onError e ", error);
                if (isAdded()) {
                    checkBongUpdate();
                }
            }
        }));
    }

    /**
     * Adds the success fragment for BONG_X2 on top of this one and hides this one instead of
     * removing it. The transaction goes on the back stack, so Back pops it and shows this fragment
     * again.
     */
    private void showBindSuccess() {
        if (isAdded()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(2131034132, 2131034133, 2131034140, 2131034141);
            transaction.add(2131689635, BongBindSuccessFragment.newInstance(BongModel.BONG_X2));
            transaction.addToBackStack(null);
            transaction.hide(this);
            transaction.commit();
        }
    }

    /**
     * Uses an empty arguments bundle; the fragment reads no arguments.
     */
    public static BongX2BindSetFragment newInstance() {
        Bundle args = new Bundle();
        BongX2BindSetFragment fragment = new BongX2BindSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        // The dialog is dismissed but kept, so a later showDialog shows it again with the new
        // message.
        dismissProgress();
        super.onPause();
    }

    /**
     * bong2升级检测
     */
    void checkBongUpdate() {
        // Dismissing and then showing the same dialog instance swaps its message; both are posted
        // to the UI thread in this order.
        dismissProgress();
        showDialog(getString(R.string.check_update));
        // The checker is built from the bong type of the stored user, so that user must have a
        // bong set by this point.
        FirmwareChecker firmwareChecker = new FirmwareChecker(BongApp.getComponent().getUserManager().getUser().getBong().getBongType());
        firmwareChecker.checkUpdate(new FirmwareChecker.FirmwareCheckListener() {
            @Override public void onUpToDate() {
                if (!isAdded()) {
                    return;
                }
                dismissProgress();
                // An up-to-date device finishes the flow with the bind success screen.
                showBindSuccess();
            }

            @Override
            public void onUpdateAvailable(final int needUpdateType,
                                          final String oldFontVersion, final FirmwareInfo fontInfo,
                                          final String oldFirmwareVersion, final FirmwareInfo firmwareInfo) {

                if (!isAdded()) {
                    return;
                }
                dismissProgress();
                BongX2UpdateModel data = new BongX2UpdateModel();
                data.setHaveComplete(false);
                data.setUpdateType(needUpdateType);
                data.setFontInfo(fontInfo);
                data.setOldFontVer(oldFontVersion);
                data.setFirmInfo(firmwareInfo);
                data.setOldFirmVer(oldFirmwareVersion);
                // Marks the update as forced when AppUtils.isNewVersion(oldFirmwareVersion,
                // "1.0.0") is true; otherwise the model keeps its default.
                if (AppUtils.isNewVersion(oldFirmwareVersion, "1.0.0")) {
                    data.setForceUpdate(true);
                }

                // Opens CommonActivity on the "bong_x2_update" path with the update model, then
                // closes this screen, so bind success is not shown in this case.
                if (isAdded()) {
                    Intent startIntent = new Intent(getActivity(), CommonActivity.class);
                    startIntent.putExtra("fragment_path", "bong_x2_update");
                    startIntent.putExtra("path_data", data);
                    startActivity(startIntent);
                    close();
                }
            }

            @Override
            public void onFailure(int errorType) {

                // A failed check shows its error type in a toast and still completes the binding
                // with the success screen.
                Log.e(TAG, "onError 监测更新出错 errorType = " + errorType);
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(BongX2BindSetFragment.this.getActivity(), "[ErrorType:" + errorType + "]");
                dismissProgress();
                showBindSuccess();
            }
        });
    }

    /**
     * Posted to the UI thread because device callbacks may arrive on other threads. Nothing is
     * posted once the fragment is detached, since it then has no activity.
     */
    public void dismissProgress() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    public void showDialog(final String message) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    // The dialog is created only once; it is not cancelable, so the user cannot
                    // dismiss it in the middle of the sync chain.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                    }
                    progressDialog.setMessage(message);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }
    }

    /**
     * Back always opens an exit dialog and always returns true, so the event is consumed. Its
     * first action closes the screen and its second does nothing.
     */
    @Override public boolean onBackPressed() {
        if (isAdded()) {
            DialogUtils.showDialogWithNeutral(getActivity(), getString(R.string.dalrerel_exit),
                    new Runnable() {
                        @Override public void run() {
                            close();
                        }
                    }, new Runnable() {
                        @Override public void run() {
                        }
                    });
        }
        return true;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Setting the field to null makes the next showDialog build a new dialog on the current
        // activity instead of reusing one tied to a destroyed view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sync order: 1 card order, 2 alarms, 3 do-not-disturb setup and vibration, 4 smart switches,
     * 5 watch face; any other value runs the update check. Each step starts the next from its
     * callback, so only one device request is in flight at a time.
     */
    private void runSyncStep(int step) {
        switch (step) {
            // 同步顺序
            case 1: {
                DeviceSyncManager syncManager = new DeviceSyncManager();
                ArrayList<Integer> cardTypes = new ArrayList<>();
                ArrayList<FlowCardStruct> flowCards = AppState.getInstance().getFlowCards();
                // With no flow cards the chain jumps to 6, which skips the alarms, setup, smart
                // switches and watch face, and runs the update check.
                if (flowCards == null || flowCards.size() == 0) {
                    step = 6;
                    runSyncStep(step);
                    return;
                }
                // Only cards that are switched on are sent, in list order; for example types 1 on,
                // 2 off, 3 on send [1, 3].
                for (FlowCardStruct flowCard : flowCards) {
                    if (flowCard.isOnOff()) {
                        cardTypes.add(flowCard.getType());
                    }
                }
                new StringBuilder("updateOrderToDevice: 同步顺序 ").append(cardTypes.toString());

                // Either outcome moves on to the alarm step.
                syncManager.syncIntList(cardTypes, new DeviceSyncManager.Callback() {
                    @Override public void onSuccess() {
                        runSyncStep(2);
                    }

                    @Override public void onFailure(final Exception error) {
                        runSyncStep(2);
                    }
                });
                return;
            }
            // 同步闹钟
            case 2: {
                try {
                    // The alarms the alarm list keeps. Any exception here is caught and the sync
                    // continues with step 3.
                    AlarmListModel alarmListModel = BongApp.getComponent().getSettings().alarmClockSetting.alarmList;
                    new StringBuilder("parseModel() called with: alarmListModel = [").append(alarmListModel).append("]");

                    // A missing alarm list is treated as an empty one, so the step falls through
                    // to step 3.
                    if (alarmListModel == null) {
                        alarmListModel = new AlarmListModel();
                    }

                    final ArrayList<AlarmModel> alarmArrays = alarmListModel.getAlarms();

                    if (alarmArrays.size() == 0) {
                        step = 3;
                        runSyncStep(step);
                        return;
                    }
                    // syncAlarms sends the alarms one at a time and starts step 3 when it finishes
                    // or fails.
                    syncAlarms(0, alarmArrays);
                } catch (Exception e) {
                    Log.e(TAG, "updateAlarmToDevice: 异常", e);
                    step = 3;
                    runSyncStep(step);
                }
                return;
            }
            // 同步勿扰
            case 3: {
                try {
                    // The setup model is rebuilt from the stored card setting's custom map. A null
                    // model or any exception skips to step 4.
                    FlowCardStruct cardSetting = FlowCardManager.loadCardSetting();
                    final SetupModel setupModel = AppUtils.fromMap(cardSetting.getCustom(), SetupModel.class);
                    if (setupModel == null) {
                        Log.e(TAG, "updateSetupToDevice: setup为空");
                        step = 4;
                        runSyncStep(step);
                        return;
                    }
                    new StringBuilder("updateSetupToDevice: 同步勿扰模式 setup = ").append(setupModel.toString());

                    final DeviceSyncManager syncManager = new DeviceSyncManager();
                    // Either outcome goes on to the vibration switch, which then starts step 4.
                    syncManager.syncSetup(setupModel, new DeviceSyncManager.Callback() {
                        @Override public void onSuccess() {
                            if (!isAdded()) {
                                return;
                            }
                            // 同步震动反馈
                            syncShockFeed(setupModel.isShockFeed());
                        }

                        @Override public void onFailure(final Exception error) {
                            // 同步下一个属性
                            if (!isAdded()) {
                                return;
                            }
                            // 同步震动反馈
                            syncShockFeed(setupModel.isShockFeed());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "updateSetupToDevice: 异常", e);
                    step = 4;
                    runSyncStep(step);
                }
                return;
            }
            // 同步智能感知开关，即天气，摘要，Now三个开关
            case 4: {
                // 同步智能感知开关
                syncSmartSettings();
                // Step 4 ends here; the callbacks of syncSmartSettings move the chain to step 5.
                return;
            }
            // 同步表盘
            case 5: {
                // The watch face index comes from the TIME card. If there is no card, the chain
                // skips to 6; if the model is missing, a default TimeModel is used.
                FlowCardStruct timeCard = FlowCardManager.findCardByType(CardType.TIME.getType());
                if (timeCard == null) {
                    step = 6;
                    runSyncStep(step);
                    return;
                }
                TimeModel timeModel = AppUtils.fromMap(timeCard.getCustom(), TimeModel.class);
                if (timeModel == null) {
                    timeModel = new TimeModel();
                }

                // Sends the current dial index; a reply or an error both lead to step 6, which
                // runs the update check.
                BongApp.getComponent().getBleManager().send(new IntRequest(timeModel.getCurrentDialIndex(), new DataCallback() {

                    @Override public void onReceive(final List list) {
                        new StringBuilder("onReceive: rsp = ").append(list);
                        if (!isAdded()) {
                            return;
                        }
                        runSyncStep(6);
                    }

                    @Override public void onError(final Exception error) {
                        Log.e(TAG, "onError ", error);
                        if (!isAdded()) {
                            return;
                        }
                        runSyncStep(6);
                    }

                    @Override public void onReceivePerPackage(final Object packet) {
                    }

                    @Override public void onSendPerPackage(final int current, final int total) {
                    }
                }));
                return;
            }
            // Covers step 6 and any other value, and ends the chain with the update check.
            default:
                checkBongUpdate();
                return;
        }

    }

    /**
     * Sends the vibration feedback switch from the setup model; either outcome continues with step
     * 4.
     */
    private void syncShockFeed(boolean shockFeed) {
        new DeviceSyncManager().syncSwitch(shockFeed, new DeviceSyncManager.Callback() {

            @Override public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                runSyncStep(4);
            }

            @Override public void onFailure(final Exception error) {
                // 同步下一个属性
                if (!isAdded()) {
                    return;
                }
                runSyncStep(4);
            }
        });
    }

    /**
     * Sends one alarm per call and recurses on success. The first failure abandons the rest: with
     * three alarms and a failure on the second, the third is never sent and step 3 starts.
     */
    private void syncAlarms(final int index, final ArrayList<AlarmModel> alarmArrays) {
        if (index < alarmArrays.size()) {
            final AlarmModel subCustom = alarmArrays.get(index);
            new StringBuilder("updateAlarmToDevices2: subCustom = ").append(subCustom);

            DeviceSyncManager syncManager = new DeviceSyncManager();
            syncManager.syncAlarm(subCustom, false, new DeviceSyncManager.Callback() {
                @Override public void onSuccess() {
                    syncAlarms(index + 1, alarmArrays);
                }

                @Override public void onFailure(final Exception error) {
                    Log.e(TAG, "updateAlarmToDevices2: 同步终止");
                    runSyncStep(3);
                }
            });
        } else {
            // Reached when the index equals the list size, meaning every alarm was sent.
            Log.e(TAG, "updateAlarmToDevices2: 同步完成");
            runSyncStep(3);
        }
    }

    /**
     * Collects the smart on/off flag of the weather, summary and Now cards, keyed by card type. A
     * later card of the same type overwrites an earlier one in the map.
     */
    private void syncSmartSettings() {
        DeviceSyncManager syncManager = new DeviceSyncManager();
        HashMap<Integer, Boolean> intPairs = new HashMap<>();
        ArrayList<FlowCardStruct> flowCards = AppState.getInstance().getFlowCards();
        for (FlowCardStruct flowCard : flowCards) {
            final int cardType = flowCard.getType();
            if (cardType == CardType.WEATHER.getType()
                    || cardType == CardType.SUMMARY.getType()
                    || cardType == CardType.NOW.getType()) {
                intPairs.put(flowCard.getType(), flowCard.isSmartOnOff());
            }
        }
        new StringBuilder("updateSmartToDevices: 同步智能开关 = ").append(intPairs.toString());
        // Either outcome moves on to step 5, the watch face.
        syncManager.syncIntMap(intPairs, new DeviceSyncManager.Callback() {

            @Override public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                runSyncStep(5);
            }

            @Override public void onFailure(final Exception error) {
                if (!isAdded()) {
                    return;
                }
                runSyncStep(5);
            }
        });
    }
}
