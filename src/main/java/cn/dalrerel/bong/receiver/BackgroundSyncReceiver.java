/*
 * Keeps an hourly background sync going: each alarm broadcast re-arms the next one-shot alarm,
 * then, if a bound user exists, sets the device model and starts SyncService.
 */
package cn.dalrerel.bong.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.sync.SyncService;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BackgroundSyncReceiver extends BroadcastReceiver {

    /**
     * 60 minutes, that is 3,600,000 ms.
     */
    public static final long REPEAT_INTERVAL = TimeUnit.MINUTES.toMillis(60);

    @Override public void onReceive(Context context, Intent intent) {
        // Re-armed before the user check, so the chain of alarms continues even while no device is
        // bound.
        setRepeatAlarm(context, System.currentTimeMillis() + REPEAT_INTERVAL);
        User user = BongApp.getComponent().getUserManager().getUser();
        if (user != null && user.isBind()) {
            // A process the alarm woke has no device manager yet (the sync's requests would wait for ever).
            BongApp.getComponent().getDeviceManagerModule().setModel(user.getBong().getBongType());
            context.startService(new Intent(context, SyncService.class));
        }
    }

    public static void setRepeatAlarm(Context context, long first) {
        new StringBuilder("setRepeatAlarm() called with: context = [").append(context).append("], first = [")
                .append(new Date(first)).append("]");
        Intent intent = new Intent();
        intent.setClass(context, BackgroundSyncReceiver.class);
        // The request code and intent are the same on every call and FLAG_CANCEL_CURRENT cancels
        // the earlier PendingIntent, so only the latest alarm stays pending.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; set is one-shot, which is
        // why onReceive re-arms it each time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, first, sender);
    }
}
