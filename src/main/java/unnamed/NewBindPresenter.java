/*
 * Runs the band binding screen. It scans for nearby Bluetooth LE bands, asks the server whether
 * each found address is bound, and then confirms, connects to, or starts a firmware update for the
 * band the user picks. init must run first, because it creates the adapter and the scanner that
 * the scan and connect paths read. deviceList holds the bands found in the current scan and is
 * cleared by each new search and by reset. Network subscriptions are added to the view's composite
 * subscription, and connect outcomes reach the view as message strings set on the item model.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.BindStatus;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.NewBindItemModel;
import cn.dalrerel.bong.model.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class NewBindPresenter implements NewBindContract.Presenter {
    private BluetoothAdapter bluetoothAdapter;
    BongScanner scanner;
    /**
     * Holds the bands found in the current scan, deduplicated by contains and equals. The scan
     * callback locks on this list while it checks and adds.
     */
    final List<NewBindItemModel> deviceList = new ArrayList<>();
    /**
     * Only pauseScanning sets this flag, so resumeScan restarts a scan paused that way but not one
     * paused through pauseScan.
     */
    private boolean scanPaused = false;
    NewBindContract.View view;

    public NewBindPresenter(NewBindContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Must run before startSearch, pauseScanning and resumeScan, which use scanner without a null
     * check.
     */
    @Override
    public final void init() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        scanner = new BongScanner();
    }

    @Override
    public final void reset() {
        // The null check lets reset run even before init.
        deviceList.clear();
        if (scanner != null) {
            scanner.stop();
        }
    }

    @Override
    public final void pauseScan() {
        if (scanner != null) {
            scanner.pauseScan();
        }
    }

    @Override
    public final void pauseScanning() {
        // Unlike pauseScan, this records the pause, so a later resumeScan restarts the scan.
        scanner.pauseScan();
        scanPaused = true;
    }

    @Override
    public final void startScanning() {
        if (scanner != null) {
            scanner.startScan();
        }
    }

    @Override
    public final void resumeScan() {
        // The flag is cleared before restarting, so a second resumeScan without a new pause does
        // nothing.
        if (scanPaused) {
            scanPaused = false;
            scanner.startScan();
        }
    }

    /**
     * How the band is asked to confirm pairing depends on its model. 2-series models receive a
     * level command, and the 3HR, V, VR and 4 models receive a fixed command; both go through
     * sendEnsureCommand and report success_x_ensure or error_x_ensure. X2 models get a screen_on
     * SettingRequest and report success_x2_ensure or error_x2_ensure. Any other model gets no
     * command and no callback.
     */
    @Override
    public final void confirmDevice(final NewBindItemModel itemModel) {
        new StringBuilder("confirmDevice() called with: model = [").append(itemModel).append("]");
        switch (itemModel.getBong()) {
            case BONG_2P:
            case BONG_2PH:
            case BONG_2S:
                sendEnsureCommand(CommandEncoder.buildSetLevelCommand(3), itemModel);
                break;
            case BONG_3HR:
            case BONG_V:
            case BONG_VR:
            case BONG_4:
                sendEnsureCommand(CommandEncoder.buildCommand17(), itemModel);
                break;

            case BONG_X2:
            case BONG_NX2: {
                BongDeviceManager service = BongApp.getComponent().getBleManager();
                service.send(new SettingRequest(DeviceCommandProto.Command.screen_on, new DataCallback() {
                    @Override
                    public void onSendPerPackage(int index, int total) {
                        new StringBuilder("ensureX2Device onSendPerPackage index = ").append(index).append(",total = ").append(total);
                    }

                    @Override
                    public void onReceivePerPackage(Object perRsp) {
                        new StringBuilder("ensureX2Device onReceivePerPackage perRsp = ").append(perRsp);
                    }

                    @Override
                    public void onReceive(List rsp) {
                        new StringBuilder("ensureX2Device onReceive rsp = ").append(rsp);
                        // Only the first response object is read, and its result field alone
                        // decides success or error.
                        DeviceCommandProto.CommandResponse commandRsp = (DeviceCommandProto.CommandResponse) rsp.get(0);
                        if (commandRsp.result == DeviceCommandProto.Result.success) {
                            view.onCommandResult("success_x2_ensure", itemModel);
                        } else {
                            view.onCommandResult("error_x2_ensure", itemModel);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e("NewBindPresenter", "ensureX2Device onError e = ", e);
                        view.onCommandResult("error_x2_ensure", itemModel);
                    }
                }), this.getClass().getName());
                break;
            }

            default:
                break;

        }
    }

    /**
     * Wraps the raw bytes in an AlarmSyncRequest sent through the BLE manager. Its success or
     * error is mapped to success_x_ensure or error_x_ensure for the same item.
     */
    private void sendEnsureCommand(byte[] bytes, final NewBindItemModel itemModel) {
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(bytes, new BleCallback() {
            @Override

            public void onSuccess() {
                view.onCommandResult("success_x_ensure", itemModel);
            }

            @Override

            public void onError(Exception e) {
                view.onCommandResult("error_x_ensure", itemModel);
            }
        }), this.getClass().getName());
    }

    /**
     * Called once the user picks a band. With no adapter, or with Bluetooth off, it only reports
     * ble_no_open_error. Otherwise the band's model picks one path: reject old models, check a FIT
     * band's binding before connecting, check or skip the address status for current models, or
     * start a firmware update for a band in DFU mode.
     */
    @Override
    public final void connectToDevice(final NewBindItemModel itemModel) {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            switch (itemModel.getBong()) {
                case BONG_II:
                case BONG_X:
                case BONG_XX:

                    // The view is told twice: first through unSupportDevice, then through the
                    // general result carrying un_support_model.
                    view.unSupportDevice(itemModel);
                    itemModel.setMsg("un_support_model");
                    view.onConnectToDeviceResult(itemModel);
                    break;
                case BONG_FIT: {
                    new StringBuilder("chargeAndConnectBongFit() called with: itemModel = [").append(itemModel).append("]");
                    LoginedParams params = new LoginedParams();
                    // The MAC is sent without colons and in lower case; for example,
                    // AA:BB:CC:DD:EE:FF becomes aabbccddeeff.
                    params.append("mac", itemModel.getMac().replace(":", "").toLowerCase());
                    Subscription subscription = BongApp.getComponent().getApi().checkBongFit(params).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<BindStatus>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("NewBindPresenter", "onError: ", e);
                                    itemModel.setChecking(false);
                                    itemModel.setMsg("net_error");
                                    view.onConnectToDeviceResult(itemModel);
                                }

                                @Override
                                public void onNext(BaseModel<BindStatus> statusBaseModel) {
                                    if (statusBaseModel.success()) {
                                        new StringBuilder("onNext: .... statusBaseModel = ").append(statusBaseModel);
                                        // Only a bound FIT band goes on to connect. An unbound one
                                        // is reported to onBindBeyond, marked unbound and given
                                        // bind_beyond.
                                        if (statusBaseModel.getResult().isBind()) {
                                            // The FIT path sets the model on the session module
                                            // and connects through the connection manager.
                                            // doConnectToDevice instead uses the device manager
                                            // module and the BLE manager.
                                            BongApp.getComponent().getSessionModule().setModel(itemModel.getBong());
                                            new StringBuilder("doConnectToDevice  address = ").append(itemModel.getMac());
                                            BongApp.getComponent().getConnectionManager().connect(itemModel.getMac(), new SelectionListener() {
                                                @Override
                                                public boolean onConnectFailed(int code) {
                                                    new StringBuilder("onFailure() called with: error = [").append(code).append("]");
                                                    itemModel.setMsg("connect_error");
                                                    view.onConnectToDeviceResult(itemModel);
                                                    // A FIT connection failure is reported at once, with
                                                    // no retry, unlike doConnectToDevice.
                                                    return false;
                                                }

                                                @Override
                                                public void onConnected() {
                                                    // once connected, push the user settings to the band
                                                    BongApp.getComponent().getConnectionManager().send(new AlarmRequest(
                                                            CommandEncoder.buildSetLevelCommand(3),
                                                            new ResponseCallback() {
                                                                @Override
                                                                public void onReceive(byte[] bytes) {
                                                                    new StringBuilder("\u66f4\u65b0\u7528\u6237 onReceive: ...resp - ").append(HexUtils.toHexString(bytes));
                                                                    itemModel.setMsg("connect_success");
                                                                    view.onConnectToDeviceResult(itemModel);
                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    Log.e("NewBindPresenter", "\u66f4\u65b0\u7528\u6237 onError: ", e);
                                                                    // An error from the level command still reports
                                                                    // connect_success, so a failed command push does not
                                                                    // fail the connection.
                                                                    itemModel.setMsg("connect_success");
                                                                    view.onConnectToDeviceResult(itemModel);
                                                                }

                                                                @Override
                                                                public void onComplete() {
                                                                }
                                                            }), null);
                                                }
                                            });
                                        } else {
                                            view.onBindBeyond(itemModel);
                                            itemModel.setBind(false);
                                            itemModel.setMsg("bind_beyond");
                                            view.onConnectToDeviceResult(itemModel);
                                        }
                                    } else {
                                        // A server failure clears the checking flag, so the next
                                        // attempt does not skip any check that reads it.
                                        itemModel.setChecking(false);
                                        itemModel.setMsg("server_error");
                                        view.onConnectToDeviceResult(itemModel);
                                    }
                                }
                            });
                    view.getCompositeSubscription().add(subscription);
                    break;
                }
                case BONG_2P:
                case BONG_2PH:
                case BONG_2S:
                case BONG_3HR:
                case BONG_4:
                case BONG_V:
                case BONG_VR:
                case BONG_X2:
                case BONG_NX2: {

                    // isChecking is true once a status query has succeeded, either during the scan
                    // through addItemModel or on an earlier attempt here. In that case it connects
                    // without asking the server again.
                    if (itemModel.isChecking()) {
                        doConnectToDevice(itemModel, 0);
                    } else {
                        queryAddressStatus(itemModel.getMac(), new Observer<BaseModel<Status>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("NewBindPresenter", "onError: mac = " + itemModel.getMac(), e);
                                itemModel.setChecking(false);
                                itemModel.setMsg("net_error");
                                view.onConnectToDeviceResult(itemModel);
                            }

                            @Override
                            public void onNext(BaseModel<Status> stringBaseModel) {
                                new StringBuilder("onNext() called with: stringBaseModel = [").append(stringBaseModel).append("]");
                                if (stringBaseModel.success()) {
                                    // A null result or a missing status both leave status null.
                                    String status = stringBaseModel.getResult() == null ? null : stringBaseModel.getResult().getStatus();
                                    itemModel.setChecking(true);
                                    // Status 1 marks the item bound and stops at ready_bind
                                    // without connecting. Status 0 connects at once. Any other
                                    // value reports nothing to the view, but because checking is
                                    // already true, the next connectToDevice call connects
                                    // directly.
                                    if (status != null && status.equals("1")) {
                                        itemModel.setBind(true);
                                        itemModel.setMsg("ready_bind");
                                        view.onConnectToDeviceResult(itemModel);
                                    } else if (status != null && status.equals("0")) {
                                        doConnectToDevice(itemModel, 0);
                                    }
                                } else {
                                    itemModel.setMsg("server_error");
                                    view.onConnectToDeviceResult(itemModel);
                                }
                            }
                        });
                    }
                    break;
                }
                // Each DFU-mode model maps to its normal model, so the updater for that band type
                // is chosen.
                case BONG_FIT_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_FIT, itemModel);
                    break;
                case BONG_V_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_V, itemModel);
                    break;
                case BONG_VR_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_VR, itemModel);
                    break;
                case BONG_3HR_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_3HR, itemModel);
                    break;
                case BONG_2P_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_2P, itemModel);
                    break;
                case BONG_2S_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_2S, itemModel);
                    break;
                case BONG_2PH_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_2PH, itemModel);
                    break;
                case BONG_4_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_4, itemModel);
                    break;
                case BONG_NX2_DFU:
                    startDfu(itemModel.getMac(), BongModel.BONG_NX2, itemModel);
                    break;
                default:
                    // Any model not listed above ends here.
                    itemModel.setMsg("connect_not_support");
                    view.onConnectToDeviceResult(itemModel);
                    break;
            }
        } else {
            itemModel.setMsg("ble_no_open_error");
            view.onConnectToDeviceResult(itemModel);
        }
    }

    /**
     * Connects through the BLE manager with one automatic retry. A first failure, with retry 0,
     * calls this method again with retry 1, and only a second failure reports connect_error. The
     * model is set on the device manager module before each attempt.
     */
    final void doConnectToDevice(final NewBindItemModel itemModel, final int retry) {
        BongApp.getComponent().getDeviceManagerModule().setModel(itemModel.getBong());
        BongDeviceManager service = BongApp.getComponent().getBleManager();
        new StringBuilder("doConnectToDevice  address = ").append(itemModel.getMac());
        service.connect(itemModel.getMac(), new SelectionListener() {
            @Override
            public boolean onConnectFailed(int code) {
                new StringBuilder("onFailure() called with: error = [").append(code).append("]");
                if (retry == 0) {
                    doConnectToDevice(itemModel, 1);
                } else {
                    itemModel.setMsg("connect_error");
                    view.onConnectToDeviceResult(itemModel);
                }
                return false;
            }

            @Override
            public void onConnected() {
                itemModel.setMsg("connect_success");
                view.onConnectToDeviceResult(itemModel);
            }
        });
    }

    @Override
    public final void removeDevice(final String address) {

        // Removes only the first band whose MAC equals address; TextUtils.equals also matches two
        // nulls. The break right after remove stops the for-each loop from going on over the
        // changed list, which would throw ConcurrentModificationException.
        for (final NewBindItemModel deviceListItem : deviceList) {
            if (TextUtils.equals(address, deviceListItem.getMac())) {
                deviceList.remove(deviceListItem);
                break;
            }
        }
    }

    /**
     * Starts a fresh scan. It clears the found list, picks the scan mode from the tag
     * (bong_search_fit, bong_search_bong, or anything else for all bands), and drives the
     * scanner's adapter and handler directly instead of calling startScan. Without an enabled
     * adapter it only reports onBleError.
     */
    @Override
    public final void startSearch(String tag) {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            deviceList.clear();
            view.onScanStart();
            int scanMode = BongScanner.ScanMode.ALL;
            if (TextUtils.equals("bong_search_fit", tag)) {
                scanMode = BongScanner.ScanMode.FIT_ONLY;
            } else if (TextUtils.equals("bong_search_bong", tag)) {
                scanMode = BongScanner.ScanMode.BONG_ONLY;
            }
            scanner.scanMode = scanMode;
            long intervalMillis = TimeUnit.SECONDS.toMillis(1);
            long timeoutMillis = TimeUnit.SECONDS.toMillis(20);
            BongScanner.ScanListener listener = new BongScanner.ScanListener() {
                @Override
                public void onDeviceFound(final NewBindItemModel contentBean) {
                    // contains and equals decide whether a sighting is new. A repeat sighting
                    // never reaches the view again and only refreshes the RSSI stored on the first
                    // item.
                    synchronized (deviceList) {

                        if (!deviceList.contains(contentBean)) {
                            deviceList.add(contentBean);
                            // FIT bands skip the status query and are shown unchecked and unbound;
                            // connectToDevice checks their binding later with checkBongFit.
                            if (contentBean.getBong() == BongModel.BONG_FIT || contentBean.getBong() == BongModel.BONG_FIT_DFU) {
                                addItemModel(contentBean, false, false);
                            } else {
                                // The MAC is lower-cased here and again in queryAddressStatus,
                                // which also strips the colons.
                                queryAddressStatus(contentBean.getMac().toLowerCase(), new Observer<BaseModel<Status>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("NewBindPresenter", "onError ", e);
                                        // On a network error the band is still shown, unchecked
                                        // and unbound, so connectToDevice will query its status
                                        // again.
                                        addItemModel(contentBean, false, false);
                                    }

                                    @Override
                                    public void onNext(BaseModel<Status> statusBaseModel) {
                                        boolean success = statusBaseModel.success();
                                        if (success) {
                                            String status = statusBaseModel.getResult() == null ? null : statusBaseModel.getResult().getStatus();
                                            // Status 1 adds the band checked and bound, and 0 adds
                                            // it checked and unbound. Any other status adds
                                            // nothing, so the band stays in deviceList but never
                                            // reaches onScanNewOne.
                                            if (status != null && status.equals("1")) {
                                                addItemModel(contentBean, true, true);
                                            } else if (status != null && status.equals("0")) {
                                                addItemModel(contentBean, true, false);
                                            }
                                        } else {
                                            addItemModel(contentBean, false, false);
                                        }
                                    }
                                });
                            }
                        } else {
                            int indexOf = deviceList.indexOf(contentBean);
                            NewBindItemModel oldItem = deviceList.get(indexOf);
                            if (oldItem.getRssi() != contentBean.getRssi()) {
                                oldItem.setRssi(contentBean.getRssi());

                            }
                        }
                    }
                }

                @Override
                public void onScanTimeout() {
                    // The not-found report and the scanner stop happen only when nothing was
                    // found; with at least one band this callback does nothing.
                    if (deviceList.size() == 0) {
                        view.onScanNotFound();
                        scanner.stop();
                    }
                }

                @Override
                public void onScanStopped() {
                    // The whole list goes to the view only when it is non-empty.
                    if (deviceList.size() > 0) {
                        view.onScanResult(deviceList);
                    }

                }

                // Stores the server check outcome on the item before the view gets it, so
                // connectToDevice can later read isChecking to decide whether to query the status
                // again.
                private void addItemModel(final NewBindItemModel contentBean, boolean isCheck, boolean isBind) {
                    new StringBuilder("addItemModel() called with: itemModel = [").append(contentBean).append("], isCheck = [").append(isCheck).append("], isBind = [").append(isBind).append("]");
                    contentBean.setChecking(isCheck);
                    contentBean.setBind(isBind);
                    view.onScanNewOne(contentBean);
                }
            };
            // Clearing the handler first drops runnables left over from an earlier search, so an
            // old timeout cannot end this scan.
            scanner.handler.removeCallbacksAndMessages(null);
            scanner.adapter.startLeScan(scanner.scanCallback);
            new StringBuilder("startScan startLeScan  ").append(scanner.scanCallback);
            scanner.listener = listener;
            // A ScanStopRunnable is posted for 1 second later and a ScanTimeoutRunnable for 20
            // seconds later, both on the scanner's handler.
            scanner.handler.postDelayed(new ScanStopRunnable(scanner), intervalMillis);
            scanner.handler.postDelayed(new ScanTimeoutRunnable(scanner), timeoutMillis);
        } else {
            view.onBleError();
        }
    }

    /**
     * Sends the lower-cased MAC without colons to checkAddress. The request runs on an IO thread,
     * and the observer receives the result on the main thread. The subscription is added to the
     * view's composite subscription.
     */
    final void queryAddressStatus(final String address, Observer<BaseModel<Status>> observer) {
        LoginedParams params = new LoginedParams();
        params.append("mac", address.replace(":", "").toLowerCase());

        Subscription subscription = BongApp.getComponent().getApi().checkAddress(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        view.getCompositeSubscription().add(subscription);
    }

    /**
     * Gets the updater for the band's normal model, installs a callback, and passes 0.0 as the
     * current version to the firmware check. Found firmware info from either check callback goes
     * to updateDfuModel, and errors report dfu_error.
     */
    private void startDfu(final String mac, final BongModel type, final NewBindItemModel model) {
        BaseFirmwareUpdater updater = BaseFirmwareUpdater.getInstance(type);
        updater.callback = new BaseFirmwareUpdater.UpdateCallback() {
            @Override
            public void onError(String type) {
                // Here type is this method's String parameter, which shadows the outer BongModel
                // type.
                new StringBuilder("onError() called with: errorType = [").append(type).append("]");
                model.setMsg("dfu_error");
                view.onConnectToDeviceResult(model);
            }

            @Override
            public void onCheckResult(final boolean needUpdate, final FirmwareInfo info) {
                new StringBuilder("onResult() called with: need = [").append(needUpdate).append("], info = [").append(info).append("]");
                // needUpdate is not read, so the view is updated whether or not an update is
                // needed; type here is the outer BongModel.
                view.updateDfuModel(mac, info, type.toString());
            }

            @Override
            public void onNeedUpdate(final String mac, final FirmwareInfo info) {
                new StringBuilder("onDfuModel() called with: dfuMac = [").append(mac).append("], info = [").append(info).append("]");
                // This mac is the callback's parameter, which shadows the outer mac that startDfu
                // received.
                view.updateDfuModel(mac, info, type.toString());
            }
        };
        updater.checkFirmwareVersion("0.0", mac);
    }
}
