/*
 * Callback for the device weather sync started by WeatherSync; success needs no action and failure
 * is only logged.
 */
package unnamed;

import android.util.Log;

final class WeatherSyncCallback implements DeviceSyncManager.Callback {
    WeatherSyncCallback(WeatherSync weatherSync) {

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(Exception e) {
        Log.e(WeatherSync.TAG, "自动同步天气失败 onFail: ",e );
    }
}
