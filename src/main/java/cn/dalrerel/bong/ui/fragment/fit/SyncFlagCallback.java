/*
 * Follows the timestamp command: whether it completes or fails, it sends the sync flag command and
 * passes the outcome to SyncFlagFallbackCallback.
 */
package cn.dalrerel.bong.ui.fragment.fit;

import cn.dalrerel.bong.BongApp;

import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.CommandEncoder;

final class SyncFlagCallback implements BleCallback {
    final BongFitBindFragment fragment;

    SyncFlagCallback(BongFitBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        // An error does not stop binding; both outcomes send the same next command.
        AlarmSyncRequest request = new AlarmSyncRequest(CommandEncoder.buildSyncFlagCommand(), new SyncFlagFallbackCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);
    }

    @Override
    public void onComplete() {
        AlarmSyncRequest request = new AlarmSyncRequest(CommandEncoder.buildSyncFlagCommand(), new SyncFlagFallbackCallback(fragment));
        BongApp.getComponent().getConnectionManager().send(request, null);

    }


}
