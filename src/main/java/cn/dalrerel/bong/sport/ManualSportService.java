/*
 * Runs a foreground service that tracks one manual workout session. Intents carry a command number
 * that starts the session, starts GPS alone, finishes it or discards it; a restart with no intent
 * restores the session from persisted preference keys. Starting picks a presenter for the user's
 * band model as the SportControl and drives it from a main-looper handler loop, whose interval and
 * callback depend on the running flag the presenter sets through setRunning. GPS satellite counts
 * and locations are republished on buses. Each location or heart-rate update refreshes the
 * elapsed-time notification, which also ends the session once eight hours have passed. Finishing
 * reports a block, launches a sync and ends in stopSport, which tears everything down and stops
 * the service.
 */
package cn.dalrerel.bong.sport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.GpsInfoDao;
import cn.dalrerel.bong.sync.SyncService;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActiveSelectionBus;
import unnamed.BongModel;
import unnamed.DBWaitingBlock;
import unnamed.DateUtils;
import unnamed.EventReporter;
import unnamed.GpsPoint;
import unnamed.HawkUtil;
import unnamed.HeartRatePresenter;
import unnamed.IdleSportControl;
import unnamed.IntegerBus;
import unnamed.LocationBus;
import unnamed.ObjectBus;
import unnamed.SportContracts;
import unnamed.SportPresenter;
import unnamed.SportTrackingPresenter;
import unnamed.SportType;
import unnamed.SpanUtil;

public class ManualSportService extends Service implements SportContracts.SportView {

  /**
   * Longest session kept: 28,800,000 ms. startSport skips tracking for older sessions, and
   * finishSport clamps the end time to start plus this.
   */
  public final long maxDuration = TimeUnit.HOURS.toMillis(8);
  /**
   * Current presenter. Each replacement assigns the new one first and only then calls onStop on
   * the previous one, so the field never goes null in between.
   */
  SportContracts.SportControl control;
  private NotificationManager notificationManager;
  private LocationManager locationManager;
  private Notification.Builder notificationBuilder;
  private int notificationId = 100;
  private String title = "Sportband";
  /**
   * Session start in epoch milliseconds; -1 means no session, and the checks compare it with > 0
   * or >= 0.
   */
  private long startTime = -1;
  private SportType sportType;
  /**
   * Guards startGpsRecording so the listeners are registered only once; stopSport clears it.
   */
  private boolean gpsRecording = false;
  /**
   * Main-looper handler that runs the presenter loop; its pending callbacks are removed before it
   * is replaced and on stop.
   */
  Handler handler;
  private PowerManager.WakeLock wakeLock;
  /**
   * Set by the presenter through setRunning; it picks between the 20 s onStart loop and the 30 s
   * onResume loop in startSport.
   */
  boolean sportStarted = false;


