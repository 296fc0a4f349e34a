/*
 * RecyclerView adapter showing the saved alarms followed by an "add" row, which disappears when
 * the list holds exactly five alarms. setAlarms derives the row count and limit state, and
 * onBindViewHolder fills each row and attaches its switch listener. Toggling a switch changes the
 * model first and then syncs with the device. When syncEnabled is set, it rebuilds and queues a
 * command for the whole list over BLE; otherwise it syncs the single alarm through
 * DeviceSyncManager. On success it saves the list to settings; on failure it reverts the model and
 * rebinds. Clicks on rows, delete icons and the add button are sent to OnAlarmActionListener with
 * the row index taken from view tags.
 */
package cn.dalrerel.bong.adpater;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.card.AlarmListModel;
import cn.dalrerel.bong.model.card.AlarmModel;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.ClockSettings;
import unnamed.CommandEncoder;
import unnamed.DeviceSyncManager;
import unnamed.ParamUtils;

public class AlarmClockAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final static String TAG = AlarmClockAdapter.class.getSimpleName();

    private Context context;
    /**
     * Row count, meaning the alarms plus the add row. Starting at 1 means that, before setAlarms,
     * the only row is the add row, so alarms (still null) is never read.
     */
    private int alarmCount = 1;
    /**
     * Read only during binding. Changing it shows its effect after the next notify.
     */
    public boolean editMode = false;
    /**
     * Chooses the sync path in the switch listener: a full-list BLE command when true, or a
     * single-alarm DeviceSyncManager sync when false.
     */
    public boolean syncEnabled = false;
    /**
     * True only when the list holds exactly five alarms. It blocks add clicks and removes the add
     * row.
     */
    private boolean limitReached = false;

    /**
     * Shared with the sync callbacks, which replace entries in place and then save the whole list.
     */
    public ArrayList<AlarmModel> alarms = null;

    /**
     * onActionStart and onActionFinish bracket each switch sync. The remaining methods receive
     * clicks, and the index methods receive the row position.
     */
    public interface OnAlarmActionListener {
        void onActionStart();

        void onActionFinish();

        void onAddClick();

        void onItemClick(int i);

        void onDeleteClick(int index);
    }

    public OnAlarmActionListener listener;

    public AlarmClockAdapter(Context context) {
        this.context = context;
    }

    public final void setAlarms(@Nullable AlarmListModel alarmListModel) {
        // A null model is replaced with a fresh AlarmListModel, so the list is taken from that
        // instead.
        if (alarmListModel == null) {
            alarmListModel = new AlarmListModel();
        }
        this.alarms = alarmListModel.getAlarms();
        // For 3 alarms this gives 4 rows, the last being the add row. For exactly 5 it gives 5
        // rows with no add row. Six or more again get size+1 rows, with limitReached false.
        if (alarms.size() == 5) {
            this.alarmCount = 5;
            limitReached = true;
        } else {
            limitReached = false;
            this.alarmCount = alarms.size() + 1;
        }
        StringBuilder builder = new StringBuilder("setAlarms size = ");
        builder.append(alarmCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (viewHolder instanceof AlarmHolder) {
            AlarmHolder alarmHolder = (AlarmHolder) viewHolder;

            // The add row is always last, so the position of an alarm row equals its index in
            // alarms.
            final int index = alarmHolder.getLayoutPosition();

            final AlarmModel alarm = alarms.get(index);

            // Remembers the switch state this row last saw. This lets the listener ignore
            // callbacks that report no change, such as the setChecked call below.
            final AtomicBoolean lastOn = new AtomicBoolean(alarm.isOn());
            // Pads hour and minute to two digits. For example, 7 and 5 become "07:05".
            alarmHolder.tvAlarmTime.setText(twoDigits(alarm.getHour()) + ":" + twoDigits(alarm.getMinute()));

            alarmHolder.tvAlarmName.setText(alarm.getInfo());

            // dayOn index 0 drives the day-7 label and indices 1 to 6 drive days 1 to 6, matching
            // the order copied into ClockSettings below.
            alarmHolder.tvAlarmDay7.setTextColor(getDayColor(alarm.getDayOn(), 0));
            alarmHolder.tvAlarmDay1.setTextColor(getDayColor(alarm.getDayOn(), 1));
            alarmHolder.tvAlarmDay2.setTextColor(getDayColor(alarm.getDayOn(), 2));
            alarmHolder.tvAlarmDay3.setTextColor(getDayColor(alarm.getDayOn(), 3));
            alarmHolder.tvAlarmDay4.setTextColor(getDayColor(alarm.getDayOn(), 4));
            alarmHolder.tvAlarmDay5.setTextColor(getDayColor(alarm.getDayOn(), 5));
            alarmHolder.tvAlarmDay6.setTextColor(getDayColor(alarm.getDayOn(), 6));


            // An lstime of 0 hides the area value and shows the "off" tip. Otherwise the value
            // shown is lstime/60 with integer division, so 1800 shows "30".
            if (alarm.getLstime() == 0) {
                alarmHolder.tvLightArea.setText("");
                alarmHolder.tvLightArea.setVisibility(View.INVISIBLE);
                alarmHolder.tvLightTip.setText(R.string.aligh_off);
            } else {
                alarmHolder.tvLightArea.setVisibility(View.VISIBLE);
                int tndex = alarm.getLstime();
                alarmHolder.tvLightArea.setText(tndex / 60 + "");
                alarmHolder.tvLightTip.setText(R.string.aligh_on);
            }


            // In edit mode the delete icon replaces the switch, and the switch is also disabled so
            // it cannot be toggled while hidden.
            if (editMode) {
                alarmHolder.ivDelete.setVisibility(View.VISIBLE);
                alarmHolder.btnSwitch.setVisibility(View.GONE);
                alarmHolder.btnSwitch.setEnabled(false);

            } else {
                alarmHolder.ivDelete.setVisibility(View.GONE);
                alarmHolder.btnSwitch.setVisibility(View.VISIBLE);
                alarmHolder.btnSwitch.setEnabled(true);

            }
            alarmHolder.btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // Returns early when the reported state matches lastOn, so only real changes
                    // start a sync.
                    if (lastOn.get() == isChecked) {
                        return;
                    }
                    Log.e(TAG, "onCheckedChanged isChecked = " + isChecked);
                    // lastOn is updated before syncing. After a failure, the rebind triggered by
                    // notifyDataChanged creates a new lastOn from the reverted model.
                    lastOn.set(isChecked);
                    if (listener != null) {
                        listener.onActionStart();
                    }
                    if (syncEnabled) {
                        try {
                            // The model is changed before the device confirms. Each failure branch
                            // below sets it back to !isChecked.
                            alarm.setOn(isChecked);

                            List<ClockSettings> settingsList = new ArrayList<>();
                            // The whole list is encoded on every toggle, with the toggled instance
                            // substituted by alarm ID, so the device receives every alarm and not
                            // only the changed one.
                            for (int i = 0, length = alarms.size(); i < length; i++) {
                                AlarmModel alarmModel = alarms.get(i);
                                if (alarmModel.getAlarmID() == alarm.getAlarmID()) {
                                    alarmModel = alarm;
                                }
                                ClockSettings settings = new ClockSettings();
                                settings.index = alarmModel.getAlarmID();
                                settings.on = alarmModel.isOn();
                                settings.delete = false;
                                settings.lazyMode = 0;
                                // Time is sent as minutes since midnight. For example, 7:30
                                // becomes 7*60+30 = 450.
                                settings.setTime(alarmModel.getHour() * 60 + alarmModel.getMinute());
                                // Days are copied only when dayOn has at least 7 entries.
                                // Otherwise the ClockSettings day fields keep their default
                                // values.
                                if (alarmModel.getDayOn().size() >= 7) {
                                    settings.day7On = alarmModel.getDayOn().get(0);
                                    settings.day1On = alarmModel.getDayOn().get(1);
                                    settings.day2On = alarmModel.getDayOn().get(2);
                                    settings.day3On = alarmModel.getDayOn().get(3);
                                    settings.day4On = alarmModel.getDayOn().get(4);
                                    settings.day5On = alarmModel.getDayOn().get(5);
                                    settings.day6On = alarmModel.getDayOn().get(6);
                                }
                                // Uses the same lstime/60 value that the row displays, so 1800
                                // sends 30.
                                settings.remindBefore = alarmModel.getLstime() / 60;
                                settings.label = alarmModel.getInfo();
                                settingsList.add(settings);
                            }
                            String alarmCmd = CommandEncoder.buildClockCommand(settingsList);
                            byte[] cmd = ParamUtils.toBytes(alarmCmd);
                            // The encoded command is queued on the app's BLE manager, and the
                            // callback reports the result of the request.
                            BongApp.getComponent().getBleManager().addRequest(new AlarmSyncRequest(cmd, new BleCallback() {
                                @Override
                                public final void onFailure(Exception e) {
                                    // On failure the user sees a toast, the model is reverted,
                                    // onActionFinish fires, and the list redraws with the old
                                    // state.
                                    showToast("修改失败");
                                    alarm.setOn(!isChecked);
                                    if (listener != null) {
                                        listener.onActionFinish();
                                    }
                                    notifyDataChanged();
                                }

                                @Override
                                public final void onSuccess() {
                                    // Puts the alarm back at its original index by matching the
                                    // ID, keeping list order. The whole list is then saved as the
                                    // stored alarm setting.
                                    for (int i = 0, length = alarms.size(); i < length; i++) {
                                        if (alarm.getAlarmID() == alarms.get(i).getAlarmID()) {
                                            alarms.remove(i);
                                            alarms.add(i, alarm);
                                            break;
                                        }
                                    }
                                    notifyDataChanged();
                                    AlarmListModel alarmListModel = new AlarmListModel();
                                    alarmListModel.setAlarms(alarms);

                                    BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList((alarmListModel));
                                    if (listener != null) {
                                        listener.onActionFinish();
                                    }
                                }
                            }));
                        } catch (Exception e) {
                            // An exception while encoding or queueing is handled the same way as a
                            // BLE failure: toast, revert, finish and redraw.
                            e.printStackTrace();
                            showToast("修改失败");
                            alarm.setOn(!isChecked);
                            if (listener != null) {
                                listener.onActionFinish();
                            }
                            notifyDataChanged();
                        }
                    } else {
                        // Without syncEnabled, only this alarm is sent, through DeviceSyncManager
                        // with the flag false. Its callbacks mirror the BLE path.
                        alarm.setOn(isChecked);
                        new DeviceSyncManager().syncAlarm(alarm, false, new DeviceSyncManager.Callback() {
                            @Override
                            public final void onSuccess() {
                                for (int i = 0, length = alarms.size(); i < length; i++) {
                                    if (alarm.getAlarmID() == alarms.get(i).getAlarmID()) {
                                        alarms.remove(i);
                                        alarms.add(i, alarm);
                                        break;
                                    }
                                }
                                notifyDataChanged();
                                AlarmListModel alarmListModel = new AlarmListModel();
                                alarmListModel.setAlarms(alarms);

                                BongApp.getComponent().getSettings().alarmClockSetting.setAlarmList((alarmListModel));
                                if (listener != null) {
                                    listener.onActionFinish();
                                }
                            }

                            @Override
                            public final void onFailure(Exception e) {
                                Log.e(TAG, "onFail ", e);
                                showToast("修改失败");
                                alarm.setOn(!isChecked);
                                if (listener != null) {
                                    listener.onActionFinish();
                                }
                                notifyDataChanged();
                            }
                        });
                    }

                }
            });
            // The listener is set before this call. A recycled holder therefore cannot fire the
            // previous row's listener, and because lastOn already equals isOn(), this row's own
            // callback returns early.
            alarmHolder.btnSwitch.setChecked(alarm.isOn());
            // The row index is stored in view tags so that onClick can recover it, because a
            // single click listener is shared by all rows.
            alarmHolder.alarmItem.setTag(index);
            alarmHolder.ivDelete.setTag(index);

        } else if (viewHolder instanceof AddHolder) {
            AddHolder addHolder = (AddHolder) viewHolder;
            // In edit mode the add row is hidden and disabled, so new alarms cannot be added while
            // deleting.
            if (editMode) {
                addHolder.btnValue.setEnabled(false);
                addHolder.btnValue.setVisibility(View.GONE);
            } else {
                addHolder.btnValue.setEnabled(true);
                addHolder.btnValue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts the refresh to the UI thread, so the sync callbacks can call it from any thread.
     * context must be an Activity here, or the cast throws.
     */
    final void notifyDataChanged() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns white for a day that is on. A day that is off, or an index beyond the list, returns
     * grey.
     */
    private int getDayColor(ArrayList<Boolean> dayOn, int index) {
        if (index < dayOn.size()) {
            if (dayOn.get(index)) {
                return context.getResources().getColor(R.color.white);
            } else {
                return context.getResources().getColor(R.color.clock_week_grey);
            }
        } else {
            return context.getResources().getColor(R.color.clock_week_grey);
        }
    }

    /**
     * Pads single digits with a leading zero. For example, 5 becomes "05" and 12 stays "12".
     */
    private static String twoDigits(int n) {
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

    /**
     * The toast is posted to the UI thread. When context is not an Activity, nothing is shown.
     */
    public final void showToast(final String message) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为添加按钮（1），闹钟已满时没有添加按钮
        if (!(alarmCount == 5 && limitReached)) {
            if (position == alarmCount - 1) {
                return 1;

            } else {
                return 0;
            }
        } else {
            return 0;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {//返回viewHolder 本身

        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        RecyclerView.ViewHolder viewHolder;

        // Type 0 inflates an alarm row. Any other type falls to default and inflates the add row.
        switch (viewType) {
            case 0:
                View alarmItemView = inflater.inflate(R.layout.item_alarm_list, viewGroup, false);
                viewHolder = new AlarmHolder(alarmItemView, AlarmClockAdapter.this);
                break;

            default:
                View addItemView = inflater.inflate(R.layout.item_add_value, viewGroup, false);
                viewHolder = new AddHolder(addItemView, AlarmClockAdapter.this);
                break;

        }


        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return alarmCount;
    }

    @Override
    public void onClick(View v) {
        // Sends clicks to the listener by view id. The delete icon and the row read their index
        // from the tag set during binding.
        if (v.getId() == R.id.iv_delete) {

            if (listener != null) {
                int index = (int) v.getTag();

                listener.onDeleteClick(index);
            }
        } else if (v.getId() == R.id.btn_add) {

            // Add clicks are ignored once limitReached is true, in addition to the add row being
            // hidden in that case.
            if (listener != null && !limitReached) {
                listener.onAddClick();
            }
        } else if (v.getId() == R.id.alarm_item) {
            int index = (int) v.getTag();
            if (listener != null) {
                listener.onItemClick(index);
            }
        }


    }

    /**
     * Common base class, so onBindViewHolder can cast every holder once and then branch on its
     * subtype.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class AlarmHolder extends BaseViewHolder {

        @BindView(R.id.tv_alarm_time)
        TextView tvAlarmTime;

        @BindView(R.id.tv_alarm_name)
        TextView tvAlarmName;
        @BindView(R.id.tv_light_area)
        TextView tvLightArea;
        @BindView(R.id.tv_light_tip)
        TextView tvLightTip;

        @BindView(R.id.switch_alarm)
        SwitchButton btnSwitch;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        @BindView(R.id.tv_alarm_day_7)
        TextView tvAlarmDay7;

        @BindView(R.id.tv_alarm_day_1)
        TextView tvAlarmDay1;

        @BindView(R.id.tv_alarm_day_2)
        TextView tvAlarmDay2;

        @BindView(R.id.tv_alarm_day_3)
        TextView tvAlarmDay3;

        @BindView(R.id.tv_alarm_day_4)
        TextView tvAlarmDay4;

        @BindView(R.id.tv_alarm_day_5)
        TextView tvAlarmDay5;

        @BindView(R.id.tv_alarm_day_6)
        TextView tvAlarmDay6;

        @BindView(R.id.alarm_item)
        RelativeLayout alarmItem;

        /**
         * The delete icon and row clicks go to the adapter's onClick. The switch gets its own
         * listener during binding.
         */
        public AlarmHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivDelete.setOnClickListener(listener);
            alarmItem.setOnClickListener(listener);
        }
    }

    public static class AddHolder extends BaseViewHolder {

        @BindView(R.id.btn_add)
        Button btnValue;

        /**
         * Receives the adapter itself as the click listener, so add clicks also pass through
         * onClick.
         */
        public AddHolder(View itemView, View.OnClickListener onAlarmActionListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnValue.setOnClickListener(onAlarmActionListener);
        }
    }

}
