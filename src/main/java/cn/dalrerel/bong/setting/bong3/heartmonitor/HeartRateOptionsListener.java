/*
 * Receives the interval picker's choice and writes the chosen label into the given TextView. It
 * then asks the fragment to send that interval with the switch on; notify is false, so a failed
 * send restores only the label.
 */
package cn.dalrerel.bong.setting.bong3.heartmonitor;

import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

final class HeartRateOptionsListener implements OptionsPopupWindow.OnOptionsSelectListener {
    final AutoHeartMonitorFragment fragment;
    final ArrayList configs;
    final TextView textView;

    HeartRateOptionsListener(final AutoHeartMonitorFragment fragment, final ArrayList configs, final TextView textView) {
        this.fragment = fragment;
        this.configs = configs;
        this.textView = textView;
    }

    @Override
    public void onOptionsSelect(final int option1, final int option2, final int option3) {
        // Selections that arrive after the fragment is detached are ignored.
        if (this.fragment.isAdded() && this.configs != null) {
            this.textView.setText((CharSequence) this.configs.get(option1));
            this.fragment.setHeartMonitor(true, option1, false);
        }
    }
}
