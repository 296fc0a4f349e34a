/*
 * Turns the sleep reminder on or off through a switch whose start state comes from the shared
 * display config settings. Each change writes the new flag into the shared model and sends one
 * function-switch command over BLE that carries all six display flags, so the other five are
 * resent unchanged. A reply stores the model through the settings holder; an error flips the
 * switch and the flag back.
 */
package cn.dalrerel.bong.setting.bong4.sleepremind;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.DisplayConfigModel;
import cn.dalrerel.bong.setting.BaseSettingFragment;

import unnamed.AlarmRequest;
import unnamed.CommandEncoder;
import unnamed.DisplayConfigSetting;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.SleepRemindBinding;
import unnamed.ToastUtils;

public class B4SleepFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener {

    SleepRemindBinding binding;
    DisplayConfigSetting holder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sleep_remind, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.black);
        // Shared settings object; the model read here is the one changed and stored in
        // onCheckedChanged.
        holder = BongApp.getComponent().getSettings().displayConfigSetting;
        boolean sleep = holder.displayConfigModel.isSleep();
        binding.remindSwitch.setChecked(sleep);
        // Added after setChecked, so loading the saved state does not send a command.
        binding.remindSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the reminder switch is handled; other ids do nothing.
        switch (buttonView.getId()) {
            case R.id.remind_switch:
                final boolean newState = isChecked;
                final DisplayConfigModel config = holder.displayConfigModel;
                // Set before the command is built, so the command carries the new value together
                // with the other current flags.
                config.setSleep(newState);
                showProgressDialog(R.string.setting_frag_tip2);
                BongApp.getComponent().getBleManager().send(new AlarmRequest(CommandEncoder.buildFunctionSwitchCommand(config.isVertical(),
                        config.isAuto(), config.isRight(), config.isHighlight(), config.isWrist(),
                        config.isSleep()), new
                        ResponseCallback() {
                            @Override
                            public void onReceive(byte[] resp) {
                                new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(resp));
                                closeProgressDialog();
                                config.setSleep(newState);
                                // Stores the updated model through the holder.
                                holder.setDisplayConfigModel(config);
                                // The toast needs the activity and its resources, so it is skipped
                                // once the fragment is detached.
                                if (isAdded())
                                    ToastUtils.showWarningToast(getActivity(), getString(R.string.warn_set_success));
                            }

                            @Override
                            public void onError(Exception e) {
                                closeProgressDialog();
                                showErrorTip(R.string.warn_set_failed);
                                // Puts the switch back to its prior state and restores the flag,
                                // so the switch and the model agree again.
                                binding.remindSwitch.setChecked(!newState, false);
                                config.setSleep(!newState);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
                break;
            default:
        }
    }
}
