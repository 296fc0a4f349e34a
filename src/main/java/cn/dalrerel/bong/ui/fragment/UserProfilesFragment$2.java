/*
 * Handles a pick from the two-column weight picker. The integer part comes from
 * weightIntegerOptions at the first index, and the decimal part comes from the first inner list of
 * weightDecimalOptions at the second index. Their concatenation is shown as the label and parsed
 * into the user's weight.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.util.ArrayList;

import unnamed.NumberUtil;

final class UserProfilesFragment$2 implements OptionsPopupWindow.OnOptionsSelectListener {
    final UserProfilesFragment fragment;

    UserProfilesFragment$2(UserProfilesFragment userProfilesFragment) {
        this.fragment = userProfilesFragment;
    }

    @Override
    public final void onOptionsSelect(int i, int i2, int i3) {
        // Only the first index is checked against its list; the second index goes straight into
        // the inner list.
        if (i < this.fragment.weightIntegerOptions.size()) {
            this.fragment.tvUserWeight.setText(this.fragment.weightIntegerOptions.get(i) + ((String) ((ArrayList) this.fragment.weightDecimalOptions.get(0)).get(i2)));
            this.fragment.mTitleRight.setVisibility(View.VISIBLE);
            // The same concatenated string as the label is parsed, so the text shown and the
            // stored value come from one pair of options.
            this.fragment.user.setWeight(NumberUtil.parseFloatOrDefault(this.fragment.weightIntegerOptions.get(i) + ((String) ((ArrayList) this.fragment.weightDecimalOptions.get(0)).get(i2))));
        }
    }
}
