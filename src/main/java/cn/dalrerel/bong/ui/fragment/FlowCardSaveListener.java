/*
 * Receives the result of saving a dial plate card and reports it on DialPlateSelectFragment. On
 * failure it shows an error toast; on success it asks the same FlowCardManager to replace the
 * fragment's card in its list. Both actions happen only while the fragment is attached.
 */
package cn.dalrerel.bong.ui.fragment;

import com.rqg.common.R;

import unnamed.FlowCardManager;
import unnamed.ToastUtils;

class FlowCardSaveListener implements FlowCardManager.Listener {

    final DialPlateSelectFragment fragment;
    final FlowCardManager flowCardManager;

    FlowCardSaveListener(DialPlateSelectFragment fragment, FlowCardManager flowCardManager) {
        this.fragment = fragment;
        this.flowCardManager = flowCardManager;
    }

    @Override
    public final void onFailure(boolean error, String msg) {
        if (fragment.isAdded()) {
            ToastUtils.showErrorToast(fragment.getActivity(), fragment.getResources().getString(R.string.plate_set_fail));
        }
    }

    @Override
    public final void onSuccess() {
        if (fragment.isAdded()) {
            flowCardManager.replaceCardInList(fragment.flowCardStruct);
        }
    }
}
