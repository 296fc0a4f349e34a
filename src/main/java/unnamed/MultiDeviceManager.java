/*
 * Turns the device-manager calls into work for one hub and one request queue. send puts
 * BaseRequests on the shared queue without blocking, cancel pulls tagged ones back out, and
 * release stops the given workers before closing the hub. Connection, address, device-type and
 * signal-strength calls go straight to the hub.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;

/**
 * The device manager of the protobuf bands (X2, NX2): one BluetoothHub and the queue that its
 * ChannelWorkers take BaseRequests from.
 */
public class MultiDeviceManager implements BongDeviceManager {
    private final BluetoothHub hub;
    private final BlockingQueue<BaseRequest> queue;
    private final Worker[] workers;

    public MultiDeviceManager(BluetoothHub hub, BlockingQueue<BaseRequest> queue, Worker[] workers) {
        this.hub = hub;
        this.queue = queue;
        this.workers = workers;
    }

    @Override
    public void send(TaggedItem item) {
        // Anything that is not a BaseRequest is refused at once through its own error callback. A
        // full queue, where offer returns false, ends the same way instead of blocking the caller.
        if (!(item instanceof BaseRequest)) {
            item.onError(new DeviceException("Unsupported request"));
        } else if (!queue.offer((BaseRequest) item)) {
            item.onError(new DeviceException("Request queue is full"));
        }
    }

    @Override
    public void send(TaggedItem item, String tag) {
        // The tag is set before queuing so that cancel(tag) can find the request.
        item.setTag(tag);
        send(item);
    }

    @Override
    public void cancel(String tag) {
        // Only requests still waiting in the queue are removed; one that a worker has already
        // taken out is not touched. Each match has its callback cleared before it leaves the
        // queue.
        for (Iterator<BaseRequest> it = queue.iterator(); it.hasNext(); ) {
            BaseRequest request = it.next();
            if (request.matchesTag(tag)) {
                request.clearCallback();
                it.remove();
            }
        }
    }

    @Override
    public void connect(String address, SelectionListener listener) {
        hub.connect(address, listener);
    }

    @Override
    public void startScan(SelectionListener listener) {
        hub.connect(hub.getAddress(), listener);
    }

    @Override
    public void scan() {
        startScan(null);
    }

    @Override
    public String getAddress() {
        return hub.getAddress();
    }

    @Override
    public boolean isConnected() {
        return hub.isConnected();
    }

    @Override
    public String getDeviceType() {
        return hub.getDeviceName();
    }

    @Override
    public void readRssi(ConnectRequest request) {
        hub.readRssi(request);
    }

    @Override
    public void disconnect(String address) {
        hub.disconnect();
    }

    @Override
    public void close() {
        hub.close();
    }

    /** Stops the workers and closes the link; DeviceManagerModule builds a new manager after. */
    @Override
    public void release() {
        cancelAll();
        for (Worker worker : workers) {
            worker.stop();
        }
        hub.close();
    }

    @Override
    public boolean isBusy() {
        // A request already taken from the queue does not count, so this can be false while one is
        // still in progress.
        return !queue.isEmpty();
    }

    @Override
    public boolean isSupported(Packet packet) {
        return packet != null && packet.isValid();
    }
}
