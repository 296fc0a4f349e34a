/*
 * A debug screen whose buttons each send one request to a connected BLE device through the app's
 * shared manager, or work on the local block table. Most requests take an anonymous DataCallback
 * that is called once per received package, once with the full response list, once per sent
 * package, or on error. Firmware and font upload need a file chosen first: the picker result gives
 * filePath, then uploadFile sends a DataChunkRequest and, only if the device answers SUCCESS, a
 * FileChunkRequest. The flash read parses a hex address range, opens an output file and sends a
 * tagged IntervalRequest. It writes each package to the file only while the addresses stay
 * contiguous, and share can send the file once reading has ended.
 */
package cn.dalrerel.bong.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.DBBongBlockDao;
import cn.dalrerel.bong.model.User;

import com.google.android.gms.R;
import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.BatteryResponse;
import unnamed.BongDeviceManager;
import unnamed.BlockRecord;
import unnamed.BytesMessages;
import unnamed.DataCallback;
import unnamed.DataChunkRequest;
import unnamed.DeviceCommandProto;
import unnamed.DeviceInfoQuery;
import unnamed.DeviceSyncManager;
import unnamed.FileChunkRequest;
import unnamed.FirmwareProto;
import unnamed.HawkUtil;
import unnamed.HexUtil;
import unnamed.IntRequest;
import unnamed.IntervalRequest;
import unnamed.MacRequest;
import unnamed.RebootRequest;
import unnamed.RecordStringUtil;
import unnamed.ResponseProto;
import unnamed.SensorSample;
import unnamed.SettingRequest;
import unnamed.SleepMessages;
import unnamed.StreamWriter;
import unnamed.SyncRangeRequest;
import unnamed.UserManager;
import unnamed.UserProfileRequest;

public class X2TestFragment extends BaseFragment implements View.OnClickListener {
    public static final String LOG_TAG = X2TestFragment.class.getSimpleName();
    /**
     * Given to the flash read request by sendWithTag and used again by cancelByTag, so a sequence
     * error stops only requests with this tag; both calls must see the same value.
     */
    public static String sessionTag = "rt";
    /**
     * Set by onActivityResult from the chosen URI. It stays null until a file is picked, or when
     * getPath cannot resolve the URI, and then uploadFile logs and returns without sending.
     */
    String filePath;
    BongDeviceManager bongManager;
    @BindView(R.id.button)
    Button mButton;
    @BindView(2131690433)
    Button mButton2;

    @BindView(2131690434)
    Button mButton3;
    @BindView(2131690435)
    Button mButton4;
    @BindView(2131690436)
    Button mButton5;
    @BindView(2131690423)
    TextView mTextView;
    @BindView(2131690424)
    TextView mTextView2;
    @BindView(2131690425)
    TextView mTextView3;
    /**
     * Together with mEnd, holds the flash address range as hex digits without a prefix; readFlash
     * adds "0x" before decoding.
     */
    @BindView(com.rqg.common.R.id.start)
    EditText mStart;
    @BindView(com.rqg.common.R.id.end)
    EditText mEnd;
    @BindView(2131690437)
    Button mButton6;
    @BindView(2131690441)
    Button button10;
    /**
     * Shows receivedPackageCount during a flash read, updated through runOnUiThread from the
     * package callback.
     */
    @BindView(2131690443)
    TextView mReceivedPackage;
    /**
     * File written by the latest flash read. onError sets it back to null so share reports that no
     * data was received.
     */
    File dataFile;
    /**
     * Counts packages of the current flash read; it is reset to 0 before each request and
     * incremented in the package callback.
     */
    int receivedPackageCount;
    /**录制数据的流**/
    StreamWriter sensorWriter;
    /**
     * Address the next flash package must start at, where 0 means no package has arrived yet. For
     * example, a first package at 0x1000 with 256 bytes sets it to 0x1100, and the next package
     * must then have address 0x1100.
     */
    int expectedSequence;
    /**
     * True from the start of a flash read until onReceive or onError runs; while it is true, share
     * refuses to send the file.
     */
    boolean reading = false;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


