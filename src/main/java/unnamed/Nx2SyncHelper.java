/*
 * Drives a sync with this band model over BLE. init sends a time-zone sync and a device-info
 * query; the query's reply updates the stored firmware version and broadcasts the battery level
 * through the given LocalBroadcastManager. When no fitness time is stored, init also sends a
 * further request. sync sends a range request, and its data bundles are split on a computation
 * thread into heart, manual and sleep points. These become heart rows, waiting blocks and raw
 * sleep records. After storing them, sync reports success to the listener, and onSync then uploads
 * weather and sends today's calorie, distance and step totals back to the band.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.Sum;
import cn.dalrerel.bong.model.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public final class Nx2SyncHelper extends BaseSyncHelper {

  @Override public final void init(final LocalBroadcastManager manager) {
    BongApp.getComponent()
        .getBleManager()
        .send(new TimeZoneSyncRequest(new DataCallback() {

          @Override public void onResult(
              final Object rsp) {

          }

          @Override public void onResult(final List rsp) {
          }

          @Override public void onProgress(final int pkg, final int total) {

          }

          @Override public void onError(final Exception error) {
          }
        }), getClass().getName());
    BongApp.getComponent()
        .getBleManager()
        .send(new DeviceInfoQuery(new DataCallback() {
          @Override public void onResult(final Object rsp) {

          }

          @Override public void onResult(final List rsp) {
            if (rsp == null || rsp.size() == 0) {
              return;
            }

            // Only the first element is read, cast to battery info; both the version and the
            // battery level come from it.
            final DeviceInfoProto.BatteryInfo info = (DeviceInfoProto.BatteryInfo) rsp.get(0);
            final String version = info.getVersion();
            // A null version skips the whole update, including the battery broadcast. getUser must
            // return a user here, while a missing bong only skips saving the version on it.
            if (version != null) {
              final UserManager userManager = BongApp.getComponent().getUserManager();
              final User user = userManager.getUser();
              final Bong bong = user.getBong();
              if (bong != null) {
                bong.setVersion(version);
                user.setBong(bong);
                userManager.saveUser(user);
              }
              UserManager.updateFirmwareVersion(version);
              HawkStore.setLastFirmwareVersion(version);
              //更新电池
              final int battery = info.battery;
              // This is a local broadcast: receivers registered on the same LocalBroadcastManager
              // read the level from the extra.
              final Intent intent = new Intent("cn.dalrerel.bong.BONG_UPDATE_BATTERY");
              intent.putExtra("bong_2s_battery_remain", battery);
              manager.sendBroadcast(intent);
            }
          }

          @Override public void onProgress(final int pkg, final int total) {

          }

          @Override public void onError(final Exception error) {
          }
        }));
    //上次健身时间
    long lastSportTime = HawkUtil.getOrDefault("hawk_last_fitness_time", -1L);
    // The stored value defaults to -1 when absent, so this request goes out only when no positive
    // time is recorded.
    if (lastSportTime <= 0) {
      BongApp.getComponent()
          .getBleManager()
          .send(new BatteryRequest(0, 0, ActivityProtos.ActivityStatus.end,
              15, new DataCallback() {

            @Override public void onResult(final Object rsp) {

            }

            @Override public void onResult(final List rsp) {
            }

            @Override public void onProgress(final int pkg, final int total) {

            }

            @Override public void onError(final Exception error) {
            }
          }));
    }
  }

  @Override
  public final void sync(final long startTime, final long endTime, final SyncListener listener) {
    final RangeRequest rangeDataRequest =
        new RangeRequest(startTime, endTime, new DataCallback() {
          // A single-object reply carries no data points and is treated as nothing new.
          @Override public void onResult(final Object rsp) {
            listener.onNoNewData();
          }

          @Override public void onResult(final List rsp) {
            Observable.just((List<DataProto.DataBundle>) rsp)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<List<DataProto.DataBundle>>() {

                  @Override public void onCompleted() {

                  }

                  @Override public void onError(final Throwable e) {
                    Log.e("Nx2SyncHelper", "onError: ", e);
                    listener.onError(e);
                  }

                  @Override public void onNext(final List<DataProto.DataBundle> rawDataBundles) {
                    DataProto.DataBundle dataBundle;
                    // Emptiness is judged from the first bundle only. If it has no heart, manual
                    // or sleep points, later bundles are not examined and the listener gets
                    // onEmpty.
                    if (rawDataBundles.size() > 0) {
                      dataBundle = rawDataBundles.get(0);
                    } else {
                      dataBundle = null;
                    }

                    if (dataBundle == null || !(dataBundle.getHeartCount() != 0
                        || dataBundle.getManualCount() != 0
                        || dataBundle.getSleepCount() != 0)) {
                      listener.onEmpty();
                      return;
                    }

                    List<DataProto.ManualPoint> manualPoints = new ArrayList<>();
                    List<DataProto.HeartPoint> heartPoints = new ArrayList<>();
                    List<DataProto.SleepPoint> sleepPoints = new ArrayList<>();

                    // Points from all bundles are merged by kind before conversion.
                    for (DataProto.DataBundle item : rawDataBundles) {
                      if (item.getManualCount() != 0) {
                        manualPoints.addAll(item.manualPoints);
                      }
                      if (item.getHeartCount() != 0) {
                        heartPoints.addAll(item.heartPoints);
                      }
                      if (item.getSleepCount() != 0) {
                        sleepPoints.addAll(item.sleepPoints);
                      }
                    }
                    new StringBuilder("manual size = ").append(manualPoints.size());
                    new StringBuilder("heart size = ").append(heartPoints.size());

                    final List<DBHeart> heartEntities = new ArrayList<>(heartPoints.size());
                    for (DataProto.HeartPoint heartPoint : heartPoints) {
                      new StringBuilder("handleRspList: t = ").append(heartPoint.time)
                          .append(" t = ")
                          .append(heartPoint.time)
                          .append(" ")
                          .append(new Date(heartPoint.time * 60L * 1000L))
                          .append(" h = ")
                          .append(heartPoint.value);
                      final DBHeart heart = new DBHeart();
                      // Device times are in minutes, and multiplying by 60 gives seconds: time 100
                      // becomes timestamp 6000. The heart value is narrowed to a short.
                      heart.heart = (short) heartPoint.value;
                      heart.manual = false;
                      heart.timestamp = heartPoint.time * 60L;
                      heartEntities.add(heart);
                    }
                    new StringBuilder("handleRspList: insert heart  size = ").append(
                        heartEntities.size());
                    // Heart rows are written in one transaction, replacing rows that have the same
                    // key.
                    BongApp.getComponent().getHeartDao().insertOrReplaceInTx(heartEntities);

                    final ArrayList<DBWaitingBlock> waitingBlocks =
                        new ArrayList<>(manualPoints.size());

                    for (DataProto.ManualPoint item : manualPoints) {
                      final DBWaitingBlock waitingBlock = new DBWaitingBlock();
                      // Manual points use the same minute-to-second conversion and become waiting
                      // blocks. reportWaitingBlocks then skips any that overlap a stored block.
                      waitingBlock.startTime = item.start * 60L;
                      waitingBlock.endTime = item.end * 60L;
                      waitingBlock.presentType = item.type.getNumber();
                      waitingBlocks.add(waitingBlock);
                      new StringBuilder("handleRspList: ").append(
                          RecordStringUtil.formatTypedRange(
                              waitingBlock));
                    }
                    EventReporter.reportWaitingBlocks(waitingBlocks);

                    // Sleep conversion consumes heart points from this copy, so each heart point
                    // joins at most one sleep record while heartPoints stays intact.
                    final ArrayList<DataProto.HeartPoint> heartPointCopy =
                        new ArrayList<>(heartPoints);

                    final List<RawDataRecord> records = new ArrayList<>(sleepPoints.size());

                    for (DataProto.SleepPoint sleepPoint : sleepPoints) {
                      final RawDataRecord record = new RawDataRecord();
                      // Sleep values go into the raw record's fields. Deep, light, awake and REM
                      // minutes go into quiet, alert, move and walk; score goes into amp, wake
                      // count into run and duration into swim. Absent optional values become 0.
                      record.timestamp = sleepPoint.start * 60L;
                      record.quiet =
                          (short) (sleepPoint.hasDeepSleep() ? sleepPoint.deepSleepMinutes : 0);
                      record.amp = sleepPoint.hasScore() ? sleepPoint.score : 0;
                      // A flag is 1 only when the point is the first (or last) one and its own
                      // flag is set.
                      record.bongflag =
                          (short) (sleepPoint.isFirst() && sleepPoint.firstFlag ? 1 : 0);
                      record.chargeflag =
                          (short) (sleepPoint.isLast() && sleepPoint.lastFlag ? 1 : 0);
                      // The heart rate is taken from the point whose minute equals the sleep
                      // point's start; if there is none, it is 0.
                      final DataProto.HeartPoint heartPoint =
                          removeHeartPoint(heartPointCopy, sleepPoint.start);
                      record.heartrate =
                          heartPoint != null && heartPoint.hasValue() ? heartPoint.value : 0;
                      record.alert =
                          (short) (sleepPoint.hasLightSleep() ? sleepPoint.lightSleepMinutes : 0);
                      record.move =
                          (short) (sleepPoint.hasAwake() ? sleepPoint.awakeMinutes : 0);
                      record.walk = (short) (sleepPoint.hasRem() ? sleepPoint.remMinutes : 0);
                      record.run =
                          (short) (sleepPoint.hasWakeCount() ? sleepPoint.wakeCount : 0);
                      record.swim = (short) (sleepPoint.hasDuration() ? sleepPoint.duration : 0);
                      record.steps = 0;
                      records.add(record);
                    }
                    // Raw records are handed on with the bounds in the order endTime, startTime.
                    // Success is reported only after all storing, and onSync then runs on this
                    // computation thread.
                    DataHelper.handleRawData(records, endTime, startTime);
                    listener.onSuccess();
                    onSync();
                  }
                });
          }

          @Override public void onProgress(final int pkg, final int total) {

          }

          // Transport errors go straight to the listener without reaching the computation step.
          @Override public void onError(final Exception error) {
            listener.onError(error);
          }
        });
    BongApp.getComponent().getBleManager().send(rangeDataRequest, getClass().getName());
  }

  /**
   * Today's blocks are looked up by the current time in seconds; if there are none, nothing is
   * sent.
   */
  @Override protected final void onSync() {
    WeatherUploader.uploadCurrentWeather();
    final long now = System.currentTimeMillis();
    final List<DomainBongBlock> todayBlock = BongAlgorithm.getBongBlockByDay(now / 1000);
    if (todayBlock != null) {
      final Sum sum = BongAlgorithm.buildSum(todayBlock, now);
      final float calories = sum.getCalories();
      final float distance = sum.getDistance();
      final int steps = sum.getStep();
      // The cast binds before the multiplication: 123.7 calories become 123, then 123000. The
      // distance is truncated to an int.
      final TimeRangeRequest request =
          new TimeRangeRequest((int) calories * 1000, (int) distance, steps,
              new DataCallback() {
                @Override public void onResult(final Object rsp) {

                }

                @Override public void onResult(final List rsp) {

                }

                @Override public void onProgress(final int pkg, final int total) {

                }

                @Override public void onError(final Exception error) {

                }
              });
      BongApp.getComponent().getBleManager().send(request);
    }
  }

  /**
   * Searches linearly for the first point whose time equals the given minute. It is removed from
   * the list and returned; otherwise null is returned and the list is left unchanged.
   */
  static DataProto.HeartPoint removeHeartPoint(List<DataProto.HeartPoint> list,
      long time) {
    DataProto.HeartPoint target = null;
    for (DataProto.HeartPoint item : list) {
      if (item.time == time) {
        target = item;
        break;
      }
    }
    if (target != null) {
      list.remove(target);
    }
    return target;
  }
}
