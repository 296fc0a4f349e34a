package unnamed;

/** The band's reply frame to a hex command (AlarmRequest), then completion, or the failure. */
public interface ResponseCallback {
    void onReceive(byte[] response);

    void onError(Exception e);

    void onComplete();
}
