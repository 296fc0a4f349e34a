/*
 * Stand-in for the wristband and the bong Fit scale (hosts that are not rebuilt), at the Bluetooth
 * level under Robolectric: it advertises under a model's name to the app's LE scans, accepts the
 * app's GATT connection (ShadowBluetoothDevice's connection interceptor, ShadowBluetoothGatt's
 * discoverable service), and answers each command the app writes from its own small state.
 *
 * Hex protocol (2S family, 3HR, 4, V, VR, scale): "2600000010" status -> 20 bytes, battery in
 * byte 10; "2500000004" data query -> 20 bytes, firmware version in bytes 6-7; "2600000052" measure
 * poll -> 4 bytes: done (1) and the heart rate it holds, once 5 s have passed since the measure
 * start "2600000050" (before that, or with no heart rate: 0, not done);
 * "2000000013<start><end>" -> its
 * activity records (history) whose time (bytes 0-3, seconds) lies in the range,
 * "2000000014<start><end>" likewise its heart readings (heartHistory),
 * "2000000016<start><end>" (summary) likewise the blocks it summed up itself (blocks), and
 * "42000001<start><end><user>" likewise the scale's weight records (weights); "43000001" the
 * scale's marking status -> 5 bytes, byte 4 = 1 once it keeps a user profile ("40000004..."), 0 as
 * from the factory; the body test's switch-on "2100000012" starts a stream, until the switch-off
 * "2100000020": every STREAM_MILLIS a frame of 0x21 0x12, the heart rate and the next two of its
 * 6-byte motion samples (motion, in turn); every reply of
 * several frames, and every other command, ends with the command echoed back, which also
 * acknowledges a setting write; the restart "01" gets no answer: the band drops the link as it
 * reboots.
 *
 * Protobuf protocol (X2, NX2): frames [id][type][last][len lo][len hi][payload]; once the last
 * frame of a message arrives the band answers under the same id, with the reply type that the
 * app's request of that type waits for: a query (7) gets its device info (15: version, battery,
 * font version), address (11), heart rate (39) or the plate it shows (34); a command (3) its
 * command back, done (4); a file (1) done (refused when the band refuses), nothing stored yet (2); a plate asked for by its UUID
 * (30) done, and shown, when the band keeps that plate, else "no such face" (31); a data or sleep
 * query (5, 23) its (empty) records (6, 24), a data query (35) its heart points and minute
 * records (history, without their step counts) in the range (36); any other message one response item (14), successful unless the band refuses settings.
 * The last payload of each type is kept (settings).
 *
 * A test sets the band's state (battery, version, fontVersion, rssi, heartRate, motion, history,
 * heartHistory, heart, blocks, weights, face, plates, refuses).
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

public class StandInBand {
    static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    public final BluetoothDevice device;
    public final boolean protobuf;
    public int battery = 80;
    public int version = 0x0102;
    /** The X2/NX2 font library's version. */
    public String fontVersion = "1.0";
    /** The link's signal strength (dBm), as the app reads it (readRemoteRssi). */
    public int rssi = -60;
    /** The heart rate the band measures now (0: none yet). */
    public int heartRate = 72;
    /** A measurement ("2600000050") takes this long before the poll reports it done. */
    private static final long MEASURE_MILLIS = 5000;
    private long measureStart;
    /** The 6-byte motion samples the band streams in its body test, in turn. */
    public final List<byte[]> motion = new ArrayList<>();
    private static final long STREAM_MILLIS = 200;
    private final Handler clock = new Handler(Looper.getMainLooper());
    private int nextSample;
    private final Runnable stream = new Runnable() {
        @Override
        public void run() {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x21);
            frame.write(0x12);
            frame.write(heartRate);
            for (int i = 0; i < 2 && !motion.isEmpty(); i++) {
                frame.write(motion.get(nextSample++ % motion.size()), 0, 6);
            }
            notifyApp(frame.toByteArray());
            clock.postDelayed(this, STREAM_MILLIS);
        }
    };
    /** Turns down every setting (a response item FAILED), as a busy band does. */
    public boolean refuses;
    /** UUIDs (hex) of the watch plates the band keeps, beside the one it shows. */
    public final java.util.Set<String> plates = new java.util.HashSet<>();
    /** The UUID of the watch plate the band shows (an NX2 ships with the first of the app's plates). */
    public byte[] face = unnamed.WatchPlate.values()[0].getUUIDBytes();
    /** Every command the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    /** The last payload the app sent for each protobuf type: the settings it was given. */
    public final Map<Integer, byte[]> settings = new HashMap<>();
    /** The scale's stored readings (20 bytes, time in seconds in bytes 0-3). */
    public final List<byte[]> weights = new ArrayList<>();
    /** The band's minute records of activity (20 bytes, time in seconds in bytes 0-3, the layout HistoryParser reads), as it measured them. */
    public final List<byte[]> history = new ArrayList<>();
    /** The hex band's heart readings through the day (20 bytes: time in seconds 0-3, rate 4), as it measured them. */
    public final List<byte[]> heartHistory = new ArrayList<>();
    /** The NX2's heart points (times in minutes), answered to a data query (35) whose range holds them. */
    public final List<unnamed.DataProto.HeartPoint> heart = new ArrayList<>();
    /** The blocks the band summed up itself, e.g. a sport marked on it (20 bytes: start 0-3, end 4-7 in seconds, type 8). */
    public final List<byte[]> blocks = new ArrayList<>();
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    /** A band of the hex or the protobuf protocol, by the name it advertises. */
    public StandInBand(String name, String address, boolean protobuf) {
        this.name = name;
        this.address = address;
        this.protobuf = protobuf;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::accept);
    }

    /** Answers the scans running now, with the name in the advertising data too. */
    public void advertise() {
        byte[] n = name.getBytes();
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, n.length);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            callback.onLeScan(device, -50, record);
        }
    }

    /** Someone on the scale: it sends the 20-byte record as a reading of its own. */
    public void weigh(byte[] record) {
        notifyApp(record);
    }

    /** Drops the link as a band walking out of range does. */
    public void walkAway() {
        clock.removeCallbacks(stream);
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    private void accept(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
                app.onReadRemoteRssi(g, rssi, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                if (WRITE.equals(c.getUuid())) {
                    receive(c.getValue().clone());
                }
            }
        });
        shadow.notifyConnection(address);
    }

    private void receive(byte[] bytes) {
        written.add(bytes);
        if (protobuf) {
            receivePacket(bytes);
            return;
        }
        String hex = hex(bytes);
        if (hex.startsWith("2600000010")) {
            byte[] status = new byte[20];
            status[0] = 0x26;
            status[10] = (byte) battery;
            notifyApp(status);
            return;
        }
        if (hex.startsWith("2500000004")) {
            byte[] info = new byte[20];
            info[0] = 0x25;
            info[6] = (byte) (version >> 8);
            info[7] = (byte) version;
            notifyApp(info);
            return;
        }
        if (hex.equals("01")) { // restart: the band reboots, dropping the link without an answer
            walkAway();
            return;
        }
        if (hex.equals("2100000012")) {
            nextSample = 0;
            clock.removeCallbacks(stream);
            clock.postDelayed(stream, STREAM_MILLIS);
        }
        if (hex.equals("2100000020")) {
            clock.removeCallbacks(stream);
        }
        if (hex.startsWith("2600000050")) {
            measureStart = SystemClock.uptimeMillis();
        }
        if (hex.startsWith("2600000052")) {
            boolean done = heartRate > 0 && SystemClock.uptimeMillis() - measureStart >= MEASURE_MILLIS;
            notifyApp(new byte[] {0x26, 0x52, (byte) (done ? 1 : 0), (byte) (done ? heartRate : 0)});
            return;
        }
        if (hex.equals("43000001")) {
            boolean marked = false;
            for (byte[] w : written) {
                marked |= hex(w).startsWith("40000004");
            }
            notifyApp(new byte[] {0x43, 0, 0, 1, (byte) (marked ? 1 : 0)});
            return;
        }
        if (hex.startsWith("42000001") && bytes.length >= 12) {
            sendRange(weights, bytes, 4);
        }
        if (hex.startsWith("2000000013") && bytes.length >= 13) {
            sendRange(history, bytes, 5);
        }
        if (hex.startsWith("2000000014") && bytes.length >= 13) {
            sendRange(heartHistory, bytes, 5);
        }
        if (hex.startsWith("2000000016") && bytes.length >= 13) {
            sendRange(blocks, bytes, 5);
        }
        notifyApp(bytes);
    }

    /** The records whose time (bytes 0-3, seconds) lies in the command's range at the offset. */
    private void sendRange(List<byte[]> records, byte[] command, int at) {
        long start = readInt(command, at);
        long end = readInt(command, at + 4);
        for (byte[] record : records) {
            long time = readInt(record, 0);
            if (time >= start && time <= end) {
                notifyApp(record);
            }
        }
    }

    private void receivePacket(byte[] frame) {
        if (frame.length < 5) {
            return;
        }
        int id = frame[0] & 0xFF;
        int type = frame[1] & 0xFF;
        message.write(frame, 5, frame.length - 5);
        if (frame[2] == 0) {
            return;
        }
        settings.put(type, message.toByteArray());
        message.reset();
        if (type == 7) {
            query(id, settings.get(7));
            return;
        }
        notifyApp(reply(id, type, settings.get(type)));
    }

    private void query(int id, byte[] request) {
        unnamed.CommandProto.CommandType what;
        try {
            what = unnamed.CommandProto.CommandRequest.parseFrom(request).getType();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return;
        }
        if (what == unnamed.CommandProto.CommandType.MAC) {
            notifyApp(packet(id, 11, true, unnamed.MacProto.MacInfo.newBuilder().setMac(address).build().toByteArray()));
        } else if (what == unnamed.CommandProto.CommandType.HEART_RATE) {
            notifyApp(packet(id, 39, true, unnamed.HeartRateProto.HeartRateResponse.newBuilder().setValue(heartRate).build().toByteArray()));
        } else if (what == unnamed.CommandProto.CommandType.NX2_WATCH_SKIN_CURRENT) {
            byte[] image = new byte[face.length + 4]; // FaceRequest { image { data = face } }
            image[0] = 0x0A;
            image[1] = (byte) (face.length + 2);
            image[2] = 0x0A;
            image[3] = (byte) face.length;
            System.arraycopy(face, 0, image, 4, face.length);
            notifyApp(packet(id, 34, true, image));
        } else {
            notifyApp(packet(id, 15, true, unnamed.DeviceInfoProto.BatteryInfo.newBuilder()
                    .setVersion((version >> 8) + "." + (version & 0xFF)).setBattery(battery).setFontVersion(fontVersion).build().toByteArray()));
        }
    }

    /** The answer of the type that a request of this type waits for, from what it carried and the band's state. */
    private byte[] reply(int id, int type, byte[] request) {
        switch (type) {
            case 3:
                return packet(id, 4, true, request); // its command back (field 1), result success by default
            case 1:
                return packet(id, 2, true, refuses ? new byte[] {0x10, 5} : new byte[0]); // file status SUCCESS (FILE_NOT_SUPPORT when it refuses), size 0
            case 30:
                String plate = plateId(request);
                plates.add(hex(face));
                if (plates.contains(plate)) {
                    face = unhex(plate);
                    return packet(id, 31, true, new byte[0]); // status success: it shows that plate now
                }
                return packet(id, 31, true, new byte[] {0x08, 1}); // status no_this_face
            case 35:
                return packet(id, 36, true, points(request));
            case 5:
            case 23:
                return packet(id, type + 1, true, new byte[0]);
            default:
                return packet(id, 14, true, refuses ? unnamed.ResponseProto.ResponseItem.newBuilder()
                        .setStatus(unnamed.ResponseProto.ResponseStatus.FAILED).build().toByteArray() : new byte[0]);
        }
    }

    /**
     * The heart points and minute records within the data query's range (seconds), as one bundle. The NX2 sends a minute
     * record as the bundle's "sleep" point (Nx2SyncHelper reads it into the raw record's columns: quiet, alert, move, walk,
     * run, swim as deep, light, awake, rem, wake count, duration; the flags; amplitude as score).
     */
    private byte[] points(byte[] request) {
        unnamed.DataProto.DataBundle.DataBundleBuilder bundle = unnamed.DataProto.DataBundle.newBuilder();
        try {
            unnamed.DataProto.RawDataRequestMsg range = unnamed.DataProto.RawDataRequestMsg.parseFrom(request);
            for (unnamed.DataProto.HeartPoint p : heart) {
                if (p.time * 60L >= range.start && p.time * 60L <= range.end) {
                    bundle.addHeart(p);
                }
            }
            for (byte[] r : history) { // its minute records, as the NX2 sends them (no step count: the app's algorithm counts them)
                long time = readInt(r, 0);
                if (time >= range.start && time <= range.end) {
                    bundle.addSleep(unnamed.DataProto.SleepPoint.newBuilder().setStart((int) (time / 60)).setDeepSleep(r[4] & 0xFF)
                            .setLightSleep(r[5] & 0xFF).setAwake(r[6] & 0xFF).setRem(r[7] & 0xFF).setWakeCount(r[8] & 0xFF)
                            .setDuration(r[9] & 0xFF).setFirstFlag(r[10] != 0).setLastFlag(r[11] != 0)
                            .setScore((r[14] & 0xFF) << 16 | (r[15] & 0xFF) << 8 | r[16] & 0xFF).build());
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // no range: no records
        }
        return bundle.build().toByteArray();
    }

    private static String plateId(byte[] request) {
        try {
            return hex(unnamed.FaceMessages.FaceRequest.parseFrom(request).image.data.toByteArray());
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return "";
        }
    }

    private static byte[] packet(int id, int type, boolean last, byte[] payload) {
        byte[] frame = new byte[5 + payload.length];
        frame[0] = (byte) id;
        frame[1] = (byte) type;
        frame[2] = (byte) (last ? 1 : 0);
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        return frame;
    }

    private void notifyApp(byte[] value) {
        notify.setValue(value);
        app.onCharacteristicChanged(gatt, notify);
    }

    private static long readInt(byte[] b, int at) {
        return (b[at] & 0xFFL) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | b[at + 3] & 0xFF;
    }

    private static byte[] unhex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
