/*
 * Callback that frees the service's receivePermit when a response or an error arrives, so whatever
 * waits on that permit can continue. Success and progress events are ignored.
 */
package cn.dalrerel.bong.service;

import cn.dalrerel.bong.device.protocol.ResponseCallback;

import java.util.List;

final class SyncService$1 implements ResponseCallback {
    final SyncService service;

    SyncService$1(SyncService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(Object object) {

    }

    @Override
    public final void onResponse(List list) {
        service.receivePermit.release();
    }

    @Override
    public final void onProgress(int sendingIndex, int sendingOrReceiving) {
    }

    @Override
    public final void onError(Exception exception) {
        // Releasing on error as well as on response keeps a failed exchange from leaving the
        // permit held.
        service.receivePermit.release();
    }
}
