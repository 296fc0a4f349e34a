/*
 * Handles a pick from the sex options picker. It shows the chosen option in the sex text view,
 * reveals the title's right view and writes a gender code into the fragment's user; only the first
 * column index is read.
 */
package cn.dalrerel.bong.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPopupWindow;

final class UserProfilesFragment$17 implements OptionsPopupWindow.OnOptionsSelectListener {
    final UserProfilesFragment fragment;

    UserProfilesFragment$17(UserProfilesFragment userProfilesFragment) {
        this.fragment = userProfilesFragment;
    }

    @Override
    public final void onOptionsSelect(int i, int i2, int i3) {
        // An index past the option list is ignored, and the label and user stay unchanged.
        if (i < this.fragment.sexOptions.size()) {
            this.fragment.tvUserSex.setText((CharSequence) this.fragment.sexOptions.get(i));
            // Any accepted pick shows the title's right view.
            this.fragment.mTitleRight.setVisibility(View.VISIBLE);
            // The chosen option is compared with a string resource. A match stores "1" and every
            // other option stores "2", so a list of more than two options still maps to only these
            // two codes.
            if (TextUtils.equals((CharSequence) this.fragment.sexOptions.get(i), this.fragment.getString(2131231798))) {
                this.fragment.user.setGender("1");
            } else {
                this.fragment.user.setGender("2");
            }
        }
    }
}
