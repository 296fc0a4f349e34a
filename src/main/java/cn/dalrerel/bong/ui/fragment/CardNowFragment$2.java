package cn.dalrerel.bong.ui.fragment;

import java.util.HashMap;

import unnamed.DeviceSyncManager;
import unnamed.FlowCardManager;
import unnamed.ToastUtils;

/**
 * Handles the card update result and keeps the switch state that was requested.
 */
final class CardNowFragment$2 implements FlowCardManager.Listener {
	final CardNowFragment fragment;
	final FlowCardManager flowCardManager;
	final boolean checked;

	CardNowFragment$2(CardNowFragment fragment, FlowCardManager flowCardManager, boolean checked) {
		this.fragment = fragment;
		this.flowCardManager = flowCardManager;
		this.checked = checked;

	}

	@Override
	public final void onSuccess() {
		// The list is updated even if the fragment is detached; device sync and UI work run only
		// while it is added.
		flowCardManager.replaceCardInList(fragment.flowCardStruct);
		if (fragment.isAdded()) {
			DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
			HashMap<Integer, Boolean> cardSwitches = new HashMap<>();
			// Maps card type to the new state. CardNowFragment$3 dismisses the dialog that stays
			// open until then.
			cardSwitches.put(fragment.flowCardStruct.getType(), Boolean.valueOf(checked));
			deviceSyncManager.syncIntMap(cardSwitches, new CardNowFragment$3(fragment));
		}
	}

	@Override
	public final void onFailure(boolean error, String message) {
		if (fragment.isAdded()) {
			if (null != fragment.progressDialog && fragment.progressDialog.isShowing())
				fragment.progressDialog.dismiss();
			// Restores the model to its state before the toggle.
			if (!checked)
				fragment.flowCardStruct.setSmartOnOff("1");
			else
				fragment.flowCardStruct.setSmartOnOff("0");
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(2131231514));
			// Set before setChecked so onCheckedChanged ignores the revert.
			fragment.ignoreSwitchEvent = true;
			fragment.smartSwitch.setChecked(!checked);
		}
	}
}
