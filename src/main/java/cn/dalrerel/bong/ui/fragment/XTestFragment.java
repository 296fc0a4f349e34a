/*
 * Debug screen whose buttons each run one action against the paired wearable over BLE, the local
 * DAO tables, or Hawk key-value storage. ButterKnife binds the views and click handlers in
 * onCreateView. Most device commands come from CommandEncoder and go through the BLE manager,
 * either fire-and-forget via sendPacket or as requests whose callbacks get a single response or a
 * list of frames. Firmware update takes two steps: toDfu derives dfuAddress from the device MAC,
 * then onDfu (clicked by hand or auto-clicked) starts the DFU service at that address, with
 * dfuListener moving the progress bar. The GPS sport test keeps its Timer in gpsTimer as on/off
 * state, and onDestroyView cancels that timer and unregisters the DFU listener.
 */
package cn.dalrerel.bong.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.db.GpsInfoDao;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.receiver.BodyTestReceiver;
import cn.dalrerel.bong.update.AppUpdateService;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.ActivityProtos;
import unnamed.AlarmRequest;
import unnamed.AlarmSyncRequest;
import unnamed.BleCallback;
import unnamed.BlockRecord;
import unnamed.CommandEncoder;
import unnamed.DBRunTrainer;
import unnamed.DBWaitingBlock;
import unnamed.DataCallback;
import unnamed.DataHelper;
import unnamed.EventReporter;
import unnamed.GpsPoint;
import unnamed.HawkUtil;
import unnamed.HexUtil;
import unnamed.HistoryParser;
import unnamed.MultiResponseCallback;
import unnamed.MultiResponseRequest;
import unnamed.RawDataRecord;
import unnamed.RecordStringUtil;
import unnamed.ResponseCallback;
import unnamed.SelectionListener;
import unnamed.BatteryRequest;
import unnamed.SportType;
import unnamed.CurveData;

public class XTestFragment extends BaseFragment {


