/*
 * Handles the do-not-disturb range picker: option1 is the start wheel's position and option2 the
 * end wheel's, both indexing the fragment's timeOptions. A valid pair is written into the range
 * text and sent in TIME_MODE with the feature enabled.
 */
package cn.dalrerel.bong.setting.bong3.nodisturb;

import com.bigkoo.pickerview.OptionsPopupWindow;

import cn.dalrerel.bong.R;

import unnamed.ToastUtils;

final class NoDisturbTimeOptionsListener implements OptionsPopupWindow.OnOptionsSelectListener {
    final NoDisturbFragment fragment;

    NoDisturbTimeOptionsListener(final NoDisturbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(final int option1, final int option2, final int option3) {
        if (this.fragment.isAdded()) {
            // Equal start and end positions are refused with an error toast, and nothing is sent.
            if (option1 == option2) {
                ToastUtils.showErrorToast(this.fragment.getActivity(), this.fragment.getString(R.string.time_is_not_right));
            } else {
                // Positions past the end of the list are ignored without any message.
                if (option1 >= this.fragment.timeOptions.size() || option2 >= this.fragment.timeOptions.size()) {
                    return;
                }
                this.fragment.binding.endTimeText.setText((this.fragment.timeOptions.get(option1) + "-" + this.fragment.timeOptions.get(option2)));
                this.fragment.updateNoDisturbTime(NoDisturbFragment.NoDisturbMode.TIME_MODE, true, this.fragment.timeOptions.get(option1), this.fragment
                        .timeOptions.get(option2));
            }
        }
    }
}
