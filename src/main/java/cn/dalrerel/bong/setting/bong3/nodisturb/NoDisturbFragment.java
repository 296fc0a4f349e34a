/*
 * Shows the do-not-disturb switch and its time range, and sends changes to the device. The range
 * is kept in endTimeText as "H:MM-H:MM". The switch handler and NoDisturbTimeOptionsListener both
 * read or write that text and call updateNoDisturbTime, which parses it into a DisturbModel,
 * encodes it and sends it over BLE. NoDisturbUpdateCallback then saves the values on success, or
 * turns the switch back after a failed toggle.
 */
package cn.dalrerel.bong.setting.bong3.nodisturb;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.DisturbModel;
import cn.dalrerel.bong.setting.BaseSettingFragment;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import unnamed.AlarmSyncRequest;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.DisturbSetting;
import unnamed.NoDisturbFragmentBinding;
import unnamed.NumberUtil;
import unnamed.ParamUtils;

/**
 * 免打扰设置
 */
public class NoDisturbFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = NoDisturbFragment.class.getSimpleName();
    /**
     * Picker labels shared with NoDisturbTimeOptionsListener, which maps the selected positions
     * back to times; filled on first use of the picker.
     */
    ArrayList<String> timeOptions;
    NoDisturbFragmentBinding binding;
    ProgressDialog progressDialog;
    /**
     * Data for the second wheel: a single entry pointing at timeOptions, so both wheels offer the
     * same times.
     */
    private ArrayList<ArrayList<String>> timeOptionGroups;
    private OptionsPopupWindow optionsPopup;

    public NoDisturbFragment() {
        this.timeOptions = new ArrayList<>();
        this.timeOptionGroups = new ArrayList<>();
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.time_layout:
                    onUmengEvent("assistant_dnd_set");
                    showTimePicker();
                    break;

            }
        }
    };

    /**
     * Builds 24 × 12 = 288 labels, with the hour unpadded and the minute padded in 5-minute steps:
     * "0:00", "0:05", …, "23:55". The default selection is 22:00 (index 22×12 = 264) to 8:00
     * (index 96). These are replaced by the two halves of the shown range when it splits into
     * exactly two parts.
     */
    private void showTimePicker() {
        if (this.timeOptions.size() == 0) {
            for (int i = 0; i < 24; ++i) {
                for (int j = 0; j < 60; j += 5) {
                    this.timeOptions.add(i + ":" + padTime(j));
                }
            }
        }
        if (this.timeOptionGroups.size() == 0) {
            this.timeOptionGroups.add(this.timeOptions);
        }
        int startIndex = indexOfTime(this.timeOptions, "22:00");
        int endIndex = indexOfTime(this.timeOptions, 8 + ":" + padTime(0));
        try {
            // A shown time off the 5-minute grid, for example "7:03", is not in the list and so
            // selects index 0 ("0:00").
            String[] timeArray = binding.endTimeText.getText().toString().split("-");
            if (timeArray.length == 2) {
                startIndex = indexOfTime(this.timeOptions, timeArray[0]);
                endIndex = indexOfTime(this.timeOptions, timeArray[1]);
            }
        } catch (Exception e) {
        }
        final OptionsPopupWindow.OnOptionsSelectListener onOptionsSelectListener = new NoDisturbTimeOptionsListener(this);
        if (this.optionsPopup == null) {
            this.optionsPopup = new OptionsPopupWindow(this.getActivity());
        }
        // Passing false keeps the two wheels independent, so start and end are chosen separately.
        this.optionsPopup.setPicker(this.timeOptions, this.timeOptionGroups, false);
        this.optionsPopup.setSelectOptions(startIndex, endIndex);
        this.optionsPopup.setLabels("~");
        this.optionsPopup.setFocusable(true);
        this.optionsPopup.setCyclic(false);
        this.optionsPopup.setOnoptionsSelectListener(onOptionsSelectListener);
        this.optionsPopup.showAtLocation(this.getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the position of time, or 0 when the list is null or empty, time is null, or the
     * label is absent.
     */
    private static int indexOfTime(final ArrayList list, final String time) {
        int indexOf = 0;
        if (list != null && list.size() != 0 && time != null) {
            indexOf = list.indexOf(time);
            if (indexOf <= 0) {
                indexOf = 0;
            }
        }
        return indexOf;
    }

    /**
     * Pads single-digit values to two digits: 5 gives "05", 30 gives "30".
     */
    private static String padTime(final int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }


    /**
     * Only a showing dialog is dismissed and dropped, so the next showDialog builds a new one.
     */
    void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.no_disturb_fragment, container, false);
        binding.setFragment(this);
        binding.timeLayout.setOnClickListener(this.clickListener);
        setCustomStatusColor(R.color.white);
        // The time row is shown only while the feature is enabled. The switch is set before its
        // listener is attached, so restoring it sends nothing.
        DisturbSetting config = BongApp.getComponent().getSettings().disturbSetting;
        if (config.isEnabled()) {
            binding.timeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.timeLayout.setVisibility(View.GONE);
        }
        // Writes the stored range in the "H:MM-H:MM" form that the picker and updateNoDisturbTime
        // parse; for example 22, 0, 8, 0 gives "22:00-8:00".
        binding.endTimeText.setText(config.model.getStartHour() + ":" + padTime(config.model.getStartMin()) + "-" + config.model.getEndHour() + ":" + padTime(config.model.getEndMin()));
        binding.noDisturbSwitch.setChecked(config.isEnabled());
        binding.noDisturbSwitch.setOnCheckedChangeListener(this);
        return binding.getRoot();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.no_disturb_switch:
                onUmengEvent("assistant_dnd_onoff");
                if (isChecked) {
                    binding.timeLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.timeLayout.setVisibility(View.GONE);
                }
                // The shown range is resent with the new on/off state. Text that does not split
                // into two parts throws here and is only printed, so nothing is sent.
                try {
                    String[] timeArray = binding.endTimeText.getText().toString().split("-");
                    this.updateNoDisturbTime(NoDisturbMode.TOGGLE_MODE, isChecked, timeArray[0], timeArray[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Splits each "H:MM" at ':' into hour and minute, then encodes the on/off flag (1 or 0) with
     * the four numbers and sends an AlarmSyncRequest. The callback receives mode, enabled and the
     * parsed model, so it can save or revert. A malformed time throws before the dialog is shown
     * and is only logged.
     */
    final void updateNoDisturbTime(final int mode, final boolean enabled, final String startTime, final String endTime) {
        try {
            final String[] startParts = startTime.split(":");
            final String[] endParts = endTime.split(":");

            Log.e(TAG, startTime);
            Log.e(TAG, endTime);
            final DisturbModel bodyModel = new DisturbModel();
            bodyModel.setStartHour(NumberUtil.toInt(startParts[0]));
            bodyModel.setStartMin(NumberUtil.toInt(startParts[1]));
            bodyModel.setEndHour(NumberUtil.toInt(endParts[0]));
            bodyModel.setEndMin(NumberUtil.toInt(endParts[1]));
            Log.e(TAG, "updateDevicesNoDisturb1");
            final int enabledFlag = enabled ? 1 : 0;
            Log.e(TAG, "updateDevicesNoDisturb2");
            final String buildConfigString = CommandEncoder.buildConfigString(enabledFlag, bodyModel.getStartHour(), bodyModel.getStartMin(), bodyModel.getEndHour(),
                    bodyModel.getEndMin());
            this.showDialog(this.getString(R.string.no_disturb_setting_progress));
            BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(ParamUtils.encode(buildConfigString),
                    new NoDisturbUpdateCallback(this, mode, enabled, bodyModel)));
        } catch (Exception e) {
            Log.e(TAG, "updateNoDisturbTime exception");
        }
    }

    @Override
    public void showDialog(String msg) {
        // Nothing is shown while the fragment is detached; the dialog is non-cancelable, so it
        // stays until NoDisturbUpdateCallback dismisses it.
        if (isAdded()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Tells NoDisturbUpdateCallback which action started a request: TOGGLE_MODE for the switch,
     * whose failure reverts the switch, and TIME_MODE for the picker, whose failure leaves the
     * view as it is.
     */
    public static final class NoDisturbMode {
        public static final int TOGGLE_MODE = 1;
        public static final int TIME_MODE = 2;
        private static final int[] MODES;

        protected NoDisturbMode() {
        }

        static {
            MODES = new int[]{NoDisturbMode.TOGGLE_MODE, NoDisturbMode.TIME_MODE};
        }
    }
}
