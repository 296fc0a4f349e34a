/*
 * Receives the reply to the physical-test upload on the main thread; success is only logged, and
 * failure shows the network-error message while the fragment is attached.
 */
package cn.dalrerel.bong.ui.fragment;

import android.util.Log;

import cn.dalrerel.bong.model.BaseModel;

import com.rqg.common.R;

import rx.Observer;

import unnamed.ToastUtils;

final class UploadObserver implements Observer<BaseModel> {
  final PhysicalTestBodyFragment fragment;

  UploadObserver(PhysicalTestBodyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCompleted() {
  }

  @Override public void onError(Throwable error) {
    Log.e(PhysicalTestBodyFragment.TAG, "onError: ", error);
    // Guarded because the upload can finish after the fragment has been detached.
    if (fragment.isAdded()) {
      ToastUtils.showSuccessToast(fragment.getActivity(), fragment.getString(R.string
          .physical_test_network_error));
    }
  }

  @Override public void onNext(BaseModel baseModel) {
    Log.d(PhysicalTestBodyFragment.TAG, "uploadPhysicalTestDataToServer: onNext stringBaseModel = " + baseModel);
  }
}
