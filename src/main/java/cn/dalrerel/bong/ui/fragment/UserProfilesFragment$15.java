/*
 * Observes a BaseModel result for the profile fragment. An error is logged under the
 * "UserProfilesFragment" tag with its throwable. Completion and each delivered model cause no
 * visible change to the fragment or its user.
 */
package cn.dalrerel.bong.ui.fragment;

import android.util.Log;

import cn.dalrerel.bong.model.BaseModel;

import rx.Observer;

final class UserProfilesFragment$15 implements Observer<BaseModel> {
    final UserProfilesFragment fragment;

    UserProfilesFragment$15(UserProfilesFragment userProfilesFragment) {
        this.fragment = userProfilesFragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
        Log.e("UserProfilesFragment", "onError: ", th);
    }

    @Override
    public final void onNext(BaseModel baseModel) {
        StringBuilder stringBuilder = new StringBuilder("onNext() called with: fitAddBaseModel = [");
        stringBuilder.append(baseModel);
        stringBuilder.append("]");
    }
}
