package unnamed;

/** A hex setting write: done when the band acknowledges it. */
public class AlarmSyncRequest extends HexRequest {
    private final BleCallback callback;
    /** Callers clear it for a write that must reach onError at once; the queue here sends each
     * hex write once, so it changes nothing yet. */
    public boolean needRetry = true;

    public AlarmSyncRequest(byte[] command, BleCallback callback) {
        super(command);
        this.callback = callback;
    }

    public AlarmSyncRequest(byte[][] frames, BleCallback callback) {
        super(frames);
        this.callback = callback;
    }

    @Override
    protected boolean onFrame(byte[] frame) {
        if (callback != null) {
            callback.onSuccess();
        }
        return true;
    }

    @Override
    public void onError(Exception e) {
        if (callback != null) {
            callback.onError(e);
        }
    }
}
