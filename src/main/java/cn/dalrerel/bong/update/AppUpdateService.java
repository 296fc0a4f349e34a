/*
 * Runs an update check on IntentService's worker thread. It fetches the latest version info
 * synchronously, then stops unless the device is on Wi-Fi, the version is not the one the user
 * chose to ignore, and it is newer than the built-in version. It then downloads the APK to the
 * external Download folder and deletes it unless its package name and signatures match this
 * installed app. Finally it sends a local broadcast with the UpdateInfo and file path, under the
 * keys AppUpdateFragment.newInstance also uses. Each failed step returns quietly with nothing
 * broadcast.
 */
package cn.dalrerel.bong.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.UpdateInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.HawkUtil;

// 只在wifi下才会检查APP更新

/**
 * App更新Service
 */
public class AppUpdateService extends IntentService {

    public AppUpdateService() {
        super("AppUpdate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new StringBuilder("onHandleIntent() called with: ").append("intent = [").append(intent).append("]");

        // 从服务器上获取最新APP版本信息
        UpdateInfo updateInfo = fetchUpdateInfo();
        // A network error, an empty body or an unsuccessful result all arrive here as null.
        if (updateInfo == null) {
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        boolean isWifi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        if (!isWifi) {
            // 没有连接到Wi-Fi网络
            return;
        }

        // 判断配置信息中是否忽略这个版本的提醒
        String ignoreVersion = (String) HawkUtil.get("hawk_app_update_ignore");
        String newVersion = updateInfo.getVersion();
        if (TextUtils.equals(ignoreVersion, newVersion)) {
            // 忽略这个版本的更新提醒
            return;
        }

        // 检查版本
        String appVersion = "3.0.1".split("(-| )")[0];
        if (!AppUtils.isUpgradeAvailable(updateInfo.getVersion(), appVersion)) {
            return;
        }

        // 拿到了更新的版本信息
        // 下载APK
        String filePath;
        try {
            filePath = downloadApk(updateInfo);
            if (filePath == null) {
                return;
            }
        } catch (IOException e) {
            Log.e("AppUpdateService", "onHandleIntent: ", e);
            return;
        }

        // The file is removed when it is not a package of this app signed with the same
        // certificates, so it is never offered for install.
        if (!isSignedLikeThisApp(filePath)) {
            new File(filePath).delete();
            return;
        }

        // 通知客户端，有新版本可供下载
        Intent broadcast = new Intent("cn.dalrerel.bong.app_update");
        Bundle bundle = new Bundle();
        bundle.putParcelable("update_info", updateInfo);
        bundle.putString("update_file_path", filePath);
        broadcast.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    private static String downloadApk(UpdateInfo updateInfo) throws IOException {
        String downloadFilePath;
        String apkFileDir = Environment.getExternalStorageDirectory() + "/Download/";
        // The file name embeds the server's version string; for example, version 3.1.0 gives
        // Download/bong_3.1.0.apk.
        downloadFilePath = apkFileDir + "bong_" + updateInfo.getVersion() + ".apk";

        File file = new File(apkFileDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        File apkFile = new File(downloadFilePath);
        // Canonicalizing resolves any separators or ".." in the version string; if the file would
        // land anywhere but the Download folder, nothing is downloaded.
        File apkParent = apkFile.getCanonicalFile().getParentFile();
        if (apkParent == null || !apkParent.equals(file.getCanonicalFile())) {
            return null;
        }

        URL url = new URL(updateInfo.getUrl());
        URLConnection connection = url.openConnection();
        // 获取继续流的大小（文件的总大小）
        int contentLength = connection.getContentLength();

        // An existing file is reused only when its length equals a known positive content length;
        // when the server sends no size, getContentLength gives -1 and the file is downloaded
        // again over the old one.
        if (apkFile.exists() && contentLength > 0 && apkFile.length() == contentLength) {
            // 已经下载下来了,不需要再下载了
            return downloadFilePath;
        }

        //得到输出流
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new
                FileOutputStream(apkFile));

        // The nested finally blocks close the input and then the output even when reading or
        // writing fails, and the IOException still reaches onHandleIntent.
        try {
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            try {
                byte[] bytes = new byte[1024];
                int len;
                while ((len = bis.read(bytes)) != -1) {
                    bufferedOutputStream.write(bytes, 0, len);
                }
            } finally {
                bis.close();
            }
        } finally {
            bufferedOutputStream.close();
        }
        return downloadFilePath;
    }

    private UpdateInfo fetchUpdateInfo() {
        LoginedParams params = new LoginedParams();
        params.append("target", "android").append("channel", getChannel());
        Call<BaseModel<UpdateInfo>> call = BongApp.getComponent().getApi().getBongAppVersionInfo(params);
        UpdateInfo updateInfo = null;
        try {
            // execute() blocks, which works here because onHandleIntent runs off the main thread.
            Response<BaseModel<UpdateInfo>> response = call.execute();
            if (response != null) {
                updateInfo = response.body() == null || !response.body().success() ? null :
                        response.body().getResult();
            }
        } catch (IOException e) {
            Log.e("AppUpdateService", "getUpdateInfo: ", e);
        }
        return updateInfo;
    }

    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Requiring at least one installed signature keeps an empty array from matching
            // another empty array; Arrays.equals compares each Signature in order.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppUpdateService", "isSignedLikeThisApp: ", e);
            return false;
        }
    }

    private String getChannel() {
        ApplicationInfo ai = null;
        try {
            ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager
                    .GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppUpdateService", "call: ", e);
        }
        assert ai != null;
        // The channel comes from a meta-data entry in the manifest and is sent along with the
        // version request.
        return ai.metaData.getString("UMENG_CHANNEL");
    }
}
