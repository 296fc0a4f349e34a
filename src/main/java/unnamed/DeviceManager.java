package unnamed;

/**
 * The device manager as DeviceManagerModule hands it out: one connection to the bound band and
 * the queue that sends requests (TaggedItem) to it. BongDeviceManager is the same role with the
 * names the screens call; the module's implementations (MultiDeviceManager, SessionController)
 * implement that one.
 */
public interface DeviceManager {
    void release();

    void startScan(SelectionListener listener);

    void scan();

    String getAddress();

    boolean isConnected();

    /** Connects to the band at the address; the listener hears onConnected when it is
     * ready and onConnectFailed(code) when it failed. */
    void connect(String address, SelectionListener listener);

    void disconnect(String address);

    void close();

    boolean isSupported(Packet packet);

    void send(TaggedItem item);

    /** Sends the item under a tag, so that cancel(tag) drops it while it waits. */
    void send(TaggedItem item, String tag);

    /** The name the connected band advertises (a BongModel's text), or null when none is. */
    default String getDeviceType() {
        return null;
    }

    /** Reads the link's signal strength; the band's answer goes to request.onRssi. */
    default void readRssi(ConnectRequest request) {
    }
}
