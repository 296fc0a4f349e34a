/*
 * Lets the user create a new alarm or edit an existing one, sends the result to the connected
 * device, and hands the updated alarm list back to the fragment that opened it. onCreate takes the
 * alarm list from the app settings and the alarm index from the arguments, and onCreateView wires
 * the pickers and fills the fields in edit mode. The debounced click listener checks the input,
 * assigns an alarm ID, builds an AlarmModel and picks one of two sync paths. Both success
 * callbacks update the shared alarms list, store it back in settings, and deliver it to the target
 * fragment one second later before closing. The time text, weekStatus and lightAreaMinutes carry
 * the picked values from the pickers to the save step.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.setting.nx2.week.WeekAdapter;
import cn.dalrerel.bong.setting.nx2.week.WeekPickFragment;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.kyleduo.switchbutton.SwitchButton;
import com.rqg.common.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ByteCallback;

import unnamed.ClockSettings;
import unnamed.DataRequest;
import unnamed.DateUtils;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.CommandEncoder;
import unnamed.HexUtils;
import unnamed.MathUtils;
import unnamed.ToastUtils;

/**
 * Screen for one alarm; it also listens to the shallow-sleep switch so it can show or hide the
 * light-sleep window preview.
 */
public class CardAlarmAddFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rlSetTime)
    RelativeLayout rlSetTime;
    @BindView(R.id.rlSetAlarmName)
    RelativeLayout rlSetAlarmName;
    @BindView(R.id.switch_button_shallow_sleep)
    SwitchButton OnOffShallowSleep;
    @BindView(R.id.llShallowSleep)
    LinearLayout llShallowSleep;
    @BindView(R.id.tvSetTime)
    TextView tvSetTime;
    @BindView(R.id.tvLightTip)
    TextView tvLightTip;
    @BindView(R.id.sbLightArea)
    SeekBar sbLightArea;
    @BindView(R.id.tvLightArea)
    TextView tvLightArea;
    @BindView(R.id.etSetAlarmName)
    EditText etSetAlarmName;
    @BindView(R.id.rl_week)
    RelativeLayout mWeekPan;
    @BindView(R.id.tv_week)
    TextView mWeekTextView;
    @BindView(R.id.lazySwitchButton)
    SwitchButton lazySwitchButton;
    @BindView(R.id.rl_lazy)
    RelativeLayout rlLazy;

    @BindView(R.id.back)
    IconTextView mTitleLeft;
    @BindView(R.id.done)
    IconTextView mTitleRight;
    @BindView(R.id.title)
    TextView mTitle;

    private WeekPickFragment weekPickFragment;
    private OptionsPopupWindow optionsPopup;

    /**
     * Minutes before the alarm chosen on the seek bar; on save it is multiplied by 60 into lstime,
     * and only when the shallow-sleep switch is on.
     */
    int lightAreaMinutes = 0;
    /**
     * Alarm list read from settings in onCreate; the success callbacks write it back to settings
     * after updating it.
     */
    AlarmListModel alarmListModel = null;
    /**
     * Working list of alarms; if no list model is available, it is a new empty list, so the size
     * checks and ID assignment still run.
     */
    ArrayList<AlarmModel> alarms = null;
    /**
     * Bound to the main looper so the delayed result delivery runs on the UI thread.
     */
    protected Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Seven day flags from the week picker or from the alarm being edited; null until one of those
     * sets it, and saving is refused while it is null.
     */
    private List<Boolean> weekStatus;
    private AlarmModel currentAlarm;
    /**
     * Hour labels "00".."23", rebuilt each time the time row is clicked.
     */
    ArrayList<String> hourOptions = new ArrayList<>();
    /**
     * One minute list per hour; all 24 entries point to the same 60-entry list, so index 0 stands
     * for every hour.
     */
    ArrayList<ArrayList<String>> minuteOptions = new ArrayList<>();
    /**
     * -1 means add mode; any other value is the position of the alarm being edited.
     */
    private int alarmIndex = -1;
    boolean isEditMode = false;
    private boolean supportsLazyMode = false;
    /**
     * ID kept for the alarm being edited; stays 1 if the index is past the end of the list.
     */
    private int editAlarmId = 1;

    /**
     * Runs before the views exist, so the mode and the lazy-mode flag are known when onCreateView
     * fills the screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            alarmListModel = BongApp.getComponent().getSettings().alarmClockSetting.alarmList;
            alarmIndex = (int) getArguments().get("is_alarm_index");
        }
        // The list model always comes from settings; the index argument only decides the mode.
        alarms = alarmListModel == null ? new ArrayList<AlarmModel>() : alarmListModel.getAlarms();
        new StringBuilder("onCreate alarmListModel = ").append(alarmListModel);

        // Any index other than -1 turns on edit mode, even one that lies past the list; later
        // steps check alarmIndex against alarms.size() before reading.
        isEditMode = -1 != alarmIndex;

        // Without a logged-in user the screen closes at once; otherwise lazy mode is enabled only
        // for the listed device models.
        User user = BongApp.getComponent().getUserManager().getUser();
        if (user == null) {
            back();
        } else {
            supportsLazyMode = user.isBong2s() ||
                    user.isBong2p() ||
                    user.isBong2PH() ||
                    user.isBong3HR() ||
                    user.isBong4();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mmodule_card_fragment_alarm_add_, container, false);
        ButterKnife.bind(this, root);
        new StringBuilder().append(supportsLazyMode);
        mTitle.setText(getString(R.string.mmodule_status_alarm_add));
        mTitleLeft.setOnClickListener(clickListener);
        mTitleRight.setOnClickListener(clickListener);
        mTitleRight.setText(R.string.mmodule_ok);
        rlSetTime.setOnClickListener(clickListener);
        rlSetAlarmName.setOnClickListener(clickListener);
        OnOffShallowSleep.setOnCheckedChangeListener(this);
        // Reuses one WeekPickFragment, seeds it with the current weekStatus, and receives the
        // picked days through setWeeks.
        mWeekPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekPickFragment == null) {
                    weekPickFragment = new WeekPickFragment();
                }
                weekPickFragment.setListener(new WeekPickFragment.WeekPickListener() {
                    @Override
                    public void onWeeksPicked(List<Boolean> weeks) {
                        for (Boolean week : weeks) {
                            new StringBuilder("onPick: ").append(week);
                        }
                        setWeeks(weeks);
                    }
                });
                weekPickFragment.setWeeksStatus(weekStatus);
                weekPickFragment.show(getChildFragmentManager(), null);
            }
        });

        // Each progress change is stored as lightAreaMinutes and redraws the window preview,
        // whether the change comes from the user or from code.
        sbLightArea.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lightAreaMinutes = progress;
                updateLightArea(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Prefills only when the index points inside the list; otherwise the fields stay at their
        // defaults and the alarm ID stays 1.
        if (isEditMode) {
            if (alarmIndex < alarms.size()) {
                currentAlarm = alarms.get(alarmIndex);
                editAlarmId = currentAlarm.getAlarmID();
                tvSetTime.setText(twoDigits(currentAlarm.getHour()) + ":" + twoDigits(currentAlarm.getMinute()));
                etSetAlarmName.setText(currentAlarm.getInfo());
                // An lstime of 0 means shallow-sleep wake-up is off, so its settings row is
                // hidden.
                if (currentAlarm.getLstime() == 0) {
                    llShallowSleep.setVisibility(View.GONE);
                    OnOffShallowSleep.setChecked(false, false);
                } else {
                    llShallowSleep.setVisibility(View.VISIBLE);
                    OnOffShallowSleep.setChecked(true, false);
                }
                // lstime is stored 60 times the seek-bar value; for example, an lstime of 1200
                // sets the progress to 20.
                sbLightArea.setProgress(currentAlarm.getLstime() / 60);
                updateLightArea(currentAlarm.getLstime() / 60);

                lazySwitchButton.setChecked(currentAlarm.isLazyMode());

                currentAlarm.toString();
                setWeeks(currentAlarm.getDayOn());
            }
        }
        // The lazy-mode row is shown only for supported models when the user manager reports
        // support; otherwise it keeps its layout visibility.
        if (supportsLazyMode) {
            boolean show = BongApp.getComponent().getUserManager().isLazyModeSupported() ||
                    BongApp.getComponent().getUserManager().isLazyModeSupported();
            if (show) {
                rlLazy.setVisibility(View.VISIBLE);
            } else {
                rlLazy.setVisibility(View.GONE);
            }
        }
        setCustomStatusColor(R.color.mmodule_color_green0);
        return root;
    }

    /**
     * Shows the window that ends at the alarm time and starts progress minutes earlier. For
     * example, "07:30" with progress 20 gives "07:10 ~ 07:30". A progress of 0 hides the window
     * and shows the "not shown" tip.
     */
    private void updateLightArea(int progress) {
        if (progress == 0) {
            tvLightArea.setVisibility(View.GONE);
            tvLightTip.setText(R.string.mmodule_alarm_not_show);
        } else {

            // If the time text has no colon, the window is computed against 08:00; an unparsable
            // part falls back to 8 or 0.
            String tempTime = tvSetTime.getText().toString();
            int hour = 8;
            int minute = 0;
            try {
                if (tempTime.contains(":")) {
                    hour = MathUtils.parseIntOr(tempTime.split(":")[0], 8);
                    minute = MathUtils.parseIntOr(tempTime.split(":")[1], 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Takes today's date with the hour and minute replaced; only the HH:mm text is shown,
            // so the date part does not matter.
            Date endTime = new Date();
            endTime.setHours(hour);
            endTime.setMinutes(minute);

            Date startTime = DateUtils.shiftMinutes(endTime, -progress);

            SimpleDateFormat format = DateUtils.createFormat("HH:mm");
            String timeLine = startTime.getTime() == endTime.getTime() ? "" : format.format(startTime) + " ~ " + format.format(endTime);
            tvLightArea.setText(timeLine);
            tvLightArea.setVisibility(View.VISIBLE);
            tvLightTip.setText(R.string.mmodule_alarm_show);
        }
    }

    /**
     * Handles all four clickable areas through one debounced listener, so a fast double tap cannot
     * start two popups or two syncs.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.title_left:
                    back();
                    break;
                case R.id.rl_set_time:
                    // The option lists are cleared first because onDestroyView also clears them
                    // and each click rebuilds them.
                    hourOptions.clear();
                    minuteOptions.clear();
                    ArrayList<String> minuteList = new ArrayList<String>();
                    for (int minute = 0; minute < 60; minute++) {
                        minuteList.add(twoDigits(minute));
                    }
                    for (int hour = 0; hour < 24; hour++) {
                        hourOptions.add(twoDigits(hour));
                        minuteOptions.add(minuteList);
                    }
                    OptionsPopupWindow.OnOptionsSelectListener selectListener = new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int option3) {
                            // Ignores selections made after the fragment is detached or after the
                            // options were cleared, and checks both indices against the lists.
                            if (isAdded() && hourOptions.size() != 0)
                                if (options1 < hourOptions.size() && option2 < minuteOptions.get(0).size())
                                    tvSetTime.setText(hourOptions.get(options1) + getString(2131230990) + minuteOptions.get(options1).get(option2));
                        }
                    };
                    // Reads the current text so the picker opens on the time already shown;
                    // without a colon it opens at 08:00.
                    String tempTime = tvSetTime.getText().toString();
                    String hour = "08";
                    String minute = "00";
                    try {
                        if (tempTime.contains(":")) {
                            hour = tempTime.split(":")[0];
                            minute = tempTime.split(":")[1];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //默认选中当前设置的时间
                    int hourIndex = indexOfOption(hourOptions, hour);
                    int minuteIndex = indexOfOption(minuteOptions.get(0), minute);
                    if (isAdded()) {
                        String hourLabel = getString(R.string.mmodule_text_hour);
                        String minuteLabel = getString(R.string.mmodule_text_minute);
                        // One popup is reused for the whole life of the fragment; each click
                        // resets its data, selection, labels and listener.
                        if (optionsPopup == null) {
                            optionsPopup = new OptionsPopupWindow(getActivity());
                        }
                        optionsPopup.setPicker(hourOptions, minuteOptions, false);
                        optionsPopup.setSelectOptions(hourIndex, minuteIndex);//设置默认选中的项目
                        optionsPopup.setLabels(hourLabel, minuteLabel);//设置选择的单位
                        optionsPopup.setFocusable(true);//设置popwindow是否获取焦点
                        optionsPopup.setCyclic(true);//设置是否循环滚动
                        optionsPopup.setOnoptionsSelectListener(selectListener);//设置选择监听
                        optionsPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }
                    break;
                // Moves the cursor to the end of the name, focuses the field and toggles the soft
                // keyboard.
                case R.id.rl_set_alarm_name:
                    etSetAlarmName.setSelection(etSetAlarmName.getText().toString().length());
                    etSetAlarmName.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
                // Save path. It checks in order: time present, name present, name under 24 bytes,
                // list not full, at least one day picked. Each failure shows a toast and stops
                // before any sync.
                case R.id.title_right:
                    if (TextUtils.isEmpty(tvSetTime.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.mmudule_cannotbe_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(etSetAlarmName.getText().toString())) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.mmudule_remarkcannotbe_empty));
                        return;
                    }
                    // The limit counts encoded bytes, not characters. In UTF-8, eight three-byte
                    // characters make 24 bytes and are rejected.
                    if (!TextUtils.isEmpty(etSetAlarmName.getText().toString()) && etSetAlarmName.getText().toString().getBytes().length >= 24) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.mmudule_wordlimit_error));
                        return;
                    }
                    // Parses again with the same fallbacks as the preview: 8 for the hour and 0
                    // for the minute.
                    String timeText = tvSetTime.getText().toString();

                    int alarmHour = 8;
                    int alarmMinute = 0;
                    try {
                        if (timeText.contains(":")) {
                            alarmHour = MathUtils.parseIntOr(timeText.split(":")[0], 8);
                            alarmMinute = MathUtils.parseIntOr(timeText.split(":")[1], 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /** 限制最大闹钟个数 */
                    if (alarms.size() >= 5 && !isEditMode) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.mmodule_alarm_upper_limit));
                        back();
                        return;
                    }
                    // Reads indices 0 to 6, so weekStatus must hold at least seven entries; a list
                    // of all false counts as no day picked.
                    if (weekStatus == null) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.mmudule_datecannotbe_empty));
                        return;
                    } else {
                        if (!weekStatus.get(0) && !weekStatus.get(1) && !weekStatus.get(2) && !weekStatus.get(3) && !weekStatus.get(4) && !weekStatus.get(5) && !weekStatus.get(6)) {
                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.mmudule_datecannotbe_empty));
                            return;
                        }
                    }
                    // In edit mode the old ID is kept, so both sync paths can find and replace
                    // that entry by ID.
                    AlarmModel alarmModel = new AlarmModel();
                    if (isEditMode) {
                        alarmModel.setAlarmID(editAlarmId);
                    } else {
                        // ID for a new alarm, from 1 to 5. With no alarms it is 1. With IDs {1,2}
                        // the maximum is 2, so the new ID is 3. If the maximum has reached 5, the
                        // first unused ID from 1 is taken: {2,5} gives 1 and {1,2,3,5} gives 4.
                        int maxAlarmId = 1;//默认是1
                        int size = alarms.size();
                        //已有1-4个闹钟时，根据已有的id分配新id
                        if (size < 5 && size != 0) {
                            ArrayList<Integer> alarmIds = new ArrayList<>();
                            for (AlarmModel alarm : alarms) {
                                int alarmID = alarm.getAlarmID();
                                alarmIds.add(alarmID);
                                maxAlarmId = maxAlarmId > alarmID ? maxAlarmId : alarmID;
                            }
                            //最大id已达5时，从1开始找未使用的id
                            if (maxAlarmId >= 5) {
                                maxAlarmId = 1;
                                for (int i = 1; i <= 5; i++) {
                                    if (-1 == alarmIds.indexOf(i)) {
                                        maxAlarmId = i;
                                        break;
                                    }
                                }
                            } else {
                                maxAlarmId++;
                            }
                        }
                        alarmModel.setAlarmID(maxAlarmId);
                    }

                    new StringBuilder("onCompleteClick: 添加闹钟  isEditMode = ")
                            .append(isEditMode)
                            .append(", id= ")
                            .append(alarmModel.getAlarmID());

                    // An edited alarm keeps its on/off state; a new alarm starts switched on.
                    boolean on = true;
                    if (alarmIndex >= 0 && alarmIndex < alarms.size()) {
                        on = alarms.get(alarmIndex).isOn();
                    }
                    alarmModel.setOn(on);
                    alarmModel.setLazyMode(lazySwitchButton.isChecked());
                    alarmModel.setHour(alarmHour);
                    alarmModel.setMinute(alarmMinute);
                    // When the switch is off the stored window is 0, whatever the seek bar still
                    // shows.
                    if (OnOffShallowSleep.isChecked()) {
                        alarmModel.setLstime(lightAreaMinutes * 60);
                    } else {
                        alarmModel.setLstime(0);
                    }
                    alarmModel.setInfo(etSetAlarmName.getText().toString());
                    alarmModel.setDayOn((ArrayList<Boolean>) weekStatus);
                    // Lazy-capable models get the whole alarm list as one encoded BLE command;
                    // other models get only this alarm through DeviceSyncManager.
                    if (supportsLazyMode) {
                        syncAlarmsToDevice(alarmModel);
                    } else {
                        // The non-cancelable progress dialog stays up until a success or failure
                        // callback dismisses it.
                        showProgress(getString(R.string.mmodule_tv_syncdata));
                        DeviceSyncManager syncManager = new DeviceSyncManager();
                        final AlarmModel finalAlarmModel = alarmModel;
                        syncManager.syncAlarm(finalAlarmModel, false, new DeviceSyncManager.Callback() {
                            @Override
                            public void onSuccess() {
                                Log.e("CardAlarmAddFragment", "onSuccess ");
                                // Callbacks can arrive after the user has left; a detached
                                // fragment skips the list update and the result delivery.
                                if (!isAdded()) {
                                    return;
                                }
                                // Replaces the entry with the same ID at its old position; a new
                                // alarm is appended.
                                if (isEditMode) {
                                    for (int i = 0; i < alarms.size(); i++) {
                                        if (finalAlarmModel.getAlarmID() == alarms.get(i).getAlarmID()) {
                                            alarms.remove(i);
                                            alarms.add(i, finalAlarmModel);
                                            break;
                                        }
                                    }
                                } else {
                                    alarms.add(finalAlarmModel);
                                }
                                // The list is written back into the settings only after the device
                                // confirms the change.
                                alarmListModel.setAlarms(alarms);
                                new StringBuilder("onCompleteClick: 新的闹钟列表  -= ").append(alarmListModel);
                                BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList(alarmListModel);
                                if (isEditMode) {
                                    showToastAndDismissProgress(getString(R.string.mmodule_alarm_modified));
                                } else {
                                    showToastAndDismissProgress(getString(R.string.mmodule_alarm_added));
                                }
                                if (isAdded()) {
                                    // Waits 1000 ms, then passes the updated list to the target
                                    // fragment under "add_alarm" with RESULT_OK, and closes if
                                    // still attached.
                                    uiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            intent.putExtra("add_alarm", alarmListModel);
                                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                                            if (isAdded()) {
                                                back();
                                            }
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                Log.e("CardAlarmAddFragment", "onFail ", e);
                                if (!isAdded()) {
                                    return;
                                }
                                showToastAndDismissProgress(getResources().getString(R.string.mmodule_fail));
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Creates the screen for a parent fragment and request code; pass -1 as the index to add an
     * alarm. The list model is stored under "path_data", but onCreate reads only the index key and
     * takes the list from settings.
     */
    public static CardAlarmAddFragment newInstance(Fragment parent, int requestCode, AlarmListModel listModel, int index) {
        new StringBuilder("getInstance() called with: parent = [")
                .append(parent)
                .append("], requestCode = [")
                .append(requestCode)
                .append("], listModel = [")
                .append(listModel)
                .append("], index = [")
                .append(index)
                .append("]");
        Bundle args = new Bundle();
        CardAlarmAddFragment alarmPanel = new CardAlarmAddFragment();
        args.putSerializable("path_data", listModel);
        args.putInt("is_alarm_index", index);
        alarmPanel.setTargetFragment(parent, requestCode);
        alarmPanel.setArguments(args);
        return alarmPanel;
    }

    /**
     * Clears the picker lists and drops the progress dialog, so showProgress builds a fresh dialog
     * for the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (hourOptions != null)
            hourOptions.clear();
        if (minuteOptions != null)
            minuteOptions.clear();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Builds a ClockSettings entry for every stored alarm, using savedAlarm in place of the entry
     * with the same ID when editing. In add mode savedAlarm is appended as an extra entry. The
     * list is encoded to a hex command, converted to bytes and queued on the BLE manager, with a
     * callback that updates the list like the other sync path.
     */
    private void syncAlarmsToDevice(AlarmModel savedAlarm) {
        List<ClockSettings> clockSettingsList = new ArrayList<>();
        for (int i = 0, size = alarms.size(); i < size; i++) {
            AlarmModel alarmModel = alarms.get(i);
            if (isEditMode) {
                if (alarmModel.getAlarmID() == savedAlarm.getAlarmID()) {
                    alarmModel = savedAlarm;
                }
            }
            ClockSettings clockSettings = new ClockSettings();
            // The device slot index is the alarm ID, which is why new IDs stay in the range 1 to
            // 5.
            clockSettings.index = alarmModel.getAlarmID();
            clockSettings.on = alarmModel.isOn();
            clockSettings.delete = false;
            clockSettings.lazyMode = alarmModel.isLazyMode() ? 1 : 0;
            // Time is sent as minutes after midnight; for example, 07:30 becomes 7*60+30 = 450.
            clockSettings.setTime(alarmModel.getHour() * 60 + alarmModel.getMinute());
            // Index 0 of the day list maps to day7On and indices 1 to 6 to day1On..day6On. A list
            // shorter than seven leaves all day flags at their defaults.
            if (alarmModel.getDayOn().size() >= 7) {
                clockSettings.day7On = alarmModel.getDayOn().get(0);
                clockSettings.day1On = alarmModel.getDayOn().get(1);
                clockSettings.day2On = alarmModel.getDayOn().get(2);
                clockSettings.day3On = alarmModel.getDayOn().get(3);
                clockSettings.day4On = alarmModel.getDayOn().get(4);
                clockSettings.day5On = alarmModel.getDayOn().get(5);
                clockSettings.day6On = alarmModel.getDayOn().get(6);
            }
            // Converts lstime back to the seek-bar minutes; for example, 1200 becomes 20.
            clockSettings.remindBefore = alarmModel.getLstime() / 60;
            clockSettings.label = alarmModel.getInfo();
            clockSettingsList.add(clockSettings);
        }
        // A new alarm is not in the stored list yet, so it is added here as the last entry.
        if (!isEditMode) {
            ClockSettings clockSettings = new ClockSettings();
            clockSettings.index = savedAlarm.getAlarmID();
            clockSettings.on = savedAlarm.isOn();
            clockSettings.delete = false;
            clockSettings.lazyMode = savedAlarm.isLazyMode() ? 1 : 0;
            clockSettings.setTime(savedAlarm.getHour() * 60 + savedAlarm.getMinute());
            if (savedAlarm.getDayOn().size() >= 7) {
                clockSettings.day7On = savedAlarm.getDayOn().get(0);
                clockSettings.day1On = savedAlarm.getDayOn().get(1);
                clockSettings.day2On = savedAlarm.getDayOn().get(2);
                clockSettings.day3On = savedAlarm.getDayOn().get(3);
                clockSettings.day4On = savedAlarm.getDayOn().get(4);
                clockSettings.day5On = savedAlarm.getDayOn().get(5);
                clockSettings.day6On = savedAlarm.getDayOn().get(6);
            }
            clockSettings.remindBefore = savedAlarm.getLstime() / 60;
            clockSettings.label = savedAlarm.getInfo();
            clockSettingsList.add(clockSettings);
        }
        showProgress(getString(R.string.mmodule_tv_syncdata));
        new StringBuilder("add2sAlarmToDevices: list = ").append(clockSettingsList);
        String clockCommand = CommandEncoder.buildClockCommand(clockSettingsList);
        BongApp.getComponent().getBleManager().enqueue(new DataRequest(HexUtils.hexToBytes(clockCommand), new ByteCallback() {

            @Override
            public void onResponse(byte[] data) {
                new StringBuilder("onReceive: ...resp = ").append(HexUtils.toHexString(data));
            }

            @Override
            public void onSuccess() {
                if (!isAdded()) {
                    return;
                }
                // Updates the local list only after the device accepts the whole command, and in
                // the same way as the other sync path.
                if (isEditMode) {
                    for (int i = 0; i < alarms.size(); i++) {
                        if (savedAlarm.getAlarmID() == alarms.get(i).getAlarmID()) {
                            alarms.remove(i);
                            alarms.add(i, savedAlarm);
                            break;
                        }
                    }
                } else {
                    alarms.add(savedAlarm);
                }
                alarmListModel.setAlarms(alarms);
                new StringBuilder("onCompleteClick: 新的闹钟列表  -= ").append(alarmListModel);
                BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList(alarmListModel);
                if (isEditMode) {
                    showToastAndDismissProgress(getString(R.string.mmodule_alarm_modified));
                } else {
                    showToastAndDismissProgress(getString(R.string.mmodule_alarm_added));
                }
                if (isAdded()) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("add_alarm", alarmListModel);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                            if (isAdded()) {
                                back();
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (!isAdded()) {
                    return;
                }
                showToastAndDismissProgress(getString(R.string.mmodule_fail));
            }
        }));
    }

    /**
     * Creates one non-cancelable dialog when needed, then only changes its message and shows it if
     * hidden.
     */
    private void showProgress(String msg) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    ProgressDialog progressDialog;

    /**
     * Posts the toast to the UI thread, because device callbacks may arrive on other threads, and
     * then dismisses the dialog; does nothing once detached.
     */
    private void showToastAndDismissProgress(final String message) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getActivity(), message);

                }
            });
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private static String twoDigits(int n) {
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

    /**
     * Returns 0 for null or empty input and for a value that is not found (indexOf gives -1), so
     * the picker always has a valid starting position.
     */
    private static int indexOfOption(ArrayList<String> options, String targetOption) {
        if (options == null || options.size() == 0 || targetOption == null)
            return 0;
        int index = options.indexOf(targetOption);
        if (index <= 0)
            index = 0;
        return index;
    }

    /**
     * Turning shallow sleep on shows the window. In edit mode it restores the stored window; in
     * add mode it redraws the preview from the current progress. Turning it off hides the preview
     * and the row, but leaves lightAreaMinutes unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_button_shallow_sleep:
                if (isChecked) {
                    llShallowSleep.setVisibility(View.VISIBLE);
                    // Sets the progress back to the stored value, so a seek-bar change made before
                    // switching off is discarded in edit mode.
                    if (isEditMode && alarmIndex < alarms.size()) {
                        AlarmModel model = alarms.get(alarmIndex);
                        sbLightArea.setProgress(model.getLstime() / 60);
                        updateLightArea(model.getLstime() / 60);
                    }
                    if (!isEditMode) {
                        updateLightArea(sbLightArea.getProgress());
                    }
                } else {
                    updateLightArea(0);
                    llShallowSleep.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show up in the saved alarm.
     * Builds a space-separated label from the days set to true; for example, only indices 1 and 2
     * give those two day names, each followed by a space. The text is set on the UI thread.
     */
    public void setWeeks(List<Boolean> weeks) {
        this.weekStatus = weeks;
        String text = "";
        if (weeks != null) {
            if (weeks.size() > 0) {
                for (int i = 0; i < weeks.size(); i++) {
                    if (weeks.get(i)) {
                        int title = WeekAdapter.getDayLabelRes(i);
                        text += getString(title) + " ";
                    }
                }
            }
        }

        final String finalText = text;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWeekTextView.setText(finalText);
            }
        });
    }
}
