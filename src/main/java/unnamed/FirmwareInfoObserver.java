/*
 * Handles the server's newest-font answer for a check started by X2ReceiveListener. A successful,
 * non-empty result is compared with the band's font version, and the check moves on to
 * checker.checkFirmVersion, passing the font info only when the server's font is newer. A failed
 * or empty answer reports 4 and a request error reports 3, in each case only when a listener is
 * set.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.FirmwareInfo;

import rx.Observer;

final class FirmwareInfoObserver implements Observer<BaseModel<FirmwareInfo>> {
    final FirmwareChecker checker;
    final String currentFontVer;
    final String currentFirmVer;

    FirmwareInfoObserver(FirmwareChecker checker, String currentFontVer, String currentFirmVer) {
        this.checker = checker;
        this.currentFontVer = currentFontVer;
        this.currentFirmVer = currentFirmVer;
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

        // A null model and a success() of false both fall to the outer else with error 4. The font
        // comparison runs only when getResult is non-null.
        if (firmwareInfoBaseModel != null && firmwareInfoBaseModel.success()) {
            final FirmwareInfo firmwareInfo = firmwareInfoBaseModel.getResult();
            if (firmwareInfo != null) {
                // 现在就检查下是否字库更新
                if (AppUtils.isNewVersion(currentFontVer, firmwareInfo.getVersion())) {
                    // 现在进行固件升级的判断
                    checker.checkFirmVersion(currentFirmVer, true, currentFontVer, firmwareInfo);
                } else {
                    // 现在进行固件升级的判断
                    checker.checkFirmVersion(currentFirmVer, false, null, null);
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
