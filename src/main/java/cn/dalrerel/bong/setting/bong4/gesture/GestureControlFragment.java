/*
 * Settings screen for a single display flag, the "wrist" setting of the band's display
 * configuration. It reads the DisplayConfigModel held by the app's displayConfigSetting to set the
 * switch. A toggle updates that model, encodes all six display flags into one function-switch
 * command, and queues it on the BLE manager. A reply saves the configuration and shows a success
 * toast, while an error reverts both the switch and the model's wrist flag without saving.
 */
package cn.dalrerel.bong.setting.bong4.gesture;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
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
import unnamed.GestureControlFragmentBinding;
import unnamed.HexUtil;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public class GestureControlFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener {
    GestureControlFragmentBinding binding;
    DisplayConfigSetting configHolder;
    private AnimationDrawable animation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gesture_control_fragment, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The holder is cached in a field because the request callbacks use it later to save the
        // configuration.
        configHolder = BongApp.getComponent().getSettings().displayConfigSetting;
        final DisplayConfigModel displayConfigModel = configHolder.displayConfigModel;
        // The stored value is applied before the listener is attached, so showing it does not send
        // a command to the band.
        binding.gestureSwitch.setChecked(displayConfigModel.isWrist());
        binding.gestureSwitch.setOnCheckedChangeListener(this);
        setCustomStatusColor(R.color.white);
        // The gesture image background must be an AnimationDrawable or this cast throws; onDestroy
        // stops it.
        animation = (AnimationDrawable) binding.gestureImage.getBackground();
        animation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.gesture_switch:
                onUmengEvent("deviceset_gesture_lightscr");
                showProgressDialog(R.string.syn_setting);
                // This is the same model object the holder keeps, not a copy, so setWrist changes
                // the in-memory setting before the band confirms; it is written to storage only in
                // onReceive.
                final DisplayConfigModel displayConfigModel = configHolder.displayConfigModel;
                displayConfigModel.setWrist(isChecked);
                // The command always carries all six flags, with the five untouched ones taken
                // from the current model. For example, with only isAuto true and wrist switched
                // on, it encodes vertical=false, auto=true, right=false, highlight=false,
                // wrist=true, sleep=false.
                byte[] payload = CommandEncoder.buildFunctionSwitchCommand(displayConfigModel.isVertical(),
                        displayConfigModel.isAuto(),
                        displayConfigModel.isRight(),
                        displayConfigModel.isHighlight(),
                        displayConfigModel.isWrist(),
                        displayConfigModel.isSleep());
                AlarmRequest alarmRequest = new AlarmRequest(payload, new ResponseCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onReceive(byte[] response) {
                        new StringBuilder("onReceive: rsp ").append(HexUtil.toHexString(response));
                        closeProgressDialog();
                        // The model was already changed before sending; these calls store it in
                        // the holder and persist it only once the band has replied.
                        configHolder.setDisplayConfigModel(displayConfigModel);
                        configHolder.saveSetting();
                        // The reply can arrive after the fragment is detached, when getActivity
                        // and getString would fail, so the toast is shown only while the fragment
                        // is still added.
                        if (isAdded())
                            ToastUtils.showWarningToast(getActivity(), getString(R.string.set_up_success));
                    }

                    @Override
                    public void onError(Exception e) {
                        closeProgressDialog();
                        showErrorTip(R.string.set_up_failure);
                        // Failure puts both the switch and the shared model back to the previous
                        // wrist value; nothing is saved on this path.
                        binding.gestureSwitch.setChecked(!isChecked, false);
                        displayConfigModel.setWrist(!isChecked);
                    }
                });
                BongApp.getComponent().getBleManager().addRequest(alarmRequest);
                return;
        }
    }
}
