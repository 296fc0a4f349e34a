/*
 * Observes the avatar upload response and keeps the user manager's saved avatar in step with it.
 * While the fragment is attached, any response dismisses progress. A successful model's
 * AvatarModel result is saved. When that result has a non-empty URL, a success toast is shown, the
 * bitmap is displayed as the avatar and then cached under that URL. An error, a null or
 * unsuccessful model, or a failed cache write clears the saved avatar by saving null.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.AvatarModel;
import cn.dalrerel.bong.model.BaseModel;

import rx.Observer;

import unnamed.BitmapUtils;
import unnamed.ToastUtils;
import unnamed.ViewTouchUtils;

final class UserProfilesFragment$9 implements Observer<BaseModel> {
    final UserProfilesFragment fragment;
    /**
     * Bitmap that is displayed and cached once the response carries a URL.
     */
    final Bitmap bitmap;

    UserProfilesFragment$9(UserProfilesFragment userProfilesFragment, Bitmap bitmap) {
        this.fragment = userProfilesFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        // The error is logged even when the fragment is detached; the progress and the saved
        // avatar are touched only while it is attached.
        Log.e("UserProfilesFragment", "onError ", th);
        if (this.fragment.isAdded()) {
            this.fragment.dismissProgress();
            BongApp.getComponent().getUserManager().saveAvatar((AvatarModel) null);
        }
    }

    @Override
    public final void onNext(BaseModel baseModel) {
        StringBuilder stringBuilder = new StringBuilder("onNext model = ");
        stringBuilder.append(baseModel);
        if (this.fragment.isAdded()) {
            this.fragment.dismissProgress();
            if (baseModel != null && baseModel.success()) {
                // The result is saved before the URL check, so a null result or an empty URL still
                // overwrites the stored avatar.
                AvatarModel avatarModel = (AvatarModel) baseModel.getResult();
                BongApp.getComponent().getUserManager().saveAvatar(avatarModel);
                if (avatarModel != null && !TextUtils.isEmpty(avatarModel.getUrl())) {
                    if (this.fragment.isAdded()) {
                        ToastUtils.showToast(this.fragment.getActivity(), this.fragment.getString(2131232058));
                        this.fragment.ivUserImg.setImageBitmap(BitmapUtils.toAvatarBitmap(this.bitmap));
                        ViewTouchUtils.attachPressFilter(this.fragment.ivUserImg, this.fragment.ivUserImg.getDrawable());
                    }
                    // If the bitmap cannot be cached under the returned URL, the saved avatar is
                    // cleared so that the model is not kept without its cached image. The
                    // on-screen avatar set above stays.
                    if (!UserProfilesFragment.cacheAvatar(avatarModel.getUrl(), this.bitmap)) {
                        BongApp.getComponent().getUserManager().saveAvatar((AvatarModel) null);
                    }
                }
            } else {
                // A null or unsuccessful model clears any saved avatar.
                BongApp.getComponent().getUserManager().saveAvatar((AvatarModel) null);
            }
        }
    }
}
