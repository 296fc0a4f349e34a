/*
 * Handles a pick from the height picker. The option at the first index is shown in the height text
 * view, the title's right view becomes visible, and the same option is converted with
 * NumberUtil.toInt into the user's height.
 */
package cn.dalrerel.bong.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPopupWindow;

import unnamed.NumberUtil;

final class UserProfilesFragment$3 implements OptionsPopupWindow.OnOptionsSelectListener {
    final UserProfilesFragment fragment;

    UserProfilesFragment$3(UserProfilesFragment userProfilesFragment) {
        this.fragment = userProfilesFragment;
    }

    @Override
    public final void onOptionsSelect(int i, int i2, int i3) {
        // An out-of-range index leaves the label, the title view and the user unchanged.
        if (i < this.fragment.heightOptions.size()) {
            this.fragment.tvUserHigh.setText((CharSequence) this.fragment.heightOptions.get(i));
            this.fragment.mTitleRight.setVisibility(View.VISIBLE);
            this.fragment.user.setHeight(NumberUtil.toInt((Object) this.fragment.heightOptions.get(i)));
        }
    }
}
