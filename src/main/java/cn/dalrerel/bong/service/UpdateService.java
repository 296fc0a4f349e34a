/*
 * Runs a firmware and font update through FirmwareUpdater, driven by intents that carry the update
 * type and the target versions. isUpdatingFirmware marks an update in progress. A first request
 * starts an update. A later request replaces the running one only when the app's enabled flag is
 * set and its version is strictly newer than the stored one. An intent-less start runs an offline
 * update from values kept in HawkStore. The callbacks clear the stored type, reset the flag and
 * stop the service, and onDestroy stops an update that is still flagged as running.
 */
package cn.dalrerel.bong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BongModel;
import unnamed.ChainedUpdateListener;
import unnamed.FirmwareUpdater;
import unnamed.HawkStore;
import unnamed.UserManager;

/**
 * 系统升级的服务类
 */

public class UpdateService extends Service {

    public static final String TAG = UpdateService.class.getSimpleName();
    private UserManager userManager;
    private User user;
    // 升级服务是否正在运行
    private final AtomicBoolean isUpdatingFirmware = new AtomicBoolean(false);
    private int updateType = -1;
    private String fontVersion;
    private String firmVersion;
    FirmwareUpdater updater;

    @Override
    public void onCreate() {
        super.onCreate();
        userManager = BongApp.getComponent().getUserManager();
        user = userManager.getUser();
        // The service stays only for a user whose isBongX2 is true; with any other user, or no
        // user at all, it asks to stop at once.
        if (user == null || !user.isBongX2())
            this.stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Holding the flag's lock makes checking isUpdatingFirmware and starting an update one
        // step, so two commands cannot both start an update.
        synchronized (isUpdatingFirmware) {
            new StringBuilder("onStartCommand  isUpdatingFirmware = ").append(isUpdatingFirmware.get());
            if (intent != null) {
                if (intent.getExtras() != null) {
                    // If the intent has no extras, the previous values stay in place. If it has
                    // extras, an absent key falls back to -1 or to an empty string.
                    updateType = intent.getExtras().getInt("firmware_update_type", -1);
                    fontVersion = intent.getExtras().getString("firmware_update_font_ver", "");
                    firmVersion = intent.getExtras().getString("firmware_update_firm_ver", "");
                }
                new StringBuilder().append("onStartCommand updateType= ").append(updateType).append("fontversion = ")
                        .append(fontVersion).append(", firmversion = ").append(firmVersion);
                if (!isUpdatingFirmware.get()) {
                    // The flag is set before startUpdate so that a command arriving meanwhile
                    // takes the replacement branch.
                    isUpdatingFirmware.set(true);
                    startUpdate(updateType);
                } else {
                    if (AppState.getInstance().isEnabledFlag()) {
                        String oldFontVersion = HawkStore.getOldFontVersion();
                        String oldFirmVersion = HawkStore.getOldFirmVersion();
                        new StringBuilder("onStartCommand current  fontver = ").append(oldFontVersion).append(", new come fontver = ").append(fontVersion);
                        new StringBuilder("onStartCommand current  firmver = ").append(oldFirmVersion).append(", new come firmver = ").append(firmVersion);
                        boolean hasNewVersion = false;
                        // Font versions are compared when both font strings are non-empty. Only
                        // otherwise is the firmware pair compared. If neither pair is complete,
                        // hasNewVersion stays false and the request is dropped.
                        if (!TextUtils.isEmpty(fontVersion) && !TextUtils.isEmpty(oldFontVersion)) {
                            hasNewVersion = AppUtils.isStrictNewVersion(oldFontVersion, fontVersion);
                        } else if (!TextUtils.isEmpty(firmVersion) && !TextUtils.isEmpty(oldFirmVersion)) {
                            hasNewVersion = AppUtils.isStrictNewVersion(oldFirmVersion, firmVersion);
                        }
                        // The old updater is stopped before startUpdate overwrites the updater
                        // field with a new one.
                        if (hasNewVersion) {
                            // 停止当前的升级
                            if (updater != null)
                                updater.stopUpdate();
                            isUpdatingFirmware.set(true);
                            startUpdate(updateType);
                        }
                    }
                }
            } else {
                // 离线升级
                Log.e(TAG, "onStartCommand 离线更新");
                Log.e(TAG, "onStartCommand 开始进行系统更新任务");
                // Without an intent, the type and versions come from HawkStore; startUpdate stores
                // the type, and both of its callbacks reset it to -1.
                int type = HawkStore.getUpdateType();
                String historyFontVersion = HawkStore.getOldFontVersion();
                String historyFirmVersion = HawkStore.getOldFirmVersion();
                updater = new FirmwareUpdater(user.getBong().getBongType());
                FirmwareUpdater.UpdateCallback finishCallback = new FirmwareUpdater.UpdateCallback() {
                    @Override
                    public void onError() {
                        HawkStore.setUpdateType(-1);
                        UpdateService.this.stopSelf();
                    }

                    @Override
                    public void onUpdateFinished() {
                        HawkStore.setUpdateType(-1);
                        UpdateService.this.stopSelf();
                    }
                };
                FirmwareUpdater.startOfflineUpdate(type, historyFontVersion, historyFirmVersion);
            }
            // With START_NOT_STICKY, the system does not recreate the service after its process is
            // killed unless new start intents are pending.
            return Service.START_NOT_STICKY;
        }
    }

    /**
     * 开启系统升级
     */
    private void startUpdate(int updateType) {
        Log.e(TAG, "onStartCommand 开始进行系统更新任务");
        // Persisting the type lets the intent-less path read it back.
        HawkStore.setUpdateType(updateType);
        updater = new FirmwareUpdater(BongModel.BONG_X2);
        // Both outcomes clear the flag so the next command starts afresh; only a successful finish
        // records the current time through setSystemTime.
        FirmwareUpdater.UpdateCallback callback = new FirmwareUpdater.UpdateCallback() {
            @Override
            public void onUpdateFinished() {
                Log.e(TAG, "onUpdateFinished ");
                isUpdatingFirmware.set(false);
                HawkStore.setUpdateType(-1);
                HawkStore.setSystemTime(System.currentTimeMillis());
                UpdateService.this.stopSelf();
            }

            @Override
            public void onError() {
                Log.e(TAG, "onError ");
                isUpdatingFirmware.set(false);
                HawkStore.setUpdateType(-1);
                UpdateService.this.stopSelf();
            }
        };
        // Type 1 updates the firmware only and type 2 the font only. Any other value, including
        // the default -1, starts the font update with no callback and hands the callback to a
        // ChainedUpdateListener set on the updater.
        if (updateType == 1)
            updater.updateFirmware(callback);
        else if (updateType == 2)
            updater.updateFont(callback);
        else {
            updater.updateListener = new ChainedUpdateListener(updater, callback);
            updater.updateFont(null);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an update still flagged as running is stopped; after either callback the flag is
        // false and nothing happens here.
        if (updater != null && isUpdatingFirmware.get()) {
            updater.stopUpdate();
        }
    }
}
