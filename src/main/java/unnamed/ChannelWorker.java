/*
 * Sends requests for one channel, one at a time, on a daemon thread. run takes requests off the
 * shared queue, and process sends each request's packets through the hub, then waits on this
 * worker's own reply queue. Packets and link loss arrive from other threads through onPacket and
 * onLinkLost, which only enqueue, so the request is handled on the worker thread alone. A request
 * ends in onError or deliverResults unless it is skipped because its callback was cleared, or the
 * thread is interrupted while it waits.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A Worker on its own thread: takes the next BaseRequest from the shared queue, sends its
 * packets under this channel id and feeds the replies of the request's response type to it
 * until the last one, or fails it when the link is down or no reply comes in time.
 */
public class ChannelWorker extends Worker implements Runnable {
    /**
     * Milliseconds each poll waits. The wait restarts after every reply, ignored ones included, so
     * a request times out only after 10 s with no packet at all.
     */
    static final long REPLY_TIMEOUT = 10000;
    /**
     * Sentinel queued by onLinkLost. process compares it by identity, so a real packet is never
     * mistaken for it.
     */
    private static final Packet LINK_LOST = new Packet(-1, -1, true);

    private final BluetoothHub hub;
    private final BlockingQueue<BaseRequest> queue;
    private final BlockingQueue<Packet> replies = new LinkedBlockingQueue<>();
    /**
     * volatile so that the false written by stop is seen by the worker thread's loop check.
     */
    private volatile boolean running;
    private Thread thread;

    public ChannelWorker(BluetoothHub hub, int channel, BlockingQueue<BaseRequest> queue) {
        super(channel);
        this.hub = hub;
        this.queue = queue;
    }

    @Override
    public synchronized void start() {
        running = true;
        thread = new Thread(this, "ChannelWorker-" + channel);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        // Clearing the flag alone would leave the thread blocked in take or poll. The interrupt
        // wakes it so that run returns.
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void onPacket(Packet packet) {
        replies.offer(packet);
    }

    @Override
    public void onLinkLost() {
        replies.offer(LINK_LOST);
    }

    @Override
    public void run() {
        while (running) {
            try {
                // An interrupt here, or in the poll inside process, ends the thread; a request in
                // hand at that moment gets no callback.
                process(queue.take());
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void process(BaseRequest request) throws InterruptedException {
        if (request.isCallbackCleared()) {
            return;
        }
        // Drops packets left over from an earlier request so they are not taken as replies to this
        // one.
        replies.clear();
        if (!hub.isConnected()) {
            request.onError(new DeviceException(DeviceException.NOT_CONNECTED));
            return;
        }
        if (!request.buildPackets(channel)) {
            request.onError(new DeviceException("Invalid request"));
            return;
        }
        int count = request.getPackets().size();
        for (Object packet : request.getPackets()) {
            if (!hub.send((Packet) packet)) {
                request.onError(new DeviceException(DeviceException.NOT_CONNECTED));
                return;
            }
            // With three packets, deliverProgress runs three times; a single-packet request
            // reports no progress.
            if (count > 1) {
                request.deliverProgress();
            }
        }
        while (true) {
            Packet reply = replies.poll(REPLY_TIMEOUT, TimeUnit.MILLISECONDS);
            if (reply == null || reply == LINK_LOST) {
                request.onError(new DeviceException(reply == null ? DeviceException.TIMEOUT : DeviceException.NOT_CONNECTED));
                return;
            }
            // Packets of any other type are skipped and the wait goes on.
            if (reply.getType() != request.getResponseType()) {
                continue;
            }
            try {
                request.onPacket(reply);
            } catch (InvalidProtocolBufferException e) {
                request.onError(e);
                return;
            }
            // A multi-part answer is fed to onPacket piece by piece, and results are delivered
            // once, after the packet flagged last.
            if (reply.isLast()) {
                request.deliverResults();
                return;
            }
        }
    }
}
