/*
 * Runs a started Android service that pulls activity data from the user's bound band and then
 * uploads it. onStartCommand throttles requests and uses the syncing flag to keep runs from
 * overlapping. startSync chooses a helper by band type and computes the syncStartTime..syncEndTime
 * window, and syncDeviceData hands that window to the helper and reacts to its listener callbacks.
 * On success, unuploaded blocks are grouped by local day through getSyncDays and sent one day at a
 * time by uploadBlockByDay, which also starts GPS and run-trainer uploads for each block. Every
 * stage reports through sendSyncBroadcast, which stamps each local broadcast with the current
 * window fields.
 */
package cn.dalrerel.bong.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.DBRunTrainerDao;
import cn.dalrerel.bong.db.GpsInfoDao;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.domain.DomainSleepSession;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.Block;
import cn.dalrerel.bong.model.User;

import com.tencent.bugly.crashreport.CrashReport;

import org.apache.commons.codec.binary.Hex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.BaseSyncHelper;
import unnamed.BlockHelper;
import unnamed.BlockRecord;
import unnamed.BongAlgorithm;
import unnamed.DBRunTrainer;
import unnamed.DateUtils;
import unnamed.DeviceException;
import unnamed.GpsPoint;
import unnamed.HawkUtil;
import unnamed.LocationUtils;
import unnamed.Nx2SyncHelper;
import unnamed.NumberUtil;
import unnamed.SportDataSyncHelper;
import unnamed.SportType;
import unnamed.SyncTask;
import unnamed.Telemetry;
import unnamed.X2SyncHelper;

/**
 * A single instance keeps the window, retry budget and busy flag across the callbacks of one run
 * and across retries.
 */
public class SyncService extends Service {
    /**
     * Minimum gap between syncs in seconds; converting SECONDS to seconds leaves the value
     * unchanged, so this is 30.
     */
    private static final long SYNC_INTERVAL_SECONDS = TimeUnit.SECONDS.toSeconds(30);
    /**
     * End of the current window in epoch seconds. startSync sets it to now, and onSuccess stores
     * it as the last-sync stamp.
     */
    long syncEndTime;
    private LocalBroadcastManager broadcastManager;
    /**
     * Start of the window in epoch seconds. sendSyncBroadcast also reads it, so a broadcast sent
     * before any startSync carries 0.
     */
    private long syncStartTime;
    /**
     * Retry budget for DeviceException failures. onStartCommand sets it to 2, and onError
     * decrements and sometimes zeroes it.
     */
    AtomicInteger retryCount = new AtomicInteger();

