/*
 * Settings screen for the call reminder switch. On creation it shows a how-it-works guide once if
 * the stored "hawk_phone_prompt" flag is set, picks the title by device series, and sets the
 * switch from the stored call reminder setting. Toggling the switch stores the new value at once.
 * On Bong3 or Bong4-series devices it also shows a progress dialog and queues a BLE request built
 * by CommandEncoder.buildFourFlagCommand. The reply or error callback closes the shared
 * progressDialog, and an error rolls the stored setting and the switch back to their old state.
 */
package cn.dalrerel.bong.setting.bong3.telnotification;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.setting.BaseSettingFragment;

import com.tencent.open.utils.Global;

import unnamed.AlarmRequest;
import unnamed.CommandEncoder;
import unnamed.HawkUtil;
import unnamed.HexUtil;
import unnamed.PhoneRemindFragmentBinding;
import unnamed.ResponseCallback;

public class TelNotificationFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener {
    PhoneRemindFragmentBinding binding;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.phone_remind_fragment, container, false);
        binding.setFragment(this);
        // The flag is removed as soon as it is read, so the guide appears automatically only once
        // for each time the flag is set; afterwards it is reachable through the icon click below.
        if (HawkUtil.getOrDefault("hawk_phone_prompt", false)) {
            HawkUtil.remove("hawk_phone_prompt");
            showCallRemindGuide();
        }

        if (BongApp.getComponent().getUserManager().isBong4Series()) {
            binding.titleText.setText(getResources().getString(R.string.new_call_text));
        } else {
            binding.titleText.setText(getResources().getString(R.string.sms_calllist_text));
        }
        // The initial state is applied before the listener is attached, so restoring the stored
        // value does not trigger onCheckedChanged or send a device request.
        binding.telSwitch.setChecked(BongApp.getComponent().getSettings().callReminderSetting.isEnabled());
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelNotificationFragment.this.showCallRemindGuide();
            }
        });
        binding.telSwitch.setOnCheckedChangeListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCustomStatusColor(R.color.white);
    }

    /**
     * Builds the guide dialog: Cancel just dismisses it, and the settings button leaves the app
     * for the system screen where this app's permissions can be changed.
     */
    final void showCallRemindGuide() {
        onUmengEvent("assistant_callrem_guide");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.how_it_works));
        builder.setMessage(getString(R.string.onenet_add_local_device_content))
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system page with this app's details
                Intent intent = new Intent();
                // On API 9 and later, the standard app-details action is opened with a "package:"
                // URI for this app. Otherwise the else-if branch covers FROYO and older, launching
                // the old InstalledAppDetails activity with the package name passed as an extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", TelNotificationFragment.this.getContext().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction("android.intent.action.VIEW");
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", Global.getPackageName());
                }
                TelNotificationFragment.this.startActivity(intent);
            }
        }).show();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tel_switch:
                onUmengEvent("assistant_callrem_onoff");
                // Only these device types get a request sent to the band; for other devices the
                // toggle just updates the stored setting below.
                if (BongApp.getComponent().getUserManager().isBong3() || BongApp.getComponent().getUserManager().isBong4Series()) {
                    showDialog(getString(R.string.syn_setting));
                    AlarmRequest request = new AlarmRequest(CommandEncoder.buildFourFlagCommand(), new ResponseCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onReceive(byte[] response) {
                            HexUtil.toHexString(response);
                            // The dialog is dismissed and the field cleared, so the next
                            // showDialog call builds a fresh one; the same guard appears in
                            // onError.
                            if (TelNotificationFragment.this.progressDialog != null && TelNotificationFragment.this.progressDialog.isShowing()) {
                                TelNotificationFragment.this.progressDialog.dismiss();
                                TelNotificationFragment.this.progressDialog = null;
                            }
                            showSuccessTip(R.string.set_up_success);
                        }

                        @Override
                        public void onError(Exception e) {
                            if (TelNotificationFragment.this.progressDialog != null && TelNotificationFragment.this.progressDialog.isShowing()) {
                                TelNotificationFragment.this.progressDialog.dismiss();
                                TelNotificationFragment.this.progressDialog = null;
                            }
                            showErrorTip(R.string.set_up_failure);
                            // Rollback on failure: both the stored setting and the switch go back
                            // to the value before the toggle, undoing the store made right after
                            // the request was queued.
                            BongApp.getComponent().getSettings().callReminderSetting.setEnabled(!isChecked);
                            binding.telSwitch.setChecked(!isChecked, false);
                        }
                    });
                    BongApp.getComponent().getBleManager().addRequest(request);
                }
                // This runs straight after the request is queued, without waiting for the reply,
                // so the stored value changes first and only onError undoes it.
                BongApp.getComponent().getSettings().callReminderSetting.setEnabled(isChecked);
                return;
        }
    }

    /**
     * Does nothing while the fragment is not added. It reuses a single non-cancelable
     * ProgressDialog, only replaces its message when one already exists, and calls show only if it
     * is not already showing, so repeated calls never stack dialogs.
     */
    @Override
    public void showDialog(String message) {
        if (isAdded()) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setCancelable(false);
            }
            this.progressDialog.setMessage(message);
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        }
    }
}
