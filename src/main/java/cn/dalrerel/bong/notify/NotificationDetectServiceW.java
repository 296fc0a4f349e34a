/*
 * Listens for posted notifications and, for packages the app's notification filter allows, sends
 * an app-internal broadcast carrying the notification id, a numeric app id, the app label and the
 * ticker text. All notification handling, and a one-off sync started on each bind, runs on one
 * background HandlerThread created in onCreate and quit in onDestroy, so posted work is handled
 * one item at a time in posting order. Two static helpers let other code check whether this app
 * holds notification-listener access and open the system screen that grants it.
 */
package cn.dalrerel.bong.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AppId;
import unnamed.NotificationSyncHelper;

public class NotificationDetectServiceW extends NotificationListenerService {
    /**
     * Cached on first use by getAppName, which in this class is only called from runnables on the
     * worker thread.
     */
    private PackageManager packageManager;
    private HandlerThread workerThread;
    private Handler workerHandler;

    @Override public void onCreate() {
        super.onCreate();

        workerThread = new HandlerThread("Notification_Worker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    @Override public IBinder onBind(Intent intent) {
        new StringBuilder("onBind() called with: intent = [").append(intent).append("]");
        // The sync runs on the worker after binding returns. Any exception from it is reported
        // instead of thrown, so it cannot end the worker thread.
        workerHandler.post(new Runnable() {
            @Override public void run() {
                try {
                    NotificationSyncHelper.sync(NotificationDetectServiceW.this);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
        return super.onBind(intent);
    }

    /**
     * Returns at once and the work runs later on the worker, so the system callback thread is not
     * held by the filter check, package lookup and broadcast.
     */
    @Override public void onNotificationPosted(final StatusBarNotification notification) {
        workerHandler.post(new Runnable() {
            @Override public void run() {
                try {
                    final int msgId = notification.getId();
                    final String packageStr = notification.getPackageName();

                    // tickerText may be null, and then the message extra is sent as null instead
                    // of failing on toString.
                    final String msg = notification.getNotification().tickerText == null ? null : notification
                            .getNotification().tickerText.toString();

                    new StringBuilder("sendBongAppNotify() called with: actionType = [0], msgId = [").append(msgId)
                            .append("], packageStr = [").append(packageStr).append("], msg = [").append(msg)
                            .append("]");


                    // Notifications from packages the filter rejects are dropped with nothing
                    // sent.
                    if (BongApp.getInstance().getNotifyConfig().appFilter.isAllowed(packageStr)) {
                        Intent intent = new Intent("cn.dalrerel.bong.APP_MESSAGE");
                        // setPackage limits delivery to receivers inside this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("notify_action_TYPE", 0);
                        intent.putExtra("notify_app_msg_id", msgId);
                        AppId appId = new AppId();
                        // -1 is set before fromBytes, so it is the value sent unless fromBytes
                        // assigns another; getBytes uses the platform default charset.
                        appId.value = -1;
                        appId.fromBytes(packageStr.getBytes());
                        intent.putExtra("notify_app_id", appId.value);
                        intent.putExtra("notify_app_name", getAppName(packageStr));
                        intent.putExtra("notify_app_message", msg);
                        sendBroadcast(intent);
                    }

                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Removals are ignored; only postings produce a broadcast.
     */
    @Override public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    private String getAppName(String packageName) {
        CharSequence appName = null;
        try {
            if (packageManager == null) {
                packageManager = getApplicationContext().getPackageManager();
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // Any lookup failure, such as a package that is not installed, is reported and yields the
        // label "(unknown)" instead.
        return appName != null ? appName.toString() : "(unknown)";
    }

    /**
     * Splits the colon-separated list of flattened component names and matches on package alone,
     * so any listener component of this app counts. Example: "org.x/org.x.L:cn.y/cn.y.S" checked
     * from a context in cn.y gives true at the second entry; a null or empty setting gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        boolean enabled = false;
        String setting = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(setting)) {
            String[] names = setting.split(":");
            for (int i = 0; i < names.length; i++) {
                ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(packageName, cn.getPackageName())) {
                        enabled = true;
                        break;
                    }
                }
            }
        }
        return enabled;
    }

    public static void openNotificationListenerSettings(Context context) throws ActivityNotFoundException {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; callers
        // must handle ActivityNotFoundException when no settings screen exists.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already due finish, then stops the looper; anything posted to
        // workerHandler afterwards is not run.
        workerThread.quitSafely();
    }
}
