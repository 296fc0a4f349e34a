/*
 * Observes the avatar upload result for the profile fragment and carries the uploaded bitmap so
 * that the bitmap can be applied once the server reports success. Both callbacks do nothing once
 * the fragment is detached. An error or an unsuccessful model dismisses the progress indicator and
 * shows a toast. Success sets the activity result and hands the bitmap to
 * UserProfilesFragment.applyAvatarImage.
 */
package cn.dalrerel.bong.ui.fragment;

import android.graphics.Bitmap;

import cn.dalrerel.bong.model.BaseModel;

import rx.Observer;

import unnamed.ToastUtils;

final class UserProfilesFragment$8 implements Observer<BaseModel> {
    final UserProfilesFragment fragment;
    /**
     * Bitmap captured when the observer is created; it is read only on the success path.
     */
    final Bitmap val$bitmap;

    UserProfilesFragment$8(UserProfilesFragment userProfilesFragment, Bitmap bitmap) {
        this.fragment = userProfilesFragment;
        this.val$bitmap = bitmap;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        if (this.fragment.isAdded()) {
            this.fragment.dismissProgress();
            ToastUtils.showToast(this.fragment.getActivity(), this.fragment.getString(2131232057));
        }
    }

    @Override
    public final void onNext(BaseModel baseModel) {
        StringBuilder stringBuilder = new StringBuilder("onNext model =");
        stringBuilder.append(baseModel.toString());
        if (this.fragment.isAdded()) {
            if (baseModel.success()) {
                // -1 is Activity.RESULT_OK, so the activity that launched this screen receives an
                // OK result.
                this.fragment.getActivity().setResult(-1);
                UserProfilesFragment.applyAvatarImage(this.fragment, this.val$bitmap);
            } else {
                // Progress is dismissed only on this failure path; the success branch leaves the
                // indicator as it is.
                this.fragment.dismissProgress();
                ToastUtils.showToast(this.fragment.getActivity(), "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25");
            }
        }
    }
}
