/*
 * Shows and edits the settings of the user's bound band: the do-not-disturb window, vibration
 * feedback and wearing hand, plus firmware update, reboot, unbind and a course card command.
 * Settings live in a SetupModel that onCreate reads from the custom map of the stored
 * FlowCardStruct. The switches, the time picker and the wear row edit it, then saveSetting writes
 * it back. saveSetting uploads the card with FlowCardManager and, on success, stores it locally
 * and syncs the matching part to the band through DeviceSyncManager. On failure the model and
 * widgets are rolled back, with two ignore flags swallowing the switch callbacks the rollback
 * causes. Long operations share one ProgressDialog.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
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
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.BongX2UpdateModel;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.card.SetupModel;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BongDeviceManager;
import unnamed.CourseCardCallback;
import unnamed.DataCallback;
import unnamed.DebouncedClickListener;
import unnamed.DeviceCommandProto;
import unnamed.DeviceSyncManager;
import unnamed.DialogUtils;
import unnamed.FirmwareChecker;
import unnamed.FlowCardManager;
import unnamed.HawkStore;
import unnamed.NumberUtil;
import unnamed.RebootRequest;
import unnamed.SelectionListener;
import unnamed.SettingRequest;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Implements the checked-change listener itself so both switches route into onCheckedChanged,
 * which tells them apart by view id.
 */