    /**
     * Turns a URI into a file system path. A content URI is resolved by querying its DATA column
     * and a file URI by its path part. It returns null for any other scheme, a null cursor, an
     * empty result, or any exception from the query.
     */
    public static String getPath(Context context, Uri uri) {

        if ("content".equalsIgnoreCase(uri.getScheme())) {

            // Only the DATA column is requested, so the cursor holds a single column.
            String[] projection = { MediaStore.Images.Media.DATA };

            Cursor cursor = null;

            try {

                cursor = context.getContentResolver()

                        .query(uri, projection, null, null, null);

                if (cursor == null) {

                    return null;

                }

                // Throws IllegalArgumentException if the provider has no such column; the catch
                // below turns that into null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                // moveToFirst is false on an empty cursor, which falls through to the final return
                // null.
                if (cursor.moveToFirst()) {

                    return cursor.getString(column_index);

                }

            } catch (Exception e) {

                return null;

            } finally {

                // The finally block also runs after the returns inside try, so the cursor is
                // closed on every path.
                if (cursor != null)

                    cursor.close();

            }

        }

        else if ("file".equalsIgnoreCase(uri.getScheme())) {

            return uri.getPath();

        }

        return null;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2130968810, container, false);
        // Binding must come before the setOnClickListener calls, because the @BindView fields are
        // null until bound; it also wires the @OnClick methods.
        ButterKnife.bind(this, root);
        mButton.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton5.setOnClickListener(this);
        mButton6.setOnClickListener(this);
        // This button's click case starts a firmware upload through uploadFile.
        mButton3.setText("Test Hot");

