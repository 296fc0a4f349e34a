package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Completion handler for course card requests. It treats the first item as a
 * DeviceCommandProto.CommandResponse and checks its result, not a ResponseItem status.
 */
public final class CourseCardCallback implements DataCallback {
    final DeviceSyncManager.Callback callback;
    final DeviceSyncManager deviceSyncManager;

    public CourseCardCallback(DeviceSyncManager deviceSyncManager, DeviceSyncManager.Callback callback) {
        this.deviceSyncManager = deviceSyncManager;
        this.callback = callback;
    }

    @Override
    public void onResult(Object perRsp) {

    }

    @Override
    public void onProgress(int index, int total) {

    }

    @Override
    public void onSuccess(List rsp) {
        // debug text only, it is not logged
        new StringBuilder("onReceive rsp").append(rsp);
        // An empty or null list counts as failure. A first item of another type raises
        // ClassCastException.
        if (rsp != null && rsp.size() > 0 && ((DeviceCommandProto.CommandResponse) rsp.get(0)).result ==
                DeviceCommandProto.Result.success) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure(new DeviceException("onReceive rsp " + rsp));
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Logs under DeviceSyncManager's tag.
        Log.e(DeviceSyncManager.LOG_TAG, "onError ", e);
        if (callback != null) {
            callback.onFailure(e);
        }
    }

}
