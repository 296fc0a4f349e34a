package cn.dalrerel.bong.ui.fragment;

import unnamed.DeviceSyncManager;
import unnamed.ToastUtils;

/**
 * Handles the device sync result. Both outcomes dismiss the dialog opened on toggle and show a
 * toast.
 */
final class CardNowFragment$3 implements DeviceSyncManager.Callback {
	final CardNowFragment fragment;

	CardNowFragment$3(CardNowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess() {
		// Skipped once detached, since getString needs an attached fragment.
		if (fragment.isAdded()) {
			if (null != fragment.progressDialog && fragment.progressDialog.isShowing())
				fragment.progressDialog.dismiss();
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(2131231925));
		}
	}

	@Override
	public final void onFailure(Exception exception) {
		if (fragment.isAdded()) {
			if (null != fragment.progressDialog && fragment.progressDialog.isShowing())
				fragment.progressDialog.dismiss();
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(2131231924));
		}
	}
}