    /**
     * True while a run is in progress. Every path that ends a run clears it (throttle, unbound,
     * unsupported type, error, no blocks, success), so a later start command can begin a new run.
     */
    final AtomicBoolean syncing = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        // The local broadcast manager must exist before any sendSyncBroadcast call, and each sync
        // helper is given the same one.
        this.broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is only logged, and no sync starts.
        if (intent == null) {
            Log.e("SyncService", "onStartCommand null intent");
        } else {
            // getAndSet claims the flag atomically, so a start command that arrives while a run is
            // active is dropped without any broadcast.
            if (!syncing.getAndSet(true)) {
                final long lastSyncTime = HawkUtil.getOrDefault("hawk_last_sync_time_stamp", 0L);
                // Throttles only when the stored stamp is not in the future and is under 30 s old.
                // Example: a stamp of 1,000,000 with now at 1,000,020 gives 20 < 30, so broadcast
                // 4 is sent and the flag is released. A stamp later than now skips this check and
                // a sync starts.
                if (lastSyncTime <= TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - lastSyncTime < SYNC_INTERVAL_SECONDS) {
                    sendSyncBroadcast(4);
                    syncing.set(false);
                } else {
                    // The budget is reset only here, not on the retries that onError starts
                    // through startSync.
                    retryCount.set(2);
                    startSync();
                }
            }
        }
        // The system does not recreate the service after killing it unless start intents are still
        // pending.
        return START_NOT_STICKY;
    }

    /**
     * onError also calls this for retries, so each attempt re-reads the user and builds a fresh
     * helper.
     */
    void startSync() {
        final User user = BongApp.getComponent().getUserManager().getUser();
        // No user, an unbound user or a missing band ends the run with broadcast 7 and stops the
        // service.
        if (user == null || !user.isBind() || user.getBong() == null) {
            Log.e("SyncService", "syncTime unbound");
            sendSyncBroadcast(7);
            syncing.set(false);
            stopSelf();
            return;
        }
        final BaseSyncHelper syncTask;
        // Each listed band model maps to a helper class; any other model ends the run with
        // broadcast 6.
        switch (user.getBong().getBongType()) {
            case BONG_NX2:
                syncTask = new Nx2SyncHelper();
                break;
            case BONG_2S:
            case BONG_2P:
            case BONG_2PH:
                syncTask = new SportDataSyncHelper();
                break;
            case BONG_X2:
                syncTask = new X2SyncHelper();
                break;
            case BONG_3HR:
            case BONG_4:
            case BONG_V:
            case BONG_VR:
                syncTask = new SyncTask();
                break;
            default:
                sendSyncBroadcast(6);
                syncing.set(false);
                stopSelf();
                return;
        }

        syncTask.setBroadcastManager(broadcastManager);

        // X2 bands look back 7 days; all other bands look back 3.
        final int syncDaySpan = BongApp.getComponent().getUserManager().getUser().isBongX2() ? 7 : 3;
        syncEndTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        syncStartTime = HawkUtil.getOrDefault("hawk_last_sync_time_stamp", 0L);
        // 同步起点不晚于当前时间,也不早于同步天数之前
        if (syncStartTime > syncEndTime) {
            // A stored stamp later than now falls back to the full span.
            syncStartTime = syncEndTime - TimeUnit.DAYS.toSeconds(syncDaySpan);
        }

        // Limits the start to at most span days back. Example with span 3 and now at 1,000,000: a
        // stored stamp of 0 becomes 1,000,000 − 259,200 = 740,800, while a stamp of 900,000 is
        // kept.
        if (syncStartTime < syncEndTime - TimeUnit.DAYS.toSeconds(syncDaySpan)) {
            syncStartTime = syncEndTime - TimeUnit.DAYS.toSeconds(syncDaySpan);
        }

        new StringBuilder("SyncService start:").append(DateUtils.format(syncStartTime * 1000L)).append(" end:").append(DateUtils.format(syncEndTime * 1000L));

        // For X2 bands the start is then moved earlier, to cover stored blocks that begin at or
        // before it.
        if (user.isBongX2()) {
            syncStartTime = adjustStartTime(syncStartTime);//修改syncStartTime
        }
        // The window fields stay fixed for this attempt from here on, and the listener and the
        // broadcasts read them.
        syncDeviceData(syncTask);
    }


    /**
     * Queries the four latest stored blocks that start at or before the given start and returns
     * the earliest of their start times. It returns the input unchanged when there are none. Since
     * every result is at or before the input, the start never moves later. Example: input 1000
     * with blocks at 990, 980, 970 and 960 returns 960; older blocks are outside the limit.
     */
    private long adjustStartTime(final long userDefinedStartTime) {
        long startTime = userDefinedStartTime;
        List<BlockRecord> rawBlocksFromDB = BongApp.getComponent().getBongBlockDao().queryBuilder().where(
                DBBongBlockDao.Properties.startTime.le(startTime)
        ).orderDesc(DBBongBlockDao.Properties.startTime).limit(4).build().forCurrentThread().list();
        if (rawBlocksFromDB != null && rawBlocksFromDB.size() != 0) {
            long before = userDefinedStartTime;
            Iterator<BlockRecord> blockRecordIterator = rawBlocksFromDB.iterator();
            while (blockRecordIterator.hasNext()) {
                BlockRecord record = blockRecordIterator.next();
                before = record.startTime < before ? record.startTime : before;
            }
            startTime = before;
            new StringBuilder("start SyncDataRequest before = [").append(new Date(userDefinedStartTime * 1000)).append("], after = [").append(new Date(startTime * 1000)).append("]");
        }
        new StringBuilder("onHandleIntent after adjust start:").append(new Date(startTime * 1000)).
                append(" end:").append(new Date(syncEndTime * 1000));
        return startTime;
    }

    /**
     * Starts the helper's sync over the current window. Each final listener callback clears
     * syncing and stops the service, except the retry path, which calls startSync again.
     */
    private void syncDeviceData(@NonNull final BaseSyncHelper syncHelper) {
        new StringBuilder("syncDeviceData() called with: syncHelper = [").append(syncHelper).append("]");
        syncHelper.sync(syncStartTime, syncEndTime, new BaseSyncHelper.SyncListener() {
            @Override
            public final void onError(Throwable error) {
                Log.e("SyncService", "onError: ", error);
                // Only DeviceException errors are retried; their message is parsed as an integer
                // code.
                if (error instanceof DeviceException) {
                    final int errorCode = NumberUtil.toInt(error.getMessage());
                    new StringBuilder("onSyncError: trytime = ").append(retryCount.get()).append(", errory = ").append(errorCode);
                    // With a budget of 2, the first failure reads 2 and retries. Codes -2 and 9
                    // keep the decremented budget of 1, so the next failure reads 1 and retries
                    // once more. Any other code zeroes the budget, so the next failure reads 0 and
                    // the run ends with broadcast 1.
                    if (retryCount.getAndDecrement() > 0) {//重试几次
                        if (errorCode != -2 && errorCode != 9) {
                            retryCount.set(0);
                        }

                        startSync();
                        return;
                    } else {
                        syncing.set(false);
                        SyncService.this.sendSyncBroadcast(1);
                        SyncService.this.stopSelf();
                        return;
                    }
                }
                // Errors other than DeviceException end the run at once with broadcast 1.
                syncing.set(false);
                SyncService.this.sendSyncBroadcast(1);
                SyncService.this.stopSelf();
            }

            @Override
            public final void onSuccess() {
                // Saving the window end here makes it the start of the next run and arms the 30 s
                // throttle in onStartCommand.
                HawkUtil.put("hawk_last_sync_time_stamp", syncEndTime);
                sendSyncBroadcast(2);
                new StringBuilder("uploadSyncData db size:").append(BongApp.getComponent().getBongBlockDao().count());
                //分天上传
                final HashSet<Long> syncDays = SyncService.getSyncDays();
                // The days come from every unuploaded block in the database, not only from blocks
                // in this window.
                final Long[] uploadDays = syncDays.toArray(new Long[syncDays.size()]);
                new StringBuilder("uploadSyncData: day size = ").append(uploadDays.length);

                // Days are uploaded one after another on the io scheduler, and completion posts
                // broadcast 8. A failure, such as the RuntimeException that uploadBlockByDay
                // throws for an IOException, goes to the crash reporter and cancels the remaining
                // days.
                Observable.from(uploadDays).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        Long day = (Long) o;
                        return SyncService.this.uploadBlockByDay(day);
                    }
                }).subscribe(new rx.Observer() {
                    @Override
                    public final void onCompleted() {
                        sendSyncBroadcast(8);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                    }

                    @Override
                    public final void onNext(Object o) {
                    }
                });
                // A summary of today's blocks is built and uploaded here, separately from the
                // per-day uploads.
                long currentTimeMillis = System.currentTimeMillis();
                List<DomainBongBlock> bongBlocks = BongAlgorithm.getBongBlockByDay(currentTimeMillis / 1000);
                if (bongBlocks != null) {
                    BongAlgorithm.uploadSum(BongAlgorithm.buildSum(bongBlocks, currentTimeMillis));
                }
                // The run is released and the service stopped without waiting for the per-day
                // uploads, which go on running on io threads.
                syncing.set(false);
                SyncService.this.stopSelf();
            }

            @Override
            public final void onSyncing() {
                // Progress callback; it only sends broadcast 3 and leaves the run active.
                sendSyncBroadcast(3);
            }

            @Override
            public final void onNoBlock() {
                // No data on the band ends the run with broadcast 5 and leaves the stored stamp
                // unchanged.
                sendSyncBroadcast(5);
                syncing.set(false);
                SyncService.this.stopSelf();
            }
        });
    }

    /**
     * Uploads one day's pending blocks in a single blocking call and marks that day's records
     * uploaded when the server reports success. It runs on an io thread from the stream in
     * onSuccess. Each pending block also starts its own asynchronous GPS upload and, for
     * run-trainer types, a training-record upload; the results of both are only logged.
     */
    BaseModel<String> uploadBlockByDay(final long dayStart) {
        // The between query includes both ends, so a block that starts exactly at the next
        // midnight is matched for this day and for the next; once uploaded, it is skipped.
        final long dayEnd = dayStart + TimeUnit.DAYS.toSeconds(1);
        new StringBuilder("uploadBlockByDay: ").append(new Date(dayStart * 1000)).append("   ").append(new Date(dayEnd * 1000));
        final List<BlockRecord> list = BongApp.getComponent().getBongBlockDao().queryBuilder().where(DBBongBlockDao.Properties.startTime.between(dayStart, dayEnd)).build().forCurrentThread().list();
        // Sessions are loaded from 8 hours before the day to one day after its end, so a sleep
        // session that crosses midnight can still fully contain the day's sleep blocks. Example: a
        // dayStart of 00:00 gives a range from 16:00 the previous day to 00:00 two days later.
        List<DomainSleepSession> sleepSessions = querySleepSessions(dayStart - TimeUnit.HOURS.toSeconds(8), dayEnd + TimeUnit.DAYS.toSeconds(1));
        List<Block> blocks = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final BlockRecord record = list.get(i);
            // Blocks already uploaded are left out of the payload but stay in list, so a
            // successful upload marks them again.
            if (record.isUploaded) {
                continue;
            }
            Block block = BlockHelper.toBlock(record);
            //上传评分
            if (record.presentType == SportType.DeepSleep.getTypeInt() ||
                    record.presentType == SportType.LightSleep.getTypeInt() ||
                    record.presentType == SportType.WakeUp.getTypeInt()) {
                // Sleep-type blocks carry the rating of the session that contains them, or 0 when
                // no session does.
                block.setScore(SyncService.getSleepScore(sleepSessions, record));
            }
            blocks.add(block);
            //开始上传gps轨迹
            Observable.just(record).subscribeOn(Schedulers.io()).map(new Func1<BlockRecord, List<GpsPoint>>() {
                @Override
                public final List<GpsPoint> call(BlockRecord r) {
                    //查询轨迹
                    return BongApp.getComponent().getGpsInfoDao().queryBuilder().where(GpsInfoDao.Properties.Time.between(r.startTime, r.endTime)).build().forCurrentThread().list();
                }
            }).filter(new Func1<List<GpsPoint>, Boolean>() {
                @Override
                public final Boolean call(List<GpsPoint> gpsPoints) {
                    return gpsPoints != null && gpsPoints.size() > 0;
                }
            }).map(new Func1<List<GpsPoint>, Telemetry.SampleBatch>() {
                @Override
                public final Telemetry.SampleBatch call(List<GpsPoint> gpsPoints) {
                    List<Telemetry.Sample> gpsSamples = new ArrayList<>(gpsPoints.size());
                    for (GpsPoint gpsPoint : gpsPoints) {
                        gpsSamples.add(LocationUtils.toLocationInfo(gpsPoint));
                    }
                    return Telemetry.SampleBatch.newBuilder().setStartTime(record.startTime).setEndTime(record.endTime).addAllPoints(gpsSamples).build();
                }
            }).flatMap(new Func1<Telemetry.SampleBatch, Observable<BaseModel<String>>>() {
                @Override
                public final Observable<BaseModel<String>> call(Telemetry.SampleBatch sampleBatch) {
                    // 上传轨迹
                    LoginedParams gpsParams = new LoginedParams();
                    // Times are sent in milliseconds, while the local records hold seconds.
                    gpsParams.append("startTime", String.valueOf(sampleBatch.startTime_ * 1000L))
                            .append("endTime", String.valueOf(sampleBatch.endTime_ * 1000L))
                            .append("data", Hex.encodeHexString(sampleBatch.toByteArray()));
                    return BongApp.getComponent().getApi().putGps(gpsParams);
                }
            }).subscribe(new Subscriber<BaseModel<String>>() {
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                    Log.e("SyncService", "upload gps error", e);
                }

                @Override
                public final void onNext(BaseModel<String> model) {
                    if (!model.success()) {
                        Log.e("SyncService", "upload gps error " + model.code);
                    }
                }
            });

            //跑步训练类型的block,上传跑步训练记录
            Observable.just(record).subscribeOn(Schedulers.io()).filter(new Func1<BlockRecord, Boolean>() {
                @Override
                public final Boolean call(BlockRecord blockRecord) {
                    // Only the eight run-trainer sport types pass.
                    return (record.presentType == SportType.RunTrainer_1.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_2.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_3.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_4.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_5.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_6.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_7.getTypeInt())
                            || (record.presentType == SportType.RunTrainer_8.getTypeInt());
                }
            }).map(new Func1<BlockRecord, DBRunTrainer>() {
                @Override
                public final DBRunTrainer call(BlockRecord blockRecord) {
                    // The training record is matched on exact start and end seconds; no match
                    // returns null, which the next filter drops.
                    List<DBRunTrainer> list = BongApp.getComponent().getRunTrainerDao().queryBuilder().where(
                            DBRunTrainerDao.Properties.startTime.eq(blockRecord.startTime)
                            , DBRunTrainerDao.Properties.endTime.eq(blockRecord.endTime))
                            .limit(1).build().forCurrentThread().list();
                    if (list == null || list.size() == 0) { //找不到对应的跑步训练记录
                        return null;
                    }
                    return list.get(0);
                }
            }).filter(new Func1<DBRunTrainer, Boolean>() {
                @Override
                public final Boolean call(DBRunTrainer dbRunTrainer) {
                    return dbRunTrainer != null;
                }
            }).flatMap(runTrainer -> {
                // 上传跑步训练记录
                LoginedParams fitParams = new LoginedParams();
                fitParams.append("levelType", String.valueOf(runTrainer.type));
                fitParams.append("startTime", String.valueOf(runTrainer.startTime * 1000L));
                fitParams.append("endTime", String.valueOf(runTrainer.endTime * 1000L));
                fitParams.append("nowStep", String.valueOf(runTrainer.index));
                fitParams.append("allStep", String.valueOf(runTrainer.total));
                // The speed data is sent only when it is non-empty.
                if (!TextUtils.isEmpty(runTrainer.speedCollection)) {
                    fitParams.append("custom", String.valueOf(runTrainer.speedCollection));
                }
                return BongApp.getComponent().getApi().putRunTrainer(fitParams);
            }).subscribe(new Subscriber<BaseModel<String>>() {
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                    Log.e("SyncService", "upload uploadRunTrainer error", e);
                }

                @Override
                public final void onNext(BaseModel<String> baseModelResponse) {
                    if (!baseModelResponse.success()) {
                        Log.e("SyncService", "upload uploadRunTrainer error " + baseModelResponse.code);
                    }
                }
            });
        }
        new StringBuilder("uploadSyncData: upload size ").append(blocks.size());
        LoginedParams params = new LoginedParams();
        // All pending blocks of the day go out as one JSON array, so a day with nothing pending
        // still sends an empty array.
        params.append("blocks", BongApp.getComponent().getGson().toJson(blocks));
        params.append("increment", "1");
        final Call<BaseModel<String>> call = BongApp.getComponent().getApi().uploadBlocks(params);
        Response<BaseModel<String>> response = null;
        try {
            // execute blocks the current io thread. A network failure becomes a RuntimeException,
            // which ends the per-day stream in onSuccess.
            response = call.execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        BaseModel<String> model = response.body();
        // Records are marked only on success. Otherwise they stay pending, and getSyncDays picks
        // up their day again on the next run.
        if (model != null && model.success()) {
            for (BlockRecord record : list) {
                record.isUploaded = true;
            }
            BongApp.getComponent().getBongBlockDao().updateInTx(list);
        }
        // The returned model only feeds onNext in onSuccess's stream, which does nothing with it.
        return model;
    }

    /**
     * Maps each unuploaded block's start to local midnight in epoch seconds, giving one entry per
     * calendar day in the default time zone. Example: blocks at 08:10 and 21:45 on the same day
     * both yield that day's 00:00:00, and the set keeps one copy. Milliseconds are not cleared,
     * but start times are whole seconds and the final division truncates.
     */
    static HashSet<Long> getSyncDays() {
        List<BlockRecord> list = BongApp.getComponent().getBongBlockDao().queryBuilder().where(DBBongBlockDao.Properties.isUploaded.eq(false)).build().forCurrentThread().list();
        final Calendar c = Calendar.getInstance();
        final HashSet<Long> setHashMap = new HashSet<>();
        for (BlockRecord record : list) {
            c.setTimeInMillis(record.startTime * 1000L);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            setHashMap.add(c.getTimeInMillis() / 1000L);
        }
        return setHashMap;
    }


    /**
     * Returns the rating of the first session that contains both the block's start and its end.
     * Returns 0 when none does, for example when a block crosses a session edge.
     */
    private static float getSleepScore(List<DomainSleepSession> sleepSessions, BlockRecord record) {
        for (DomainSleepSession session : sleepSessions) {
            if (record.startTime >= session.getStartTime() && record.endTime <= session.getEndTime()) {
                return session.rating;
            }
        }
        Log.e("SyncService", "getSleepScore: not find sleep quality");
        return 0f;
    }

    /**
     * Loads raw blocks for the range, builds sessions through BongAlgorithm and keeps only the
     * DomainSleepSession instances.
     */
    private static List<DomainSleepSession> querySleepSessions(final long start, final long end) {

        List<DomainBongBlock> rawBlocksFromDB = BongAlgorithm.loadBlockFromDB(start, end);
        List<DomainBongBlock> items = BongAlgorithm.buildSessionsWithNoWear(rawBlocksFromDB);
        List<DomainSleepSession> sleepSessions = new ArrayList<>();
        for (DomainBongBlock actionItem : items) {
            if (actionItem instanceof DomainSleepSession) {
                DomainSleepSession session = (DomainSleepSession) actionItem;
                sleepSessions.add(session);
            }
        }
        return sleepSessions;
    }

    /**
     * Posts a local broadcast on action sync_intent_filter with the status code and the window
     * fields as they stand at call time. Broadcasts sent before the window is set (throttle,
     * unbound, unsupported type) therefore carry the previous run's values, or 0.
     */
    private void sendSyncBroadcast(int type) {
        final Intent intent = new Intent("sync_intent_filter");
        intent.putExtra("sync_intent_type", type);
        intent.putExtra("sync_first_start_time", syncStartTime);
        intent.putExtra("sync_first_end_time", syncEndTime);
        broadcastManager.sendBroadcast(intent);
    }
}
