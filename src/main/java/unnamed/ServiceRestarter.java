/*
 * Restarts the app's background services that are not running, and only for a logged-in user. It
 * scans running services by class name and starts BongRunningService if it is absent. It starts
 * ManualSportService only when the stored hawk_last_fitness_time is positive and that service is
 * absent. The intent extras are read from Hawk. The method is synchronized on the class, so
 * concurrent calls run one after another.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.BongRunningService;
import cn.dalrerel.bong.sport.ManualSportService;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public final class ServiceRestarter {
    public synchronized static void restartServices(final Context context) {
        // A logged-out user gets no restarts at all.
        if (BongApp.getComponent().getUserManager().isLoggedIn()) {
            Context appContext = context.getApplicationContext();
            ActivityManager manager = (ActivityManager) appContext.getSystemService(
                    Context.ACTIVITY_SERVICE);

            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
                    .getRunningServices(Integer.MAX_VALUE);

            boolean bongServiceRunning = false;
            boolean manualSportServiceRunning = false;

            String bongServiceName = BongRunningService.class.getName();
            // With the -1 default, a missing key counts as not manual; only a positive time sets
            // isManual.
            long startTime = HawkUtil.getOrDefault("hawk_last_fitness_time", -1L);
            boolean isManual = startTime > 0;
            String sportServiceName = ManualSportService.class.getName();

            // A null list leaves both flags false, so BongRunningService is started, and
            // ManualSportService too when isManual holds.
            if (runningServiceInfos != null) {
                for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
                    // Services are matched by class name only. The flags stop the loop from
                    // rechecking a service once it has been found.
                    if (!bongServiceRunning && TextUtils.equals(
                            info.service.getClassName(), bongServiceName)) {
                        bongServiceRunning = true;
                    }
                    if (isManual && !manualSportServiceRunning && TextUtils.equals(info.service.getClassName(), sportServiceName)) {
                        manualSportServiceRunning = true;
                    }
                }
            }

            if (!bongServiceRunning) {
                Intent sportIntent = new Intent(appContext, BongRunningService.class);
                // The show_notify extra is false when the key is unset; booleanValue() unboxes the
                // stored Boolean.
                sportIntent.putExtra("show_notify",
                        HawkUtil.getOrDefault("hawk_show_notify", false).booleanValue());
                appContext.startService(sportIntent);
            }

            if (isManual && !manualSportServiceRunning) {
                Intent manualSportIntent = new Intent(appContext, ManualSportService.class);
                int type = HawkUtil.getOrDefault("hawk_sport_type", -1);
                // Reads the same key again that startTime already read.
                long lastFitnessTime = HawkUtil.getOrDefault("hawk_last_fitness_time", -1L);
                // A missing type or time aborts only the manual restart and reports a handled
                // exception to Bugly instead. BongRunningService may already have been started
                // above.
                if (type == -1 || lastFitnessTime == -1) {
                    CrashReport.postCatchedException(new RuntimeException("Restart Manual sport Error sport type = " + type + " start time = " + lastFitnessTime));
                    return;
                }
                manualSportIntent.putExtra("sport_type", type);
                // The service receives the stored session start time, not the current time.
                manualSportIntent.putExtra("fitness_start_time", lastFitnessTime);
                manualSportIntent.putExtra("sport_command", 1);
                appContext.startService(manualSportIntent);
            }
        }
    }
}
