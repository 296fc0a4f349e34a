/*
 * Drives a wristband firmware update in two phases, checking and then flashing. startUpdate reads
 * the installed version through the subclass's jumpToBootloader, or scans for the band when that
 * fails; either way checkFirmwareVersion asks the server for the latest firmware, writes the init
 * .dat file when an update is due and reports through UpdateCallback. loadFirmwareFile then
 * downloads the image into firmwareDir and, after a scan and possibly switching the band into DFU
 * mode, startDfu hands both files to the DFU service library. States, progress and errors of the
 * flashing phase go to DfuStateCallback. The scan callback and the delayed tasks share dfuMac,
 * newVersion, scanFound and the main-thread handler.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareFile;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.NoDecryptModel;
import cn.dalrerel.bong.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseFirmwareUpdater {

  static final String TAG = "BaseFirmwareUpdater";
  /**
   * Prefix of the saved image name; startDfu rebuilds the path from FIRMWARE_NAME, the version and
   * BIN, so it must match what loadFirmwareFile saved.
   */
  static final String FIRMWARE_NAME = "bong2s_file_firmware_";
  /**
   * Base name of the init file; saveInitFile writes it and startDfu reads it, always under the
   * same name.
   */
  static final String FIRMWARE_INIT = "bongx_firmware_init";
  static final String BIN = ".bin";
  static final String DAT = ".dat";
  /**
   * Leading hex of the init file; checkFirmwareVersion appends the subclass's DFU service id and
   * two byte-swapped bytes before the whole string is hex-decoded and written.
   */
  static final String INIT_DAT_DATA = "FFFFFFFFFFFFFFFF0100";

  /**
   * The codes below go either to DfuStateCallback.onError together with a numeric type, or to
   * UpdateCallback.onError.
   */
  static final String ERROR_DFU_ABORT = "error_dfu_abort";
  static final String ERROR_DFU_MODEL = "error_dfu_model";
  static final String ERROR_INIT = "error_init";
  static final String ERROR_NETWORK = "error_network";
  static final String ERROR_FILE_DOWNLOAD = "error_file_download";
  static final String ERROR_DEVICE_MATCH_ERROR = "ERROR_DEVICE_MATCH_ERROR";
  static final String ERROR_VERSION_ERROR = "ERROR_VERSION_ERROR";
  static final String ERROR_READ_VERSION = "ERROR_READ_VERSION";
  static final String ERROR_SERVER_INFO = "ERROR_SERVER_INFO";
  static final String ERROR_HEAD_FILE = "ERROR_HEAD_FILE";

  /**
   * The address a scan is looking for and the version whose image gets flashed; both are set
   * before each scan and read when leScanCallback, ModelCheckTask or ScanTimeoutTask starts DFU.
   */
  String dfuMac;
  String newVersion;
  /**
   * Filled lazily with the default adapter just before a scan starts.
   */
  BluetoothAdapter bluetoothAdapter;
  /**
   * Gets the flashing phase: states 2 to 8, progress percents, completion and typed errors.
   */
  public DfuStateCallback stateCallback;
  /**
   * Assigned in startUpdate; the check phase and ScanFinishCallback report through it.
   */
  public UpdateCallback callback;

  public static interface UpdateCallback {
    void onCheckResult(boolean needUpdate, FirmwareInfo firmwareInfo);

    void onNeedUpdate(String mac, FirmwareInfo firmwareInfo);

    void onError(String errorCode);
  }

  /**
   * Becomes true once the target address shows up in a scan, so later results for the same device
   * do not schedule a second DFU start; every scan resets it to false first.
   */
  final AtomicBoolean scanFound = new AtomicBoolean(false);
  BongModel bongType = BongModel.BONG_2S;

  final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
      Log.d(TAG + " DFU", "onLeScan: device " + device.getAddress() + ", name = " + device
          .getName());
      // Locking on scanFound turns the check and the set into one step, so only the first matching
      // result gets through.
      synchronized (scanFound) {
        if (!scanFound.get() && TextUtils.equals(device.getAddress(), dfuMac)) {
          Log.e(TAG, "onLeScan: 发现dfu设备 模式");
          scanFound.set(true);
          // Clears every pending task on the handler, including a queued ModelCheckTask or
          // ScanTimeoutTask, so DFU is started only from here.
          handler.removeCallbacksAndMessages(null);
          bluetoothAdapter.stopLeScan(leScanCallback);
          // DFU starts one second after the scan stops.
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              Log.d(TAG + " DFU", "time out: user Mac = " + dfuMac);
              startDfu(dfuMac, newVersion);
            }
          }, 1000);

        }
      }
    }
  };

  /**
   * Maps DFU service events to stateCallback: states 5 to 8, progress and typed errors.
   * Completion, abort and error each unregister the listener; startDfu registers it again on every
   * run.
   */
  final DfuProgressListener progressListener = new DfuProgressListener() {
    @Override
    public void onDeviceConnecting(String deviceAddress) {
      Log.d(TAG + " DFU", "onDeviceConnecting() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
      if (stateCallback != null) stateCallback.onState(5);
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
      Log.d(TAG + " DFU", "onDeviceConnected() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
      if (stateCallback != null) stateCallback.onState(6);
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
      Log.d(TAG + " DFU", "onDfuProcessStarting() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
      if (stateCallback != null) stateCallback.onState(7);
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
      Log.d(TAG + " DFU", "onDfuProcessStarted() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
      if (stateCallback != null) stateCallback.onState(8);
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
      Log.d(TAG + " DFU", "onEnablingDfuMode() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed,
        int currentPart, int partsTotal) {
      Log.d(TAG + " DFU", "onProgressChanged() called with: " +
          "deviceAddress = [" + deviceAddress + "], percent = [" + percent
          + "], speed = [" + speed + "], avgSpeed = [" + avgSpeed + "], " +
          "currentPart = [" + currentPart + "], partsTotal = [" + partsTotal + "]");

      if (stateCallback != null) {
        stateCallback.onProgress(percent);
      }

    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
      Log.d(TAG + " DFU", "onFirmwareValidating() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
      Log.d(TAG + " DFU", "onDeviceDisconnecting() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
      Log.d(TAG + " DFU", "onDeviceDisconnected() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
      Log.d(TAG + " DFU", "onDfuCompleted() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
      Log.e(TAG, "onDfuCompleted: 升级成功啦");
      if (stateCallback != null) stateCallback.onCompleted();
      // On success, the stored band record's version is passed on when it is present and
      // non-empty.
      Bong bong = BongApp.getComponent().getUserManager().getUser().getBong();
      if (bong != null && !TextUtils.isEmpty(bong.getVersion())) {
        UserManager.updateFirmwareVersion(bong.getVersion());
      }
      unregisterProgressListener();
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
      Log.d(TAG + " DFU", "onDfuAborted() called with: " +
          "deviceAddress = [" + deviceAddress + "]");
      if (stateCallback != null) {
        // Abort is error type 3.
        stateCallback.onError(3, ERROR_DFU_ABORT);
      }
      unregisterProgressListener();
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
      Log.d(TAG + " DFU", "onError() called with: " +
          "deviceAddress = [" + deviceAddress + "], error = [" + error
          + "], errorType = [" + errorType + "], message = [" + message + "]");
      if (stateCallback != null) {
        // Service errors are type 4, with the error type and message packed into the text, for
        // example "Type:1[message]".
        stateCallback.onError(4, "Type:" + errorType + "[" + message + "]");
      }
      unregisterProgressListener();
    }
  };

  /**
   * The application context, so the listener registration and the DFU service do not hold an
   * activity.
   */
  Context context;
  File firmwareDir;
  /**
   * Bound to the main looper; every delayed scan task and the DFU start run on the main thread.
   */
  Handler handler;

  /**
   * Must use the same context and listener that startDfu registered.
   */
  public final void unregisterProgressListener() {
    DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
  }


  public BaseFirmwareUpdater(BongModel bongType) {
    handler = new Handler(Looper.getMainLooper());
    context = BongApp.getComponent().getContext().getApplicationContext();
    // getDir creates the private directory if it is missing; every firmware and init file lives
    // there.
    firmwareDir = context.getDir("bongx2s_firmware_dir", Context.MODE_PRIVATE);
    this.bongType = bongType;
  }


  /**
   * Returns true only when the whole array has been written. A null bin, empty name, null context
   * or IOException gives false. The name gets ".bin" appended, so FIRMWARE_NAME + "1.5" becomes
   * that prefix followed by "1.5.bin" inside firmwareDir.
   */
  final boolean saveFirmwareFile(Context context, String name, byte[] bin) {
    boolean success = false;
    if (bin != null && !TextUtils.isEmpty(name) && context != null) {
      Log.d(TAG, "saveFirmwareFile() called with: " +
          "context = [" + context + "], name = [" + name + "], bin = [" + bin.length + "]");

      String fileName = name + ".bin";
      try {

        // Creates the directory again if it was removed after construction.
        if (!firmwareDir.exists() && !firmwareDir.isDirectory()) {
          firmwareDir.mkdirs();
        }
        File efile = new File(firmwareDir, fileName);
        OutputStream output = new FileOutputStream(efile);
        try {
          output.write(bin);
          output.flush();
        } finally {
          // Closing in finally releases the file even when write throws; the exception is then
          // caught below and the method returns false.
          output.close();
        }

        success = true;
      } catch (IOException e) {
        Log.e(TAG, "saveFirmwareFile ", e);
      }
    }
    return success;
  }


  /**
   * Hex-decodes datData and writes the bytes to the fixed init file name, replacing any earlier
   * one. Odd-length or non-hex input throws DecoderException and gives false; for example, "6400"
   * becomes the bytes 0x64 0x00.
   */
  final boolean saveInitFile(Context context, String datData) {
    boolean success = false;
    if (!TextUtils.isEmpty(datData) && context != null) {

      try {

        if (!firmwareDir.exists() && !firmwareDir.isDirectory()) {
          firmwareDir.mkdirs();
        }

        File file = new File(firmwareDir, FIRMWARE_INIT + ".dat");
        OutputStream out = new FileOutputStream(file);
        try {
          out.write(Hex.decodeHex(datData.toCharArray()));
        } finally {
          out.close();
        }
        success = true;
      } catch (IOException | DecoderException e) {
        e.printStackTrace();
      }

    }

    return success;
  }


  /**
   * Hands the saved image and init file to the DFU service for the given address. Any exception
   * while setting up is reported as error type 2 with ERROR_INIT.
   */
  void startDfu(String dfuMac, String newVersion) {

    try {

      if (stateCallback != null) stateCallback.onState(4);

      // For version "1.5" this becomes firmwareDir/ followed by FIRMWARE_NAME and "1.5.bin", the
      // file loadFirmwareFile saved.
      String dfuFile = firmwareDir.getPath() + File.separator + FIRMWARE_NAME + newVersion
          + BIN;
      String datFile = firmwareDir.getPath() + File.separator + FIRMWARE_INIT + DAT;
      DfuServiceInitiator starter = new DfuServiceInitiator(dfuMac)
          .setDeviceName(bongType.getDfuBONG().toString())
          .setKeepBond(false);
      // Registered before start so the earliest service events are not missed.
      DfuServiceListenerHelper
          .registerProgressListener(context, progressListener);

      starter
          .setBinOrHex(DfuBaseService.TYPE_APPLICATION,
              dfuFile)
          .setInitFile(datFile);
      starter.start(context, DfuBaseService.class);

    } catch (Exception e) {
      Log.e(TAG, "startDfu: ", e);
      if (stateCallback != null) stateCallback.onError(2, ERROR_INIT);
    }

  }


  /**
   * The subclass switches the connected band into DFU mode and answers onReady or onFail;
   * ModelCheckTask calls this.
   */
  protected abstract void startDfuMode(String newVersion, String dfuMac,
      DfuModeCallback callback);

  /**
   * Connects to mac and reports the installed version through onVersion, or calls onScanNeeded
   * when it cannot be read.
   */
  protected abstract void jumpToBootloader(String mac, VersionCallback callback);

  protected abstract Bong getBong();

  protected abstract DeviceManager getDeviceManager();

  /**
   * Stores the version on the user's band record and also in HawkStore; without a band record only
   * HawkStore is updated.
   */
  protected void saveVersion(String version) {
    UserManager userManager = BongApp.getComponent().getUserManager();
    User user = userManager.getUser();
    Bong bong = user.getBong();
    if (bong != null) {
      bong.setVersion(version);
      user.setBong(bong);
      userManager.saveUser(user);
    }
    HawkStore.setLastFirmwareVersion(version);
  }

  /**
   * Four hex digits that become part of the init file data.
   */
  protected abstract String getDfuServiceUuid();


  /**
   * Entry point of the check phase. It needs a logged-in user bound to a band or fit; otherwise it
   * reports "error_bong_type" straight away.
   */
  public final void startUpdate(final UpdateCallback callback) {
    this.callback = callback;
    UserManager userManager = BongApp.getComponent().getUserManager();
    if (userManager.getUser() == null
        || (!userManager.getUser().isBind() && !userManager.getUser().isBindFit())) {
      callback.onError("error_bong_type");
      return;
    }

    final String mac = getBong().getMac();

    jumpToBootloader(mac, new VersionCallback() {
      @Override
      public void onVersion(String version) {
        // A non-null device type from the manager that differs from the stored band type stops the
        // update with ERROR_DEVICE_MATCH_ERROR.
        String serviceType = getDeviceManager().getDeviceType();
        String type = getBong().getBongType().toString();
        if (serviceType != null && !TextUtils.equals(serviceType, type)) {
          if (callback != null) callback.onError(ERROR_DEVICE_MATCH_ERROR);
        } else {
          // An empty version comes from a reply too short to parse in EncodeResultCallback.
          if (TextUtils.isEmpty(version)) {
            if (callback != null) {
              callback.onError(ERROR_VERSION_ERROR);
            }
          } else {
            saveVersion(version);
            // A null mac makes checkFirmwareVersion answer through onCheckResult.
            checkFirmwareVersion(version, null);
          }
        }
      }

      @Override
      public void onScanNeeded() {

        // Scan fallback used when the version could not be read; with Bluetooth off or missing it
        // shows a toast and reports ERROR_READ_VERSION.
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
          ToastUtil.showToastRes(R.string.module_setting_fragment_open_bt);
          if (callback != null) {
            callback.onError(ERROR_READ_VERSION);
          }
          return;
        }

        // The address ScanFinishCallback prefers over the strongest device if it is seen during
        // the scan.
        String dfuMac = AppUtils.incrementHexSuffix(mac);

        BleScanner scanner = new BleScanner(bongType.getDfuBONG());
        TimeUnit unit = TimeUnit.SECONDS;
        ScanFinishCallback listener =
            new ScanFinishCallback(BaseFirmwareUpdater.this, scanner, dfuMac);
        // 8 seconds, that is 8000 ms, of scanning before ScanStopTask runs with the listener.
        long timeoutMillis = unit.toMillis(8);
        // A fresh map, so devices from earlier scans do not count.
        scanner.devices = new HashMap<>();
        scanner.adapter.startLeScan(scanner.scanCallback);
        // an already known device is listed without a signal strength
        BluetoothDevice knownDevice = scanner.findConnectedDevice();
        if (knownDevice != null) {
          scanner.devices.put(knownDevice, -1);
        }
        scanner.handler.postDelayed(new ScanStopTask(scanner, listener), timeoutMillis);
      }
    });


  }


  /**
   * Asks the server for the latest firmware of this model and compares it with oldVersion. When an
   * update is due it first writes the init file, then reports onCheckResult(true) for a null or
   * empty mac or onNeedUpdate for a scanned mac; otherwise it reports onCheckResult(false).
   */
  public final void checkFirmwareVersion(final String oldVersion, final String mac) {
    LoginedParams params = new LoginedParams();
    String target = bongType.getTarget();
    if ("http://proservice.example/".contains("gmservice.example")) {
      target = "gm" + target;
    }
    params.append("target", target);
    // The request runs on the io scheduler and the answer arrives on the main thread.
    BongApp.getComponent().getApi()
        .getFirmwareInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseModel>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Transport failures and unsuccessful replies both become ERROR_SERVER_INFO.
            Log.e(TAG, "onError ", e);
            if (callback != null) {
              callback.onError(ERROR_SERVER_INFO);
            }
          }

          @Override
          public void onNext(BaseModel model) {
            if (model == null || !model.success()) {
              if (callback != null) {
                callback.onError(ERROR_SERVER_INFO);
              }
              return;
            }

            FirmwareInfo firmwareInfo = (FirmwareInfo) model.getResult();
            Log.d(TAG, "onNext firmwareInfo = " +
                "" + firmwareInfo.toString());
            Log.d(TAG, "onNext old = " + oldVersion + ",newVersion = " + firmwareInfo.getVersion
                ());
            //判断版本
            final boolean newVersion = AppUtils
                .isNewVersion(oldVersion, firmwareInfo.getVersion());
            if (newVersion) {
              // The url field is read as an int and written as four hex digits with the bytes
              // swapped. For example, 300 gives "012c", which becomes "2c01", so the data is
              // INIT_DAT_DATA + "6400" + "2c01"; a value that does not parse gives 0, which
              // becomes "0000".
              int request = NumberUtil.parseIntOr(firmwareInfo.getUrl(), 0);
              String format = String.format("%04x", request);
              String reverse = format.substring(2, 4) + format.substring(0, 2);
              String initDatData = INIT_DAT_DATA + getDfuServiceUuid() + reverse;
              // The init file must exist before an update is reported, since startDfu reads it
              // later; a failed write gives ERROR_HEAD_FILE.
              final boolean done = saveInitFile(context, initDatData);
              if (done) {

                if (TextUtils.isEmpty(mac)) {
                  if (callback != null) callback.onCheckResult(true, firmwareInfo);
                } else {
                  if (callback != null) callback.onNeedUpdate(mac, firmwareInfo);
                }

              } else {
                if (callback != null) callback.onError(ERROR_HEAD_FILE);
              }

            } else {

              if (callback != null) {
                callback.onCheckResult(false, firmwareInfo);
              }

            }
          }
        });
  }


  /**
   * Downloads the firmware image as hex for this model, saves it under the version's name and then
   * moves on to flashing. With dfuMode true it scans straight for mac; otherwise it scans for mac
   * for 4 s before ModelCheckTask switches the band into DFU mode.
   */
  public final void loadFirmwareFile(String version, String mac, boolean dfuMode) {
    LoginedParams params = new LoginedParams();
    String target = bongType.getTarget();
    if ("http://proservice.example/".contains("gmservice.example")) {
      target = "gm" + target;
    }

    Log.d(TAG, "loadFirmwareFile() called with: " +
        "newVersion = [" + version + "], dfuMac = [" + target + "], dfuModel = [" + dfuMode +
        "]");
    Log.d(TAG, "loadFirmwareFile: " + bongType);
    params.append("target", target);
    BongApp.getComponent().getApi()
        .loadPlainFirmwareFile(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NoDecryptModel>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Log.e(TAG, "onError ", e);
            // A network failure is error type 5; every file problem below is type 0 with
            // ERROR_FILE_DOWNLOAD.
            if (stateCallback != null) stateCallback.onError(5, ERROR_NETWORK);
          }

          @Override
          public void onNext(NoDecryptModel fileModel) {
            if (fileModel.success()) {

              Log.d(TAG, "onNext mode = " + fileModel.getResult());
              FirmwareFile firmwareFile = (FirmwareFile) fileModel.getResult();
              if (firmwareFile == null || TextUtils.isEmpty(firmwareFile.getFile())) {
                if (stateCallback != null) stateCallback.onError(0, ERROR_FILE_DOWNLOAD);
                return;
              }
              try {

                String bin = firmwareFile.getFile();
                // Odd-length or non-hex text throws here and is caught below as a download error.
                byte[] data = Hex.decodeHex(bin.toCharArray());
                boolean saved = saveFirmwareFile(context, FIRMWARE_NAME + version, data);
                if (saved) {
                  // State 2 means the image is saved.
                  if (stateCallback != null) stateCallback.onState(2);
                  Log.d(TAG, "onNext: dfumodel " + dfuMode);
                  if (dfuMode) {
                    scanDfuMacToUpdate(BaseFirmwareUpdater.this, mac, version);
                  } else {

                    if (bluetoothAdapter == null) {
                      bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    }
                    // If mac appears within the 4 s scan, leScanCallback starts DFU and clears the
                    // pending ModelCheckTask from the handler.
                    dfuMac = mac;
                    newVersion = version;
                    scanFound.set(false);
                    bluetoothAdapter.startLeScan(leScanCallback);
                    //直接刷 还是要判断一下 dfu是否进入成功

                    handler.postDelayed(new ModelCheckTask(BaseFirmwareUpdater.this), 4000);
                  }

                } else {
                  if (stateCallback != null) stateCallback.onError(0, ERROR_FILE_DOWNLOAD);
                }
              } catch (Exception e) {
                if (stateCallback != null) stateCallback.onError(0, ERROR_FILE_DOWNLOAD);
              }

            } else {
              if (stateCallback != null) stateCallback.onError(0, ERROR_FILE_DOWNLOAD);
            }
          }
        });
  }


  /**
   * Scans for dfuMac so leScanCallback can start DFU one second after a hit; if nothing is found,
   * ScanTimeoutTask stops the scan after 6000 ms and starts DFU anyway.
   */
  static void scanDfuMacToUpdate(final BaseFirmwareUpdater fu, String dfuMac, String newVersion) {
    Log.d(TAG, "scanDfuMacToUpdate() called with: " +
        "dfuMac = [" + dfuMac + "], newVersion = [" + newVersion + "]");
    if (fu.bluetoothAdapter == null) {
      fu.bluetoothAdapter = BluetoothAdapter
          .getDefaultAdapter();
    }
    fu.dfuMac = dfuMac;
    fu.newVersion = newVersion;
    fu.scanFound.set(false);
    fu.bluetoothAdapter.startLeScan(fu.leScanCallback);
    //6秒时间 通过dfu服务 后去dfu设备 连接
    fu.handler.postDelayed(new ScanTimeoutTask(fu), 6000);
  }


  public static interface VersionCallback {

    void onVersion(String version);

    void onScanNeeded();
  }

  public static interface DfuModeCallback {
    void onReady();

    void onFail();
  }

  /**
   * State codes: 2 image saved, 3 DFU mode ready, 4 DFU starting, 5 connecting, 6 connected, 7
   * process starting, 8 process started. Error types: 0 download, 1 DFU mode, 2 init, 3 abort, 4
   * service error, 5 network.
   */
  public static interface DfuStateCallback {

    void onState(int state);

    void onProgress(int percent);

    void onError(int type, String message);

    void onCompleted();
  }


  /**
   * Reads hex characters 12–13 as the major number and 14–15 as the minor number. For example,
   * "0000000000000A03..." gives 10 and 3, so "10.3". A null, short or non-hex string gives "0.0".
   */
  public static String parseVersion(String data) {
    String version;
    try {
      int major = Integer.parseInt(data.substring(12, 14), 16);
      int minor = Integer.parseInt(data.substring(14, 16), 16);
      version = major + "." + minor;
    } catch (Exception e) {
      e.printStackTrace();
      version = "0.0";
    }
    return version;
  }


  /**
   * Picks the subclass for each model; an unlisted model throws InvalidParameterException.
   */
  public static BaseFirmwareUpdater getInstance(BongModel bong) {
    Log.d(TAG, "getInstance() called with: bong = [" + bong + "]");
    BaseFirmwareUpdater updater;


    switch (bong) {
      case BONG_2S:
      case BONG_2P:
      case BONG_2PH:
        updater = new Bong2sFirmwareUpdater(bong);
        break;
      case BONG_3HR:
      case BONG_V:
      case BONG_VR:
      case BONG_4:
        updater = new BongV3FirmwareUpdater(bong);
        break;
      case BONG_FIT:
        updater = new BongFitFirmwareUpdater(bong);
        break;
      case BONG_NX2:
        updater = new BongFirmwareUpdater(bong);

        break;
      default:
        throw new InvalidParameterException("unhandled type " + bong);
    }

    return updater;
  }


}
