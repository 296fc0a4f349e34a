/*
 * Keeps the band's latest battery level and charging state from local broadcasts and forwards each
 * update to every registered listener. One static instance is registered with the
 * LocalBroadcastManager when the first listener is added and unregistered once the last one is
 * removed. While charging, every broadcast restarts a three-second timer; if it runs out,
 * listeners get -1 and not charging, and the stored state clears.
 */
package cn.dalrerel.bong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.HawkUtil;

public class BatteryUpdateReceiver extends BroadcastReceiver {
    /**
     * Last known charging state, read by isCharging and used as the default when a broadcast omits
     * the charge extra.
     */
    private static boolean charging = false;
    private static BatteryUpdateReceiver instance = new BatteryUpdateReceiver();
    private Handler handler = new Handler(Looper.getMainLooper());

    private List<BatteryListener> listeners = Collections.synchronizedList(new ArrayList<BatteryListener>());
    /**
     * getAndSet makes the check and the flip one atomic step, so the receiver is registered at
     * most once per cycle.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);

    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchBatteryUpdate(-1, false);
            charging = false;
        }
    };

    private BatteryUpdateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "cn.dalrerel.bong.BONG_UPDATE_BATTERY")) {
            int remain = intent.getIntExtra("bong_2s_battery_remain", -1);
            boolean charging = intent.getBooleanExtra("bong_2s_battery_charge", BatteryUpdateReceiver.charging);
            dispatchBatteryUpdate(remain, charging);
            // Tests the state left by the previous broadcast, before it is overwritten below: if
            // it was charging, the pending reset is cancelled so it can be re-armed; otherwise the
            // level is stored, as -1 if the extra was missing.
            if (BatteryUpdateReceiver.charging) {
                handler.removeCallbacks(resetRunnable);
            } else {
                //不在充电状态下记录耗电量
                HawkUtil.put("hawk_2s_battery_dump_energy", remain);
            }
            if (charging) {
                //充电状态重置
                handler.postDelayed(resetRunnable, 3 * 1000);
            }
            BatteryUpdateReceiver.charging = charging;
        }
    }

    private void dispatchBatteryUpdate(int remain, boolean charging) {
        for (BatteryListener listener : listeners) {
            listener.onUpdateBattery(remain, charging);
        }
    }

    public static boolean isCharging() {
        return charging;
    }

    public static void registerListener(LocalBroadcastManager broadcastManager, BatteryListener listener) {
        if (!instance.registered.getAndSet(true)) {
            broadcastManager.registerReceiver(instance, new IntentFilter("cn.dalrerel.bong.BONG_UPDATE_BATTERY"));
        }
        instance.listeners.add(listener);
    }

    public static void unregisterListener(LocalBroadcastManager broadcastManager, BatteryListener listener) {
        // Removal drops one occurrence of the listener; unregistering happens only once the list
        // is empty, and the flag prevents a second unregister.
        instance.listeners.remove(listener);
        if (instance.listeners.size() == 0) {
            if (instance.registered.getAndSet(false)) {
                broadcastManager.unregisterReceiver(instance);
            }
        }

    }

    public interface BatteryListener {
        void onUpdateBattery(int remain, boolean charging);
    }
}
