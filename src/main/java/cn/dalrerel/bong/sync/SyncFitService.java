/*
 * Runs a FitWeightSync when started and reports its outcome to listeners in the same process.
 * onStartCommand launches a sync only if none is already running. Each of the four callbacks
 * broadcasts a "sync_intent_filter" intent whose sync_intent_type marks the outcome, then clears
 * the running flag and stops the service.
 */
package cn.dalrerel.bong.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.FitWeightSync;
import unnamed.SyncTask;

public class SyncFitService extends Service {
    /**
     * Delivers the result intents only within this app's process.
     */
    LocalBroadcastManager broadcastManager;

    /**
     * True while a sync is in flight; getAndSet lets only one start request launch a sync, and
     * every callback resets it.
     */
    final AtomicBoolean syncing = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastManager = LocalBroadcastManager.getInstance(
                getApplicationContext());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Start requests that arrive during a sync are dropped, not queued.
            if (!syncing.getAndSet(true)) {
                FitWeightSync task = new FitWeightSync();
                task.sync(new SyncTask.SyncCallback() {
                    @Override
                    public void onSynced() {
                        Intent intent = new Intent("sync_intent_filter");
                        // Type 9 marks success; onFailed, onResult and onUnbound send 11, 10 and
                        // 12, and onResult also adds the count under sync_fit_data_number.
                        intent.putExtra("sync_intent_type", 9);
                        broadcastManager.sendBroadcast(intent);
                        syncing.set(false);
                        // stopSelf without a start id stops the service even if more start
                        // requests arrived during the sync.
                        stopSelf();
                    }

                    @Override
                    public void onFailed() {
                        Intent intent = new Intent("sync_intent_filter");
                        intent.putExtra("sync_intent_type", 11);
                        broadcastManager.sendBroadcast(intent);
                        syncing.set(false);
                        stopSelf();
                    }

                    @Override
                    public void onResult(int num) {
                        Intent intent = new Intent("sync_intent_filter");
                        intent.putExtra("sync_intent_type", 10);
                        intent.putExtra("sync_fit_data_number", num);
                        broadcastManager.sendBroadcast(intent);
                        syncing.set(false);
                        stopSelf();
                    }

                    @Override
                    public void onUnbound() {
                        Intent intent = new Intent("sync_intent_filter");
                        intent.putExtra("sync_intent_type", 12);
                        broadcastManager.sendBroadcast(intent);
                        syncing.set(false);
                        stopSelf();
                    }
                });

            }
        } else {
            // With a null intent the request is logged and no sync starts.
            Log.e("SyncFitService", "onStartCommand null intent");
        }


        // The system does not recreate the service after killing it, so an interrupted sync is not
        // retried.
        return START_NOT_STICKY;
    }
}
