/*
 * Talks to the band only through the BongDeviceManager queue, so every result arrives later in a
 * callback rather than as a return value. init() sends its requests and returns at once; the
 * version and status answers are written into UserManager, HawkStore and a local battery
 * broadcast. sync() nests each request's callback inside the previous one and picks the next
 * request from the user's band type. Every path with records ends in handleDataRsp, which hands
 * the lists to DataHelper on a computation thread and then tells the SyncListener. onSync and
 * onSyncFinished are empty hooks for subclasses.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.User;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Drives the band sync: init() refreshes time, firmware version and battery, and sync
 * pulls records for a time window through a chain of queued requests.
 */
public class SportDataSyncHelper extends BaseSyncHelper {

    /**
     * Empty hook. handleDataRsp calls it after callback.onSuccess(), so it runs at the end of a
     * successful data sync, not at its start.
     */
    @Override
    protected void onSync() {
    }

    /**
     * Queues three requests in order: time sync, a firmware version query when a band is bound,
     * and a status query for the battery. None of their results reach the caller, and
     * onSyncFinished runs as soon as they are queued.
     */
    @Override
    public void init(final LocalBroadcastManager localBroadcastManager) {
        // The time sync is fire and forget: both callbacks are empty, so a failure is silently
        // ignored.
        BongApp.getComponent().getBleManager().enqueue(new CommandRequest(CommandEncoder.buildTimeSyncCommand(), new RequestCallback() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onComplete() {
            }
        }));

