/*
 * Receives the outcome of a do-not-disturb BLE request made by updateNoDisturbTime. It holds the
 * mode, the requested on/off state and the parsed times. Success can then store exactly what was
 * sent, and a failed toggle can be undone.
 */
package cn.dalrerel.bong.setting.bong3.nodisturb;

import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.model.DisturbModel;

import unnamed.BleCallback;
import unnamed.ToastUtils;

final class NoDisturbUpdateCallback implements BleCallback {
    final NoDisturbFragment fragment;
    final int mode;
    final boolean isChecked;
    final DisturbModel disturbModel;

    NoDisturbUpdateCallback(final NoDisturbFragment fragment, final int mode, final boolean isChecked, final DisturbModel disturbModel) {
        this.fragment = fragment;
        this.mode = mode;
        this.isChecked = isChecked;
        this.disturbModel = disturbModel;
    }

    @Override
    public void onError(final Exception e) {
        // The error is logged even when the fragment is detached; the UI work below runs only
        // while it is added.
        Log.e(NoDisturbFragment.TAG, "onError: ", e);
        if (this.fragment.isAdded()) {
            this.fragment.dismissProgressDialog();
            ToastUtils.showWarningToast(this.fragment.getActivity(), this.fragment.getString(R.string.sync_update_failed));
            // A failed time change leaves the switch and the shown range as they are.
            if (NoDisturbFragment.NoDisturbMode.TIME_MODE == this.mode) {
                return;
            }
            if (NoDisturbFragment.NoDisturbMode.TOGGLE_MODE == this.mode) {
                // Turns the switch back to its state before the toggle, then shows the time row
                // only if the switch is now on.
                this.fragment.binding.noDisturbSwitch.setChecked(!this.isChecked, false);
                if (this.fragment.binding.noDisturbSwitch.isChecked()) {
                    this.fragment.binding.timeLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.binding.timeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        if (this.fragment.isAdded()) {
            this.fragment.dismissProgressDialog();
            ToastUtils.showSuccessToast(this.fragment.getActivity(), this.fragment.getString(R.string.config_success));
            // Settings are written only on success, so the next onCreateView read shows what the
            // device accepted.
            BongApp.getComponent().getSettings().disturbSetting.setEnabled(this.isChecked);
            BongApp.getComponent().getSettings().disturbSetting.setDisturbTime(this.disturbModel.getStartHour(), this.disturbModel.getStartMin(), this.disturbModel.getEndHour
                    (), this.disturbModel.getEndMin());
        }
    }
}
