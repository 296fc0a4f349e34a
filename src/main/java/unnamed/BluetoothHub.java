/*
 * Drives one Android GATT connection through connect, service discovery and notification setup,
 * then carries frames both ways. connect starts connectGatt, and onConnectionStateChange asks for
 * discovery. onServicesDiscovered finds the write and notify characteristics and writes the
 * notification descriptor, and onDescriptorWrite then marks the link ready and answers the waiting
 * SelectionListener. Outgoing frames go through write, which lets only one characteristic write be
 * in flight, using a one-permit semaphore that onCharacteristicWrite frees. Notified frames go to
 * group when it is set, else to receiver, and connect answers are posted to the main thread.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The GATT link to one band: connects, turns on the band's notifications, writes frames to its
 * command characteristic and hands each notified frame to the receiver (the WorkerGroup of the
 * protobuf path, or the SessionController of the hex path). Connection changes go out as the
 * local broadcast BleManager.ACTION_STATE.
 */
public class BluetoothHub extends BluetoothGattCallback {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor: writing
     * ENABLE_NOTIFICATION_VALUE to it on NOTIFY turns notifications on.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Gets each notified frame as raw bytes. onLinkLost is called only when a link that had
     * reached ready drops.
     */
    public interface Receiver {
        void onFrame(byte[] frame);

        void onLinkLost();
    }

    /** Set by DeviceManagerModule for the protobuf path; takes precedence over receiver. */
    public WorkerGroup group;
    Receiver receiver;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single permit, held from a write call until onCharacteristicWrite, so at most one GATT
     * write is outstanding. close and a link drop give back a held permit so that a writer waiting
     * in tryAcquire is not left stuck.
     */
    private final Semaphore writePermit = new Semaphore(1);
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writer;
    private String address;
    /**
     * Becomes true only once notifications are set up. It is written from GATT callbacks and read
     * by callers on other threads, hence volatile.
     */
    private volatile boolean ready;
    /**
     * The caller waiting on connect. takeListener clears it, so it is answered once, by success or
     * by failure.
     */
    private SelectionListener listener;
    /**
     * Only one RSSI read is tracked; calling readRssi again replaces a request that is still
     * waiting.
     */
    private ConnectRequest rssiRequest;

    public BluetoothHub(Context context) {
        this.context = context;
    }

    public final String getAddress() {
        return address;
    }

    public final boolean isConnected() {
        return ready;
    }

    /** The advertised name of the band connected now, or null. */
    public final String getDeviceName() {
        BluetoothGatt gatt = this.gatt;
        return ready && gatt != null ? gatt.getDevice().getName() : null;
    }

