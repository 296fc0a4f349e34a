/*
 * Follows the sync flag command: on completion or error it shows progress and sends the reset
 * command, whose reply MarkingStatusCallback reads to pick the server path.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;

import unnamed.AlarmRequest;
import unnamed.BleCallback;
import unnamed.CommandEncoder;

final class SyncFlagFallbackCallback implements BleCallback {
    private static final String TAG = "BongFitBindFragment";
    BongFitBindFragment fragment;

    SyncFlagFallbackCallback(BongFitBindFragment bongFitBindFragment) {
        fragment = bongFitBindFragment;
    }

    @Override
    public void onError(Exception e) {
        // 去读恢复出厂状态
        Log.e(TAG, "onError: ", e);
        // The failure is only logged; the chain continues exactly as on completion.
        fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, ".."));
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildResetCommand(), new MarkingStatusCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);
    }

    @Override
    public void onComplete() {
        // 去读恢复出厂状态
        fragment.showProgress(fragment.getString(R.string.bong_fit_working_new, ".."));
        // Sending the same command on both outcomes means the sync flag result never changes the
        // path.
        AlarmRequest request = new AlarmRequest(CommandEncoder.buildResetCommand(), new MarkingStatusCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);

    }

}
