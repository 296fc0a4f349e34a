package unnamed;

/**
 * One channel of the protobuf link: it takes requests from the shared queue, sends their
 * packets under its channel id and hears the replies that carry that id.
 */
public abstract class Worker {
    protected final int channel;

    protected Worker(int channel) {
        this.channel = channel;
    }

    public final int getChannel() {
        return channel;
    }

    public abstract void start();

    public abstract void stop();

    /** A reply packet for this channel, on the thread that received it. */
    public abstract void onPacket(Packet packet);

    /** The link broke: the request in progress fails. */
    public abstract void onLinkLost();
}
