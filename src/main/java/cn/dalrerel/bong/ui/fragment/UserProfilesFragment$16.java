/*
 * Receives a loaded avatar bitmap. Only while the fragment is still attached, it converts the
 * bitmap with BitmapUtils.toAvatarBitmap into the profile image view and attaches a press filter
 * to that view.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Bitmap;

import unnamed.BitmapLoader;
import unnamed.BitmapUtils;
import unnamed.ViewTouchUtils;

final class UserProfilesFragment$16 implements BitmapLoader.AvatarCallback {
    final UserProfilesFragment fragment;

    UserProfilesFragment$16(UserProfilesFragment userProfilesFragment) {
        this.fragment = userProfilesFragment;
    }

    @Override
    public final void onAvatarLoaded(Bitmap bitmap) {
        if (this.fragment.isAdded()) {
            this.fragment.ivUserImg.setImageBitmap(BitmapUtils.toAvatarBitmap(bitmap));
            // The drawable is read after setImageBitmap, so the filter is built from the converted
            // avatar and not from the previous image.
            ViewTouchUtils.attachPressFilter(this.fragment.ivUserImg, this.fragment.ivUserImg.getDrawable());
        }
    }
}
