/*
 * First step of FirmwareChecker.checkUpdate: receives the band's version reply, saves the font and
 * firmware versions on the local user, then asks the server for the newest font for this band
 * type. Only a reply with exactly one entry continues. Any other count, and any send error,
 * reports 2 to the checker's listener. The server answer goes to FirmwareInfoObserver, which
 * carries both band versions forward.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.api.params.LoginedParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

// 用来得到手表当前的版本信息
final class X2ReceiveListener implements DataCallback<DeviceInfoProto.BatteryInfo> {
    final FirmwareChecker checker;

    X2ReceiveListener(FirmwareChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onReceive(List<DeviceInfoProto.BatteryInfo> rsp) {
        // A null or empty list, or more than one entry, counts as a version read failure.
        if (rsp != null && rsp.size() == 1) {
            DeviceInfoProto.BatteryInfo batteryInfo = rsp.get(0);
            final String bongX2FontVersion = batteryInfo.getFontVersion();
            // Font and firmware are written by two separate calls, each loading and saving the
            // user, before the server check starts.
            updateCurrentDeviceVer(bongX2FontVersion, true);

            final String bongX2Version = batteryInfo.getVersion();
            updateCurrentDeviceVer(bongX2Version, false);

            // 获得之后立马判断字库是否有新版本
            checkBongFontVersion(bongX2FontVersion, bongX2Version);
        } else {
            // 不是返回 1 条
            if (checker.listener != null) {
                // X2版本信息错误
                checker.listener.onFailure(2);
            }
        }
    }

    private void updateCurrentDeviceVer(String version, boolean isFont) {
        // 更新本地的当前版本信息
        User user = BongApp.getComponent().getUserManager().getUser();
        Bong bong = user.getBong();
        if (isFont) {
            bong.setFontVersion(version);
        } else {
            bong.setVersion(version);
            HawkStore.setLastFirmwareVersion(version);
        }
        user.setBong(bong);
        BongApp.getComponent().getUserManager().saveUser(user);
    }

    private void checkBongFontVersion(String currentFontVer, String currentFirmVer) {
        final LoginedParams loginedParams = new LoginedParams();
        // Uses the band type's font target, whereas checkFirmVersion later queries with the
        // firmware target.
        String target = checker.bongType.getFontTarget();

        if (("http://service.example/").contains("gmservice.example")) {
            target = "gm" + target;
        }
        loginedParams.append("target", target);
        // 发送网络请求给服务器，检查最新的版本
        checker.service.getFirmwareInfo(loginedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirmwareInfoObserver(checker, currentFontVer, currentFirmVer));
    }

    @Override
    public void onReceivePerPackage(DeviceInfoProto.BatteryInfo perRsp) {

    }

    @Override
    public void onSendPerPackage(int index, int total) {

    }

    @Override
    public void onError(Exception e) {
        Log.e(FirmwareChecker.TAG, "onError e ", e);
        if (checker.listener != null) {
            // 读取手环版本失败
            checker.listener.onFailure(2);
        }
    }
}
