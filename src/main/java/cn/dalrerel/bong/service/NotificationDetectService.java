/*
 * Watches notifications posted on the device and, for four fixed package names, re-broadcasts each
 * one inside this app as an APP_MESSAGE intent. The intent carries the notification id, a hash of
 * the package name, the app label and the ticker text. The package manager is fetched in onCreate
 * and later used to turn package names into labels. Two static helpers support setup: one reads
 * the secure setting to see whether a package's listener is enabled, the other opens the system
 * screen where the user grants that access.
 */
package cn.dalrerel.bong.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import cn.dalrerel.bong.device.protocol.IdHasher;

public class NotificationDetectService extends NotificationListenerService {

    /**
     * Set in onCreate and read only by getAppName, so labels can be looked up only after the
     * service has been created.
     */
    private PackageManager packageManager;
    public static final String TAG = NotificationDetectService.class.getSimpleName();


    @Override
    public void onCreate() {
        super.onCreate();
        packageManager = getApplicationContext().getPackageManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        new StringBuilder("onBind() called with: intent = [").append(intent).append("]");
        return super.onBind(intent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Posted notifications always use action type 0. A null ticker text is passed on as a null
        // message rather than an empty string.
        int uniqueId = sbn.getId();
        String packageName = sbn.getPackageName();
        String body = sbn.getNotification().tickerText == null ? null : sbn.getNotification().tickerText
                .toString();
        sendBongAppNotify(0, uniqueId, packageName, body);
    }

    private void sendBongAppNotify(int actionType, int msgId, String packageStr, String msg) {
        new StringBuilder("sendBongAppNotify() called with: actionType = [").append(actionType)
                .append("], msgId = [").append(msgId).append("], packageStr = [").append(packageStr)
                .append("], msg = [").append(msg).append("]");
        // Only notifications from these four packages are forwarded; all others are ignored
        // silently.
        boolean hasStartImportant = TextUtils.equals(packageStr, "com.tencent.mm")
                || TextUtils.equals(packageStr, "com.tencent.mobileqq")
                || TextUtils.equals(packageStr, "com.sina.weibo")
                || TextUtils.equals(packageStr, "com.eg.android.AlipayGphone");

        if (hasStartImportant) {
            Intent intent = new Intent("cn.dalrerel.bong.APP_MESSAGE");
            // Restricting the intent to this app's own package keeps the broadcast inside the app.
            intent.setPackage(getPackageName());

            intent.putExtra("notify_action_TYPE", actionType);
            intent.putExtra("notify_app_msg_id", msgId);//消息id

            IdHasher idHasher = new IdHasher();
            // The hasher is seeded with -1 before the package bytes are fed in, so a given package
            // name always maps to the same id. The bytes use the platform default charset.
            idHasher.value = -1;
            idHasher.update(packageStr.getBytes());
            intent.putExtra("notify_app_id", idHasher.value);//包名的哈希
            intent.putExtra("notify_app_name", getAppName(packageStr));
            intent.putExtra("notify_app_message", msg);

            sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Returns the label the package manager reports, or "(unknown)" when the package is not
     * installed and the lookup throws NameNotFoundException.
     */
    private String getAppName(String packageStr) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageStr, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {

        }
        final String builder = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
        return builder;

    }


    /**
     * The secure setting holds flattened component names separated by colons. For example,
     * "a.b/.X:c.d/.Y" with pkgName "c.d" returns true. Only the package part is compared, and
     * entries that fail to parse are skipped. A null or empty setting returns false.
     */
    public static boolean isNotificationListenerEnabled(Context context, String pkgName) {
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static void openNotificationListenerSettings(Context context) throws ActivityNotFoundException {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the screen in its own task. If no
        // settings screen handles the action, ActivityNotFoundException propagates to the caller.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
