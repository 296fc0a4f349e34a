/*
 * Runs one update of a band's font or firmware. It asks the server for the target's update info
 * and then the file, decodes the file from hex, and hands the bytes to the BLE manager as a file
 * transfer. The info is stored in HawkStore before the file is loaded, and saveVersion reads it
 * back after the band reports success to record the new version on the saved user. The stopped
 * flag and the download subscription let stopUpdate end either the network stage or the transfer.
 * Each outcome goes to the given callback, or else to updateListener.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FirmwareFile;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.User;

import org.apache.commons.codec.binary.Hex;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * X2 font and firmware update (UpdateService): downloads the file of the model's target from the
 * server and hands it to the band by the file transfer (FileChunkRequest, 76-byte chunks). Each
 * stage goes out on the local broadcast "cn.dalrerel.bong.firmware_update" that
 * UpdateBongX2Fragment shows: firmware_type 2 a step, 1 the progress, 0 done, -1 an error.
 */
public class FirmwareUpdater {
    static final String ACTION = "cn.dalrerel.bong.firmware_update";
    /**
     * Supplies the server target for both the firmware and the font updates.
     */
    final BongModel type;
    /** Told the outcome when updateFont or updateFirmware is given no callback of its own. */
    public UpdateCallback updateListener;
    /**
     * Kept so that stopUpdate can unsubscribe while the info or the file is still loading.
     */
    Subscription download;
    /**
     * Reset by each update call and checked after the file arrives, so a stop during the download
     * skips sending.
     */
    boolean stopped;

    public interface UpdateCallback {
        void onUpdateFinished();

        void onError();
    }

    public FirmwareUpdater(BongModel type) {
        this.type = type;
    }

    public final void updateFirmware(UpdateCallback callback) {
        update(FirmwareProto.FileType.FIRMWARE, type.getTarget(), callback, true);
    }

    public final void updateFont(UpdateCallback callback) {
        // A font update that a chained firmware update follows is not the last step.
        update(FirmwareProto.FileType.FONT, type.getFontTarget(), callback, !(updateListener instanceof ChainedUpdateListener));
    }

    public final void stopUpdate() {
        stopped = true;
        if (download != null) download.unsubscribe();
        // send tags this updater's BLE requests with the class name, so cancelling that name stops
        // a running transfer.
        BongApp.getComponent().getBleManager().cancel(getClass().getName());
    }

    /** Resumes the update UpdateService recorded before the app stopped: 1 firmware, 2 font, else both. */
    public static void startOfflineUpdate(int type, String fontVersion, String firmVersion) {
        Log.d("FirmwareUpdater", "startOfflineUpdate " + type + " font " + fontVersion + " firm " + firmVersion);
        // An offline resume always targets the X2 model and passes no callback, so outcomes reach
        // only the broadcasts, plus the chained listener in the last branch.
        FirmwareUpdater updater = new FirmwareUpdater(BongModel.BONG_X2);
        if (type == 1) {
            updater.updateFirmware(null);
        } else if (type == 2) {
            updater.updateFont(null);
        } else {
            updater.updateListener = new ChainedUpdateListener(updater, null);
            updater.updateFont(null);
        }
    }

    private void update(final FirmwareProto.FileType fileType, String target, UpdateCallback callback, final boolean lastStep) {
        // With no callback and no updateListener, the outcome is only broadcast.
        final UpdateCallback done = callback != null ? callback : updateListener;
        stopped = false;
        step(0);
        LoginedParams params = new LoginedParams();
        // The same params, holding the target, serve both the info request and the file request.
        params.append("target", target);
        // The server's info of the version this update installs is kept for the band once it is done (saveVersion).
        download = BongApp.getComponent().getApi().getFirmwareInfo(params)
                .flatMap(info -> {
                    // Stored now so that saveVersion can read it after the transfer; a later
                    // update of the same kind replaces it.
                    if (fileType == FirmwareProto.FileType.FONT) HawkStore.setFontInfo(info.getResult()); else HawkStore.setFirmwareInfo(info.getResult());
                    return BongApp.getComponent().getApi().loadFirmwareFile(params);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModel<FirmwareFile>>() {
                    @Override
                    public void call(BaseModel<FirmwareFile> model) {
                        byte[] data;
                        try {
                            // A decode failure is reported with the same code 1 as a failed
                            // download.
                            data = Hex.decodeHex(model.getResult().getFile().toCharArray());
                        } catch (Exception e) {
                            fail(1, done);
                            return;
                        }
                        if (!stopped) send(fileType, data, done, lastStep);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e("FirmwareUpdater", "download", e);
                        fail(1, done);
                    }
                });
    }

    /**
     * Progress is broadcast per chunk. The outcome is error code 2 when no status arrives or the
     * band's first status is not SUCCESS, and code 3 when the transfer itself fails.
     */
    final void send(final FirmwareProto.FileType fileType, byte[] data, final UpdateCallback done, final boolean lastStep) {
        step(1);
        BongApp.getComponent().getBleManager().send(new FileChunkRequest(fileType, data, 0, new DataCallback<FirmwareProto.FileStatus>() {
            @Override
            public void onProgress(int index, int total) {
                Intent intent = new Intent(ACTION).putExtra("firmware_type", 1);
                broadcast(intent.putExtra("firmware_progress_index", index).putExtra("firmware_progress_total", total));
            }

            @Override
            public void onResult(List<FirmwareProto.FileStatus> list) {
                if (list == null || list.isEmpty() || list.get(0).result != FirmwareProto.ResultCode.SUCCESS) {
                    fail(2, done);
                    return;
                }
                saveVersion(fileType);
                Intent intent = new Intent(ACTION).putExtra("firmware_type", 0).putExtra("firmware_progress_new_version", true);
                // Carries lastStep so that receivers can tell a final success from one that
                // another step follows.
                broadcast(intent.putExtra("firmware_progress_success_last_step", lastStep));
                if (done != null) done.onUpdateFinished();
            }

            @Override
            public void onError(Exception e) {
                Log.e("FirmwareUpdater", "transfer", e);
                fail(3, done);
            }
        }), getClass().getName());
    }

    /** The bound band takes the version the update screen was shown for. */
    static void saveVersion(FirmwareProto.FileType fileType) {
        boolean font = fileType == FirmwareProto.FileType.FONT;
        FirmwareInfo info = font ? HawkStore.getFontInfo() : HawkStore.getFirmwareInfo();
        UserManager userManager = BongApp.getComponent().getUserManager();
        User user = userManager.getUser();
        Bong bong = user == null ? null : user.getBong();
        if (info == null || bong == null) return;
        if (font) {
            bong.setFontVersion(info.getVersion());
        } else {
            bong.setVersion(info.getVersion());
            HawkStore.setLastFirmwareVersion(info.getVersion()); // the version the next login gives the band
        }
        user.setBong(bong);
        userManager.saveUser(user);
    }

    /**
     * Code 1 marks a failed download or decode, 2 a file the band refused, and 3 a transfer error.
     */
    final void fail(int code, UpdateCallback done) {
        broadcast(new Intent(ACTION).putExtra("firmware_type", -1).putExtra("firmware_error_code", code));
        if (done != null) done.onError();
    }

    /**
     * Code 0 goes out when the server requests begin, and code 1 when the transfer begins.
     */
    static void step(int code) {
        broadcast(new Intent(ACTION).putExtra("firmware_type", 2).putExtra("firmware_progress_step_code", code));
    }

    static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(BongApp.getComponent().getContext()).sendBroadcast(intent);
    }
}
