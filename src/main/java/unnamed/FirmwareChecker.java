/*
 * Checks whether an X2 band has newer font or firmware through a chain of asynchronous steps.
 * checkUpdate asks the band for its versions through X2ReceiveListener, which saves them and asks
 * the server for the newest font. FirmwareInfoObserver compares the font and calls
 * checkFirmVersion, whose FirmwareUpdateObserver compares the firmware and reports to the
 * listener. Every step reads the shared listener field, so a new checkUpdate replaces the listener
 * that any running check reports to. Server calls run on the IO scheduler, and results arrive on
 * the main thread.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.FirmwareInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirmwareChecker {
    public static final String TAG = FirmwareChecker.class.getSimpleName();
    BongModel bongType;
    private BongDeviceManager sender;
    FirmwareCheckListener listener;
    BongService service;

    public FirmwareChecker(BongModel bongType) {
        this.bongType = bongType;
        sender = BongApp.getComponent().getBleManager();
        service = BongApp.getComponent().getApi();
    }

    /**
     * 检查当前手环的字库和固件是否有更新，只支持 X2。
     */
    public final void checkUpdate(FirmwareCheckListener listener) {
        // The listener is stored before anything is sent, because later steps read
        // checker.listener instead of receiving it. The else branch calls it without a null check,
        // so it must be non-null.
        this.listener = listener;
        final UserManager userManager = BongApp.getComponent().getUserManager();
        if (userManager.getUser() != null && userManager.getUser().isBongX2()) {
            // 发送请求获取版本号信息
            sender.send(new DeviceInfoQuery(new X2ReceiveListener(this)));
        } else {
            listener.onFailure(5);
        }
    }

    // 向服务器查询最新的固件版本
    void checkFirmVersion(String currentFirmVer, boolean fontVerNew, String currentFontVer, FirmwareInfo fontInfo) {
        // fontVerNew, currentFontVer and fontInfo are only carried through to
        // FirmwareUpdateObserver, which merges the font result into the final report.
        final LoginedParams loginedParams = new LoginedParams();
        String target = bongType.getTarget();

        if (("http://service.example/").contains("gmservice.example")) {
            target = "gm" + target;
        }
        loginedParams.append("target", target);
        service.getFirmwareInfo(loginedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirmwareUpdateObserver(this, currentFirmVer, fontVerNew, currentFontVer, fontInfo));
    }

    public interface FirmwareCheckListener {
        /**
         * 字库和固件都已是最新版本
         */
        void onUpToDate();

        /**
         * 固件或字库有更新
         *
         * @param type              更新类型：1 固件，2 字库，3 固件和字库
         * @param currentFontVer    字库当前版本
         * @param fontInfo          字库更新信息
         * @param currentFirmVer    固件当前版本
         * @param firmInfo          固件更新信息
         */
        void onUpdateAvailable(int type, String currentFontVer,
                               FirmwareInfo fontInfo, String currentFirmVer, FirmwareInfo firmInfo);

        /**
         * @param errorCode 2 读取手环版本失败，3 网络请求失败，4 服务器返回无效，5 不是 X2 手环
         */
        void onFailure(int errorCode);
    }
}