        button10.setOnClickListener(this);
        bongManager = BongApp.getComponent().getBleManager();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each case matches the id of one button registered in onCreateView. The reboot case has
        // no break and falls into the profile case, so that button sends two requests.
        switch (v.getId()) {
            case R.id.button:
                BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
                // Asks the system Bluetooth service for the devices currently connected over the
                // GATT profile.
                List<BluetoothDevice> bluetoothDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                for (BluetoothDevice device : bluetoothDevices) {
                    new StringBuilder().append("device: ").append(device.toString());
                }
                break;
            case 2131690433:
                // Per-package callbacks get a BytesMessage; onReceive gets the whole list, and
                // only its first element is turned into a hex string.
                bongManager.send(new MacRequest(new DataCallback() {
                    @Override
                    public void onReceivePerPackage(Object o) {
                        BytesMessages.BytesMessage perRsp = (BytesMessages.BytesMessage) o;
                        new StringBuilder().append("onReceivePerPackage mac:").append(perRsp.value);
                    }

                    @Override
                    public void onReceive(List rsp) {
                        new StringBuilder().append("onReceive mac:").append(HexUtil.toHexString(((BytesMessages.BytesMessage) rsp.get(0)).value.toByteArray()));

                    }

                    @Override
                    public void onSendPerPackage(int index, int total) {
                        new StringBuilder().append("onSendPerPackage() called with: " + "index = [").append(index).append("], total = [").append(total).append("]");

                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(LOG_TAG, "onError", e);
                    }
                }));

                break;
            case 2131690434:
                // Per-package callbacks get a BlockGroup. The block start times are in seconds and
                // are multiplied by 1000 to build a Date.
                bongManager.send(new SyncRangeRequest(new DataCallback() {
                    @Override
                    public void onReceivePerPackage(Object o) {
                        SensorSample.BlockGroup perRsp = (SensorSample.BlockGroup) o;
                        new StringBuilder().append("onReceivePerPackage bc:").append(perRsp.getBlockCount());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        for (SensorSample.Block2 block : perRsp.blocks) {
                            new StringBuilder().append("block ").append(format.format(new Date(block.startTime * 1000L))).append(" ~ ").append(format.format(new Date(block.endTime)));
                        }
                    }

                    @Override
                    public void onReceive(List rsp) {
                        new StringBuilder().append("onReceive sport data size:").append(rsp.size());

                    }

                    @Override
                    public void onSendPerPackage(int index, int total) {

                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(LOG_TAG, "onError ", e);
                    }
                }, 0, System.currentTimeMillis() / 1000l));
                break;
            case 2131690435:
                // Uploads whatever filePath holds, so the file must first be chosen with the
                // picker button.
                uploadFile(FirmwareProto.FileType.FIRMWARE);
                break;
            case 2131690436: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2131690437:
                bongManager.send(new RebootRequest(new DataCallback() {
                    @Override
                    public void onReceivePerPackage(Object o) {
                        DeviceCommandProto.CommandResponse perRsp = (DeviceCommandProto.CommandResponse) o;
                        new StringBuilder().append("onReceivePerPackage() called with: " + "perRsp = [").append(perRsp).append("]");

                    }

                    @Override
                    public void onReceive(List rsp) {
                        new StringBuilder().append("onReceive() called with: " + "rsp = [").append(rsp).append("]");
                    }

                    @Override
                    public void onSendPerPackage(int index, int total) {
                        new StringBuilder().append("onSendPerPackage() called with: " + "index = [").append(index).append("], total = [").append(total).append("]");
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(LOG_TAG, "onError ", e);
                    }
                }));
                // no break: continues with the user profile request
            case 2131690441:
                DeviceSyncManager deviceSyncManager = new DeviceSyncManager();
                UserManager userManager = BongApp.getComponent().getUserManager();
                // The stored user's wear position is set to 0 and saved before it is sent, so the
                // saved user and the sent profile carry the same value.
                User x = userManager.getUser();
                x.setWearPosition(0);
                userManager.saveUser(x);
                // The profile request uses a callback that does nothing, so its response and any
                // error are ignored.
                bongManager.send(new UserProfileRequest(new DataCallback() {
                    @Override
                    public void onReceivePerPackage(Object o) {

                    }

                    @Override
                    public void onReceive(List rsp) {

                    }

                    @Override
                    public void onSendPerPackage(int index, int total) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }, x));

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only request code 0 with RESULT_OK is handled. If getPath returns null, filePath
                // becomes null and the text view is cleared.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    new StringBuilder().append("File Uri: ").append(uri.toString());
                    filePath = getPath(getContext(), uri);
                    mTextView3.setText(filePath);
                }
                break;
        }
        // The call to super runs for every request code, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(2131690438)
    public void getVersion(View view) {
        // Per-package callbacks get a BatteryInfo with firmware, font and resource versions and
        // the battery level.
        BongApp.getComponent().getBleManager().send(new DeviceInfoQuery(new DataCallback() {
            @Override
            public void onReceivePerPackage(Object o) {
                BatteryResponse.BatteryInfo perRsp = (BatteryResponse.BatteryInfo) o;
                StringBuilder builder = new StringBuilder().append("onReceivePerPackage() called with: " + "perRsp = [").append(perRsp.getFirmwareVersion()).append("  battery:").append(perRsp.battery).append("]  fontVersion:").append(perRsp.getFontVersion()).append("]  fontVersion:");
                // the version fields hold either a String or a not yet decoded ByteString
                String fontVersion;
                // The version fields hold either a String or a ByteString that has not been
                // decoded yet. After decoding, the String is stored back only if the bytes are
                // valid UTF-8, so invalid bytes stay a ByteString and are decoded again on each
                // read.
                if (perRsp.fontVersion instanceof String) {
                    fontVersion = (String) perRsp.fontVersion;
                } else {
                    ByteString bytes = (ByteString) perRsp.fontVersion;
                    fontVersion = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        perRsp.fontVersion = fontVersion;
                    }
                }
                builder.append(fontVersion).append("]  fontVersion:");
                String resourceVersion;
                if (perRsp.resourceVersion instanceof String) {
                    resourceVersion = (String) perRsp.resourceVersion;
                } else {
                    ByteString bytes = (ByteString) perRsp.resourceVersion;
                    resourceVersion = bytes.toStringUtf8();
                    if (bytes.isValidUtf8()) {
                        perRsp.resourceVersion = resourceVersion;
                    }
                }
                builder.append(resourceVersion).append("]");
            }

            @Override
            public void onReceive(List rsp) {
                new StringBuilder().append("onReceive() called with: " + "rsp = [").append(rsp).append("]");
            }

            @Override
            public void onSendPerPackage(int index, int total) {
                new StringBuilder().append("onSendPerPackage() called with: " + "index = [").append(index).append("], total = [").append(total).append("]");
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "onError ", e);
            }
        }));
    }

    @OnClick(2131690439)
    public void screenOn(View view) {
        // Sends the screen_on command; each response package is a CommandResponse.
        BongApp.getComponent().getBleManager().send(new SettingRequest(DeviceCommandProto.Command.screen_on, new DataCallback() {
            @Override
            public void onReceivePerPackage(Object o) {
                DeviceCommandProto.CommandResponse perRsp = (DeviceCommandProto.CommandResponse) o;
                new StringBuilder().append("onReceivePerPackage() called with: " + "perRsp = [").append(perRsp).append("]");
            }

            @Override
            public void onReceive(List rsp) {
                new StringBuilder().append("onReceive() called with: " + "rsp = [").append(rsp).append("]");
            }

            @Override
            public void onSendPerPackage(int index, int total) {
                new StringBuilder().append("onSendPerPackage() called with: " + "index = [").append(index).append("], total = [").append(total).append("]");
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "onError ", e);
            }
        }));
    }

    @OnClick(2131690440)
    public void uploadFont(View view) {
        // Runs the same upload path as the firmware button, but with the FONT file type.
        uploadFile(FirmwareProto.FileType.FONT);
    }

    /**
     * Two-stage upload. The whole file is first sent in a DataChunkRequest, and only when the
     * first status in its response is SUCCESS is a FileChunkRequest sent with the same type and
     * bytes and the size the device reported. type and fileBytes are final so that the nested
     * callbacks can capture them.
     */
    private void uploadFile(final FirmwareProto.FileType type) {
        try {
            if (filePath == null) {
                Log.e(LOG_TAG, "no file selected");
                return;
            }
            File file = new File(filePath);
            InputStream in = new FileInputStream(file);
            // The array is sized from available() and then filled by a single read call.
            int size = in.available();
            final byte[] fileBytes = new byte[size];
            // read returns -1 only at end of stream. That case is logged, but the request is still
            // sent.
            if (in.read(fileBytes) < 0) {
                Log.e(LOG_TAG, "read file error");
            }
            in.close();
            bongManager.send(new DataChunkRequest(type, fileBytes, new DataCallback() {
                @Override
                public void onReceivePerPackage(Object o) {
                    FirmwareProto.FileStatus perRsp = (FirmwareProto.FileStatus) o;
                    new StringBuilder().append("onReceivePerPackage() called with: " + "perRsp = [").append(perRsp).append("]");
                }

                @Override
                public void onReceive(List rsp) {
                    new StringBuilder().append("onReceive() called with: " + "rsp = [").append(rsp).append("]");

                    // Only the first element of the response list is examined, and its result
                    // decides whether the second stage starts.
                    FirmwareProto.FileStatus deviceResponse = (FirmwareProto.FileStatus) rsp.get(0);
                    if (deviceResponse.result == FirmwareProto.ResultCode.SUCCESS) {
                        bongManager.send(new FileChunkRequest(type, fileBytes, deviceResponse.size, new DataCallback() {
                            @Override
                            public void onReceivePerPackage(Object o) {
                                FirmwareProto.FileStatus perRsp = (FirmwareProto.FileStatus) o;
                                // A failed chunk status is only logged; this callback does not
                                // stop the transfer.
                                if (perRsp.result != FirmwareProto.ResultCode.SUCCESS) {
                                    Log.e(LOG_TAG, "onReceivePerPackage upload firmware error e:" + perRsp.result);
                                }
                            }

                            @Override
                            public void onReceive(List rsp) {
                                new StringBuilder().append("onReceive rsp").append(rsp.toString());
                            }

                            @Override
                            public void onSendPerPackage(final int index, final int total) {
                                new StringBuilder().append("onSendPerPackage index = ").append(index)
                                        .append(", total = ").append(total).append(", percent = ").append(String.format(Locale.getDefault(), "%4f%%", (float)index / total * 100));
                                // Callbacks may run off the UI thread, so post queues the text
                                // update on the view's thread. For example, index 25 of total 200
                                // gives (float)25/200*100 = 12.5, which "%4f%%" formats as
                                // "12.500000%".
                                mTextView3.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTextView3.setText(String.format(Locale.getDefault(), "%4f%%", (float)index / total * 100));
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                Log.e(LOG_TAG, "onError ", e);
                            }
                        }));
                    } else {
                        Log.e(LOG_TAG, "onReceive get file error");
                    }
                }

                @Override
                public void onSendPerPackage(int index, int total) {
                    new StringBuilder().append("onSendPerPackage() called with: " + "index = [").append(index).append("], total = [").append(total).append("]");
                }

                @Override
                public void onError(Exception e) {
                    Log.e(LOG_TAG, "onError ", e);
                }
            }));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(2131690430)
    public void mockSportData(View view) {
        Random random = new Random(System.currentTimeMillis());
        final List<BlockRecord> blockList = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Block times are in epoch seconds, matching the seconds used for sync ranges.
        long currentTime = TimeUnit.MILLISECONDS.toSeconds(c.getTimeInMillis());
        c.add(Calendar.DATE, -70);
        long startTime = TimeUnit.MILLISECONDS.toSeconds(c.getTimeInMillis());
        BlockRecord block = createMockBlock(startTime, random);
        // Each new block starts where the last one ended, because startTime grows by the last
        // block's length. The loop stops at the first block that ends at or after now, and that
        // block is not added. 70 days is 6,048,000 seconds, and with an average length near 10,800
        // seconds that gives about 560 blocks.
        while (block.endTime < currentTime) {
            blockList.add(block);
            startTime = startTime + (block.endTime - block.startTime);
            block = createMockBlock(startTime, random);
        }
        long start = System.currentTimeMillis();
        new StringBuilder().append("mockSportData start insert size:").append(blockList.size());
        BongApp.getComponent().getBongBlockDao().insertInTx(blockList);
        new StringBuilder().append("mockSportData insert finished eclipsed:").append(System.currentTimeMillis() - start);
    }

    private static BlockRecord createMockBlock(long startTime, Random random) {
        BlockRecord block = new BlockRecord();
        block.startTime=startTime;
        // Lengths run from 0 to 21,599 seconds, so a block can have zero length. isUploaded is
        // false, so onDbTestClick's query lists these records.
        block.endTime=block.startTime+random.nextInt(21600);
        block.presentType=random.nextInt(14);
        block.heartRate =random.nextInt(200);
        block.steps=random.nextInt(400);
        block.distance=random.nextFloat()*3000;
        block.calories = random.nextInt(600);
        block.energy= random.nextInt(500);
        block.isUploaded=false;
        return block;
    }

    @OnClick(2131690431)
    public void removeMockData(View view) {
        // Deletes every row in the block table, not only mock rows, and resets the stored last
        // sync time stamp to 0.
        BongApp.getComponent().getBongBlockDao().deleteAll();
        HawkUtil.put("hawk_last_sync_time_stamp", 0l);
    }

    @OnClick(2131690432)
    public void logDb(View view) {
        // Reads all blocks with the newest start time first and formats each one with
        // RecordStringUtil.
        List<BlockRecord> list = BongApp.getComponent().getBongBlockDao().queryBuilder().orderDesc(DBBongBlockDao.Properties.startTime).list();
        for (BlockRecord record : list) {
            RecordStringUtil.formatSummary(record);
        }
    }


    @OnClick(2131690442)
    public void showProgressDialog(View view) {
    }

    @OnClick(2131689831)
    public void cancel(View view) {
        new StringBuilder().append("cancel() called with: " + "view = [").append(view).append("]");
        // Cancels every pending request on the manager, not only the tagged flash read.
        BongApp.getComponent().getBleManager().cancelAll();
    }

    @OnClick(2131690444)
    public void readFlash(View view) {
        String startStr = mStart.getText().toString();
        String endStr = mEnd.getText().toString();
        int start;
        int end;
        try {
            // The "0x" prefix makes Integer.decode read the text as hex, so "1000" gives 4096 and
            // "ff" gives 255. Empty text becomes "0x", and text that already starts with 0x
            // becomes "0x0x…"; both throw NumberFormatException, which shows a toast and returns.
            // Values above 0x7fffffff also fail to parse.
            start = Integer.decode("0x" + startStr);
            end = Integer.decode("0x" + endStr);
        } catch (NumberFormatException e) {
            Log.e(LOG_TAG, "readFlash ", e);
            Toast.makeText(getContext(), "Invalid Number", Toast.LENGTH_SHORT).show();
            return;
        }
        new StringBuilder().append("readFlash start:" + Integer.toHexString(start) + " end:" + Integer.toHexString(end));

        // Tries external storage, then the data directory, then the download cache, then the app
        // cache, and uses the first one that is not null.
        File filePath = Environment.getExternalStorageDirectory();
        if (null == filePath) {
            filePath = Environment.getDataDirectory();
        }
        if (null == filePath) {
            filePath = Environment.getDownloadCacheDirectory();
        }
        if (null == filePath) {
            filePath = this.getContext().getCacheDir();
        }
        if (null == filePath) {
            Toast.makeText(getContext(), "无法创建文件", Toast.LENGTH_SHORT).show();
        }

        // Reset so that a failure below leaves it null, and the later check then reports failure
        // instead of reusing the previous read's writer.
        sensorWriter = null;
        if (filePath != null) {
            File dir = new File(filePath.getAbsolutePath() + "/Bong");
            try {

                // mkdir returns false when the directory already exists; the isDirectory check
                // then still accepts it.
                boolean flag = dir.mkdir();
                if (flag || (dir.isDirectory() && dir.exists())) {
                    // The name holds the hex start, the hex end and the epoch seconds, for example
                    // Flash_1000_2000_<seconds>.bin for 4096 to 8192.
                    dataFile = new File(dir.getAbsolutePath() + "/Flash_" + Integer.toHexString(start) + "_" + Integer.toHexString(end) + "_" + String.valueOf(System.currentTimeMillis() / 1000) + ".bin");
                } else {
                    dataFile = new File(dir.getAbsolutePath() + "/Flash_" + Integer.toHexString(start) + "_" + Integer.toHexString(end) + "_" + String.valueOf(System.currentTimeMillis() / 1000) + ".bin");
                }
                // Creates or truncates the file. If the directory cannot be written, this throws,
                // and the catch leaves sensorWriter null.
                FileOutputStream sensorStream = new FileOutputStream(dataFile);
                sensorWriter = new StreamWriter(sensorStream);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "文件无法写入", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "无法创建文件", Toast.LENGTH_SHORT).show();
        }

        if (sensorWriter == null) {
            Toast.makeText(getActivity(), "Init Sensor Buffer failure" , Toast.LENGTH_SHORT).show();
        } else {
            // The read state is reset before the request is sent, so counts from an earlier read
            // do not carry over.
            reading = true;
            expectedSequence = 0;
            receivedPackageCount = 0;
            IntervalRequest request = new IntervalRequest(start, end, new DataCallback() {
                @Override
                public void onReceivePerPackage(Object o) {
                    SleepMessages.SleepResponse perRsp = (SleepMessages.SleepResponse) o;
                    receivedPackageCount++;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mReceivedPackage.setText(String.valueOf(receivedPackageCount));
                        }
                    });

                    byte[] data = perRsp.data.toByteArray();
                    // The first package only sets the expected address. Each later package must
                    // start exactly where the previous one ended, so the file holds contiguous
                    // bytes from the first address.
                    if (expectedSequence == 0) {
                        expectedSequence = perRsp.address + data.length;
                    } else if (expectedSequence == perRsp.address) {
                        expectedSequence = expectedSequence + data.length;
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "Sequence Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                        Log.e(LOG_TAG, "onReceivePerPackage sequence error");
                        // On a gap or overlap, the writer is closed and requests tagged sessionTag
                        // are cancelled. The return comes before the write, so the mismatched
                        // package is never written.
                        closeSensorWriter();
                        BongApp.getComponent().getBleManager().cancelByTag(sessionTag);
                        return;
                    }
                    sensorWriter.write(data);
                }

                @Override
                public void onReceive(List rsp) {
                    // Normal end of the read: reading is cleared and the output stream is flushed
                    // and closed, leaving dataFile ready for share.
                    reading = false;
                    try {
                        sensorWriter.stream.flush();
                        sensorWriter.stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSendPerPackage(int index, int total) {

                }

                @Override
                public void onError(final Exception e) {
                    Log.e(LOG_TAG, "onError ", e);
                    // Clearing dataFile makes share report that no data was received instead of
                    // sending a partial file.
                    dataFile = null;
                    reading = false;
                    closeSensorWriter();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            // Sent with sessionTag so that the sequence check can cancel just this request.
            BongApp.getComponent().getBleManager().sendWithTag(request, sessionTag);
        }
    }

    /**
     * Flushes and closes the writer's stream if there is one; the sensorWriter field itself is
     * left set.
     */
    private void closeSensorWriter() {
        if (sensorWriter == null) {
            return;
        }
        try {
            sensorWriter.stream.flush();
            sensorWriter.stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(2131689666)
    public void share(View view) {
        File file = dataFile;
        // Refuses while a read is in progress, or when no file exists. Otherwise it shares
        // dataFile as a file URI through a chooser built by ShareCompat.
        if (reading) {
            Toast.makeText(getActivity(), "Reading flash , please wait", Toast.LENGTH_SHORT).show();
        } else if (file == null) {
            Toast.makeText(getActivity(), "Not receive any data", Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                    .setText("Share Bong Sensor Data")
                    .setType("*/*")
                    .setStream(Uri.fromFile(file))
                    .getIntent();
            startActivity(shareIntent);
        }
    }

    @OnClick(2131690428)
    public void onGetSharePic(View view) {
    }

    @OnClick(2131690426)
    public void onDbTestClick(View view) {
        // Lists blocks whose isUploaded is false; forCurrentThread gives a query instance for the
        // calling thread.
        List<BlockRecord> blockRecords = BongApp.getComponent().getBongBlockDao().queryBuilder().where(DBBongBlockDao.Properties.isUploaded.eq(false)).build().forCurrentThread().list();
        if (blockRecords.size() != 0) {
            for (BlockRecord needUploadRecord : blockRecords) {
                new StringBuilder().append("onDbTestClick isUploaded:").append(needUploadRecord.isUploaded).append(" ").append(needUploadRecord.toString());
            }
        }
    }

    /**
     * Index sent by changeDial; it cycles from 0 to 5.
     */
    int dialIndex = 0;


    @OnClick(2131690429)
    public void changeDial(View view) {
        // Sends the current index, then advances it for the next click.
        BongApp.getComponent().getBleManager().send(new IntRequest(dialIndex, new DataCallback() {
            @Override
            public void onReceivePerPackage(Object o) {
                ResponseProto.ResponseItem perRsp = (ResponseProto.ResponseItem) o;
                new StringBuilder().append("onReceivePerPackage() called with: " + "perRsp = [").append(perRsp).append("]");
            }

            @Override
            public void onReceive(List rsp) {
                new StringBuilder().append("onReceive() called with: " + "rsp = [").append(rsp).append("]");
            }

            @Override
            public void onSendPerPackage(int index, int total) {
                new StringBuilder().append("onSendPerPackage() called with: " + "index = [").append(index).append("], total = [").append(total).append("]");
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "onError ", e);
            }
        }));
        dialIndex++;
        // When the incremented value reaches 6 it wraps to 0. Otherwise dialIndex++ yields the
        // value before the increment, and that value is assigned back, so 2 becomes 3 on the line
        // above and stays 3 here; 5 becomes 6 and then 0.
        dialIndex = dialIndex == 6 ? 0 : dialIndex++;
    }
}
