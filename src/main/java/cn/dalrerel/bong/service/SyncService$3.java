/*
 * Receives the server result of one day's block upload started in SyncService.uploadSyncData. On a
 * successful result it passes that day's blocks, already flagged as uploaded in memory, to the DAO
 * and clears the session. A failed result or an exception adds one to retryCount instead. Both
 * paths release uploadPermit so the upload loop can send the next day or stop.
 */
package cn.dalrerel.bong.service;

import cn.dalrerel.bong.model.BaseModel;

import e.e_2;

import java.util.List;

final class SyncService$3 implements e_2 {
    final SyncService service;
    final List blocks;

    SyncService$3(SyncService service, List blocks) {
        this.service = service;
        this.blocks = blocks;
    }

    @Override
    public final void a(Object o) {
        if (((BaseModel) o).success()) {
            service.blockDao.c(this.blocks);
            service.dataManager.clear();
        } else {
            String tag = SyncService.TAG;
            service.retryCount += 1;
        }
        // The upload loop waits on this permit before each day, so releasing it here is what lets
        // that loop advance.
        service.uploadPermit.release();
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(Throwable throwable) {
        String tag = SyncService.TAG;
        service.retryCount += 1;
        service.uploadPermit.release();
    }
}
