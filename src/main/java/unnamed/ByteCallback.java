package unnamed;

/** The data frame that answers a hex query (DataRequest), then completion, or the failure. */
public interface ByteCallback {
    void onData(byte[] data);

    void onComplete();

    void onError(Exception e);
}
