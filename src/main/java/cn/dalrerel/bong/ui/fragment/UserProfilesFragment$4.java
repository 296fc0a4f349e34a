/*
 * Handles a pick from the birth-year picker. The option at the first index is shown in the birth
 * text view, the title's right view becomes visible, and the option is converted with
 * NumberUtil.toInt and passed to the user's setBirthday.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPopupWindow;

import unnamed.NumberUtil;

final class UserProfilesFragment$4 implements OptionsPopupWindow.OnOptionsSelectListener {
    final UserProfilesFragment fragment;

    UserProfilesFragment$4(UserProfilesFragment userProfilesFragment) {
        this.fragment = userProfilesFragment;
    }

    @Override
    public final void onOptionsSelect(int i, int i2, int i3) {
        // An out-of-range index leaves the label, the title view and the user unchanged.
        if (i < this.fragment.birthYearOptions.size()) {
            this.fragment.tvUserBirth.setText((CharSequence) this.fragment.birthYearOptions.get(i));
            this.fragment.mTitleRight.setVisibility(View.VISIBLE);
            this.fragment.user.setBirthday(NumberUtil.toInt((Object) this.fragment.birthYearOptions.get(i)));
        }
    }
}
