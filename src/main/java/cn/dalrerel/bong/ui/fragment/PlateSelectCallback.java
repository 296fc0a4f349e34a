/*
 * Handles the band's answer to a dial plate IntRequest that DialPlateSelectFragment sent for one
 * list position. On error it logs, then on the UI thread hides loading, restores the image of the
 * last confirmed dial and shows a failure toast. On a reply it records the position as the
 * confirmed index in the fragment and its TimeModel, then writes the model back into the card's
 * custom map. It sends the card update through a new FlowCardManager whose FlowCardSaveListener
 * reports the outcome, then hides loading. onProgress and onResponse do nothing.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.util.Log;

import cn.dalrerel.bong.adpater.DialPlateAdapter;

import com.rqg.common.R;

import java.util.List;

import unnamed.FlowCardManager;
import unnamed.ResultCallback;
import unnamed.AppUtils;
import unnamed.ToastUtils;

class PlateSelectCallback implements ResultCallback {

    final DialPlateSelectFragment fragment;
    final int position;

    PlateSelectCallback(DialPlateSelectFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onProgress(int i, int result) {
    }

    @Override
    public final void onError(Exception exception) {
        Log.e("DialPlateSelectFragment", "onError ", exception);
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    fragment.showLoading(false);
                    // selectedDialIndex still holds the previously confirmed dial here, because
                    // only onReceive changes it.
                    fragment.mDialPlate.setImageResource(DialPlateAdapter.DIAL_PLATE_IMAGES[fragment.selectedDialIndex]);
                    ToastUtils.showToastResource(fragment.getActivity(), R.string.dial_plate_set_fail);
                }
            });
        }
    }

    @Override
    public final void onReceive(List list) {
        new StringBuilder("onReceive: rsp = ").append(list);
        if (fragment.isAdded()) {
            fragment.selectedDialIndex = position;
            fragment.timeModel.setCurrentDialIndex(fragment.selectedDialIndex);
            // The model goes back as a map, the same form AppUtils.fromMap reads in the fragment's
            // onCreate.
            fragment.flowCardStruct.setCustom(AppUtils.toMap(fragment.timeModel));
            FlowCardManager flowCardManager = new FlowCardManager();
            // The listener gets this same manager so its onSuccess can call replaceCardInList on
            // it.
            flowCardManager.listener = new FlowCardSaveListener(fragment, flowCardManager);
            flowCardManager.sendCardUpdate(false, fragment.flowCardStruct, null);
            final Activity activity = fragment.getActivity();
            // Hiding loading is posted to the UI thread only while the activity exists and is not
            // finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        fragment.showLoading(false);
                    }
                });
            }
        }
    }

    @Override
    public final void onResponse(Object obj) {

    }
}
