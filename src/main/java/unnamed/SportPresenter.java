/*
 * Runs a manual sport session on the band over BLE, using view, timer, distance and progress from
 * SportTrackingPresenter. onStart sends the pause-measure command and shows the heart rate from
 * its reply. onPause sends the extended command with first argument 0, stops the timer and marks
 * the view stopped. onResume syncs time, sends the extended command with first argument 1, and
 * starts a 20-second timer. On each tick, the timer stops ManualSportService and itself when the
 * stored sport type is -1, and then reports progress with the extended command and first argument
 * 2 while the band is connected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.sport.ManualSportService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class SportPresenter extends SportTrackingPresenter {

    public SportPresenter(SportContracts.SportView view) {
        super(view);
    }

    @Override
    public final void onStart() {
        BongApp.getComponent().getBleManager().enqueue(new AlarmRequest(CommandEncoder.buildPauseMeasureCommand(), new ResponseCallback() {
            @Override
            public void onResponse(byte[] data) {
                // Only a 4-byte reply whose third byte is 1 carries a reading. The fourth byte is
                // read unsigned, so 0xB4 gives 180 rather than -76.
                if (data != null && data.length == 4 && data[2] == 1) {
                    int hrOne = data[3] & 0xFF;
                    view.setHeartRate(hrOne);
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("Bong3HRPresenter", "读取心率值 mCheckHeartRate ", e);
                view.setHeartRate(-2);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public final void onPause() {
        // Sent with zero distance and progress. Both callbacks are empty, so the view is marked
        // stopped without waiting for the band.
        BongApp.getComponent().getBleManager().enqueue(new AlarmSyncRequest(
                CommandEncoder.buildExtendedCommand(0, view.getStartTimeSeconds(), view.getSportType(), 0, 0),
                new BleCallback() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                }));
        // Cancelling and clearing the timer lets a later onResume create a fresh one, since a
        // cancelled Timer cannot be scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        view.setRunning(false);
    }

    @Override
    public final void onResume() {


        // The time sync is queued ahead of the resume command, and its outcome is not reported.
        BongApp.getComponent().getBleManager().enqueue(new AlarmSyncRequest(
                CommandEncoder.buildTimeSyncCommand(),
                new BleCallback() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                }));
        // Only this command's outcome reaches the view: success sets -1 and running, failure sets
        // -2 and stopped.
        BongApp.getComponent().getBleManager().enqueue(new AlarmSyncRequest(
                CommandEncoder.buildExtendedCommand(1, view.getStartTimeSeconds(), view.getSportType(), 0, 0),
                new BleCallback() {
                    @Override
                    public void onError(Exception e) {
                        view.setHeartRate(-2);
                        view.setRunning(false);
                    }

                    @Override
                    public void onSuccess() {
                        view.setHeartRate(-1);
                        view.setRunning(true);
                    }
                }));
        // This guard keeps repeated onResume calls from starting a second timer.
        if (timer == null) {
            // The final local lets the task cancel exactly its own Timer. timer is cleared only if
            // it still points to t, so a newer timer created after a pause and resume is left
            // alone.
            final Timer t = new Timer();
            timer = t;
            // The first tick runs at once, then every 20,000 ms on the Timer's own thread, not the
            // main thread.
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 运动类型为 -1 表示运动已结束：停止运动服务并取消定时器
                    if (HawkUtil.getOrDefault("hawk_sport_type", -1).intValue() == -1) {
                        Context context = BongApp.getComponent().getContext();
                        context.stopService(new Intent(context, ManualSportService.class));
                        t.cancel();
                        if (timer == t) {
                            timer = null;
                        }
                    }
                    // Progress is still reported on the tick that stops the service.
                    reportProgress();
                }
            }, 0, TimeUnit.SECONDS.toMillis(20));
        }
    }

    @Override
    protected final synchronized void reportProgress() {
        if (BongApp.getComponent().getBleManager().isConnected()) {
            byte[] value = CommandEncoder.buildExtendedCommand(2, view.getStartTimeSeconds(), view.getSportType(), (int) distance, progress);
            BongApp.getComponent().getBleManager().enqueue(new AlarmSyncRequest(
                    value,
                    new BleCallback() {
                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    }));
        }
    }
}
