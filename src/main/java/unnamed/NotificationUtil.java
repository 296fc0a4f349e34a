/*
 * Manages the app's notification-listener service, always through the application context taken
 * from BongApp. NotificationDetectServiceZ handles the enabled check and opening the settings
 * screen. isNotificationServiceRunning scans running services for that component in this process.
 * restartNotificationService relies on that check to decide whether to toggle the component off
 * and on.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.notify.NotificationDetectServiceZ;

import java.util.List;

/**
 * 通知详单功能的生命周期管理类
 */
public final class NotificationUtil {


    /**
     * 判断通知是否可用
     */
    public static boolean isNotificationListenerEnabled() {
        return NotificationDetectServiceZ.isNotificationListenerEnabled(
                BongApp.getComponent().getContext());
    }

    /**
     * 开启通知服务
     */
    public static void startNotificationService() {
        // A missing settings activity is logged and swallowed, so callers get no signal that
        // nothing opened.
        try {
            Context context = BongApp.getComponent().getContext();
            NotificationDetectServiceZ.openNotificationSettings(context);
        } catch (ActivityNotFoundException ex) {
            Log.e("NotificationUtil", "startNotification ", ex);
        }
    }

    public static boolean isNotificationServiceRunning() {
        Context context = BongApp.getComponent().getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(
                Integer.MAX_VALUE);

        ComponentName componentName = new ComponentName(context,
                NotificationDetectServiceZ.class);
        for (ActivityManager.RunningServiceInfo rsi : runningServiceInfos) {
            new StringBuilder("isNotificationServiceAvailable: ......rsi = ")
                    .append(rsi.service.getClassName());
            // ComponentName equality compares both package and class name.
            if (rsi.service.equals(componentName)) {
                new StringBuilder().append(rsi.service.toShortString())
                        .append(" , ").append(rsi.lastActivityTime).append(" ,")
                        .append(rsi.crashCount)
                        .append(" ,, rsi.pid = ").append(rsi.pid).append(", pid = ")
                        .append(Process.myPid());
                // An entry in another process is skipped, so true means the service runs in the
                // calling process.
                if (rsi.pid == Process.myPid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void restartNotificationService() {
        if (!isNotificationServiceRunning()) {
            final Context context = BongApp.getComponent().getContext();
            ComponentName componentName = new ComponentName(context,
                    NotificationDetectServiceZ.class);

            PackageManager pm = context.getPackageManager();
            // The component is first disabled and then enabled, so its final state is enabled.
            // DONT_KILL_APP keeps the app process alive during both changes. The toggle happens
            // only when the running check failed.
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

}