        // Captured once and reused in the version callback, which later changes and saves this
        // same User object.
        final User user = BongApp.getComponent().getUserManager().getUser();
        BongDeviceManager service = BongApp.getComponent().getBleManager();
        // Without a user or a bound band, the version query is skipped, but the status query below
        // is still sent.
        if (user != null && user.getBong() != null) {
            byte[] bytes = CommandEncoder.buildQueryDataCommand();
            // Only onReceive does work; errors and completion of the version query are ignored.
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public void onReceive(byte[] rsp) {
                    // Responses that are empty or shorter than 28 hex characters are ignored, and
                    // nothing is stored.
                    String history = ParamUtils.toHexString(rsp);
                    if (!TextUtils.isEmpty(history) && history.length() >= 28) {
                        String hexVersion = BaseFirmwareUpdater.parseVersion(history);
                        // A null from parseVersion also leaves every stored version unchanged.
                        if (hexVersion != null) {
                            Bong bong = user.getBong();
                            // The bong is read again from the captured user. If it is null, only
                            // the user save is skipped, and the two version stores below are still
                            // updated.
                            if (bong != null) {
                                bong.setVersion(hexVersion);
                                user.setBong(bong);
                                BongApp.getComponent().getUserManager().saveUser(user);
                            }
                            UserManager.updateFirmwareVersion(hexVersion);
                            HawkStore.setLastFirmwareVersion(hexVersion);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onComplete() {
                }
            };
            // The version query goes through an AlarmRequest tagged with this class's name.
            AlarmRequest request = new AlarmRequest(bytes, callback);
            service.enqueue(request, this.getClass().getName());
        }

        // Sent regardless of the user check above.
        byte[] bytes = CommandEncoder.buildQueryStatusCommand();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onReceive(byte[] rsp) {
                // Byte 10 is read as the battery level. The length check keeps the index in range,
                // and & 0xff gives 0 to 255, e.g. byte -56 becomes 200.
                if (rsp != null && rsp.length > 10) {
                    int battery = rsp[10] & 0xff;
                    //通过广播发送battery更新电量
                    Intent batteryIntent = new Intent("cn.dalrerel.bong.BONG_UPDATE_BATTERY");
                    batteryIntent.putExtra("bong_2s_battery_remain", battery);
                    localBroadcastManager.sendBroadcast(batteryIntent);
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // A second AlarmRequest with its own callback; it does not depend on the version query's
        // outcome.
        AlarmRequest request = new AlarmRequest(bytes, callback);
        service.enqueue(request);

        // Called right after queueing, before any of the three responses has arrived.
        onSyncFinished();
    }

    /**
     * Empty hook called at the end of init(); subclasses override it.
     */
    protected void onSyncFinished() {

    }

    /**
     * startTime and endTime are multiplied by 1000 for every command; for example 1500 becomes
     * 1500000. The chain has four steps: record query, then rsp2 for every band type except
     * BONG_2P, then summary and session for BONG_4, BONG_V and BONG_VR only, then handleDataRsp.
     * Each later step starts from the previous step's onReceive or onError. A failed later step
     * only leaves its list null; it does not abort the sync. Only a failed first query reaches
     * callback.onError.
     */
    @Override
    public final void sync(final long startTime, final long endTime, final SyncListener callback) {
        new StringBuilder("syncSportData() called with: startTime = [").append(startTime).append("], endTime = [").append(endTime)
                .append("], callback = [").append(callback).append("]");

        BongDeviceManager service = BongApp.getComponent().getBleManager();

        // First step, the record query; its response list becomes sportList for handleDataRsp.
        byte[] command = CommandEncoder.buildQueryRecordCommand(startTime * 1000, endTime * 1000);
        // Callback for the record query; it decides from the band type how many further requests
        // to chain.
        MultiFrameCallback mCallback = new MultiFrameCallback() {
            @Override
            public void onReceive(byte[] packet) {
                // Reports each received frame of the record query to the listener; frames from the
                // later steps are not reported.
                callback.onSingleResponse();
            }

            @Override
            public void onReceive(final List<byte[]> rsp) {
                new StringBuilder("syncSportData onReceive() called with: rsp = [").append(rsp.size()).append("]");
                // An empty record list ends the sync with onNoData: no further requests are sent,
                // handleDataRsp is skipped, and onSync never runs.
                if (rsp.size() == 0) {
                    callback.onNoData();
                } else {
                    // The user is read from UserManager when the records arrive, not when sync()
                    // was called.
                    UserManager manager = BongApp.getComponent().getUserManager();
                    boolean contain = false;
                    // With no bound band, contain stays false and the sync goes straight to
                    // handleRspLists with sportList only.
                    if (manager.getUser().getBong() != null) {
                        switch (manager.getUser().getBong().getBongType()) {
                            case BONG_2P:
                                break;
                            default:
                                contain = true;
                                break;
                        }
                    }

                    if (contain) {
                        {
                            // The second request is built by buildDeleteRecordCommand over the
                            // same window, and whatever it returns is passed on as heartList.
                            byte[] command2 = CommandEncoder.buildDeleteRecordCommand(startTime * 1000, endTime * 1000);
                            // Callback for the second request; both of its outcomes decide whether
                            // summary and session follow.
                            MultiFrameCallback mCallback = new MultiFrameCallback() {
                                @Override
                                public void onReceive(byte[] packet) {

                                }

                                @Override
                                public void onReceive(final List<byte[]> rsp2) {
                                    new StringBuilder("getXHeartRate onReceive: rsp size = ").append(rsp2.size());
                                    // The band type is looked up again here instead of reusing the
                                    // earlier switch result.
                                    UserManager manager = BongApp.getComponent().getUserManager();
                                    boolean contain = false;
                                    // Only BONG_4, BONG_V and BONG_VR set contain. The other
                                    // listed types, any type not listed in the switch, or a null
                                    // bong leave it false.
                                    if (manager.getUser().getBong() != null) {
                                        switch (manager.getUser().getBong().getBongType()) {
                                            case BONG_2P:
                                                break;
                                            case BONG_2S:
                                                break;
                                            case BONG_X2:
                                                break;
                                            case BONG_3HR:
                                                break;
                                            case BONG_2PH:
                                                break;
                                            case BONG_4:
                                                contain = true;
                                                break;
                                            case BONG_V:
                                                contain = true;
                                                break;
                                            case BONG_VR:
                                                contain = true;
                                                break;
                                        }
                                    }

                                    if (!contain) {
                                        // Types without summary and session data finish here, with
                                        // typeList and runTrainerList null.
                                        handleRspLists(rsp, rsp2, startTime, endTime, callback);
                                    } else {
                                        {
                                            // Third step: the summary request over the same
                                            // window; its result becomes typeList.
                                            byte[] command = CommandEncoder.buildSummaryCommand(startTime * 1000, endTime * 1000);
                                            // Callback for the summary request. Success and error
                                            // both go on to the session request and differ only in
                                            // typeList.
                                            MultiFrameCallback mCallback = new MultiFrameCallback() {
                                                @Override
                                                public void onReceive(byte[] packet) {

                                                }

                                                @Override
                                                public void onReceive(final List<byte[]> rsp3) {
                                                    new StringBuilder("onReceive: getManualSportTypeData  rsp size = ").append(rsp3.size());
                                                    // The fourth step, the session request, is built
                                                    // inside the summary callback, so it is sent only
                                                    // after the summary answer or error arrives.
                                                    byte[] command = CommandEncoder.buildSessionCommand(startTime * 1000, endTime * 1000);
                                                    // Callback for the session request on the path where
                                                    // every earlier step succeeded.
                                                    MultiFrameCallback mCallback = new MultiFrameCallback() {
                                                        @Override
                                                        public void onReceive(byte[] packet) {

                                                        }

                                                        @Override
                                                        public void onReceive(final List<byte[]> rsp4) {
                                                            new StringBuilder("onReceive: getRunTrainerData  rsp size = ").append(rsp4.size());
                                                            // Full success: all four lists reach handleDataRsp.
                                                            handleDataRsp(rsp, rsp2, rsp3, rsp4, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            Log.e("XSyncHelper", "getRunTrainerData ", e);
                                                            // A failed session request passes null as
                                                            // runTrainerList and keeps the summary result.
                                                            handleDataRsp(rsp, rsp2, rsp3, null, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                        }
                                                    };

                                                    MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
                                                    // As with every request in this chain, retryEnabled
                                                    // is cleared before enqueueing; what a failure leads
                                                    // to is decided only by the onError branches here.
                                                    request.retryEnabled = false;
                                                    BongApp.getComponent().getBleManager().enqueue(request);
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    // A failed summary still sends the session request;
                                                    // typeList will be null.
                                                    Log.e("XSyncHelper", "getManualSportTypeData ", e);
                                                    byte[] command = CommandEncoder.buildSessionCommand(startTime * 1000, endTime * 1000);
                                                    // Session callback after a failed summary; it keeps
                                                    // the heart list from rsp2.
                                                    MultiFrameCallback mCallback = new MultiFrameCallback() {
                                                        @Override
                                                        public void onReceive(byte[] packet) {

                                                        }

                                                        @Override
                                                        public void onReceive(final List<byte[]> rsp3) {
                                                            new StringBuilder("onReceive: getRunTrainerData  rsp size = ").append(rsp3.size());
                                                            handleDataRsp(rsp, rsp2, null, rsp3, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            Log.e("XSyncHelper", "getRunTrainerData ", e);
                                                            // Summary and session both failed: only sportList
                                                            // and heartList reach handleDataRsp.
                                                            handleDataRsp(rsp, rsp2, null, null, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    };

                                                    MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
                                                    request.retryEnabled = false;
                                                    BongApp.getComponent().getBleManager().enqueue(request);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            };

                                            MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
                                            request.retryEnabled = false;
                                            // Queues the summary request; nothing after this in
                                            // onReceive waits for it.
                                            BongApp.getComponent().getBleManager().enqueue(request);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    // A failed second request leads to the same branching as
                                    // onReceive, with heartList null on every path below.
                                    Log.e("XSyncHelper", "getXHeartRate ", e);
                                    UserManager manager = BongApp.getComponent().getUserManager();
                                    boolean contain = false;
                                    if (manager.getUser().getBong() != null) {
                                        switch (manager.getUser().getBong().getBongType()) {
                                            case BONG_2P:
                                                break;
                                            case BONG_2S:
                                                break;
                                            case BONG_X2:
                                                break;
                                            case BONG_3HR:
                                                break;
                                            case BONG_2PH:
                                                break;
                                            case BONG_4:
                                                contain = true;
                                                break;
                                            case BONG_V:
                                                contain = true;
                                                break;
                                            case BONG_VR:
                                                contain = true;
                                                break;
                                        }
                                    }

                                    if (!contain) {
                                        // Types without summary and session data finish with
                                        // sportList alone.
                                        handleRspLists(rsp, null, startTime, endTime, callback);
                                    } else {
                                        {
                                            // Same summary request as in onReceive, now with
                                            // heartList fixed at null.
                                            byte[] command = CommandEncoder.buildSummaryCommand(startTime * 1000, endTime * 1000);
                                            MultiFrameCallback mCallback = new MultiFrameCallback() {
                                                @Override
                                                public void onReceive(byte[] packet) {

                                                }

                                                @Override
                                                public void onReceive(final List<byte[]> rsp3) {
                                                    new StringBuilder("onReceive: getManualSportTypeData  rsp size = ").append(rsp3.size());
                                                    // The session request follows the summary answer on
                                                    // this path too.
                                                    byte[] command = CommandEncoder.buildSessionCommand(startTime * 1000, endTime * 1000);
                                                    MultiFrameCallback mCallback = new MultiFrameCallback() {
                                                        @Override
                                                        public void onReceive(byte[] packet) {

                                                        }

                                                        @Override
                                                        public void onReceive(final List<byte[]> rsp4) {
                                                            new StringBuilder("onReceive: getRunTrainerData  rsp size = ").append(rsp4.size());
                                                            // heartList is null on this path because the second
                                                            // request failed.
                                                            handleDataRsp(rsp, null, rsp3, rsp4, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            Log.e("XSyncHelper", "getRunTrainerData ", e);
                                                            // The session request failed after a failed second
                                                            // request: sportList and typeList remain.
                                                            handleDataRsp(rsp, null, rsp3, null, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    };

                                                    // Queued from inside the summary callback, after its
                                                    // answer.
                                                    MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
                                                    request.retryEnabled = false;
                                                    BongApp.getComponent().getBleManager().enqueue(request);
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    Log.e("XSyncHelper", "getManualSportTypeData ", e);
                                                    byte[] command = CommandEncoder.buildSessionCommand(startTime * 1000, endTime * 1000);
                                                    MultiFrameCallback mCallback = new MultiFrameCallback() {
                                                        @Override
                                                        public void onReceive(byte[] packet) {

                                                        }

                                                        @Override
                                                        public void onReceive(final List<byte[]> rsp3) {
                                                            new StringBuilder("onReceive: getRunTrainerData  rsp size = ").append(rsp3.size());
                                                            // Here rsp3 is the session response, so only
                                                            // sportList and runTrainerList are non-null.
                                                            handleDataRsp(rsp, null, null, rsp3, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onError(Exception e) {
                                                            Log.e("XSyncHelper", "getRunTrainerData ", e);
                                                            // Every request after the first failed:
                                                            // handleDataRsp gets sportList alone, yet
                                                            // callback.onSuccess still follows.
                                                            handleDataRsp(rsp, null, null, null, startTime, endTime, callback);
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    };

                                                    MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
                                                    request.retryEnabled = false;
                                                    BongApp.getComponent().getBleManager().enqueue(request);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            };

                                            MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
                                            request.retryEnabled = false;
                                            // Queues the summary request from the second request's
                                            // error handler.
                                            BongApp.getComponent().getBleManager().enqueue(request);
                                        }
                                    }
                                }

                                // onComplete is empty throughout this chain; each step advances
                                // only from onReceive or onError.
                                @Override
                                public void onComplete() {

                                }
                            };

                            MultiResponseRequest request = new MultiResponseRequest(command2, mCallback);
                            request.retryEnabled = false;
                            // Queues the second request from inside the record query's onReceive,
                            // so the steps run one after another.
                            BongApp.getComponent().getBleManager().enqueue(request);
                        }
                    } else {
                        // On this path only the record data is handled.
                        handleRspLists(rsp, null, startTime, endTime, callback);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Enqueued without a tag, unlike the version query in init().
        MultiResponseRequest request = new MultiResponseRequest(command, mCallback);
        request.retryEnabled = false;
        service.enqueue(request);
    }

    /**
     * Shorthand for handleDataRsp with no typeList and no runTrainerList.
     */
    final void handleRspLists(@Nullable List<byte[]> sportList,
                              @Nullable List<byte[]> heartList,
                              long startTime,
                              long endTime,
                              SyncListener callback) {
        handleDataRsp(sportList, heartList, null, null, startTime, endTime, callback);
    }

    /**
     * The single end point of every sync path that has records. Any of the four lists may be null.
     * The work runs on a computation thread, and then callback.onSuccess and onSync follow in that
     * order.
     */
    final void handleDataRsp(
            @Nullable final List<byte[]> sportList,
            @Nullable final List<byte[]> heartList,
            @Nullable final List<byte[]> typeList,
            @Nullable final List<byte[]> runTrainerList,
            final long startTime,
            final long endTime,
            final SyncListener callback) {
        new StringBuilder("handleDataRsp() called with: sportList = [")
                .append(sportList == null ? null : sportList.size()).append("], heartList = [")
                .append(heartList == null ? null : heartList.size()).append("], typeList = [")
                .append(typeList == null ? null : typeList.size()).append("], runTrainerList = [")
                .append(runTrainerList == null ? null : runTrainerList.size()).append("], mStartTime = [").append(startTime)
                .append("], mEndTime = [").append(endTime).append("], callback = [").append(callback).append("]");

        // Observable.just(null) emits one item, so onNext runs exactly once, on a computation
        // thread chosen by subscribeOn; the calling callback returns without waiting.
        Observable.just(null)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when DataHelper, callback.onSuccess or onSync throws inside
                        // onNext, because subscribe wraps the subscriber and sends onNext
                        // exceptions here. If onSync throws, the listener gets onError after
                        // onSuccess.
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The window is passed as endTime, then startTime. The listener calls
                        // below also run on the computation thread, so listener code that touches
                        // views has to move to the main thread itself.
                        DataHelper.handleRspLists(sportList,
                                heartList, typeList, runTrainerList, endTime, startTime);
                        callback.onSuccess();
                        // onSync runs only after onSuccess returns normally.
                        onSync();
                    }
                });

    }
}
