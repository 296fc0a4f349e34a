/*
 * Supplies the device-specific steps of a firmware update to BaseFirmwareUpdater: where the bound
 * device record and the BLE manager come from, the DFU service UUID, how the running firmware
 * version is read, and how the device is told to enter its bootloader. jumpToBootloader connects
 * to the given MAC, queries device info, and reports either the version or a need to rescan
 * through VersionCallback. startDfuMode sends a jump_to_bootloader setting request and maps the
 * reply to DfuModeCallback onReady or onFail. Both methods use the same app-wide manager returned
 * by getDeviceManager.
 */
package unnamed;

import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;

import java.util.List;

final class BongFirmwareUpdater extends BaseFirmwareUpdater {
    public BongFirmwareUpdater(BongModel bongModel) {
        super(bongModel);
    }


    @Override
    protected final Bong getBong() {
        // Resolved on every call, so it reflects whichever user is logged in at that moment rather
        // than one captured at construction.
        return BongApp.getComponent().getUserManager().getUser().getBong();
    }

    @Override
    protected final BongDeviceManager getDeviceManager() {
        return BongApp.getComponent().getBleManager();
    }

    @Override
    protected final String getDfuServiceUuid() {
        // Given in the short four-hex-digit form rather than as a full 128-bit UUID string.
        return "FEFF";
    }

    @Override
    protected final void jumpToBootloader(String mac, VersionCallback callback) {
        // The device-info query is sent only after the connection succeeds. A connect failure and
        // a query error both fall back to onScanNeeded, so the caller rescans instead of getting a
        // version.
        getDeviceManager().connect(mac, new SelectionListener() {
            @Override
            public final void onConnected() {
                getDeviceManager().sendRequest(new DeviceInfoQuery(new DataCallback() {
                    public void onFailure(int error, int transNo) {

                    }

                    @Override
                    public void onError(Exception e) {
                        new StringBuilder("onError() called with: e = [").append(e).append("]");
                        callback.onScanNeeded();
                    }

                    @Override
                    public void onReceive(List rsp) {
                        new StringBuilder("onReceive() called with: rsp = [").append(rsp).append("]");
                        // Only the first element is read, so null or empty counts as failure. The
                        // cast expects DeviceInfoProto.BatteryInfo, and any other element type
                        // throws ClassCastException.
                        if (rsp != null && rsp.size() != 0) {
                            DeviceInfoProto.BatteryInfo bongDeviceInfo =
                                    (DeviceInfoProto.BatteryInfo) rsp.get(0);
                            new StringBuilder("onReceive: ").append(bongDeviceInfo.getVersion());
                            callback.onVersion(bongDeviceInfo.getVersion());
                        } else {
                            callback.onScanNeeded();
                        }
                    }

                    @Override
                    public void onData(Object data) {

                    }
                }));
            }

            @Override
            public final boolean onConnectFailed(int error) {
                Log.e("BongNx2FirmwareUpdater", "onFailure: error = " + error);
                callback.onScanNeeded();
                return false;
            }
        });
    }

    @Override
    protected final void startDfuMode(String newVersion, String dfuMac, DfuModeCallback callback) {
        new StringBuilder("startDfuModel() called with: newVersion = [").append(newVersion).append("], dfuMac = [").append(dfuMac).append("], callback = [").append(callback).append("]");
        // Any reply to the command counts as success, because onReceive calls onReady without
        // looking at the payload. Only an exception reaches onFail.
        getDeviceManager().sendRequest(new SettingRequest(DeviceCommandProto.Command.jump_to_bootloader, new DataCallback() {
            public void onFailure(int error, int transNo) {

            }

            @Override
            public void onError(Exception e) {
                callback.onFail();
            }

            @Override
            public void onReceive(List data) {
                callback.onReady();
            }

            @Override
            public void onData(Object deviceCommandData) {

            }
        }));
    }
}