public class MyBongFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.left)
    LinearLayout left;

    @BindView(R.id.rl_restart)
    RelativeLayout rlRestart;

    @BindView(R.id.iv_update_new)
    ImageView ivUpdateNew;

    @BindView(R.id.rl_open_course)
    RelativeLayout rlOpenCourse;

    /**
     * Working copy of the band settings that every edit changes before upload; stays null only
     * when onCreate returned early, which onViewCreated checks for.
     */
    private SetupModel setupModel = null;

    /**
     * Card whose custom map stores the settings; saveSetting serializes setupModel into it before
     * each upload, and its failure path serializes the rolled-back model into it again.
     */
    private FlowCardStruct flowCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a card the screen has nothing to show or save, so the host activity is closed
        // and the rest of the setup is skipped.
        flowCard = FlowCardManager.loadCardSetting();
        new StringBuilder("onCreate flowCardStruct = ").append(flowCard);
        if (flowCard == null) {
            getActivity().finish();
            return;
        }
        // When the custom map yields no model, the defaults below are used: both switches off, a
        // 22:00 to 8:00 window, and the wearing hand already stored on the user.
        setupModel = AppUtils.fromMap(flowCard.getCustom(), SetupModel.class);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bong, container, false);
        // Must run before any bound view below is touched.
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.mine_bong);
        rlUnbind.setOnClickListener(clickListener);
        rlRestart.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);
        rlFirmwareUpdate.setOnClickListener(clickListener);
        // The new-update badge starts hidden; refreshVersionInfo, called from onResume, decides
        // whether to show it.
        ivUpdateNew.setVisibility(View.GONE);
        rlDisturb.setOnClickListener(clickListener);
        rlWearChoose.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate leaves setupModel null when it closed the activity for a missing card, so the
        // view is not filled in.
        if (setupModel == null) {
            ToastUtils.showToast(getActivity(), "数据异常");
            getActivity().finish();
            return;
        }
        if (setupModel.isNoDisturb()) {
            rlDisturb.setVisibility(View.VISIBLE);
        } else {
            rlDisturb.setVisibility(View.GONE);
        }
        // Builds the label that the picker, onCheckedChanged and saveNoDisturb later parse by
        // splitting on '-' and ':'. Hours are unpadded and minutes padded, so the defaults read
        // 22:00-8:00, the same form as the picker entries.
        tvNoDisturbTime.setText(setupModel.getStartHour() + ":" + twoDigits(setupModel.getStartMin()) + "-" + setupModel.getEndHour() + ":" + twoDigits(setupModel.getEndMin()));
        // The initial states are set before the listeners are attached, so restoring them does not
        // trigger a save.
        noDisturbSwitch.setChecked(setupModel.isNoDisturb());
        shockSwitch.setChecked(setupModel.isShockFeed());
        noDisturbSwitch.setOnCheckedChangeListener(this);
        shockSwitch.setOnCheckedChangeListener(this);
        if (setupModel.isWearRight()) {
            tvWearChoose.setText(getString(R.string.right));
        } else {
            tvWearChoose.setText(getString(R.string.left));
        }
        rlOpenCourse.setOnClickListener(clickListener);
        setCustomStatusColor(R.color.white);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.noDisturbSwitch:
                // The failure path of saveSetting sets this flag before reverting the switch, so
                // the callback the revert causes is consumed here and not uploaded again.
                if (ignoreDisturbEvent) {
                    ignoreDisturbEvent = false;
                    return;
                }
                if (isChecked) {
                    rlDisturb.setVisibility(View.VISIBLE);
                } else {
                    rlDisturb.setVisibility(View.GONE);
                }
                try {
                    // The window is taken from the label, e.g. 22:00-8:00 gives 22:00 and 8:00. A
                    // label without '-' throws, and the toggle is then not saved, although the row
                    // visibility has already changed.
                    String times[] = tvNoDisturbTime.getText().toString().split("-");
                    // A toggle passes changedTimes false in either direction, so it is saved with
                    // the noDisturbOff kind; noDisturbOn is used only when the picker changes the
                    // window.
                    saveNoDisturb(false, isChecked, times[0], times[1]);
                } catch (Exception ignore) {

                }
                break;
            case R.id.shockSwitch:
                if (ignoreShockEvent) {
                    ignoreShockEvent = false;
                    return;
                }
                // The model is changed before saveSetting serializes it; that method's failure
                // path flips the value back.
                if (flowCard != null) {
                    setupModel.setShockFeed(isChecked);
                    saveSetting(SettingKind.shock, isChecked);
                }
                break;
        }
    }

    @BindView(R.id.tv_no_disturb_time)
    TextView tvNoDisturbTime;
    @BindView(R.id.rl_disturb)
    RelativeLayout rlDisturb;

    @BindView(R.id.rl_wear_choose)
    RelativeLayout rlWearChoose;
    @BindView(R.id.tv_wear_choose)
    TextView tvWearChoose;

    /**
     * The arguments bundle is empty; onCreate reads everything it needs from stored state.
     */
    public static MyBongFragment newInstance() {
        Bundle args = new Bundle();
        MyBongFragment fragment = new MyBongFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshVersionInfo();
    }

    /**
     * A stored update status of 0 or more marks a finished update not yet shown: the badge appears
     * and the version label is cleared. Otherwise the label shows update_version while the
     * AppState flag is set, or 'V' plus the band's version, and it stays unchanged when no version
     * is known.
     */
    void refreshVersionInfo() {
        // Called from lifecycle callbacks and from the update check's callback, so it returns when
        // the fragment is no longer attached.
        if (!isAdded()) {
            return;
        }
        if (HawkStore.getUpdateSuccessStatus() >= 0) {
            ivUpdateNew.setVisibility(View.VISIBLE);
            tvSysVersion.setText("");
        } else {
            ivUpdateNew.setVisibility(View.GONE);
            if (AppState.getInstance().isEnabledFlag()) {
                tvSysVersion.setText(R.string.update_version);
            } else {
                User user = BongApp.getComponent().getUserManager().getUser();
                if (user != null && user.getBong() != null && !TextUtils.isEmpty(user.getBong().getVersion())) {
                    tvSysVersion.setText("V" + user.getBong().getVersion());
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // openUpdateFragment hides this fragment, so when the update screen is popped it becomes
        // visible again and the version label is refreshed here.
        if (!hidden) {
            refreshVersionInfo();
        }
    }

    /**
     * Integer tags passed to saveSetting to choose which part to sync on success and what to roll
     * back on failure.
     */
    public static final class SettingKind {
        public static final int noDisturbOff = 0x1;
        public static final int noDisturbOn = 0x2;
        public static final int shock = 0x3;
        public static final int wear = 0x4;
        private static final int[] allValues = new int[]{noDisturbOff, noDisturbOn, shock, wear};

        protected SettingKind() {
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnbind;
    @BindView(R.id.noDisturbSwitch)
    SwitchButton noDisturbSwitch;
    @BindView(R.id.shockSwitch)
    SwitchButton shockSwitch;

    /**
     * Set from the component's BLE manager on each reboot click.
     */
    BongDeviceManager bongManager;


    /**
     * One-shot flags: each swallows the next checked-change callback of its switch, then resets
     * itself.
     */
    private boolean ignoreDisturbEvent = false;
    private boolean ignoreShockEvent = false;
    @BindView(R.id.rl_firmware_update)
    RelativeLayout rlFirmwareUpdate;
    @BindView(R.id.tv_sys_version)
    TextView tvSysVersion;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog belongs to the view's activity, so it is closed and dropped here;
        // showProgress creates a new one next time.
        dismissProgress();
        progressDialog = null;
    }


    /**
     * Debounced listener shared by all clickable rows; the view id picks the action.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.rl_wear_choose:
                    // The current label decides the new hand: left becomes right with hand 1, and
                    // right becomes left with hand 0. saveSetting receives on = true only for the
                    // left hand, and its success path turns that back into wear position 0 on the
                    // user.
                    if (TextUtils.equals(getString(R.string.left), tvWearChoose.getText().toString())) {
                        tvWearChoose.setText(getString(R.string.right));
                        if (flowCard != null) {
                            int hand = 1;
                            setupModel.setWearPosition(hand);
                            boolean on = (hand == 0);
                            saveSetting(SettingKind.wear, on);
                        }
                    } else {
                        tvWearChoose.setText(getString(R.string.left));
                        if (flowCard != null) {
                            int hand = 0;
                            setupModel.setWearPosition(hand);
                            boolean on = (hand == 0);
                            saveSetting(SettingKind.wear, on);
                        }
                    }
                    break;

                case R.id.left:
                    getActivity().finish();
                    break;
                case R.id.rl_firmware_update:
                    Bong bong = BongApp.getComponent().getUserManager().getUser().getBong();
                    // A band with no MAC counts as not connected, so no update check or update
                    // screen is started.
                    if (bong == null || TextUtils.isEmpty(bong.getMac())) {
                        if (isAdded()) {
                            ToastUtils.showToast(getActivity(), getString(R.string.bong_disconnected));
                        }
                        return;
                    }
                    // A finished update waiting to be shown: status 3 passes both font and
                    // firmware info, 1 only firmware, 2 only font. The status is then reset to -1
                    // so the badge and this branch do not come back.
                    if (HawkStore.getUpdateSuccessStatus() >= 0) {
                        int updateStatus = HawkStore.getUpdateSuccessStatus();
                        if (updateStatus == 3) {
                            FirmwareInfo fontInfo = HawkStore.getFontInfo();
                            FirmwareInfo firmwareInfo = HawkStore.getFirmwareInfo();
                            openUpdateFragment(true, updateStatus, fontInfo, bong.getFontVersion(), firmwareInfo, bong.getVersion());
                        } else if (updateStatus == 1) {
                            FirmwareInfo firmwareInfo = HawkStore.getFirmwareInfo();
                            openUpdateFragment(true, updateStatus, null, null, firmwareInfo, bong.getVersion());
                        } else if (updateStatus == 2) {
                            FirmwareInfo fontInfo = HawkStore.getFontInfo();
                            openUpdateFragment(true, updateStatus, fontInfo, bong.getFontVersion(), null, null);
                        }
                        HawkStore.setUpdateSuccessStatus(-1);
                    } else {
                        // While the AppState flag is set an update counts as running, so the
                        // update screen is reopened with the stored type instead of checking
                        // again; a type outside 1 to 3 only shows an error toast.
                        if (AppState.getInstance().isEnabledFlag()) {
                            Log.e("MyBongFragment", "checkSystemUpdate 正在更新");
                            int updateType = HawkStore.getUpdateType();
                            if (updateType == 1) {
                                FirmwareInfo firmwareInfo = HawkStore.getFirmwareInfo();
                                openUpdateFragment(false, updateType, null, null, firmwareInfo, bong.getVersion());
                            } else if (updateType == 2) {
                                FirmwareInfo fontInfo = HawkStore.getFontInfo();
                                openUpdateFragment(false, updateType, fontInfo, bong.getFontVersion(), null, null);
                            } else if (updateType == 3) {
                                FirmwareInfo fontInfo = HawkStore.getFontInfo();
                                FirmwareInfo firmwareInfo = HawkStore.getFirmwareInfo();
                                openUpdateFragment(false, updateType, fontInfo, bong.getFontVersion(), firmwareInfo, bong.getVersion());
                            } else {
                                ToastUtils.showToast(getActivity(), "出错了~,请重试");
                            }
                            return;
                        }
                        // The dialog covers a fresh check for this band type, and each of the
                        // three outcomes below dismisses it.
                        showProgress(getString(R.string.checking));
                        new FirmwareChecker(bong.getBongType()).checkUpdate(new FirmwareChecker.FirmwareCheckListener() {
                            @Override
                            public void onUpdateAvailable(int updateType, String oldFontVer, FirmwareInfo fontFirmwareInfo, String oldFirmVer, FirmwareInfo firmwareInfo) {
                                // The check answers asynchronously and may finish after the
                                // fragment is detached, hence the guard before any UI work.
                                if (!isAdded()) {
                                    return;
                                }
                                dismissProgress();
                                openUpdateFragment(false, updateType, fontFirmwareInfo, oldFontVer, firmwareInfo, oldFirmVer);
                            }

                            @Override
                            public void onUpToDate() {
                                if (!isAdded()) {
                                    return;
                                }
                                dismissProgress();
                                refreshVersionInfo();
                                ToastUtils.showToast(getActivity(), getString(R.string.is_newest_version));
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                if (isAdded()) {
                                    // Error code 1 shows check_error, 3 shows disconnected, and
                                    // any other code shows identify_firmware.
                                    switch (errorCode) {
                                        case 1:
                                            ToastUtils.showToast(getActivity(), getString(R.string.check_error));
                                            break;
                                        case 3:
                                            ToastUtils.showToast(getActivity(), getString(R.string.disconnected));
                                            break;
                                        default:
                                            ToastUtils.showToast(getActivity(), getString(R.string.identify_firmware));
                                    }
                                    dismissProgress();
                                }
                            }
                        });
                    }
                    break;
                case R.id.rl_unbind:
                    // The unbind request is sent only after the dialog's first action; the second
                    // runnable does nothing.
                    DialogUtils.showDialogWithNeutral(getActivity(), getString(R.string.tips_unbind), new Runnable() {
                        @Override
                        public void run() {
                            showProgress(getString(R.string.unbinding));
                            LoginedParams loginedParams = new LoginedParams();
                            // The request runs on the IO scheduler and results come back on the
                            // main thread, so the callbacks can touch views directly.
                            Subscription subscription = BongApp.getComponent().getApi().unbindBongDevices(loginedParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseModel>() {
                                        @Override
                                        public void onCompleted() {
                                            if (!isAdded()) {
                                                return;
                                            }
                                            dismissProgress();
                                        }


                                        @Override
                                        public void onError(Throwable e) {
                                            Log.e("MyBongFragment", "onError ", e);
                                            if (!isAdded()) {
                                                return;
                                            }
                                            ToastUtils.showToast(getActivity(), getString(R.string.disconnected));
                                            dismissProgress();
                                        }

                                        @Override
                                        public void onNext(BaseModel baseModel) {
                                            new StringBuilder("onNext stringBaseModel = ").append(baseModel);
                                            // Only a successful response clears the band locally:
                                            // the user is saved without a band, the BLE link is
                                            // dropped and its device cleared, and the device
                                            // module is reset before the screen closes.
                                            if (baseModel != null && baseModel.success()) {
                                                User user = BongApp.getComponent().getUserManager().getUser();
                                                user.setBong(null);
                                                BongApp.getComponent().getUserManager().saveUser(user);
                                                BongApp.getComponent().getBleManager().disconnect();
                                                BongApp.getComponent().getBleManager().clearDevice();
                                                BongApp.getComponent().getDeviceManagerModule().reset();
                                                if (isAdded()) {
                                                    getActivity().finish();
                                                }
                                            } else {
                                                ToastUtils.showToast(getActivity(), getString(R.string.unbind_fail));
                                            }
                                        }
                                    });
                            getCompositeSubscription().add(subscription);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    break;
                case R.id.rl_restart:
                    Bong bongToReboot = BongApp.getComponent().getUserManager().getUser().getBong();
                    if (bongToReboot == null || TextUtils.isEmpty(bongToReboot.getMac())) {
                        if (isAdded()) {
                            ToastUtils.showToast(getActivity(), getString(R.string.bong_disconnected));
                        }
                        return;
                    }
                    // Keeps the BLE manager in the field before sending the reboot command through
                    // it.
                    bongManager = BongApp.getComponent().getBleManager();
                    showProgress(getString(R.string.rebooting));
                    bongManager.sendRequest(new RebootRequest(new DataCallback<DeviceCommandProto.CommandResponse>() {
                        @Override
                        public void onSendPerPackage(int index, int total) {
                            new StringBuilder("onSendPerPackage() called with: index = [").append(index).append("], total = [").append(total).append("]");
                        }

                        @Override
                        public void onReceivePerPackage(DeviceCommandProto.CommandResponse perRsp) {
                            new StringBuilder("onReceivePerPackage() called with: perRsp = [").append(perRsp).append("]");
                        }

                        @Override
                        public void onReceive(List<DeviceCommandProto.CommandResponse> rsp) {
                            // The response list itself is not inspected; the outcome is judged by
                            // whether the user is still marked as bound.
                            new StringBuilder("onReceive() called with: rsp = [").append(rsp).append("]");
                            if (!isAdded()) {
                                return;
                            }
                            User user = BongApp.getComponent().getUserManager().getUser();
                            if (user.isBind()) {
                                // The manager's selection listener is cleared before the reboot
                                // hint is shown.
                                BongApp.getComponent().getBleManager().setSelectionListener((SelectionListener) null);
                                ToastUtils.showToast(getActivity(), getString(R.string.hint_reboot));
                                dismissProgress();
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.bong_disconnected));
                                dismissProgress();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("MyBongFragment", "onError ", e);
                            if (!isAdded()) {
                                return;
                            }
                            ToastUtils.showToast(getActivity(), getString(R.string.reboot_fail));
                            dismissProgress();
                        }
                    }));

                    break;
                case R.id.rl_disturb:
                    // The option list is built once and reused: 24 hours times 12 five-minute
                    // steps give 288 entries, 0:00 through 23:55, in the same unpadded-hour form
                    // as the label.
                    if (timeOptions.size() == 0) {
                        for (int i = 0; i < 24; i++) {
                            for (int j = 0; j < 60; j += 5) {
                                String s = i + ":" + twoDigits(j);
                                timeOptions.add(s);
                            }
                        }
                    }
                    // The second picker column reuses the same list, so both wheels offer the same
                    // 288 times.
                    if (timeOptionGroups.size() == 0) {
                        timeOptionGroups.add(timeOptions);
                    }
                    // The defaults point at 22:00 (index 22*12 = 264) and 8:00 (index 8*12 = 96).
                    // The current label replaces them when it splits into exactly two parts, and a
                    // time off the five-minute grid is not found and falls back to index 0.
                    int start = indexOfTime(timeOptions, "22:00");
                    int end = indexOfTime(timeOptions, "8:00");
                    try {
                        String tvTimes = tvNoDisturbTime.getText().toString();
                        String[] times = tvTimes.split("-");
                        if (times.length == 2) {
                            start = indexOfTime(timeOptions, times[0]);
                            end = indexOfTime(timeOptions, times[1]);
                        }
                    } catch (Exception ignore) {
                    }
                    OptionsPopupWindow.OnOptionsSelectListener listener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int option1, int option2, int option3) {
                            if (!isAdded()) {
                                return;
                            }
                            // Equal indices would give an empty window and are rejected with a
                            // hint. Otherwise the label is updated first, then saved as a changed
                            // window with do-not-disturb switched on.
                            if (option1 == option2) {
                                ToastUtils.showToast(getActivity(), getString(R.string.hint_time_not_same));
                            } else if (option1 < timeOptions.size() && option2 < timeOptions.size()) {
                                String timeRange = timeOptions.get(option1) + "-" + timeOptions.get(option2);
                                tvNoDisturbTime.setText(timeRange);
                                saveNoDisturb(true, true, timeOptions.get(option1), timeOptions.get(option2));
                            }
                        }
                    };
                    // The popup is created once per fragment and set up again on every open, so it
                    // always starts at the current window.
                    if (timePicker == null) {
                        timePicker = new OptionsPopupWindow(getActivity());
                    }
                    timePicker.setPicker(timeOptions, timeOptionGroups, false);
                    timePicker.setSelectOptions(start, end);
                    timePicker.setLabels("~");
                    timePicker.setFocusable(true);
                    timePicker.setCyclic(false);
                    timePicker.setOnoptionsSelectListener(listener);
                    timePicker.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.rl_open_course:
                    showProgress(getString(R.string.tips_open_course));
                    DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
                    DeviceSyncManager.Callback courseCallback = new DeviceSyncManager.Callback() {
                        @Override
                        public void onSuccess() {
                            if (isAdded()) {
                                ToastUtils.showToast(getActivity(), getString(R.string.open_course_success));
                                dismissProgress();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            if (isAdded()) {
                                ToastUtils.showToast(getActivity(), getString(R.string.open_course_fail));
                                dismissProgress();
                            }
                        }
                    };
                    // The show_course_card command goes out through the sync manager's request
                    // sender, tagged with the manager's class name; CourseCardCallback passes the
                    // result on to courseCallback, which closes the dialog.
                    SettingRequest request = new SettingRequest(DeviceCommandProto.Command.show_course_card, new CourseCardCallback(deviceSyncManager, courseCallback));
                    deviceSyncManager.requestSender.send(request, deviceSyncManager.getClass().getName());
                    break;
            }

        }
    };
    /**
     * Picker times filled on the first open of the picker and shared with its selection listener,
     * which reads the chosen entries back by index.
     */
    ArrayList<String> timeOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> timeOptionGroups = new ArrayList<>();
    OptionsPopupWindow timePicker;

    /**
     * Packs the update details into a BongX2UpdateModel and stacks UpdateBongX2Fragment over this
     * one in fl_content. This fragment is hidden rather than replaced and the transaction goes on
     * the back stack, so going back shows it again and triggers onHiddenChanged. Nothing happens
     * when the fragment is detached.
     */
    void openUpdateFragment(boolean haveComplete, int updateType, FirmwareInfo fontInfo, String oldFontVer, FirmwareInfo firmwareInfo, String oldFirmVer) {
        if (isAdded()) {
            BongX2UpdateModel model = new BongX2UpdateModel();
            model.setHaveComplete(haveComplete);
            model.setUpdateType(updateType);
            model.setFontInfo(fontInfo);
            model.setOldFontVer(oldFontVer);
            model.setFirmInfo(firmwareInfo);
            model.setOldFirmVer(oldFirmVer);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.frag_right_in, R.anim.frag_left_out, R.anim.frag_left_in, R.anim.frag_right_out);
            fragmentTransaction.add(R.id.fl_content, UpdateBongX2Fragment.newInstance(model));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.hide(MyBongFragment.this);
            fragmentTransaction.commit();
        }
    }

    /**
     * Pads minutes for display: 5 gives 05, while 30 stays 30.
     */
    private static String twoDigits(int n) {
        return (n < 10 ? "0" + n : String.valueOf(n));
    }

    /**
     * Returns the position of s in list, or 0 when the list is null or empty, s is null or s is
     * absent (indexOf gives -1). The picker therefore always gets an index inside the list.
     */
    private static int indexOfTime(ArrayList<String> list, String s) {
        if (list == null || list.size() == 0 || s == null) {
            return 0;
        }
        int index = list.indexOf(s);
        if (index <= 0) {
            index = 0;
        }
        return index;
    }


    /**
     * Parses both labels into setupModel, then saves: start 22:00 and end 8:05 give hours 22 and 8
     * and minutes 0 and 5. An exception stops the field updates where it occurs, leaving earlier
     * ones set, but the save still runs. changedTimes picks noDisturbOn for a picker change and
     * noDisturbOff for a switch toggle.
     */
    void saveNoDisturb(boolean changedTimes, boolean on, String start, String end) {
        // Without a card there is nothing to upload, so the model is left unchanged.
        if (flowCard != null) {
            try {
                String startTimes[] = start.split(":");
                String endTimes[] = end.split(":");
                setupModel.setNoDisturb(on);
                setupModel.setStartHour(NumberUtil.toInt(startTimes[0]));
                setupModel.setStartMin(NumberUtil.toInt(startTimes[1]));
                setupModel.setEndHour(NumberUtil.toInt(endTimes[0]));
                setupModel.setEndMin(NumberUtil.toInt(endTimes[1]));
            } catch (Exception ignore) {
            }
            if (changedTimes) {
                saveSetting(SettingKind.noDisturbOn, on);
            } else {
                saveSetting(SettingKind.noDisturbOff, on);
            }
        }
    }

    /**
     * Uploads the whole card for every kind: setupModel is serialized into the card's custom map
     * and sent with sendCardUpdate. The listener then syncs or rolls back according to
     * settingKind. Callers change setupModel first and check that flowCard is non-null, as each
     * caller here does.
     */
    private void saveSetting(final int settingKind, final boolean on) {
        String text = "设置中";
        // The dialog stays up until a device sync callback or the failure path dismisses it; on
        // success while detached it is left to onDestroyView.
        showProgress(text);
        flowCard.setCustom(AppUtils.toMap(setupModel));

        FlowCardManager manager = new FlowCardManager();
        manager.listener = new FlowCardManager.Listener() {
            public void onSuccess() {
                // The card is stored locally before the device sync, so a failed sync leaves the
                // stored card updated and only shows bong_update_error.
                FlowCardManager.saveCardSetting(flowCard);
                if (isAdded()) {
                    // Both do-not-disturb kinds sync the whole setup model, shock syncs only the
                    // on/off value, and wear updates the user profile and then syncs the user.
                    if (SettingKind.noDisturbOn == settingKind ||
                            SettingKind.noDisturbOff == (settingKind)) {
                        new DeviceSyncManager().syncSetup(setupModel, new DeviceSyncManager.Callback() {
                            public void onSuccess() {
                                if (isAdded()) {
                                    dismissProgress();
                                    ToastUtils.showToast(getActivity(), getString(R.string.success));
                                }
                            }

                            public void onFailure(Exception e) {
                                if (isAdded()) {
                                    dismissProgress();
                                    ToastUtils.showToast(getActivity(), getString(R.string.bong_update_error));
                                }
                            }
                        });
                    } else if (SettingKind.shock == (settingKind)) {
                        new DeviceSyncManager().syncSwitch(on, new DeviceSyncManager.Callback() {
                            public void onSuccess() {
                                if (isAdded()) {
                                    dismissProgress();
                                    ToastUtils.showToast(getActivity(), getString(R.string.success));
                                }
                            }

                            public void onFailure(Exception e) {
                                if (isAdded()) {
                                    dismissProgress();
                                    ToastUtils.showToast(getActivity(), getString(R.string.bong_update_error));
                                }
                            }
                        });
                    } else if (SettingKind.wear == (settingKind)) {
                        // on = true stands for the left hand (position 0) and false for the right
                        // (position 1), matching the click handler; the saved user carries the
                        // position to the band.
                        if (on) {
                            int hand = 0;
                            UserManager userManager = BongApp.getComponent().getUserManager();
                            User user = userManager.getUser();
                            user.setWearPosition(hand);
                            userManager.saveUser(user);
                            new DeviceSyncManager().syncUser(user, new DeviceSyncManager.Callback() {
                                public void onSuccess() {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.success));
                                    }
                                }

                                public void onFailure(Exception e) {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.bong_update_error));
                                    }
                                }
                            });
                        } else {
                            int hand = 1;
                            UserManager userManager = BongApp.getComponent().getUserManager();
                            User user = userManager.getUser();
                            user.setWearPosition(hand);
                            userManager.saveUser(user);
                            new DeviceSyncManager().syncUser(user, new DeviceSyncManager.Callback() {
                                public void onSuccess() {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.success));
                                    }
                                }

                                public void onFailure(Exception e) {
                                    if (isAdded()) {
                                        dismissProgress();
                                        ToastUtils.showToast(getActivity(), getString(R.string.bong_update_error));
                                    }
                                }
                            });
                        }
                    }
                }
            }

            public void onFailure(boolean needReset, String message) {
                // Rolls back setupModel: the do-not-disturb or shock flag is inverted, and wear
                // gets the hand from before the change (on true meant left was picked, so right,
                // 1, is restored). The model is then serialized into the card again so a later
                // upload does not carry the failed value.
                if (SettingKind.noDisturbOff == (settingKind)) {
                    setupModel.setNoDisturb(!on);
                } else if (SettingKind.shock == (settingKind)) {
                    setupModel.setShockFeed(!on);
                } else if (SettingKind.wear == (settingKind)) {
                    setupModel.setWearPosition(on ? 1 : 0);
                }
                flowCard.setCustom(AppUtils.toMap(setupModel));
                if (isAdded()) {
                    dismissProgress();
                    ToastUtils.showToast(getActivity(), getString(R.string.disconnected));
                    if (SettingKind.noDisturbOn == (settingKind)) {
                        // a changed time range is not reverted
                    } else if (SettingKind.noDisturbOff == (settingKind)) {
                        // The flag is set before setChecked so onCheckedChanged ignores the
                        // callback the revert causes; the row visibility is then matched to the
                        // restored switch.
                        ignoreDisturbEvent = true;
                        noDisturbSwitch.setChecked(!on);
                        if (noDisturbSwitch.isChecked()) {
                            rlDisturb.setVisibility(View.VISIBLE);
                        } else {
                            rlDisturb.setVisibility(View.GONE);
                        }
                    } else if (SettingKind.shock == (settingKind)) {
                        ignoreShockEvent = true;
                        shockSwitch.setChecked(!on);
                    } else if (SettingKind.wear == (settingKind)) {
                        // Restores the wear label: on true meant left had been picked, so right is
                        // shown again, and the reverse for false.
                        if (on) {
                            tvWearChoose.setText(getString(R.string.right));
                        } else {
                            tvWearChoose.setText(getString(R.string.left));
                        }
                    }
                }
            }
        };
        // Results come back only through the listener assigned above.
        manager.sendCardUpdate(false, flowCard, null);
    }


    /**
     * One dialog reused by every operation; created in showProgress and released in onDestroyView.
     */
    ProgressDialog progressDialog;

    /**
     * Does nothing when detached. A dialog already showing only gets its message changed, so a
     * second one is never opened. The user cannot cancel it, so only dismissProgress closes it.
     */
    private void showProgress(String message) {
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }


    /**
     * Does nothing when no dialog exists or it is not showing, so every outcome callback can call
     * it.
     */
    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