  private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {

    @Override
    public final void onGpsStatusChanged(int event) {

      GpsStatus status = locationManager.getGpsStatus(null);

      // Only satellite status events are counted; other GPS events are ignored.
      if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
        //获取卫星颗数的默认最大值
        int maxSatellites = status.getMaxSatellites();
        Iterator<GpsSatellite> iterator = status.getSatellites().iterator();
        int count = 0;
        // Counts satellites used in the current fix. The loop also ends once the count exceeds the
        // reported maximum, so at most maxSatellites + 1 is posted.
        while (iterator.hasNext() && count <= maxSatellites) {
          if (iterator.next().usedInFix()) {
            count++;
          }
        }
        new StringBuilder("onGpsStatusChanged() called with: event = [").append(event).append("], count = ").append(count);
        // The count goes to IntegerBus, where the sport summary screen reads it to decide whether
        // to warn about a weak signal.
        IntegerBus.post(count);
      }
    }
  };
  private LocationListener locationListener = new LocationListener() {

    @Override
    public final void onLocationChanged(Location location) {
      new StringBuilder("onLocationChanged: location = ").append(DateUtils.formatTime(location.getTime())).append(", 1 = ")
              .append(location.getLongitude()).append(", 2 = ").append(location.getLatitude());
      // Each fix is republished on LocationBus, then the notification is refreshed, which can
      // finish a session that has passed eight hours.
      LocationBus.postLocation(location);
      updateNotification();
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
      new StringBuilder("onStatusChanged: ").append(extras.keySet());
    }

    @Override
    public final void onProviderEnabled(String provider) {
      new StringBuilder("onProviderEnabled() called with: provider = [").append(provider).append("]");
    }

    @Override
    public final void onProviderDisabled(String provider) {
      new StringBuilder("onProviderDisabled() called with: provider = [").append(provider).append("]");
    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
    this.locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
    this.notificationBuilder = new Notification.Builder(this);
    this.notificationBuilder.setSmallIcon(2130837898)
            .setContentTitle(this.title)
            .setOngoing(true)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentText("Not start");
    // Promotes the service to the foreground at once with placeholder text, before any command
    // arrives.
    this.startForeground(notificationId, this.notificationBuilder.build());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    if (intent != null) {
      // Commands: 1 starts a session, 2 swaps in an idle control and begins GPS recording, and 3
      // finishes. Any other value, including a missing extra (-1), discards.
      int commandType = intent.getIntExtra("sport_command", -1);
      if (commandType == 1) {
        // A missing start time falls back to now, so the elapsed time starts at zero.
        long startTime = intent.getLongExtra("fitness_start_time", System.currentTimeMillis());
        int sportType = intent.getIntExtra("sport_type", -200);
        this.startSport(startTime, sportType);
      } else if (commandType == 2) {
        SportContracts.SportControl oldControl = control;
        control = new IdleSportControl();
        if (oldControl != null) {
          oldControl.onStop();
        }
        startGpsRecording();
      } else if (commandType == 3) {
        this.finishSport();
      } else {
        this.discardSport();
      }
    } else {
      // A null intent means the system restarted this sticky service. The session is rebuilt from
      // the persisted start time and type, or discarded with START_NOT_STICKY if either one is
      // missing.
      long runningStartTime = HawkUtil.getOrDefault("hawk_last_fitness_time", -1L);
      int runningSportType = HawkUtil.getOrDefault("hawk_sport_type", -1);
      if (runningStartTime == -1 || runningSportType == -1) {
        discardSport();
        return START_NOT_STICKY;
      }
      startSport(runningStartTime, runningSportType);
    }
    return START_STICKY;
  }

  private void discardSport() {
    // Keeps the running start time under the last-start key before clearing the running keys, then
    // posts an empty payload so listeners see no result.
    HawkUtil.put("hawk_sport_last_start_time", HawkUtil.getOrDefault("hawk_last_fitness_time", -1L));
    HawkUtil.remove("hawk_last_fitness_time");
    HawkUtil.remove("hawk_sport_type");
    ObjectBus.post(new ObjectBus.Payload(null));
    stopSport();
  }

  private void finishSport() {
    // Without a started session and a type, only an empty payload is posted before stopping.
    if (this.startTime > 0 && this.sportType != null) {
      HawkUtil.put("hawk_sport_last_start_time", HawkUtil.getOrDefault("hawk_last_fitness_time", -1L));
      HawkUtil.remove("hawk_last_fitness_time");
      HawkUtil.remove("hawk_sport_type");
      // Times are converted to seconds, and the end is capped at start + 28,800 s, so a session
      // begun 9 h ago records exactly 8 h.
      long endTime = System.currentTimeMillis() / 1000;
      long startTimeInSecond = this.startTime / 1000;
      if (endTime > startTimeInSecond + maxDuration / 1000) {
        endTime = startTimeInSecond + maxDuration / 1000;
      }
      DBWaitingBlock dbWaitingBlock = new DBWaitingBlock();
      dbWaitingBlock.startTime = startTimeInSecond;
      dbWaitingBlock.endTime = endTime;
      dbWaitingBlock.presentType = this.sportType.getTypeInt();
      EventReporter.reportWaitingBlock(dbWaitingBlock);
      // If the stored sync timestamp is later than the session start, it is moved back to the
      // start before SyncService is launched.
      if (HawkUtil.getOrDefault("hawk_last_sync_time_stamp", 0L).longValue() > startTimeInSecond) {
        HawkUtil.put("hawk_last_sync_time_stamp", startTimeInSecond);
      }
      this.startService(new Intent(this, SyncService.class));
      // Listeners receive the reported block as the session result; both outcomes end in
      // stopSport.
      ObjectBus.post(new ObjectBus.Payload(dbWaitingBlock));
      stopSport();
    } else {
      ObjectBus.post(new ObjectBus.Payload(null));
      stopSport();
    }
  }

  private void startSport(long startTime, int type) {
    new StringBuilder("receiveStartCommand() called with: startTime = [").append(startTime).append("], type = [").append(type)
            .append("]");
    this.startTime = startTime;
    this.handleSportType(type);
    // A session that is already 8 h or more old only gets its type, title and notification set.
    // updateNotification then sees the same age and finishes it, so no presenter, wake lock or GPS
    // is started.
    boolean expired = startTime > 0 && System.currentTimeMillis() - startTime >= maxDuration;
    this.updateNotification();
    if (expired) {
      return;
    }
    BongModel bongType = BongApp.getComponent().getUserManager().getUser().getBong().getBongType();
    SportContracts.SportControl oldRef = this.control;
    // The presenter is chosen from the user's band model; unknown models get an idle control and
    // an error log.
    if (bongType == BongModel.BONG_2S || bongType == BongModel.BONG_2P || bongType == BongModel.BONG_2PH) {
      this.control = new HeartRatePresenter(this);
    } else if (bongType == BongModel.BONG_3HR || BongApp.getComponent().getUserManager().getUser().isBong4()) {
      this.control = new SportPresenter(this);
    } else if (bongType == BongModel.BONG_NX2) {
      this.control = new SportTrackingPresenter(this);
    } else {
      this.control = new IdleSportControl();
      Log.e("ManualSportService", "onStartCommand start manual sport: Unhandled Bong Type");
    }
    if (oldRef != null) {
      oldRef.onStop();
    }
    // A partial wake lock keeps the CPU running for the loop while the screen is off.
    updateWakeLock(true);
    // Clearing the previous handler first keeps a single polling loop alive across repeated start
    // commands.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    handler = new Handler(Looper.getMainLooper());
    // Runs once immediately, then reschedules itself: every 20 s calling onStart while
    // sportStarted is true, otherwise every 30 s calling onResume.
    new Runnable() {
      @Override
      public void run() {
        if (sportStarted) {
          if (control != null) {
            control.onStart();
          }
          handler.postDelayed(this, TimeUnit.SECONDS.toMillis(20));
        } else {
          if (control != null) {
            control.onResume();
          }
          handler.postDelayed(this, TimeUnit.SECONDS.toMillis(30));
        }
      }
    }.run();
    // GPS recording starts here only for sport types that use GPS; command 2 starts it regardless
    // of type.
    if (sportType.hasGps()) {
      startGpsRecording();
    }
  }

  private void startGpsRecording() {
    if (!gpsRecording) {
      gpsRecording = true;
      // A disabled provider is only logged; the listeners are registered anyway.
      if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        Log.e("ManualSportService", "startGpsRecording: gps disable");
      }
      this.locationManager.addGpsStatusListener(this.gpsStatusListener);
      // Updates are requested at most every 2000 ms and every 10 m of movement.
      this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000L, 10.0F, this.locationListener);
      // With a known start, the presenter's onFinish is called, and if the session is more than a
      // second old, the stored points since the start are summed.
      if (startTime >= 0) {
        if (control != null) {
          this.control.onFinish();
        }
        long now = System.currentTimeMillis();
        if (now - startTime > TimeUnit.SECONDS.toMillis(1)) {
          // The query bounds are in seconds, and the results come newest first.
          List<GpsPoint> gpsPoints = BongApp.getComponent().getGpsInfoDao().queryBuilder()
                  .where(GpsInfoDao.Properties.Time.between(startTime / 1000, now / 1000))
                  .orderDesc(GpsInfoDao.Properties.Time)
                  .build()
                  .forCurrentThread()
                  .list();
          new StringBuilder("startGpsRecording: size= ").append(gpsPoints.size());
          // Sums straight-line distances between consecutive points: for points A, B, C the total
          // is dist(A,B) + dist(B,C) metres. With fewer than two points, nothing is passed on.
          if (gpsPoints.size() >= 2) {
            float distance = 0;
            float[] results = new float[1];
            GpsPoint last = gpsPoints.get(0);
            for (int i = 1; i < gpsPoints.size(); i++) {
              GpsPoint current = gpsPoints.get(i);
              Location.distanceBetween(last.latitude, last.longitude, current.latitude, current.longitude, results);
              distance += results[0];
              last = current;
            }
            if (control != null) {
              // The summed metres are handed to the presenter through setSpeed.
              control.setSpeed(distance);
            }
          }
        }
      }
    }
  }

  private void stopSport() {
    // Teardown order: notification, loop callbacks, bus state, presenter pause, wake lock,
    // location listeners, presenter reset, then stopSelf.
    notificationManager.cancel(notificationId);
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    ActiveSelectionBus.reset();
    if (control != null) {
      control.onPause();
    }
    updateWakeLock(false);
    // Cleared so that a later startGpsRecording registers the listeners again.
    gpsRecording = false;
    if (this.locationManager != null) {
      this.locationManager.removeGpsStatusListener(gpsStatusListener);
      this.locationManager.removeUpdates(locationListener);
    }
    if (control != null) {
      control.onReset();
    }
    stopSelf();
  }

  private void updateNotification() {
    long duration = 0;
    // Elapsed whole seconds since the start; for example, 90,500 ms gives 90. Without a session
    // the text shows zero.
    if (startTime > 0) {
      duration = System.currentTimeMillis() - startTime;
      duration = TimeUnit.MILLISECONDS.toSeconds(duration);
    }
    notificationBuilder.setContentText(SpanUtil.formatDuration(duration));
    notificationManager.notify(notificationId, notificationBuilder.build());
    // Every refresh doubles as the eight-hour check and finishes the session once the elapsed time
    // reaches maxDuration.
    if (startTime > 0 && System.currentTimeMillis() - startTime >= maxDuration) {
      finishSport();
    }
  }

  private void handleSportType(int type) {
    new StringBuilder("handleSportType() called with: type = [").append(type).append("]");
    // Sets the notification title from the type's long name and an icon for the three listed
    // types; other types keep the current icon.
    this.sportType = SportType.valueOf(type);
    this.title = getResources().getString(this.sportType.getLongNameRes());
    this.notificationBuilder.setContentTitle(this.title);
    switch (this.sportType) {
      case GpsRun:
        this.notificationBuilder.setSmallIcon(2130837901);
        break;
      case GpsCycle:
        this.notificationBuilder.setSmallIcon(2130837886);
        break;
      case Fitness:
        this.notificationBuilder.setSmallIcon(2130837893);
        break;
      default:
        break;
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Binding returns null; the service is driven only through start intents.
    return null;
  }

  @Override
  public void onDestroy() {
    // Tears down the session even when the service is stopped from outside, such as when the
    // summary screen's view is destroyed.
    stopSport();
    super.onDestroy();
  }

  private void updateWakeLock(boolean enabled) {
    // Any existing lock is released and dropped first, so at most one lock is held.
    if (wakeLock != null) {
      if (wakeLock.isHeld()) {
        wakeLock.release();
      }
      wakeLock = null;
    }
    if (enabled) {
      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RunnerUp");
      if (wakeLock != null) {
        wakeLock.acquire();
      }
    }
  }


  @Override
  public final void setHeartRate(int heartRate) {
    new StringBuilder("sendManualHeart() called with: heartRate = [").append(heartRate).append("]");
    // The heart rate goes out on ActiveSelectionBus, and the refresh may finish an eight-hour
    // session.
    ActiveSelectionBus.post(heartRate);
    updateNotification();
  }

  @Override
  public final int getStartTimeSeconds() {
    new StringBuilder("getStartTime: ").append(new Date(this.startTime)).append("  ").append(this.startTime);
    // Integer division truncates: a start of 1,500 ms gives 1, and the unset -1 gives 0.
    return (int) (this.startTime / 1000);
  }

  @Override
  public final void setRunning(boolean running) {
    new StringBuilder("setSportStarted() called with: running = [").append(running).append("]");
    // Read by the handler loop on its next run to pick the callback and the interval.
    this.sportStarted = running;
  }

  @Override
  public final int getSportType() {
    return this.sportType.getTypeInt();
  }
}
