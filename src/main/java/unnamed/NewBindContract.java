/*
 * Declares the view and presenter for scanning and binding new bands. The presenter drives
 * scanning, confirmation, connection and removal, and reports back through view callbacks for scan
 * progress, unsupported or over-limit devices, firmware update data, connection and command
 * results.
 */
package unnamed;

import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.NewBindItemModel;

import java.util.List;

public interface NewBindContract {

    /**
     * Implemented by the screen; each method reports one outcome of the presenter's work.
     */
    interface View extends BaseView<Presenter> {

        void onBleError();

        void onScanNotFound();

        void onScanStart();

        void onScanNewOne(NewBindItemModel item);

        void unSupportDevice(NewBindItemModel item);

        void onBindBeyond(NewBindItemModel item);

        void onScanResult(List<NewBindItemModel> items);

        void updateDfuModel(String item, FirmwareInfo fw, String localPath);

        void onConnectToDeviceResult(NewBindItemModel obj);

        void onCommandResult(String content, NewBindItemModel obj);

    }

    interface Presenter extends BasePresenter {

        void init();

        void reset();

        void pauseScan();

        void pauseScanning();

        void startScanning();

        void resumeScan();

        void confirmDevice(NewBindItemModel item);

        void connectToDevice(NewBindItemModel item);

        void removeDevice(String address);

        void startSearch(String tag);
    }

}
