package unnamed;

/**
 * A failure reported by the device layer. The message is the error code as text (SyncService
 * reads it back with NumberUtil.toInt): -1 not connected, -2 no reply in time, or a band's own
 * status code; or a plain reason.
 */
public class DeviceException extends Exception {
    public static final int NOT_CONNECTED = -1;
    public static final int TIMEOUT = -2;

    public DeviceException(String message) {
        super(message);
    }

    public DeviceException(int code) {
        super(String.valueOf(code));
    }
}
