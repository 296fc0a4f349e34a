/*
 * Shows the alarm list on a card screen and lets the user edit, add and delete alarms that are
 * kept on a connected wristband. The shared alarm list model comes from the app's alarm setting,
 * is shown through AlarmClockAdapter and is read back from the adapter by buildAlarmListModel
 * whenever it is needed. Adding or editing opens CardAlarmAddFragment over this screen, and its
 * result returns through onActivityResult. Deleting first syncs with the device, either as a full
 * encoded clock command over BLE or through DeviceSyncManager, and changes the stored list only
 * after the device call succeeds.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.adpater.AlarmClockAdapter;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;
import cn.dalrerel.bong.ui.view.IconTextView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.rqg.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmClockSetting;
import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.ClockSettings;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.DeviceSyncManager;
import unnamed.ParamUtils;
import unnamed.ToastUtils;

public class CardAlarmClockFragment extends BaseFragment {
    public static final String TAG = CardAlarmClockFragment.class.getSimpleName();
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_left)
    IconTextView mTitleLeft;

    @BindView(R.id.title_right)
    IconTextView mTitleRight;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.card_top)
    RelativeLayout rlCardTop;
    @BindView(R.id.alarm_title)
    TextView mAlarmDesc;
    /**
     * Shared alarm list. It is taken from the alarm setting in onCreate, refilled from the adapter
     * by buildAlarmListModel and replaced in onActivityResult.
     */
    AlarmListModel alarmListModel;
    AlarmClockSetting alarmRepository;
    AlarmClockAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * True while the list is in edit mode. It is toggled by the right title button and copied into
     * adapter.editMode.
     */
    boolean expanded = false;
    /**
     * Chooses how a delete reaches the device (the encoded BLE command when true,
     * DeviceSyncManager when false) and is passed to the adapter as syncEnabled. It stays true
     * when no user is found.
     */
    boolean syncToServer = true;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The right title button toggles edit mode: the label switches between the done and edit
     * strings, and the adapter redraws every row in the new mode. A null adapter is skipped, so a
     * click after onDestroyView only flips the flag.
     */
    private DebouncedClickListener rightClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.title_right:
                    expanded = !expanded;//取反
                    if (expanded) {
                        mTitleRight.setText(R.string.text_alarm_ok);
                    } else {
                        mTitleRight.setText(R.string.text_alarm_edit);
                    }
                    if (adapter != null) {
                        adapter.editMode = expanded;
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    public CardAlarmClockFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        alarmRepository = BongApp.getComponent().getSettings().alarmClockSetting;
        alarmListModel = alarmRepository.alarmList;
        User currentUser = BongApp.getComponent().getUserManager().getUser();
        // Without a bound user the screen shows a toast and closes. Otherwise syncToServer is true
        // only for the five device types checked here.
        if (currentUser == null) {
            showToast("需要绑定才能使用该功能");
            close();
        } else
            syncToServer = currentUser.isBong2s() || currentUser.isBong2p() || currentUser.isBong2PH() || currentUser.isBong3HR() || currentUser.isBong4();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cardalarmclock, container, false);
        ButterKnife.bind(this, v);
        mTitle.setText(R.string.text_title_alarm);
        // The description above the list depends on whether the user manager reports lazy mode
        // support.
        if (BongApp.getComponent().getUserManager().isLazyModeSupported()) {
            mAlarmDesc.setText(getResources().getString(R.string.alarm_lazymode_title));
        } else {
            mAlarmDesc.setText(getResources().getString(R.string.alarm_setting_title));
        }
        mTitleLeft.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                back();
            }
        });
        mTitleRight.setVisibility(View.VISIBLE);
        mTitleRight.setText(R.string.text_alarm_edit);
        mTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.alarm_text_edit_size));
        mTitleRight.setOnClickListener(rightClickListener);
        // The top card is shown only when the device path is DeviceSyncManager and smart cards are
        // enabled.
        if (syncToServer || !BongApp.getComponent().getUserManager().isSmartCardEnabled())
            rlCardTop.setVisibility(View.GONE);
        else
            rlCardTop.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);  //创建default LayoutManger
        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
        adapter = new AlarmClockAdapter(getActivity());
        // The adapter gets the shared model, and the same model is later refilled from
        // adapter.alarms.
        adapter.setAlarms(alarmListModel);
        adapter.syncEnabled = syncToServer;
        adapter.listener = new AlarmClockAdapter.OnAlarmActionListener() {
            @Override
            public void onActionStart() {
                showProgress(getString(R.string.text_loading));
            }

            @Override
            public void onActionFinish() {
                showMessageAndHideProgress(null);
            }

            @Override
            public void onItemClick(int index) {
                // The model is refilled from the adapter before the edit screen opens, so that
                // screen gets the list as currently displayed. Request code 103 is the one checked
                // in onActivityResult.
                AlarmListModel alarmListModel = buildAlarmListModel();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right);
                transaction.add(R.id.container, CardAlarmAddFragment.newInstance(CardAlarmClockFragment.this, 103, alarmListModel, index));
                transaction.addToBackStack(null);
                // This fragment is hidden rather than replaced, and the back stack entry brings it
                // back when the add screen is popped.
                transaction.hide(CardAlarmClockFragment.this);
                transaction.commit();
            }


            @Override
            public void onAddClick() {
                onUmengEvent("assistant_alarm_add");
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right);
                // Passes -1 where onItemClick passes a list position. The shared field is used as
                // it stands, without refilling it from the adapter.
                transaction.add(R.id.container, CardAlarmAddFragment.newInstance(CardAlarmClockFragment.this, 103, alarmListModel, -1));
                transaction.addToBackStack(null);
                transaction.hide(CardAlarmClockFragment.this);
                transaction.commit();
            }


            @Override
            public void onDeleteClick(final int index) {
                onUmengEvent("assistant_alarm_delete");
                AlarmListModel listModel = buildAlarmListModel();
                final ArrayList<AlarmModel> alarms = listModel.getAlarms();
                // An index at or past the end of the list does nothing: no progress dialog is
                // shown and no device call is made.
                if (index < alarms.size()) {
                    if (syncToServer) {
                        try {
                            // the remaining alarms are written to the band, leaving out the deleted one
                            List<ClockSettings> items = new ArrayList<>();
                            int size = alarms.size();
                            // Every alarm except the deleted one is encoded. For example, with
                            // three alarms and index 1, only items 0 and 2 are sent.
                            for (int i = 0; i < size; i++) {
                                if (i != index) {

                                    AlarmModel alarm = alarms.get(i);
                                    ClockSettings item = new ClockSettings();
                                    item.index = alarm.getAlarmID();
                                    item.on = alarm.isOn();
                                    item.delete = false;
                                    item.lazyMode = 0;
                                    // Time is stored as minutes since midnight, so 7:30 becomes 60
                                    // * 7 + 30 = 450.
                                    item.setTime(60 * alarm.getHour() + alarm.getMinute());
                                    ArrayList<Boolean> repeats = alarm.getDayOn();
                                    // Element 0 of the repeat list maps to day7On and elements 1
                                    // to 6 map to day1On to day6On. With fewer than seven entries
                                    // the day flags keep the values ClockSettings gives them.
                                    if (repeats.size() >= 7) {
                                        item.day7On = repeats.get(0);
                                        item.day1On = repeats.get(1);
                                        item.day2On = repeats.get(2);
                                        item.day3On = repeats.get(3);
                                        item.day4On = repeats.get(4);
                                        item.day5On = repeats.get(5);
                                        item.day6On = repeats.get(6);
                                    }
                                    // Integer division by 60 drops any remainder: 90 becomes 1 and
                                    // 59 becomes 0.
                                    item.remindBefore = alarm.getLstime() / 60;
                                    item.label = alarm.getInfo();
                                    items.add(item);
                                }
                            }
                            showProgress("");
                            // The remaining alarms become one clock command string, which is
                            // hex-encoded and sent as a single AlarmSyncRequest through the BLE
                            // manager.
                            final String clockCommand = CommandEncoder.buildClockCommand(items);
                            BongApp.getComponent().getBleManager().sendRequest(
                                    new AlarmSyncRequest(ParamUtils.toHex(clockCommand), new BleCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // The callback can arrive after the fragment is
                                            // detached. In that case nothing is saved and no UI is
                                            // touched.
                                            if (!isAdded()) {
                                                return;
                                            }
                                            if (isAdded()) {
                                                // The list is read again from the adapter at
                                                // callback time, and the index is removed only if it
                                                // is still in range. The shortened list is then
                                                // saved to the alarm setting before the adapter is
                                                // refreshed.
                                                final AlarmListModel alarmListModel = buildAlarmListModel();
                                                ArrayList<AlarmModel> alarms = alarmListModel.getAlarms();
                                                if (index < alarms.size()) {
                                                    alarms.remove(index);
                                                }
                                                alarmListModel.setAlarms(alarms);
                                                alarmRepository.setAlarmList(alarmListModel);
                                                showMessageAndHideProgress(getResources().getString(R.string.wristband_alarm_delete_success));
                                                // The adapter refresh is posted to the UI thread
                                                // because the callback thread is not fixed by this
                                                // code.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        if (adapter != null) {
                                                            adapter.setAlarms(alarmListModel);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                            }

                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            if (!isAdded()) {
                                                return;
                                            }
                                            if (isAdded())
                                                showMessageAndHideProgress(getResources().getString(R.string.wristband_alarm_delete_fail));
                                        }
                                    }));
                        } catch (Exception e) {
                            // Any exception while building or sending the command ends the delete
                            // with the failure toast, and the dialog is dismissed. The stored list
                            // stays unchanged.
                            e.printStackTrace();
                            showMessageAndHideProgress(getResources().getString(R.string.wristband_alarm_delete_fail));
                        }
                    } else {

                        showProgress(getString(R.string.text_loading));

                        // This path hands the single alarm being deleted to DeviceSyncManager with
                        // a true flag, instead of rewriting the whole list.
                        DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
                        deviceSyncManager.syncAlarm(alarms.get(index), true, new DeviceSyncManager.Callback() {
                            @Override
                            public void onSuccess() {
                                if (!isAdded()) {
                                    return;
                                }
                                if (isAdded()) {
                                    // As in the BLE path, the stored list shrinks only after the
                                    // device call succeeds, and only if the index is still in
                                    // range.
                                    final AlarmListModel alarmListModel = buildAlarmListModel();
                                    ArrayList<AlarmModel> alarms = alarmListModel.getAlarms();
                                    if (index < alarms.size()) {
                                        alarms.remove(index);
                                    }
                                    alarmListModel.setAlarms(alarms);
                                    alarmRepository.setAlarmList(alarmListModel);
                                    showMessageAndHideProgress(getResources().getString(R.string.wristband_alarm_delete_success));
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (adapter != null) {
                                                adapter.setAlarms(alarmListModel);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // The failure is logged even when the fragment is detached, but
                                // the toast and dialog dismissal happen only while it is added.
                                Log.e(TAG, "onFail ", e);
                                if (!isAdded()) {
                                    return;
                                }
                                if (isAdded())
                                    showMessageAndHideProgress(getResources().getString(R.string.wristband_alarm_delete_fail));

                            }
                        });

                    }
                }
            }
        };
        // The layout manager, adapter and animator are attached only after the listener is set, so
        // row actions report to this fragment from the first bind.
        recyclerView.setLayoutManager(layoutManager);//把创建好的Manger给它
        recyclerView.setAdapter(adapter);//通过Adapter把内容填写进去
        recyclerView.setItemAnimator(animator);
        setCustomStatusColor(R.color.white);
        return v;
    }

    /**
     * Creates the fragment with an empty arguments bundle, and onCreate reads no values from it.
     */
    public static CardAlarmClockFragment newInstance() {
        Bundle args = new Bundle();
        CardAlarmClockFragment fragment = new CardAlarmClockFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only RESULT_OK with request code 103 and non-null data is handled. The Serializable extra
     * "add_alarm" replaces the shared list and redraws the adapter, and a missing extra leaves the
     * list as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103 && data != null) {
                Bundle bundle = data.getExtras();
                AlarmListModel alarmListModel = (AlarmListModel) bundle.getSerializable("add_alarm");
                new StringBuilder("onActivityResult mAlarmListModel = ").append(alarmListModel);
                if (alarmListModel != null) {
                    this.alarmListModel = alarmListModel;
                    adapter.setAlarms(alarmListModel);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and animator are detached from the RecyclerView before the references are
        // cleared. After this, adapter is null, so the delete callbacks skip their refresh.
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        // A dialog that is not showing keeps its reference and is reused by showProgress if the
        // view is created again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        adapter = null;
        layoutManager = null;
    }


    /**
     * Copies the adapter's current alarms into the shared model and returns that same instance,
     * not a copy. It needs a non-null adapter, so it only works between onCreateView and
     * onDestroyView.
     */
    final AlarmListModel buildAlarmListModel() {
        alarmListModel.setAlarms(adapter.alarms);
        return alarmListModel;
    }


    /**
     * Creates one non-cancelable dialog on first use and reuses it afterwards. Calling it again
     * while the dialog is showing only changes the message.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Does nothing once the fragment is detached. A null message skips the toast, so
     * onActionFinish only dismisses the dialog. The toast is posted to the UI thread, and the
     * dialog is dismissed but kept for reuse.
     */
    final void showMessageAndHideProgress(final String message) {
        if (!isAdded()) {
            return;
        }
        if (message != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getActivity(), message);
                }
            });
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
