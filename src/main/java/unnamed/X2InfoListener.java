/*
 * Receives the band's version info and stores its font and firmware versions on the saved user,
 * also recording the firmware version through HawkStore. Unlike X2ReceiveListener, it accepts any
 * non-empty reply, takes the first entry and starts no server check.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;

import java.util.List;

public final class X2InfoListener implements DataCallback<DeviceInfoProto.BatteryInfo> {
    public X2InfoListener(WeatherSync weatherSync) {

    }

    @Override
    public void onReceive(List<DeviceInfoProto.BatteryInfo> rsp) {
        if (rsp.size() > 0) {
            // 版本信息返回中含有好几条，使用 index 0
            DeviceInfoProto.BatteryInfo newestInfo = rsp.get(0);
            updateX2Info(newestInfo.getFontVersion(), newestInfo.getVersion());
        }
    }

    @Override
    public void onReceivePerPackage(DeviceInfoProto.BatteryInfo perRsp) {

    }

    @Override
    public void onSendPerPackage(int index, int total) {

    }

    @Override
    public void onError(Exception e) {
        Log.e(WeatherSync.TAG, "updateX2Info ", e);
    }

    private void updateX2Info(String fontVersion, String version) {
        // Assumes a logged-in user with a bong, since both are dereferenced without null checks.
        User user = BongApp.getComponent().getUserManager().getUser();
        Bong bong = user.getBong();
        bong.setFontVersion(fontVersion);
        bong.setVersion(version);
        HawkStore.setLastFirmwareVersion(version);
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser(user);
    }
}
