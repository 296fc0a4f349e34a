/*
 * Final step of the firmware check: compares the server's newest firmware with the band's and
 * merges the result with the font result carried from FirmwareInfoObserver into one report. Type 3
 * means both are newer, 1 only firmware and 2 only font; when neither is newer, onUpToDate is
 * called. A failed or empty answer reports 4 and a request error reports 3, only when a listener
 * is set.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FirmwareInfo;

import rx.Observer;

final class FirmwareUpdateObserver implements Observer<BaseModel<FirmwareInfo>> {
    final FirmwareChecker checker;
    final String currentFirmVer;
    /**
     * True when the earlier font comparison found a newer font; otherwise currentFontVer and
     * fontInfo arrive as null.
     */
    final boolean fontVerNew;
    final String currentFontVer;
    final FirmwareInfo fontInfo;

    FirmwareUpdateObserver(FirmwareChecker firmwareChecker, String currentFirmVer, boolean fontVerNew, String currentFontVer, FirmwareInfo fontInfo) {
        this.checker = firmwareChecker;
        this.currentFirmVer = currentFirmVer;
        this.fontVerNew = fontVerNew;
        this.currentFontVer = currentFontVer;
        this.fontInfo = fontInfo;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(FirmwareChecker.TAG, "onError ", e);
        if (checker.listener != null) {
            // 网络请求失败
            checker.listener.onFailure(3);
        }
    }

    @Override
    public void onNext(BaseModel<FirmwareInfo> firmwareInfoBaseModel) {

        if (firmwareInfoBaseModel != null && firmwareInfoBaseModel.success()) {
            final FirmwareInfo firmwareInfo = firmwareInfoBaseModel.getResult();
            if (firmwareInfo != null) {
                // When isNewVersion reports the server firmware as newer and fontVerNew is true,
                // the listener gets type 3 with both infos. With the same firmware and fontVerNew
                // false, the check ends in onUpToDate.
                if (AppUtils.isNewVersion(currentFirmVer, firmwareInfo.getVersion())) {
                    if (checker.listener != null) {

                        if (fontVerNew) {
                            checker.listener.onUpdateAvailable(3, currentFontVer, fontInfo,
                                    currentFirmVer, firmwareInfo);
                        } else {
                            // For type 1, the font fields are passed as null, so the listener sees
                            // only firmware data.
                            checker.listener.onUpdateAvailable(1, null, null,
                                    currentFirmVer, firmwareInfo);
                        }
                    }
                } else {
                    if (checker.listener != null) {
                        // 如果字库新的话 就显示字库的升级，否则显示都是最新
                        if (fontVerNew) {
                            checker.listener.onUpdateAvailable(2, currentFontVer, fontInfo,
                                    null, null);
                        } else {
                            checker.listener.onUpToDate();
                        }
                    }
                }
            } else {
                if (checker.listener != null) {
                    // 不能显示最新版本号
                    checker.listener.onFailure(4);
                }
            }
        } else {
            if (checker.listener != null) {
                // 不能显示最新版本号
                checker.listener.onFailure(4);
            }
        }
    }
}
