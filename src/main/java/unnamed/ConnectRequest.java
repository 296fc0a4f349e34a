package unnamed;

/**
 * A signal-strength read of the connected band (SearchBongFragment's find loop). The device
 * managers here read no RSSI from the link, so request only answers whether the band is connected.
 */
public interface ConnectRequest {
    void onRssi(int rssi);

    /** True while the band is connected; false tells the caller to scan again. */
    static boolean request(BongService2 manager, ConnectRequest request) {
        return manager.isConnected();
    }
}
