/*
 * Listener for a firmware check. It starts UpdateService when anything is newer and records the
 * current time when everything is up to date. Failures get no handling here.
 */
package unnamed;

import android.content.Intent;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.service.UpdateService;

public final class FirmwareUpdateCallback implements FirmwareChecker.FirmwareCheckListener {
    public FirmwareUpdateCallback(WeatherSync weatherSync) {

    }

    @Override
    public void onUpToDate() {
        HawkStore.setSystemTime(System.currentTimeMillis());
    }

    @Override
    public void onUpdateAvailable(int type, String currentFontVer, FirmwareInfo fontInfo, String currentFirmVer, FirmwareInfo firmInfo) {
        Intent updateIntent = new Intent(BongApp.getComponent().getContext(), UpdateService.class);
        updateIntent.putExtra("firmware_update_type", type);
        // fontInfo is non-null for types 2 and 3 and firmInfo for types 1 and 3, so the service
        // only gets the version extras that apply to the update type.
        if (fontInfo != null) {
            updateIntent.putExtra("firmware_update_font_ver", fontInfo.getVersion());
        }
        if (firmInfo != null) {
            updateIntent.putExtra("firmware_update_firm_ver", firmInfo.getVersion());
        }
        BongApp.getComponent().getContext().startService(updateIntent);
    }

    @Override
    public void onFailure(int errorCode) {
    }
}
