/*
 * Background service that queues start requests, syncs data from the band, stores blocks and
 * uploads them per day. Start intents go into a two-slot queue, and a worker thread is started in
 * onCreate and interrupted in onDestroy, with running as its stop flag. Callback classes share the
 * service's fields directly. receivePermit is released when a device exchange ends, and
 * uploadPermit serializes uploads so each day's request finishes before the next. Sync state is
 * broadcast locally with an intent type plus the start and last sync times.
 */
package cn.dalrerel.bong.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import b.a.a.c.h;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.db.BongBlock;
import cn.dalrerel.bong.db.BongBlockDao;
import cn.dalrerel.bong.db.BongBlockDao$Properties;
import cn.dalrerel.bong.db.DaoSession;
import cn.dalrerel.bong.device.BongConnector;
import cn.dalrerel.bong.device.protocol.packet.CurveData;
import cn.dalrerel.bong.model.Block;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class SyncService extends Service {
    public static final String TAG = SyncService.class.getSimpleName();
    @Inject
    BongConnector bongDataHolder;
    @Inject
    BongService bongService;
    @Inject
    DaoSession dataManager;
    @Inject
    BongBlockDao blockDao;
    /**
     * Both times are sent in every sync broadcast. lastSyncTime is also saved as the last sync
     * stamp once a response holds data.
     */
    long syncStartTime;
    long lastSyncTime;
    public static final int ERROR = 1;//错误信息
    public static final int STARTED = 2;//同步进行中
    public static final int FINISHED = 3;//收到的数据处理完成
    public static final int COMPLETELY_FINISHED = 4;
    public static final int CANCELED = 8;//没有需要同步的数据
    public static final String SYNC_INTENT_FILTER = "sync_intent_filter";
    /**
     * uploadSyncData stops once retryCount exceeds this value, so at most four failed uploads
     * happen per call.
     */
    public static final int RETRY_LIMIT_TIMES = 3;//上传失败重试次数大于此值,则停止上传
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    LocalBroadcastManager localBroadcastManager;
    /**
     * Holds at most two pending start intents.
     */
    BlockingQueue<Intent> intentQueue = new ArrayBlockingQueue<>(2);
    final AtomicBoolean running = new AtomicBoolean(true);
    private final SyncWorkerThread workerThread = new SyncWorkerThread(this);
    /**
     * Counts failed uploads; it is reset at the start of each uploadSyncData call and increased by
     * SyncService$3.
     */
    int retryCount = 0;
    /**
     * 接收数据信号量
     */
    Semaphore receivePermit = new Semaphore(1);
    /**
     * 上传服务器数据信号量
     */
    Semaphore uploadPermit = new Semaphore(1);

    @Override
    public void onCreate() {
        super.onCreate();
        running.set(true);
        // The worker starts before the dependencies are injected on the following lines.
        workerThread.start();
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        BongApp.getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag and interrupting the worker together stop work that is either looping
        // or blocked.
        running.set(false);
        workerThread.interrupt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, and such null
        // intents are not queued.
        if (intent != null) {
            //队列已满时丢弃新的请求
            intentQueue.offer(intent);
        }
        return START_STICKY;
    }

    /**
     * 获取这个时间段的曲线
     */
    static List<CurveData> filterCurvesByRange(List<CurveData> curves, long start, long end) {
        // Skips curves with time before start, then collects curves until one reaches end, which
        // gives the half-open range from start up to end. The scan assumes ascending time. For
        // example, times 100, 160, 220, 280 with start 150 and end 250 yield 160 and 220.
        List<CurveData> tmp = new ArrayList<>();
        int i = 0;
        for (; i < curves.size(); i++) {
            if (curves.get(i).time >= start) {
                break;
            }
        }
        for (; i < curves.size(); i++) {
            if (curves.get(i).time >= end) {
                break;
            }
            tmp.add(curves.get(i));
        }
        return tmp;
    }

    /**
     * True when any block in the list has the same start and end time as bb. compareTo compares
     * the boxed Long values rather than their references. An empty list gives false.
     */
    static boolean containsBlock(List<BongBlock> bongBlockList, BongBlock bb) {
        new StringBuilder("bongBlockListContain ").append(bb.toString()).append(" is_uploaded:")
                .append(bb.getIsUploaded());
        boolean isContain = false;
        for (BongBlock b : bongBlockList) {
            if ((b.getStartTime().compareTo(bb.getStartTime()) == 0)
                    && (b.getEndTime().compareTo(bb.getEndTime()) == 0)) {
                isContain = true;
                break;
            } else {
                new StringBuilder("bongBlockListContain ").append(b.toString());
            }
        }
        return isContain;
    }

    /**
     * 按天上传未上传的块，失败次数超过上限后停止
     */
    static void uploadSyncData(SyncService service) {
        new StringBuilder("uploadSyncData db size:").append(service.blockDao.e());
        service.retryCount = 0;
        // The loop ends when no blocks are left to upload, when the thread is interrupted, when
        // the day check fails, or when failures exceed RETRY_LIMIT_TIMES.
        while (service.retryCount <= RETRY_LIMIT_TIMES) {
            try {
                // An interrupt leaves the loop without releasing the permit.
                service.uploadPermit.acquire();
            } catch (InterruptedException e) {
                break;
            }
            h queryBuilder = h.a(service.blockDao).a(BongBlockDao$Properties.IsUploaded.a(Boolean.valueOf(false)));
            queryBuilder.h = 1;
            List notUploaded = queryBuilder.a().b().c();
            // With nothing left to upload, the permit is handed back so a later call can acquire
            // it.
            if (notUploaded.size() == 0) {
                service.uploadPermit.release();
                break;
            }
            BongBlock first = (BongBlock) notUploaded.get(0);
            new StringBuilder("uploadSyncData block: ").append(first.getStartTime());
            List uploadList = new ArrayList<>();
            // The day window is computed in local time. A block starting at 14:30 gives dayStart
            // at that day's 00:00:00 and dayEnd one calendar day later. Milliseconds need no reset
            // because the time came from whole seconds.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(first.getStartTime() * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long dayStart = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long dayEnd = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
            List dayBlocks = h.a(service.blockDao)
                    .a(BongBlockDao$Properties.StartTime.a(Long.valueOf(dayStart), Long.valueOf(dayEnd))).a().b().c();
            // The day query must contain the first pending block. If it does not, the loop stops
            // rather than uploading a day that leaves that block behind.
            if (!containsBlock(dayBlocks, first)) {
                service.uploadPermit.release();
                new StringBuilder("uploadSyncData time range error,not contain original block. bs:")
                        .append(first.getStartTime()).append(" start:").append(dayStart).append(" end:").append(dayEnd);
                break;
            }
            new StringBuilder("uploadSyncData contain bs:").append(first.getStartTime());
            for (int i = 0; i < dayBlocks.size(); i++) {
                BongBlock block = (BongBlock) dayBlocks.get(i);
                // Every block of the day is flagged and sent, including ones already uploaded, so
                // a day is always sent whole.
                block.setIsUploaded(Boolean.valueOf(true));
                uploadList.add(Block.copyFrom(block));
            }
            LoginedParams params = new LoginedParams();
            params.append("blocks", new Gson().toJson(uploadList));
            // The permit stays held until SyncService$3 gets the result, so the next pass blocks
            // until this day's upload answers.
            service.bongService.uploadBlocks(params).a(new SyncService$3(service, dayBlocks));
        }
    }

    /**
     * Every sync state broadcast carries the type and the current start and last sync times.
     */
    final void sendSyncBroadcast(int type) {
        new StringBuilder("sendBroadcast() called with: type = [").append(type).append("]");
        Intent intent = new Intent(SYNC_INTENT_FILTER);
        intent.putExtra("sync_intent_type", type);
        intent.putExtra("sync_first_start_time", syncStartTime);
        intent.putExtra("sync_first_end_time", lastSyncTime);
        this.localBroadcastManager.a(intent);
    }
}
