/*
 * Drives a sync with an X2 band over BLE. init only syncs the time zone. sync sends a range
 * request, and on a computation thread handleX2RspList flattens the returned block groups into
 * activity blocks and raw curves, drops blocks of implausible length, and saves both. After
 * success, onSync refreshes weather when the stored weather time is over 30 minutes old and checks
 * firmware when the stored system time is over a day old. It then queries device info; all three
 * steps share one WeatherSync.
 */
package unnamed;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.card.WeatherModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class X2SyncHelper extends BaseSyncHelper {

  /**
   * Used only to format block times in the log line for rejected blocks.
   */
  private static SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

  public static void handleX2RspList(List<BlockProto.BlockGroup> rsp) {
    List<BlockProto.Block2> blocks = new ArrayList<>();
    List<BlockProto.RawSample> curves = new ArrayList<>();

    // All groups are merged so that blocks and curves are each saved in one call.
    for (final BlockProto.BlockGroup group : rsp) {
      blocks.addAll(group.blocks);
      curves.addAll(group.curves);
    }

    for (BlockProto.RawSample item : curves) {
      RecordStringUtil.formatCurve(item);
    }

    new StringBuilder("handleX2RspList block:").append(blocks.size())
        .append(" curves:")
        .append(curves.size());
    List<BlockRecord> blockRecords = new ArrayList<>(blocks.size());
    for (BlockProto.Block2 block : blocks) {
      long s = block.startTime;
      long e = block.endTime;
      BlockRecord record;
      // blocks must have a positive length of at most six hours
      if (e - s > 0 && e - s <= 6 * 3600) {
        record = new BlockRecord();
        record.startTime = block.startTime;
        record.endTime = block.endTime;
        record.presentType = block.type.getNumber();
        // Energy and calories arrive scaled by 100; energy is divided in floating point.
        record.energy = ((float) block.energy) / 100;
        record.steps = block.steps;
        record.calories = block.calories / 100;
        record.swings = block.swing;
        record.cycles = block.floors;
        record.isUploaded = false;
      } else {
        Log.e("X2SyncHelper", "handleBlock abnormal block");
        String des =
            "handleBlock start:" + dateFormat.format(new Date(s * 1000)) + "  ~  " + dateFormat.format(
                new Date(e * 1000)) + " s:" + block.startTime + " e:" + block.endTime + "  type:"
                + block.type.toString() + " swing:" + block.swing + " steps:" + block.steps;
        Log.e("X2SyncHelper", des);
        record = null;
      }
      if (record != null) {
        blockRecords.add(record);
      }
    }
    // Accepted blocks and all curves are saved; curves are not filtered by the block check.
    BlockHelper.saveBlocks(blockRecords);
    BlockHelper.saveCurves(curves);
  }

  @Override public final void init(final LocalBroadcastManager manager) {
    BongApp.getComponent().getBleManager().send(new TimeZoneSyncRequest(new DataCallback() {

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
  }

  @Override public final void sync(final long startTime, final long endTime, final SyncListener listener) {
    final SyncRangeRequest request =
        new SyncRangeRequest(new DataCallback() {
          // A single-object reply means there is nothing new.
          @Override public void onResult(final Object rsp) {
            listener.onNoNewData();
          }

          @Override public void onResult(final List rsp) {
            new StringBuilder("onReceive() called with: rsp = [").append(rsp.size()).append("]");
            Observable.just((List<BlockProto.BlockGroup>) rsp)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<List<BlockProto.BlockGroup>>() {

                  @Override public void onCompleted() {

                  }

                  @Override public void onError(final Throwable e) {
                    listener.onError(e);
                  }

                  @Override public void onNext(final List<BlockProto.BlockGroup> rawDataBundles) {
                    BlockProto.BlockGroup dataBundle;
                    if (rawDataBundles.size() > 0) {
                      dataBundle = rawDataBundles.get(0);
                    } else {
                      dataBundle = null;
                    }

                    // Emptiness is judged from the first group only: without wear entries or
                    // curves there, later groups are not examined.
                    if (dataBundle == null || !(dataBundle.getWearCount() != 0
                        || dataBundle.curves.size() != 0)) {
                      listener.onEmpty();
                      return;
                    }
                    // Storing finishes before success is reported, and onSync follows on the same
                    // computation thread.
                    handleX2RspList(rawDataBundles);
                    listener.onSuccess();
                    onSync();
                  }
                });
          }

          @Override public void onProgress(final int pkg, final int total) {
            new StringBuilder("onSendPerPackage() called with: index = [").append(pkg)
                .append("], total = [")
                .append(total)
                .append("]");
          }

          @Override public void onError(final Exception error) {
            listener.onError(error);
          }
        }, startTime, endTime);
    BongApp.getComponent().getBleManager().send(request);
  }

  @Override protected final void onSync() {
    //weather
    WeatherSync weatherSync = new WeatherSync();
    {

      long weatherTime = HawkStore.getWeatherTime();
      // 1800 * 1000 ms is 30 minutes since the stored weather time.
      if (System.currentTimeMillis() - weatherTime > 1800 * 1000) {
        final long time = System.currentTimeMillis();
        new StringBuilder("uploadWeather 更新天气 time = ").append(DateUtils.formatTime(time));
        FlowCardStruct card = WeatherSync.findCardByType(CardType.WEATHER.getType());
        if (card != null) {
          final WeatherModel weatherModel =
              AppUtils.fromMap(card.getCustom(), WeatherModel.class);
          // Without a fixed city (no model, automatic location, or an empty city code), the card
          // is handed to WeatherUploadAction on the main thread. With a fixed city, WeatherSync
          // loads the weather directly. Without a weather card, nothing happens.
          if (weatherModel == null
              || weatherModel.isAutoLocate()
              || TextUtils.isEmpty(weatherModel.getCityCode())) {
            new StringBuilder("startUploadWeather: mainLooper id= ").append(
                Looper.getMainLooper().getThread().getId());
            new StringBuilder("startUploadWeather:  current Thread id = ").append(
                Thread.currentThread().getId());
            Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WeatherUploadAction(weatherSync, card));
          } else {
            weatherSync.loadWeather();
          }
        }
      } else {
        final long now = System.currentTimeMillis();
        new StringBuilder("uploadWeather 时间间隔过短  当前时间").append(
            DateUtils.formatTime(now)).append("，上次时间 = ").append(DateUtils.formatTime(
            weatherTime));
      }
    }
    {
      long systemTime = HawkStore.getSystemTime();
      // Firmware is checked only when the stored system time is over a day old and the user's band
      // is an X2. The callback shares the same WeatherSync.
      if (System.currentTimeMillis() - systemTime > TimeConstants.millisPerDay) {
        UserManager userManager = BongApp.getComponent().getUserManager();
        if (userManager.getUser() != null && userManager.getUser().isBongX2()) {
          FirmwareChecker firmwareChecker = new FirmwareChecker(userManager.getUser().getBong().getBongType());
          FirmwareUpdateCallback firmwareUpdateCallback = new FirmwareUpdateCallback(weatherSync);
          firmwareChecker.checkUpdate(firmwareUpdateCallback);
        }
      }
    }
    // The device-info query is sent on every call, whichever weather and firmware branches ran.
    DeviceInfoQuery infoRequest = new DeviceInfoQuery(new X2InfoListener(weatherSync));
    BongApp.getComponent().getBleManager().send(infoRequest);
  }
}
