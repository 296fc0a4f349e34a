package unnamed;

/**
 * Hears how a connection attempt ends: connected, or failed with an error code.
 */
public interface SelectionListener {

    void onConnected();

    boolean onConnectFailed(int code);
}