    /**
     * Views are injected by ButterKnife.bind in onCreateView, so they are only usable between that
     * call and the view's destruction.
     */
    @BindView(R.id.heart_rate_value)
    TextView mHeartRateValue;
    @BindView(R.id.test_type)
    EditText mTestType;
    @BindView(R.id.dfu)
    Button mDfu;
    @BindView(R.id.dfu_progress)
    ProgressBar mDfuProgress;
    @BindView(R.id.instant_dfu)
    CheckBox mInstantDfu;
    @BindView(R.id.vibrate_times)
    EditText mVibrateTimes;
    String testMacA = "00:00:5E:00:53:01";
    String testMacB = "00:00:5E:00:53:02";
    String testMacC = "00:00:5E:00:53:03";
    String testMacD = "00:00:5E:00:53:04";
    String testMacE = "00:00:5E:00:53:05";
    /**
     * Bootloader address for the DFU library, written only by toDfu and read by onDfu, so toDfu
     * must succeed before onDfu is pressed or the initiator gets null.
     */
    String dfuAddress;
    /**
     * Non-null exactly while a GPS sport session started by gpsSportTest is running; gpsSportTest
     * uses it as its start/stop toggle and onDestroyView cancels and clears it.
     */
    Timer gpsTimer;
    /**
     * Registered with DfuServiceListenerHelper in onDfu and unregistered in onDestroyView. The DFU
     * library delivers these callbacks, and the two that touch mDfuProgress reset it and track the
     * upload percentage.
     */
    private DfuProgressListener dfuListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            new StringBuilder("onDeviceConnecting() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            new StringBuilder("onDeviceConnected() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            new StringBuilder("onDfuProcessStarting() called with: deviceAddress = [").append(deviceAddress).append("]");
            // Clears any bar left from an earlier run before the first progress event arrives.
            mDfuProgress.setProgress(0);

        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            new StringBuilder("onDfuProcessStarted() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            new StringBuilder("onEnablingDfuMode() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            new StringBuilder("onProgressChanged() called with: deviceAddress = [").append(deviceAddress)
                    .append("], percent = [").append(percent).append("], speed = [").append(speed)
                    .append("], avgSpeed = [").append(avgSpeed).append("], currentPart = [").append(currentPart)
                    .append("], partsTotal = [").append(partsTotal).append("]");
            // percent runs 0 to 100 across the whole upload, so it feeds the bar directly when the
            // bar's max is 100.
            mDfuProgress.setProgress(percent);

        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            new StringBuilder("onFirmwareValidating() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            new StringBuilder("onDeviceDisconnecting() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            new StringBuilder("onDeviceDisconnected() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            new StringBuilder("onDfuCompleted() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            new StringBuilder("onDfuAborted() called with: deviceAddress = [").append(deviceAddress).append("]");

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            new StringBuilder("onError() called with: deviceAddress = [").append(deviceAddress)
                    .append("], error = [").append(error).append("], errorType = [").append(errorType)
                    .append("], message = [").append(message).append("]");

        }
    };
    /**
     * Epoch seconds captured once, when the fragment instance is constructed; showFitness uses it
     * as a fixed end time, so it does not move while the fragment lives.
     */
    long createdTimeSeconds = System.currentTimeMillis() / 1000;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_x_test, container, false);
        // Must run before any handler touches the @BindView fields and before clicks can reach the
        // @OnClick methods.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.connect2)
    public void newConnect() {
        // Connects to the MAC stored on the current user's device record; a user without a device
        // record fails here before any BLE call.
        BongApp.getComponent().getBleManager().connect(BongApp.getComponent().getUserManager().getUser().getBong().getMac(), new SelectionListener() {
            @Override
            public boolean onConnectFailed(final int code) {
                return false;
            }

            @Override
            public void onConnected() {
            }
        });
    }

    @OnClick(R.id.disconnect2)
    public void newDisconnect() {
        BongApp.getComponent().getBleManager().disconnect();
    }

    @OnClick(R.id.run_trainer)
    public void onRunTrainer() {
        // Loads every stored trainer row into memory at once and formats each with formatSegment.
        List<DBRunTrainer> trainers = BongApp.getComponent().getRunTrainerDao().loadAll();
        for (DBRunTrainer trainer : trainers) {
            new StringBuilder("1 = ").append(RecordStringUtil.formatSegment(trainer));
        }
    }

    @OnClick(R.id.app_mark)
    public void onAPPMark() {
        AppMarkFragment appMarkFragment = new AppMarkFragment();
        // The child fragment manager ties the dialog's lifetime to this fragment rather than to
        // the activity.
        appMarkFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops DFU progress callbacks from reaching mDfuProgress after the
        // view is gone.
        DfuServiceListenerHelper.unregisterProgressListener(getContext(), dfuListener);
        // Cancelling stops further 1-second ticks from sending status requests; setting it to null
        // lets the next gpsSportTest press start a new session.
        if (gpsTimer != null) {
            gpsTimer.cancel();
            gpsTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Shared path for commands that need no response data: checks the connection, wraps the bytes
     * in an AlarmSyncRequest whose callback only logs errors, and hands it to the BLE manager. The
     * heart-rate, time-sync and vibrate buttons use it.
     */
    private void sendPacket(byte[] command) {
        if (!BongApp.getComponent().getConnectionManager().isConnected()) {
            Log.e("XTestFragment", "getSportData not connected");
            return;
        }

        // AlarmSyncRequest only reports write success or error, unlike AlarmRequest or
        // MultiResponseRequest, which also deliver response bytes.
        AlarmSyncRequest runWhenBack = new AlarmSyncRequest(command, new BleCallback() {
            @Override
            public void onError(Exception e) {

                Log.e("XTestFragment", "onError ", e);
            }

            @Override
            public void onWriteSuccess() {

            }
        });

        BongApp.getComponent().getBleManager().send(runWhenBack);
    }


    @OnClick(R.id.set_version)
    public void setVersion(View view) {
        User user = BongApp.getComponent().getUserManager().getUser();
        // Overwrites the device's stored new-version string with "0.1" and persists the user,
        // changing what later code reads as the available firmware version.
        user.getBong().setNewVersion("0.1");
        BongApp.getComponent().getUserManager().saveUser(user);
    }

    @OnClick(R.id.version_check)
    public void onAppUpdate(View view) {
        Intent updateService = new Intent(getContext(), AppUpdateService.class);
        // Deletes the hawk_app_update_ignore entry before the service starts, so the service runs
        // with no stored value for that key.
        HawkUtil.remove("hawk_app_update_ignore");
        getContext().startService(updateService);
    }

    @OnClick(R.id.dfu)
    public void onDfu(View view) {
        // Targets dfuAddress, the incremented MAC from toDfu, not the device's normal address;
        // bonding is not kept after the update.
        DfuServiceInitiator starter = new DfuServiceInitiator(dfuAddress).setDeviceName("2s")
                .setKeepBond(false);
        // Registered on every press, before start, so progress from the very first event reaches
        // the bar.
        DfuServiceListenerHelper.registerProgressListener(getContext(), dfuListener);
        // Expects both the firmware image and its init packet at the root of external storage
        // under these fixed names.
        starter.setBinOrHex(DfuBaseService.TYPE_APPLICATION, Environment.getExternalStorageDirectory().getPath() + "/application.bin")
                .setInitFile(Environment.getExternalStorageDirectory().getPath() + "/application.dat");
        // Hands the job to DfuBaseService, which runs the upload in the background and reports
        // through dfuListener.
        starter.start(getActivity(), DfuBaseService.class);
    }

    @OnClick(R.id.dbug_sport_data)
    public void getSportData(View view) {
        long currentTimeMills = System.currentTimeMillis();
        // Requests records for the last 24 hours: from now minus 86,400,000 ms up to now, both in
        // milliseconds.
        byte[] command = CommandEncoder.buildQueryRecordCommand(currentTimeMills - TimeUnit.DAYS.toMillis(1), currentTimeMills);

        if (!BongApp.getComponent().getConnectionManager().isConnected()) {
            Log.e("XTestFragment", "getSportData not connected");
            return;
        }

        // MultiResponseRequest reports each frame through onReceivePerFrame as it arrives, then
        // the full list through onReceive.
        MultiResponseRequest runWhenBack = new MultiResponseRequest(command, new MultiResponseCallback() {

            @Override
            public void onReceive(List<byte[]> rsp) {
                new StringBuilder("onReceive() called with: rsp = [").append(rsp).append("]");
            }

            @Override
            public void onReceivePerFrame(byte[] perFrame) {
                new StringBuilder("onReceivePerFrame() called with: perFrame = [").append(HexUtil.toHexString(perFrame)).append("]");

            }

            @Override
            public void onError(Exception e) {

                Log.e("XTestFragment", "onError ", e);
            }

            @Override
            public void onWriteSuccess() {

            }
        });

        BongApp.getComponent().getBleManager().send(runWhenBack);
    }

    @OnClick(R.id.connect)
    public void connectX(View view) {
        // Removes two Hawk entries so later reads find them absent; no BLE action happens in this
        // handler.
        Hawk.remove("hawk_json_nps");
        Hawk.remove("hawk_showed_nps");
    }

    @OnClick(R.id.disconnect)
    public void disconnect(View view) {
        // Checks the connection first, unlike newDisconnect, which calls disconnect
        // unconditionally.
        if (BongApp.getComponent().getConnectionManager().isConnected()) {
            BongApp.getComponent().getBleManager().disconnect();
        }
    }

    @OnClick(R.id.time_sync)
    public void syncTime(View view) {
        sendPacket(CommandEncoder.buildTimeSyncCommand());
    }

    @OnClick(R.id.vibrate)
    public void vibrate(View view) {
        // An empty or non-numeric entry makes Integer.parseInt throw here, because this handler,
        // unlike bodyTest, does not catch it.
        byte[] command = CommandEncoder.buildSetLevelCommand(Integer.parseInt(mVibrateTimes.getText().toString()));
        sendPacket(command);
    }

    @OnClick(R.id.df)
    public void toDfu(View view) {

        if (!BongApp.getComponent().getConnectionManager().isConnected()) {
            Log.e("XTestFragment", "getSportData not connected");
            return;
        }

        // Example: MAC ending "A1" gives 0xA1 + 1 = 0xA2, formatted "A2". Ending "FF" gives 256,
        // formatted "100", and keeping the last two characters yields "00", so the last byte wraps
        // to zero and nothing carries into the preceding byte.
        String mac = BongApp.getComponent().getUserManager().getUser().getBong().getMac();
        // the DFU bootloader advertises with the last MAC byte incremented by one
        String hex = mac.substring(mac.length() - 2);
        String dfuHex = String.format("%02X", Integer.parseInt(hex, 16) + 1);
        dfuAddress = mac.substring(0, mac.length() - 2) + dfuHex.substring(dfuHex.length() - 2);
        // The query-version command is sent first; its write-success callback is the trigger for
        // starting DFU automatically.
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(CommandEncoder.buildQueryVersionCommand(), new BleCallback() {
            @Override
            public void onError(Exception e) {

                Log.e("XTestFragment", "onError ", e);
            }

            @Override
            public void onWriteSuccess() {
                // With the checkbox set, the click is fired one second after the write, which runs
                // onDfu against the dfuAddress computed just above. Otherwise the user must press
                // the DFU button.
                if (mInstantDfu.isChecked()) {
                    mDfu.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDfu.performClick();
                        }
                    }, 1000);

                }
            }
        }));
    }

    @OnClick(R.id.version)
    public void onVersion(View view) {
    }

    @OnClick(R.id.quit)
    public void quit(View view) {
        // Closes the BLE manager first, then releases the connection manager.
        BongApp.getComponent().getBleManager().close();
        BongApp.getComponent().getConnectionManager().release();
    }

    //heart rate
    @OnClick(R.id.heart_test)
    public void startHeartTest(View view) {
        sendPacket(CommandEncoder.buildStartMeasureCommand());
    }

    @OnClick(R.id.read_once)
    public void readOnceHeartRate(View view) {
        // Uses AlarmRequest, not sendPacket, because this command's reply bytes are delivered to
        // onReceive.
        byte[] command = CommandEncoder.buildPauseMeasureCommand();

        if (!BongApp.getComponent().getConnectionManager().isConnected()) {
            Log.e("XTestFragment", "getSportData not connected");
            return;
        }

        AlarmRequest runWhenBack = new AlarmRequest(command, new ResponseCallback() {
            @Override
            public void onReceive(byte[] rsp) {
                new StringBuilder("onReceive() called with: rsp = [").append(HexUtil.toHexString(rsp)).append("]");
            }

            @Override
            public void onError(Exception e) {

                Log.e("XTestFragment", "onError ", e);
            }

            @Override
            public void onWriteSuccess() {

            }
        });

        BongApp.getComponent().getBleManager().send(runWhenBack);
    }

    @OnClick(R.id.keep_fit)
    public void startKeepFit(View view) {
        // The keep-fit button sends the resume-measure command, and the stop button below sends
        // stop-measure; together with start and pause these four drive one measurement session.
        sendPacket(CommandEncoder.buildResumeMeasureCommand());
    }

    @OnClick(R.id.stop_h_k)
    public void StopHeartOrKeep(View view) {

        sendPacket(CommandEncoder.buildStopMeasureCommand());
    }

    @OnClick(R.id.log_raw_data)
    public void onLogRawData(View view) {
        new StringBuilder("onLogRawData: count = ").append(BongApp.getComponent().getRawDataDao().count());
        // Loads the whole raw-data table into memory and formats each row as a minute record.
        for (RawDataRecord data : BongApp.getComponent().getRawDataDao().loadAll()) {
            String line = RecordStringUtil.formatMinuteRecord(data);
            new StringBuilder("onLogRawData ").append(line);
        }
    }

    @OnClick(R.id.reboot_bong)
    public void removeRawData(View view) {
        // Deletes every raw-data row and removes the last-sync timestamp key.
        HawkUtil.remove("hawk_last_sync_time_stamp");
        BongApp.getComponent().getRawDataDao().deleteAll();
    }

    /**
     * Fills the block table with random contiguous blocks spanning the last 70 days up to now,
     * inserted in one transaction.
     */
    @OnClick(R.id.mock_sport_data)
    public void mockSportData(View view) {
        Random random = new Random(System.currentTimeMillis());
        List<BlockRecord> blocks = new ArrayList<>();
        {

            {
                // now and last are epoch seconds; last starts 70 calendar days back and advances
                // by each accepted block's length.
                Calendar calendar = Calendar.getInstance();
                long now = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
                calendar.add(Calendar.DAY_OF_MONTH, -70);
                long last = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
                BlockRecord record = createRandomBlock(last, random);
                // Each new block starts where the previous one ended, because last grows by
                // exactly endTime - startTime. The first block whose end reaches now is dropped,
                // so every stored block ends before now. Example: last = 1000 and length 300 gives
                // a block 1000..1300, and the next starts at 1300.
                while (record.endTime < now) {
                    blocks.add(record);
                    last += record.endTime - record.startTime;
                    record = createRandomBlock(last, random);
                }
            }

            long start = System.currentTimeMillis();
            new StringBuilder("mockSportData start insert size:").append(blocks.size());
            // insertInTx writes the whole list in a single database transaction rather than one
            // commit per row.
            BongApp.getComponent().getBongBlockDao().insertInTx(blocks);
            new StringBuilder("mockSportData insert finished eclipsed:").append(System.currentTimeMillis() - start);
        }
    }


    /**
     * Builds one unsaved block with random values. nextInt's bound is exclusive, so length is 0 to
     * 21,599 seconds (under 6 hours), presentType 0 to 13, cycles 0 to 199, distance 0 to 399,
     * steps 0 to 599, swings 0 to 499, and energy a float in [0, 3000).
     */
    private static BlockRecord createRandomBlock(long startTime, Random random) {
        BlockRecord blockRecord = new BlockRecord();
        blockRecord.startTime = startTime;
        blockRecord.endTime = blockRecord.startTime + random.nextInt(60 * 60 * 6);
        blockRecord.presentType = random.nextInt(14);
        blockRecord.cycles = random.nextInt(200);
        blockRecord.distance = random.nextInt(400);
        blockRecord.energy = random.nextFloat() * 3000;
        blockRecord.steps = random.nextInt(600);
        blockRecord.swings = random.nextInt(500);
        // Marked not uploaded, so these rows look the same as real blocks waiting to be uploaded.
        blockRecord.isUploaded = false;
        return blockRecord;
    }

    @OnClick(R.id.remove_mock_data)
    public void removeMockData(View view) {
        // Deletes every block row, mock or real, then writes 0 for the last-sync timestamp rather
        // than removing the key as removeRawData does.
        BongApp.getComponent().getBongBlockDao().deleteAll();
        HawkUtil.put("hawk_last_sync_time_stamp", 0L);
    }

    @OnClick(R.id.log_5min_summary)
    public void computeSportData(View view) {

        // Four empty lists and two fixed literal arguments, the larger first, so the outcome
        // depends only on how handleRspLists treats empty response lists.
        DataHelper.handleRspLists(new ArrayList<byte[]>(), new ArrayList<byte[]>(), new ArrayList<byte[]>(), new ArrayList<byte[]>(), 1453557801L, 1452953001L);
    }

    @OnClick(R.id.stop_rx)
    public void stopAllOutput(View view) {
        // Forwards to the BLE manager's stopAll.
        BongApp.getComponent().getBleManager().stopAll();
    }

    @OnClick(R.id.read_hear_history)
    public void readHeartHistory(View view) {
        // Builds a window on the first day of the current month from 08:36 to 10:10 (60 + 34 = 94
        // minutes later). Seconds and milliseconds keep the current clock's values because they
        // are not set.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 36);
        byte[] command = CommandEncoder.buildQueryRecordCommand(c.getTimeInMillis(), c.getTimeInMillis() + TimeUnit.MINUTES.toMillis(60 + 34));

        if (!BongApp.getComponent().getConnectionManager().isConnected()) {
            Log.e("XTestFragment", "getSportData not connected");
            return;
        }


        MultiResponseRequest runWhenBack = new MultiResponseRequest(command, new MultiResponseCallback() {
            @Override
            public void onReceive(List<byte[]> rsp) {
                // The frames are passed as the second argument, with an empty list as the first.
                HistoryParser.parseRawData(new ArrayList<byte[]>(0), rsp);
            }

            @Override
            public void onReceivePerFrame(byte[] perFrame) {

            }

            @Override
            public void onError(Exception e) {

                Log.e("XTestFragment", "onError ", e);
            }

            @Override
            public void onWriteSuccess() {

            }
        });

        BongApp.getComponent().getBleManager().send(runWhenBack);
    }


    @OnClick(R.id.show_fitness)
    public void showFitness(final View view) {
        DBWaitingBlock block = new DBWaitingBlock();
        // The block's end is fixed at fragment creation, while its start is the click time minus
        // 1000 seconds. Example: created at 5000 and clicked at 5400 gives 4400..5000, a
        // 600-second block; clicks more than 1000 seconds after creation give a start later than
        // the end.
        block.endTime = createdTimeSeconds;
        block.startTime = System.currentTimeMillis() / 1000 - 1000;
        // The type is the GPS-run sport type.
        block.presentType = SportType.GpsRun.getTypeInt();
        EventReporter.reportWaitingBlock(block);
    }

    @OnClick(R.id.log_wait_block)
    public void logWaitBlock(View view) {
        List<DBRunTrainer> trainers = BongApp.getComponent().getRunTrainerDao().loadAll();
        for (DBRunTrainer trainer : trainers) {
            new StringBuilder("DBRunTrainer ").append(RecordStringUtil.formatSegment(trainer));
        }
    }

    @OnClick(R.id.log_bong_summary)
    public void logBongBlock(View view) {
        // Sorted by start time ascending. forCurrentThread binds the built query to the calling
        // thread, here the UI thread.
        List<BlockRecord> trainers = BongApp.getComponent().getBongBlockDao().queryBuilder()
                .orderAsc(DBBongBlockDao.Properties.startTime)
                .build().forCurrentThread().list();
        for (BlockRecord trainer : trainers) {
            new StringBuilder("logBongBlock ").append(RecordStringUtil.formatSummary(trainer));
        }
    }

    @OnClick(R.id.dump_raw_data)
    public void dumpRawdata(View view) {
        // Three stages: pick and name a file on the io scheduler, write every raw-data row into it
        // as CSV in map, then share the file from the main thread. An exception in any stage ends
        // in the subscriber's onError.
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onStart();
                File dir = null;
                File file = null;
                // Falls back from external storage to the data directory, the download cache, and
                // finally the app cache dir, stopping at the first non-null directory.
                File sd = Environment.getExternalStorageDirectory();
                if (sd == null) {
                    sd = Environment.getDataDirectory();
                }
                if (sd == null) {
                    sd = Environment.getDownloadCacheDirectory();
                }
                if (sd == null) {
                    sd = getContext().getCacheDir();
                }
                if (sd == null) {
                    Toast.makeText(getContext(), "无法创建文件", Toast.LENGTH_SHORT).show();
                }
                if (sd != null) {
                    File dirTmp = new File(sd.getAbsolutePath() + "/Bong");
                    // mkdir returns false when the directory already exists, so the isDirectory
                    // check accepts an existing folder. The file name is Raw_ plus the current
                    // epoch seconds with a .txt suffix.
                    boolean dirCreated = dirTmp.mkdir();
                    if (dirCreated || (dirTmp.isDirectory() && dirTmp.exists())) {
                        dir = dirTmp;
                        file = new File(dir.getAbsolutePath() + "/Raw_" + String.valueOf(System.currentTimeMillis() / 1000) + ".txt");
                    } else {
                        file = new File(dirTmp.getAbsolutePath() + "/Raw_" + String.valueOf(System.currentTimeMillis() / 1000) + ".txt");
                    }
                } else {
                    Toast.makeText(getContext(), "无法创建文件", Toast.LENGTH_SHORT).show();
                }
                // Emits null when no base directory was found; map turns that into an error.
                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .map(new Func1<File, Object>() {
                    @Override
                    public Object call(File file) {
                        // The null from the previous stage becomes a RuntimeException, so Rx
                        // routes it to onError instead of writing.
                        if (file == null) {
                            throw new RuntimeException("create file error");
                        }
                        // A 3 KB staging buffer collects CSV lines so the channel is written in
                        // chunks rather than once per record.
                        ByteBuffer buffer = ByteBuffer.allocate(1024 * 3);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            FileChannel fileChannel = fos.getChannel();
                            List<RawDataRecord> data = BongApp.getComponent().getRawDataDao().loadAll();
                            String record;
                            for (RawDataRecord tmp : data) {
                                record = RecordStringUtil.formatCsv(tmp);
                                byte[] array = record.getBytes();
                                // A record is appended only if strictly fewer bytes than the free
                                // space are needed. Otherwise the buffered bytes are flipped,
                                // written and cleared, and the record starts the fresh buffer.
                                // Example: with 100 bytes free, a 100-byte record triggers a flush
                                // first.
                                if (buffer.remaining() > array.length) {
                                    buffer.put(array);
                                } else {
                                    buffer.flip();
                                    fileChannel.write(buffer);
                                    buffer.clear();
                                    buffer.put(array);
                                }
                            }
                            // Flushes whatever is left after the loop; without this the last
                            // partial buffer would never reach the file.
                            buffer.flip();
                            fileChannel.write(buffer);
                            fileChannel.close();
                            fos.close();
                        } catch (IOException e) {
                            // Turns the checked IOException into an unchecked one, because
                            // Func1.call cannot throw checked exceptions; the subscriber then
                            // receives it in onError.
                            throw new RuntimeException("save file error");
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("XTestFragment", "dumpRawdata ", e);
                    }

                    @Override
                    public void onNext(Object file) {
                        // Opens a share chooser with a file Uri and a wildcard MIME type so any
                        // receiving app can accept the text file.
                        startActivity(ShareCompat.IntentBuilder
                                .from(getActivity())
                                .setText("Share Bong Sensor Data")
                                .setType("*/*")
                                .setStream(Uri.fromFile((File) file))
                                .getIntent());
                    }
                });
    }


    @OnClick(R.id.remove_wait_block)
    public void removeWaitBlock(View view) {
        // Deletes every row in the waiting-block table.
        BongApp.getComponent().getWaitingBlockDao().deleteAll();
    }

    @OnClick(R.id.read_battery)
    public void readBattery(View view) {
        final byte[] command = CommandEncoder.buildQueryStatusCommand();

        AlarmRequest request = new AlarmRequest(command, new ResponseCallback() {
            @Override
            public void onReceive(byte[] rsp) {
                // Byte 10 of the status reply is masked with 0xFF to read it unsigned, giving 0 to
                // 255. Example: a stored byte of -56 (0xC8) becomes 200. A reply shorter than 11
                // bytes throws here.
                int battery = (int) rsp[10] & 0xFF;
                new StringBuilder("onReceive battery = [").append(battery).append("]");
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onWriteSuccess() {
            }
        });
        BongApp.getComponent().getBleManager().send(request);

    }

    @OnClick(R.id.log_curve_data)
    public void logCurve() {
        // Loads and formats every curve row using its toString.
        for (CurveData data : BongApp.getComponent().getCurveDao().loadAll()) {
            new StringBuilder("logCurve ").append(data);
        }
    }

    @OnClick(R.id.body_test)
    public void bodyTest() {
        // The parsed value is discarded; the parse only checks that the field holds an integer.
        // Otherwise the exception text is shown and nothing is registered or sent.
        try {
            Integer.parseInt(mTestType.getText().toString());
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The receiver must be registered before the switch-on command, so that broadcasts
        // produced during the test are not missed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bodyTestReceiver, new IntentFilter("cn.dalrerel.bong.body_test"));
        // Clears payload left from a previous run before new data accumulates.
        bodyTestReceiver.reset();
        byte[] data = CommandEncoder.buildSwitchCommand(true);
        BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(data, new BleCallback() {
            @Override
            public void onError(Exception e) {
                Log.e("XTestFragment", "onError: ", e);

            }

            @Override
            public void onWriteSuccess() {
            }
        }));
        // After 30 seconds the test is switched off, the receiver is unregistered, and the
        // collected payload is printed. mDfu is used only as a view that can post to the main
        // thread.
        mDfu.postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] command = CommandEncoder.buildSwitchCommand(false);
                BongApp.getComponent().getBleManager().send(new AlarmSyncRequest(command, new BleCallback() {
                    @Override
                    public void onError(Exception e) {
                        Log.e("XTestFragment", "onError: ", e);
                    }

                    @Override
                    public void onWriteSuccess() {

                    }
                }));
                // Unregistering after sending switch-off means only data that arrived within the
                // 30-second window ends up in the payload.
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bodyTestReceiver);

                byte[] payload = bodyTestReceiver.getPayload();
                StringBuilder line = new StringBuilder();
                // Formats the payload as rows of ten hex bytes. At each index divisible by 10 the
                // previous row is flushed, so i = 0 flushes an empty row first. Example: 25 bytes
                // flush rows 0-9 at i = 10 and 10-19 at i = 20, and the remaining 20-24 are
                // flushed after the loop.
                for (int i = 0; i < payload.length; i++) {
                    if (i % 10 == 0) {
                        new StringBuilder("run: ").append(line.toString());
                        line = new StringBuilder();
                    }
                    line.append(String.format(Locale.ENGLISH, "%02X,", payload[i]));
                }
                new StringBuilder("run: ").append(line.toString());
                new StringBuilder("run: len ").append(payload.length);
            }
        }, TimeUnit.SECONDS.toMillis(30));
    }

    /**
     * One instance is shared by every bodyTest press; reset clears it before each run.
     */
    BodyTestReceiver bodyTestReceiver = new BodyTestReceiver();

    // RunTest
    @OnClick(R.id.gps_dbg_log_gps)
    public void logGps() {
        // Lists every GPS point except those with Id -1, newest time first.
        List<GpsPoint> trainers = BongApp.getComponent().getGpsInfoDao().queryBuilder()
                .where(GpsInfoDao.Properties.Id.notEq(-1))
                .orderDesc(GpsInfoDao.Properties.Time)
                .build().forCurrentThread().list();
        for (GpsPoint trainer : trainers) {
            new StringBuilder("logGps: ").append(RecordStringUtil.formatLocation(trainer));
        }
    }

    /**
     * Session state for gpsSportTest. gpsStartTime is epoch seconds at session start. sportElapsed
     * is read and incremented on the Timer's thread and carries over between sessions.
     */
    int gpsStartTime;
    int sportElapsed = 0;
    int sportType = SportType.GpsRun.getTypeInt();

    @OnClick(R.id.gps_reportTrainStatus)
    public void gpsSportTest() {

        // Toggle: with no timer, a session starts with a start request and a 1-second repeating
        // status timer. With a timer, an end request is sent and the timer is stopped.
        if (gpsTimer == null) {
            gpsStartTime = (int) (System.currentTimeMillis() / 1000);
            // The start and end requests pass -1 as elapsed; only the periodic "doing" requests
            // carry sportElapsed.
            BatteryRequest request = new BatteryRequest(-1, gpsStartTime, ActivityProtos.ActivityStatus.start, sportType, new DataCallback() {

                @Override
                public void onData(Object response) {

                }

                @Override
                public void onList(List data) {

                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onProgress(int elapsed, int error) {

                }

            });
            // Only the start request is sent with the class name as an extra argument; the doing
            // and end requests use the single-argument send.
            BongApp.getComponent().getBleManager().send(request, getClass().getName());

            if (gpsTimer == null) {
                gpsTimer = new Timer();
                // Runs on Timer's own background thread, first at once and then every 1000 ms.
                // Each tick sends the current sportElapsed and then adds 100, so the first tick
                // sends 0, the second 100, and so on.
                gpsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        BatteryRequest request = new BatteryRequest(sportElapsed, gpsStartTime, ActivityProtos.ActivityStatus.doing, sportType, new DataCallback() {

                            @Override
                            public void onData(Object response) {

                            }

                            @Override
                            public void onList(List data) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }

                            @Override
                            public void onProgress(int elapsed, int error) {

                            }

                        });
                        BongApp.getComponent().getBleManager().send(request);
                        sportElapsed += 100;
                    }
                }, 0, TimeUnit.SECONDS.toMillis(1));

            }
        } else {
            // Uses the same gpsStartTime as the start request, with status end.
            BatteryRequest request = new BatteryRequest(-1, gpsStartTime, ActivityProtos.ActivityStatus.end, sportType, new DataCallback() {

                @Override
                public void onData(Object response) {

                }

                @Override
                public void onList(List data) {

                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onProgress(int elapsed, int error) {

                }

            });
            BongApp.getComponent().getBleManager().send(request);
            // Cancelling stops future ticks; clearing the field flips the toggle so the next press
            // starts a new session.
            if (gpsTimer != null) {
                gpsTimer.cancel();
            }
            gpsTimer = null;
        }
    }

}
