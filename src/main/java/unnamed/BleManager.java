package unnamed;

/**
 * The connection states that the device layer broadcasts locally as
 * {@link #ACTION_STATE} with the extras "state" (a ConnectState name) and "address".
 */
public final class BleManager {
    public static final String ACTION_STATE = "cn.dalrerel.bongBLE_STATE";

    public enum ConnectState {
        CONNECTED, CONNECTING, DISCONNECTING, CONNECTION_BREAK
    }

    private BleManager() {
    }
}
