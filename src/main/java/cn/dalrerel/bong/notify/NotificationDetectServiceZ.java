/*
 * Listens to the system's posted notifications and, for packages listed in the app-message
 * reminder settings, sends an in-app APP_MESSAGE broadcast that NotifyReceiver turns into a band
 * notification. All work runs on one private HandlerThread that onCreate starts and onDestroy
 * quits, so onBind and onNotificationPosted rely on onCreate having run first. When the listener
 * disconnects, it asks the system to rebind on Android N and later, and uses a restart helper
 * otherwise. Static helpers report whether a listener of this package is enabled and open the
 * listener settings screen.
 */
package cn.dalrerel.bong.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;

import com.tencent.bugly.crashreport.CrashReport;

import unnamed.BytesHolder;
import unnamed.NotificationUtil;
import unnamed.ServiceRestarter;

public class NotificationDetectServiceZ extends NotificationListenerService {

    /**
     * Fetched lazily by getAppLabel, which only runs on the worker thread.
     */
    private PackageManager packageManager;

    /**
     * One looper handles notifications in the order they were posted, off the main thread.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        workerThread = new HandlerThread("Notification_Worker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The restart runs off the binder call, and any failure is reported, not rethrown, so binding
        // still goes ahead.
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ServiceRestarter.restartServices(NotificationDetectServiceZ.this);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
        return super.onBind(intent);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // requestRebind exists only from API 24, hence the version check.
            requestRebind(new ComponentName(getApplicationContext(), NotificationDetectServiceZ.class));
        } else {
            NotificationUtil.restartNotificationService();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification notification) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    int msgId = notification.getId();
                    String packageStr = notification.getPackageName();
                    // A notification without ticker text gives a null message. NotifyReceiver then
                    // drops it, because it requires a non-empty message.
                    String msg = notification.getNotification().tickerText == null ? null : notification.getNotification().tickerText.toString();
                    if(BongApp.getComponent().getSettings().appMsgReminderSetting.isPackageListed(packageStr)){
                        Intent intent = new Intent("cn.dalrerel.bong.APP_MESSAGE");
                        // Restricts delivery to this app's own receivers.
                        intent.setPackage(getPackageName());
                        // INT : action
                        intent.putExtra("notify_action_TYPE", 0);
                        // INT : id
                        intent.putExtra("notify_app_msg_id", msgId);
                        // INT : businessId
                        BytesHolder holder = new BytesHolder();
                        // NotifyReceiver treats -1 as a missing app id, so if setBytes leaves the
                        // value unchanged, the message is dropped there.
                        holder.value = -1;
                        holder.setBytes(packageStr.getBytes());
                        intent.putExtra("notify_app_id", holder.value);
                        // STRING : displayName
                        intent.putExtra("notify_app_name", getAppLabel(packageStr));
                        // STRING : message
                        intent.putExtra("notify_app_message", msg);
                        sendBroadcast(intent);
                    }
                }catch (Exception e){
                    // Exceptions are reported instead of escaping the worker thread.
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Removals are ignored; nothing is broadcast for them.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Returns the installed app's label. If the lookup fails, for example for an uninstalled
     * package, it returns "(unknown)", which keeps the name non-empty as NotifyReceiver requires.
     */
    private String getAppLabel(String packageName) {
        CharSequence label = null;
        try {
            if (packageManager == null) {
                packageManager = getApplicationContext().getPackageManager();
            }
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(packageName, 0);
            label = packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return label != null ? label.toString() : "(unknown)";
    }


    /**
     * if the notify listener is enable
     */
    public static boolean isNotificationListenerEnabled(Context context){
        String pkgName = context.getPackageName();
        // The setting is a colon-separated list of flattened component names. For example,
        // "pkg.one/.Svc:cn.dalrerel.bong/.notify.X" matches on its second entry, because only the
        // package is compared, not the class.
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName
                        .unflattenFromString(names[i]);
                // Entries that cannot be parsed come back null and are skipped.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 打开通知监听设置页面
     */
    public static void openNotificationSettings(Context context) throws ActivityNotFoundException{
        // Callers must handle ActivityNotFoundException when no screen answers this action.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        if(!(context instanceof Activity)){
            // Starting an activity from a non-activity context needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely runs messages that are already due, then stops the looper.
        workerThread.quitSafely();
    }
}
