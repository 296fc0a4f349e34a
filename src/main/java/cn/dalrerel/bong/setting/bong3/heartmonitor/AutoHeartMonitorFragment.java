/*
 * Lets the user turn automatic heart-rate measuring on or off. On devices where isBong4Series() is
 * true, the user can also pick a 15, 30 or 60 minute interval. The stored setting fills the switch
 * and the interval label when the view is built. The switch handler and HeartRateOptionsListener
 * both call setHeartMonitor, which encodes the choice and sends it over BLE behind a
 * non-cancelable progress dialog. The reply callback writes the new values back to the shared
 * settings, and the error callback restores the label and switch from those settings.
 */
package cn.dalrerel.bong.setting.bong3.heartmonitor;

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
import android.widget.TextView;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.AutoHeartRateModel;
import cn.dalrerel.bong.setting.BaseSettingFragment;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import unnamed.AlarmRequest;
import unnamed.AppState;
import unnamed.CommandEncoder;
import unnamed.DebouncedClickListener;
import unnamed.FragmentAutoMeasureHeartBinding;
import unnamed.ParamUtils;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

/**
 * 自动心率检测设置
 */
public class AutoHeartMonitorFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Copy of the stored model taken in onViewCreated; the switch handler reads its interval index
     * so that a toggle resends the current interval.
     */
    private AutoHeartRateModel heartRateModel;
    private FragmentAutoMeasureHeartBinding binding;
    /**
     * Created lazily by showDialog and set back to null by dismissProgressDialog, so each request
     * after a dismissal gets a new dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Interval labels at positions 0, 1 and 2, which setHeartMonitor maps to 15, 30 and 60
     * minutes; built only on the bong4 branch of onViewCreated.
     */
    ArrayList<String> intervalOptions;
    private OptionsPopupWindow optionsPopup;
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            switch (view.getId()) {
                case R.id.monitor_layout:
                    // Preselects the wheel at the label now shown, so the picker opens on the
                    // current interval.
                    int selectIndex = indexOfTime(intervalOptions, binding.titleText.getText().toString());
                    showOptionsPopup(intervalOptions, selectIndex, binding.titleText);
                    break;
            }
        }
    };

    public AutoHeartMonitorFragment() {
    }

    /**
     * Returns the position of time in list, or 0 when the list is null or empty, time is null, or
     * the label is absent (indexOf gives -1). Example: with the three interval labels and the
     * 30-minute label shown, the result is 1.
     */
    private static int indexOfTime(ArrayList list, String time) {
        int selectIndex = 0;
        if (list != null && list.size() != 0 && time != null) {
            int index = list.indexOf(time);
            if (index > 0) {
                selectIndex = index;
            }

        }
        return selectIndex;
    }


    /**
     * Only a dialog that is showing is dismissed and dropped; one that is not showing is kept for
     * showDialog to reuse.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The popup is built once and reused, but each call sets a new listener bound to the current
     * list and target label; it opens at the bottom of this fragment's view.
     */
    private void showOptionsPopup(ArrayList configs, int selectIndex, TextView textView) {
        OptionsPopupWindow.OnOptionsSelectListener onOptionsSelectListener = new HeartRateOptionsListener(this, configs, textView);
        if (optionsPopup == null) {
            optionsPopup = new OptionsPopupWindow(getActivity());
        }
        optionsPopup.setPicker(configs);
        optionsPopup.setSelectOptions(selectIndex);
        optionsPopup.setFocusable(true);
        optionsPopup.setOnoptionsSelectListener(onOptionsSelectListener);
        optionsPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auto_measure_heart, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.white);
        // Only bong4-series devices get the label list, the interval text and a content row that
        // follows the switch; a stored heart-rate value of 1 means on.
        if (BongApp.getComponent().getUserManager().isBong4Series()) {
            if (intervalOptions == null) {
                intervalOptions = new ArrayList<>();
                intervalOptions.add(getString(R.string.heart_monitor_fifteen));
                intervalOptions.add(getString(R.string.heart_monitor_thirty));
                intervalOptions.add(getString(R.string.heart_monitor_one_hour));
            }
            heartRateModel = BongApp.getComponent().getSettings().autoHeartRateSetting.autoHeartRateModel;
            boolean isChecked = heartRateModel.getHeartRate() == 1 ? true : false;
            binding.heartSwitch.setChecked(isChecked);
            // The stored interval index is used directly as a list position, so it has to be 0, 1
            // or 2.
            String str = intervalOptions.get(heartRateModel.getRouteMonitor());
            binding.titleText.setText(str);
            binding.contentLayout.setVisibility(heartRateModel.getHeartRate() == 1 ? View.VISIBLE : View.GONE);
        } else {
            heartRateModel = BongApp.getComponent().getSettings().autoHeartRateSetting.autoHeartRateModel;
            boolean isChecked = heartRateModel.getHeartRate() == 1 ? true : false;
            binding.heartSwitch.setChecked(isChecked);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onViewCreated has set the initial checked state, so
        // restoring that state does not send a command to the device.
        binding.heartSwitch.setOnCheckedChangeListener(this);
        binding.monitorLayout.setOnClickListener(clickListener);
        binding.heartSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.heart_switch:
                onUmengEvent("fitcare_smarthr_onoff");
                // A toggle keeps the stored interval and passes notify as true, so a failure also
                // turns the switch back.
                setHeartMonitor(isChecked, heartRateModel.getRouteMonitor(), true);
                break;
        }
    }

    /**
     * Maps index to minutes: 0 gives 15, 1 gives 30, 2 gives 60, and any other index leaves 0;
     * devices that are not bong4-series always send 60. notify is true from the switch and false
     * from the interval picker, and it decides whether an error reverts the switch.
     */
    final void setHeartMonitor(final boolean isChecked, final int index, final boolean notify) {
        onUmengEvent("fitcare_smarthr_time");
        showDialog(getString(R.string.setting_progress));

        int time = 0;
        switch (index) {
            case 0:
                time = 15;
                break;
            case 1:
                time = 30;
                break;
            case 2:
                time = 60;
                break;

        }
        if (!BongApp.getComponent().getUserManager().isBong4Series()) { // 不支持间隔设置时固定为 60 分钟
            time = 60;
        }
        String cmd = CommandEncoder.buildSwitchWithValueString(isChecked, time);
        // Both callbacks act only while the fragment is still added, since they touch views and
        // the activity.
        BongApp.getComponent().getBleManager().send(new AlarmRequest(ParamUtils.encode(cmd), new ResponseCallback() {
            @Override
            public void onResponse(byte[] data) {
                if (isAdded()) {
                    dismissProgressDialog();
                    ToastUtils.showSuccessToast(getActivity(), getString(R.string.config_success));
                    AutoHeartRateModel heartRateModel = BongApp.getComponent().getSettings().autoHeartRateSetting.autoHeartRateModel;

                    if (BongApp.getComponent().getUserManager().isBong4Series()) {
                        binding.contentLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The interval and on/off state are saved only after the device replies,
                        // so the stored settings match what the device accepted.
                        heartRateModel.setRouteMonitor(index);
                        AppState.heartIntervalChanged = true;
                    }
                    heartRateModel.setHeartRate(isChecked ? 1 : 0);
                    BongApp.getComponent().getSettings().autoHeartRateSetting.setAutoHeartRateModel(heartRateModel);
                }


            }

            @Override
            public void onError(Exception e) {
                // On failure the UI is rebuilt from the stored settings, which still hold the
                // values from before this request.
                if (isAdded()) {
                    Log.e("AutoHeartMonitor", "onError: ", e);
                    dismissProgressDialog();
                    ToastUtils.showWarningToast(getActivity(), getString(R.string.sync_update_failed));
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AutoHeartRateModel heartRateModel = BongApp.getComponent().getSettings().autoHeartRateSetting.autoHeartRateModel;
                            if (BongApp.getComponent().getUserManager().isBong4Series()) {
                                binding.titleText.setText(intervalOptions.get(heartRateModel.getRouteMonitor()));
                                // Only the switch path reverts the switch and content row; a
                                // picker failure restores just the interval label.
                                if (notify) {
                                    binding.heartSwitch.setChecked(!isChecked, false);
                                    binding.contentLayout.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                                }

                            } else {
                                // Devices without an interval choice have only the switch, so it
                                // is turned back to its earlier state.
                                binding.heartSwitch.setChecked(isChecked ? false : true, false);
                            }
                        }
                    });

                }
            }

            public void onSuccess() {

            }

        }));
    }

    @Override
    public void showDialog(String msg) {
        // Nothing is shown while the fragment is detached; the user cannot cancel the dialog, so
        // it stays until a callback dismisses it.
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
}
