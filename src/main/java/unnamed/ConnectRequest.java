package unnamed;

/**
 * A signal-strength read of the connected band (SearchBongFragment's find loop): request answers
 * whether the band is connected and, when it is, reads the link's RSSI, which the band's answer
 * hands to onRssi.
 */
public interface ConnectRequest {
    void onRssi(int rssi);

    /** True while the band is connected; false tells the caller to scan again. */
    static boolean request(DeviceManager manager, ConnectRequest request) {
        boolean connected = manager.isConnected();
        if (connected && request != null) {
            manager.readRssi(request);
        }
        return connected;
    }
}