    /**
     * Fails at once when there is no adapter, Bluetooth is off, or the address is null or
     * malformed. It succeeds at once when the link is already ready to the same address. Otherwise
     * the previous listener is replaced, and the answer comes later from the GATT callbacks.
     */
    public synchronized void connect(String address, SelectionListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            fail(listener, DeviceException.NOT_CONNECTED);
            return;
        }
        if (ready && address.equals(this.address)) {
            succeed(listener);
            return;
        }
        // Closing first frees a held write permit and drops the old gatt, so the new address
        // starts with a fresh link.
        close();
        this.address = address;
        this.listener = listener;
        broadcast(BleManager.ConnectState.CONNECTING);
        // autoConnect is false, so this is a direct attempt; its outcome arrives in
        // onConnectionStateChange.
        gatt = adapter.getRemoteDevice(address).connectGatt(context, false, this);
    }

    /**
     * Only asks the stack to drop the link, and the gatt stays open until close. The
     * CONNECTION_BREAK broadcast and any listener failure come from onConnectionStateChange.
     */
    public synchronized void disconnect() {
        if (gatt != null) {
            broadcast(BleManager.ConnectState.DISCONNECTING);
            gatt.disconnect();
        }
    }

    public synchronized void close() {
        ready = false;
        if (writePermit.availablePermits() == 0) {
            writePermit.release();
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    /** Writes one frame and waits (off the main thread) until the band took the one before. */
    public boolean write(byte[] frame) {
        // The field is copied to a local, so a concurrent close that nulls it cannot change the
        // object used in the rest of this call.
        BluetoothGatt gatt = this.gatt;
        if (!ready || gatt == null) {
            return false;
        }
        try {
            // Waits up to 3 seconds for the previous write's callback. On a timeout it returns
            // false and nothing is sent.
            if (!writePermit.tryAcquire(3, TimeUnit.SECONDS)) {
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        writer.setValue(frame);
        // If the stack refuses to start the write, no callback will come, so the permit is given
        // back here.
        if (!gatt.writeCharacteristic(writer)) {
            writePermit.release();
            return false;
        }
        return true;
    }

    /** Reads the link's signal strength; the band's answer goes to the request. */
    public void readRssi(ConnectRequest request) {
        BluetoothGatt gatt = this.gatt;
        if (ready && gatt != null) {
            rssiRequest = request;
            gatt.readRemoteRssi();
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // The request is read and cleared together, so an answer reaches one request only. A read
        // that fails drops the request without calling it.
        ConnectRequest request = rssiRequest;
        rssiRequest = null;
        if (request != null && status == BluetoothGatt.GATT_SUCCESS) {
            request.onRssi(rssi);
        }
    }

    public boolean send(Packet packet) {
        return write(packet.toBytes());
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Discovery starts only on a successful connect. Any non-success status is treated as a
        // loss, even if newState says connected.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            // onLinkLost is told only if the link had reached ready. A failed attempt reaches the
            // waiting listener instead, with the GATT status as the code, or NOT_CONNECTED when
            // the status was success; for example, status 133 gives code 133.
            boolean wasReady = ready;
            ready = false;
            if (writePermit.availablePermits() == 0) {
                writePermit.release();
            }
            broadcast(BleManager.ConnectState.CONNECTION_BREAK);
            SelectionListener pending = takeListener();
            if (pending != null) {
                fail(pending, status == BluetoothGatt.GATT_SUCCESS ? DeviceException.NOT_CONNECTED : status);
            }
            Receiver r = receiver();
            if (wasReady && r != null) {
                r.onLinkLost();
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Needs both WRITE and NOTIFY under SERVICE. If either is missing, or discovery failed,
        // the link is dropped and the listener fails.
        BluetoothGattService service = gatt.getService(SERVICE);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY);
        writer = service == null ? null : service.getCharacteristic(WRITE);
        if (status != BluetoothGatt.GATT_SUCCESS || writer == null || notify == null) {
            // The listener is taken before disconnect, so the disconnect callback that follows
            // finds none and the failure is reported only once, with NOT_CONNECTED.
            SelectionListener pending = takeListener();
            gatt.disconnect();
            fail(pending, DeviceException.NOT_CONNECTED);
            return;
        }
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
        if (config != null) {
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Once the descriptor write has started, readiness waits for onDescriptorWrite. The
            // link becomes ready here only if the descriptor is missing or its write cannot start.
            if (gatt.writeDescriptor(config)) {
                return;
            }
        }
        ready = true;
        broadcast(BleManager.ConnectState.CONNECTED);
        succeed(takeListener());
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // The !ready check confines this to the first CLIENT_CONFIG write of a connection.
        if (CLIENT_CONFIG.equals(descriptor.getUuid()) && !ready) {
            ready = true;
            broadcast(BleManager.ConnectState.CONNECTED);
            succeed(takeListener());
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Frees the permit that write is waiting on, whatever the status of the write.
        writePermit.release();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Receiver r = receiver();
        // Only NOTIFY frames are passed on, as the characteristic's current value bytes.
        if (r != null && NOTIFY.equals(characteristic.getUuid())) {
            r.onFrame(characteristic.getValue());
        }
    }

    private Receiver receiver() {
        // group takes precedence over receiver when both are set.
        return group != null ? group : receiver;
    }

    /**
     * Synchronized with connect, so a callback cannot take a listener while connect is installing
     * a new one.
     */
    private synchronized SelectionListener takeListener() {
        SelectionListener l = listener;
        listener = null;
        return l;
    }

    /**
     * The extras are "state", the enum name, and "address", the last address passed to connect,
     * which close does not clear.
     */
    private void broadcast(BleManager.ConnectState state) {
        Intent intent = new Intent(BleManager.ACTION_STATE);
        intent.putExtra("state", state.name());
        intent.putExtra("address", address);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Posted to the main looper, so listeners run on the UI thread whatever thread the GATT
     * callback came from.
     */
    private void succeed(final SelectionListener l) {
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onConnected();
                }
            });
        }
    }

    private void fail(final SelectionListener l, final int code) {
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onConnectFailed(code);
                }
            });
        }
    }
}
