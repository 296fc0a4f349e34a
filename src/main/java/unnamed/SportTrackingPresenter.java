/*
 * Drives a sport session over BLE. onResume sends a time-zone sync and a start status, then a
 * Timer sends a "doing" status with the current distance every 10 seconds, and onPause sends an
 * end status and stops the timer. onFinish resets the counters and subscribes to LocationBus,
 * summing the distance between consecutive GPS fixes; it also sends progress when more than 5
 * seconds and more than 10 m have passed since the last such send. onStart requests heart rate and
 * forwards the first value to the view. The timer thread, the computation scheduler and setSpeed
 * all share the distance fields, and reportProgress and onNext lock on the presenter.
 */
package unnamed;

import android.location.Location;

import cn.dalrerel.bong.BongApp;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Sends sport status commands to the band and reports the GPS distance.
 */

public class SportTrackingPresenter implements SportContracts.SportControl {

    /**
     * Created in onResume only while null. onPause cancels it and sets it to null so the next
     * onResume can build a new one, since a cancelled Timer accepts no more tasks.
     */
    protected Timer timer;
    protected Subscription locationSubscription;
    protected GpsPoint lastGpsInfo;
    /**
     * Metres summed from GPS fixes, or overwritten by setSpeed; sent to the band truncated to int.
     */
    protected float distance = 0;
    protected long lastSendTime = 0;
    protected int progress = 0;
    /**
     * Distance at the last reportProgress call; a GPS-triggered send needs more than 10 m of
     * change from it.
     */
    protected float lastSentDistance = 0;
    protected SportContracts.SportView view;

    public SportTrackingPresenter(SportContracts.SportView view) {

        this.view = view;
    }

    @Override
    public void onStart() {
        HeartRateRequest heartRateRequest = new HeartRateRequest(new DataCallback<HeartRateProto.HeartRateResponse>() {
            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onData(HeartRateProto.HeartRateResponse data) {

            }

            @Override
            public void onReceive(List<HeartRateProto.HeartRateResponse> rsp) {
                new StringBuilder().append("onReceive() called with: rsp = [").append(rsp).append("]");
                // Only the first response in the list is used; a null or empty list leaves the
                // view unchanged.
                if (rsp != null && rsp.size() != 0) {
                    HeartRateProto.HeartRateResponse resp = rsp.get(0);
                    view.setHeartRate(resp.value);
                    new StringBuilder("onReceive: ").append(resp.value);
                }
            }
        });

        BongApp.getComponent().getBleManager().execute(heartRateRequest, getClass().getName());
    }

    @Override
    public void onPause() {

        // The end status carries -1 as its distance, along with the view's sport type and start
        // time in seconds.
        BatteryRequest sportReq = new BatteryRequest(-1, view.getSportType(), ActivityProtos
                .ActivityStatus.end, view.getStartTimeSeconds(), new DataCallback<ResponseProto.ResponseItem>() {
            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onData(ResponseProto.ResponseItem data) {

            }

            @Override
            public void onReceive(List<ResponseProto.ResponseItem> rsp) {

            }
        });
        BongApp.getComponent().getBleManager().execute(sportReq);


        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        view.setRunning(false);
    }

    @Override
    public void onResume() {

        TimeZoneSyncRequest timeZoneSyncRequest = new TimeZoneSyncRequest(new DataCallback() {
            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onData(Object data) {
            }

            @Override
            public void onReceive(List rsp) {
            }
        });
        BongApp.getComponent().getBleManager().execute(timeZoneSyncRequest);

        BatteryRequest sportReq = new BatteryRequest(-1, view.getSportType(), ActivityProtos
                .ActivityStatus.start, view
                .getStartTimeSeconds(), new DataCallback<ResponseProto.ResponseItem>() {
            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onError(Exception e) {
                // A failed start shows -2 as the heart rate and clears running; a received
                // response sets -1 and running.
                view.setHeartRate(-2);
                view.setRunning(false);

            }

            @Override
            public void onData(ResponseProto.ResponseItem data) {

            }

            @Override
            public void onReceive(List<ResponseProto.ResponseItem> rsp) {
                view.setHeartRate(-1);
                view.setRunning(true);
            }
        });

        BongApp.getComponent().getBleManager().execute(sportReq, getClass().getName());

        // The null check stops repeated onResume calls from stacking timers; the first report
        // fires at once (delay 0) and then every 10 000 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    reportProgress();
                }
            }, 0, TimeUnit.SECONDS.toMillis(10));
        }
    }

    @Override
    public void onFinish() {
        // Counters are cleared before subscribing, so the first fix after this only sets
        // lastGpsInfo and adds no distance.
        distance = 0;
        progress = 0;
        lastSentDistance = 0;
        lastSendTime = 0;
        lastGpsInfo = null;
        // The previous subscription is dropped first, so fixes from an earlier stream stop adding
        // to distance.
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
        locationSubscription = LocationBus.observe().observeOn(Schedulers.computation())
                .subscribe(new Subscriber<GpsPoint>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GpsPoint now) {
                        // Locks the same monitor that reportProgress holds, so the timer thread
                        // cannot send while distance and lastSentDistance are being changed here.
                        synchronized (SportTrackingPresenter.this) {

                        if (lastGpsInfo != null) {

                            float[] results = new float[1];
                            // distanceBetween writes the metres between the two fixes into
                            // results[0]; two fixes about 12 m apart add 12 to distance.
                            Location.distanceBetween(lastGpsInfo.latitude, lastGpsInfo.longitude, now.latitude, now.longitude, results);
                            distance += results[0];
                            new StringBuilder().append("onNext() called with: gpsInfo = [").append(now).append(", mLastSendDistance ] =").append(lastSentDistance).append
                                    (", mDistance = " )
                                    .append(distance);
                            progress = (int) (now.progress * 100);
                            // With the last send 6 s ago, lastSentDistance 100 and distance 112, a
                            // report is sent; at distance 108, or only 4 s after the last send, it
                            // waits for a later fix or the timer.
                            if (System.currentTimeMillis() - lastSendTime > TimeUnit.SECONDS.toMillis
                                    (5) && Math
                                    .abs(lastSentDistance - distance) > 10) {
                                reportProgress();
                                // Only GPS-triggered sends update lastSendTime; timer sends do not
                                // restart the 5-second window.
                                lastSendTime = System.currentTimeMillis();
                            }
                        }
                        // Every fix, including the first, becomes the reference point for the next
                        // one.
                        lastGpsInfo = now;
                        }
                    }
                });
    }

    @Override
    public void onReset() {
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
    }


    @Override
    public void onStop() {
        if (timer != null) {
            timer.cancel();
        }

        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }

    }


    @Override
    public void setSpeed(float speed) {
        // Replaces the accumulated distance instead of adding to it; the next GPS fix adds on top
        // of the value set here.
        distance = speed;
    }

    protected synchronized void reportProgress() {
        // Stored before sending so that the GPS threshold is measured from this report.
        lastSentDistance = distance;
        // The band gets the distance truncated to int with the doing status, so 1234.7 is sent as
        // 1234.
        BatteryRequest req = new BatteryRequest((int) distance, view.getSportType(),
                ActivityProtos.ActivityStatus.doing
                , view
                .getStartTimeSeconds(), new DataCallback<ResponseProto.ResponseItem>() {
            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onData(ResponseProto.ResponseItem data) {

            }

            @Override
            public void onReceive(List<ResponseProto.ResponseItem> rsp) {

            }
        });
        BongApp.getComponent().getBleManager().execute(req);
    }
}
