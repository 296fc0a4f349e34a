/*
 * Requests pass from send through a main-thread post into the queue, and next() promotes one to
 * current only while the hub is connected. write sends the frame at current.next and arms the
 * reply timer. onFrame moves through a multi-frame command one frame per incoming frame, then
 * hands the replies to the request until it reports completion. finish clears current and calls
 * next, which chains the queue, and connection calls delegate to the hub.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The device manager of the hex-protocol bands (2S, 2P, 2PH, 3HR, 4, V, VR) and of the scale:
 * one BluetoothHub, and a queue of HexRequests sent one at a time on the main thread. A request
 * ends with its reply, or fails when the band is not connected, the link breaks, or no reply
 * comes within REPLY_TIMEOUT. Between the body test's switch-on and switch-off the band streams
 * frames of 0x21 0x12, its heart rate and 6-byte samples; these go out as the local broadcast
 * "cn.dalrerel.bong.body_test" (body_test_heart, body_test_data), which BodyTestReceiver gathers.
 */
public class SessionController implements BongDeviceManager, BluetoothHub.Receiver {
    /**
     * In milliseconds, as postDelayed expects, and the timer is restarted with each frame written
     * or partial reply received.
     */
    static final long REPLY_TIMEOUT = 5000;

    final BluetoothHub hub;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<HexRequest> queue = new ArrayDeque<>();
    /**
     * Holds the single request that is waiting for a reply, and is null when idle.
     */
    private HexRequest current;
    /**
     * Allows one resend per request, and next() resets it for each new request.
     */
    private boolean retried;
    private SelectionListener selectionListener;
    private final Context context;
    /**
     * Set or cleared when the switch command is taken from the queue, not when the band replies.
     */
    private boolean streaming;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            HexRequest request = current;
            // A MultiResponseRequest with retryEnabled gets one more attempt from its first frame.
            // A second timeout, or any other request's first, fails with TIMEOUT.
            if (request instanceof MultiResponseRequest && ((MultiResponseRequest) request).retryEnabled && !retried) {
                retried = true;
                request.next = 0;
                write(request);
            } else if (request != null) {
                finish(new DeviceException(DeviceException.TIMEOUT));
            }
        }
    };

    public SessionController(Context context) {
        this.context = context;
        hub = new BluetoothHub(context);
        hub.receiver = this;
    }

    @Override
    public void send(final TaggedItem item) {
        // Fails synchronously on the caller's thread, without queueing.
        if (!(item instanceof HexRequest)) {
            item.onError(new DeviceException("Unsupported request"));
            return;
        }
        // Posted so that the queue and current are touched only on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                queue.add((HexRequest) item);
                next();
            }
        });
    }

    @Override
    public void send(TaggedItem item, String tag) {
        item.setTag(tag);
        send(item);
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        // With no link, every queued request fails with NOT_CONNECTED and the queue ends up empty.
        if (!hub.isConnected()) {
            while (!queue.isEmpty()) {
                queue.poll().onError(new DeviceException(DeviceException.NOT_CONNECTED));
            }
            return;
        }
        current = queue.poll();
        retried = false;
        // Compares the full command bytes against the encoder's switch-on and switch-off frames.
        if (Arrays.equals(current.command, CommandEncoder.buildSwitchCommand(true))) {
            streaming = true;
        } else if (Arrays.equals(current.command, CommandEncoder.buildSwitchCommand(false))) {
            streaming = false;
        }
        write(current);
    }

    private void write(HexRequest request) {
        // Removed first so that at most one timeout is pending.
        handler.removeCallbacks(timeout);
        // A failed write ends the request with NOT_CONNECTED, and finish then calls next, which
        // fails the rest of the queue if the link is down.
        if (hub.write(request.frames[request.next])) {
            handler.postDelayed(timeout, REPLY_TIMEOUT);
        } else {
            finish(new DeviceException(DeviceException.NOT_CONNECTED));
        }
    }

    /** Ends the current request (with the error, if any) and sends the next one. */
    private void finish(Exception error) {
        handler.removeCallbacks(timeout);
        HexRequest request = current;
        current = null;
        // A null error means current.onFrame already reported completion, so no callback is made
        // here.
        if (request != null && error != null) {
            request.onError(error);
        }
        next();
    }

    @Override
    public void onFrame(final byte[] frame) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // For the frame 21 12 48 followed by six bytes, heart is 0x48 & 0xFF = 72 and data
                // is the six bytes. The mask keeps values above 127 positive.
                if (streaming && frame.length > 3 && frame[0] == 0x21 && frame[1] == 0x12) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.dalrerel.bong.body_test")
                            .putExtra("body_test_heart", frame[2] & 0xFF).putExtra("body_test_data", Arrays.copyOfRange(frame, 3, frame.length)));
                    return;
                }
                // Frames that arrive while no request is waiting are dropped.
                if (current == null) {
                    return;
                }
                // Each incoming frame before the last sent frame triggers the next one. For 3
                // frames, next goes 0→1→2, and only later frames reach onFrame.
                if (current.next < current.frames.length - 1) {
                    current.next++;
                    write(current);
                } else if (current.onFrame(frame)) {
                    finish(null);
                } else {
                    // false means more replies are expected, so the timer restarts.
                    handler.removeCallbacks(timeout);
                    handler.postDelayed(timeout, REPLY_TIMEOUT);
                }
            }
        });
    }

    @Override
    public void onLinkLost() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    finish(new DeviceException(DeviceException.NOT_CONNECTED));
                }
            }
        });
    }

    @Override
    public void cancel(final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only queued requests are removed, with no callback; the one in flight continues.
                for (Iterator<HexRequest> it = queue.iterator(); it.hasNext(); ) {
                    if (it.next().matchesTag(tag)) {
                        it.remove();
                    }
                }
            }
        });
    }

    @Override
    public void connect(String address, SelectionListener listener) {
        // An explicit listener takes precedence over the one stored by setSelectionListener.
        hub.connect(address, listener != null ? listener : selectionListener);
    }

    @Override
    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /** Connects again to the band last connected. */
    @Override
    public void startScan(SelectionListener listener) {
        connect(hub.getAddress(), listener);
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

    @Override
    public void release() {
        cancelAll();
        hub.close();
    }

    @Override
    public boolean isBusy() {
        // Busy while a request is in flight or any request is waiting in the queue.
        return current != null || !queue.isEmpty();
    }

    @Override
    public boolean isSupported(Packet packet) {
        return false;
    }
}
