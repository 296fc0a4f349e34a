/*
 * Runs a long-lived background service that watches the current user's band. A local broadcast
 * receiver updates an ongoing notification with the band's connection state. Two tasks posted to a
 * main-thread Handler keep re-posting themselves: one every 10 minutes picks a device model,
 * reconnects Bluetooth and checks the notification listener, and one every hour starts
 * SyncService. onCreate prepares the notification, registers the receiver, schedules the
 * BackgroundSyncReceiver alarm and starts both loops. onStartCommand decides whether the service
 * is in the foreground, and onDestroy clears the pending posts and unregisters the receiver.
 */
package cn.dalrerel.bong;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.receiver.BackgroundSyncReceiver;
import cn.dalrerel.bong.sync.SyncService;

import com.wang.avi.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BleManager;
import unnamed.DateUtils;
import unnamed.DeviceManagerModule;
import unnamed.HawkUtil;
import unnamed.NotificationUtil;
import unnamed.UserManager;

/**
 * 后台服务，用以实现
 * 1. 通知监听
 * 2. 定时检查蓝牙连接
 * 3. 定时同步
 */
public class BongRunningService extends Service {
    /**
     * 10 minutes, or 600000 ms, between Bluetooth checks.
     */
    private static final long bleCheckInterval = TimeUnit.MINUTES.toMillis(10);
    /**
     * 1 hour, or 3600000 ms, between sync starts.
     */
    private static final long syncInterval = TimeUnit.HOURS.toMillis(1);
    /**
     * Set by each onStartCommand. While it is false, state broadcasts still update the builder
     * text, but nothing is posted.
     */
    private boolean showNotification = false;
    /**
     * The same id is used for startForeground and for the state updates, so an update replaces the
     * foreground notification instead of adding a second one.
     */
    private int notificationId = 200;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private LocalBroadcastManager localBroadcastManager;
    private Handler handler;
    // 广播发送连接状态
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state has to be the exact name of a BleManager.ConnectState constant, because
            // valueOf throws IllegalArgumentException for any other text.
            String state = intent.getStringExtra("state");
            String address = intent.getStringExtra("address");
            User user = BongApp.getComponent().getUserManager().getUser();
            // MAC of the band bound to the current user, or null when there is no user or no band.
            String maddress = user != null && user.getBong() != null ? user.getBong().getMac() : null;
            new StringBuilder("onReceive: ").append("state = ").append(state).append(", address = ").append(address).append(", maddress = ").append(maddress);
            if (state == null) {
                return;
            }
            // Only broadcasts about the user's own band change the text. TextUtils.equals treats
            // two nulls as equal, so when no band is bound, a broadcast without an address also
            // passes.
            if (TextUtils.equals(address, maddress)) {
                // States not listed here keep the previous text, but they still cause the repost
                // below.
                switch (BleManager.ConnectState.valueOf(state)) {
                    case CONNECTED:
                        notificationBuilder.setContentText(getString(2131230892));
                        break;
                    case CONNECTING:
                        notificationBuilder.setContentText(getString(2131230893));
                        break;
                    case DISCONNECTING:
                        notificationBuilder.setContentText(getString(2131230894));
                        break;
                    case CONNECTION_BREAK:
                        notificationBuilder.setContentText(getString(2131230890));
                        break;
                }
                if (showNotification)
                    notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }
    };

    public BongRunningService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound: returning null means no client can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        // An ongoing, maximum-priority notification. It becomes visible only once onStartCommand
        // calls startForeground or a state broadcast posts it.
        notificationBuilder
                .setSmallIcon(2130837898)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .setContentText(getString(2131230900))
                .setPriority(Notification.PRIORITY_MAX);

        // A tap opens the app's launch activity. If the package has no launch intent, the
        // notification has no tap action.
        Intent intent = getPackageManager().getLaunchIntentForPackage("cn.dalrerel.bong");
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with request code 0 and
            // refreshes its extras instead of creating another one.
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pi);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Receives connection-state broadcasts sent through LocalBroadcastManager with this
        // action. The receiver is unregistered in onDestroy.
        localBroadcastManager.registerReceiver(stateReceiver, new IntentFilter("cn.dalrerel.bongBLE_STATE"));
        // The first alarm goes off one REPEAT_INTERVAL from now.
        BackgroundSyncReceiver.setRepeatAlarm(this, System.currentTimeMillis() + BackgroundSyncReceiver.REPEAT_INTERVAL);

        // Both loops and the local receiver run on the main thread, so they never run at the same
        // time as each other.
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                new StringBuilder("run: ").append(DateUtils.yMdHHmmss(System.currentTimeMillis())).append(", isLogined = ").append(BongApp.getComponent().getUserManager().isLoggedIn());
                DeviceManagerModule sensor = BongApp.getComponent().getDeviceManagerModule();
                UserManager userManager = BongApp.getComponent().getUserManager();
                User u = userManager.getUser();
                // Only a bound, logged-in user leads to model selection and reconnect.
                // removeCallbacks(this) clears only this task's pending post, so the sync task
                // keeps running.
                if ((u != null && u.isBind() && userManager.isLoggedIn())) {
                    // If a manager already exists, the model is kept. Otherwise the model is set
                    // from the bound band's type.
                    if (sensor.hasManager()) {
                        // do nothing
                    } else {
                        BongApp.getComponent().getDeviceManagerModule().setModel(u.getBong().getBongType());
                    }
                    // 如果蓝牙没有连接的话，则进行连接
                    if (!BongApp.getComponent().getBleManager().isConnected()) {
                        // Reconnects to the stored MAC whenever the BLE manager reports that it is
                        // not connected. The second argument is null.
                        BongApp.getComponent().getBleManager().connect(u.getBong().getMac(), null);
                    }
                } else {
                    Log.e("BongRunningService", "checkBleConnection: user is logout or user is not bind");
                    // 用户登出或者未绑定设备，取消检测任务
                    handler.removeCallbacks(this);
                }
                // 检查通知监听
                Observable.just(getApplication())
                        .subscribeOn(Schedulers.computation())
                        .filter(new NotificationListenerFilter(BongRunningService.this))
                        .subscribe(new NotificationListenerRestarter(BongRunningService.this));
                // Each cycle also checks the notification listener on the computation scheduler.
                // This task re-posts itself every 10 minutes, including after the branch above
                // removed its pending post.
                handler.postDelayed(this, bleCheckInterval);
            }
        });

        // 定时同步
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checks only whether a band is bound, not whether the user is logged in, unlike
                // the Bluetooth loop.
                User u = BongApp.getComponent().getUserManager().getUser();
                if (u != null && u.isBind()) {
                    // 同步
                    BongApp.getComponent().getContext().startService(new Intent(BongApp.getComponent().getContext(), SyncService.class));
                }
                // Re-posted every time, so the hourly loop keeps going until onDestroy clears the
                // handler.
                handler.postDelayed(this, syncInterval);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // When the system recreates a START_STICKY service after killing it, the intent is null.
        // The flag then comes from the value stored in Hawk, which defaults to false.
        if (intent != null) {
            showNotification = intent.getBooleanExtra("show_notify", false);
        } else {
            showNotification = HawkUtil.getOrDefault("hawk_show_notify", false);
        }
        // Applied on every start command. True keeps the notification in the foreground; false
        // leaves the foreground and removes the notification.
        if (showNotification) {
            startForeground(notificationId, notificationBuilder.build());
        } else {
            stopForeground(true);
        }
        new StringBuilder("onStartCommand() called with: ")
                .append("intent = [").append(intent).append("], flags = [").append(flags).append("], startId = [").append(startId).append("]");
        // Asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, which stops both repeating
        // loops at once.
        handler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(stateReceiver);
    }

    /**
     * Final step of the listener check. Each value that reaches it restarts the notification
     * listener service; an error is only logged.
     */
    static final class NotificationListenerRestarter extends Subscriber {

        final BongRunningService service;

        NotificationListenerRestarter(BongRunningService service) {
            super();
            this.service = service;
        }

        public final void onCompleted() {
        }

        public final void onError(Throwable throwable) {
            Log.e("BongRunningService", "checkNotification: ", throwable);
        }

        public final void onNext(Object obj) {
            NotificationUtil.restartNotificationService();
        }
    }

    /**
     * Passes the application object on only when NotificationUtil reports the notification
     * listener as enabled. A disabled listener therefore gets no restart.
     */
    static final class NotificationListenerFilter implements Func1 {

        final BongRunningService service;

        NotificationListenerFilter(BongRunningService service) {
            this.service = service;
        }

        public final Object call(Object obj) {
            return NotificationUtil.isNotificationListenerEnabled();
        }
    }
}
