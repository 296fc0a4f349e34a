/*
 * Sends a hex command through HexRequest, passes each frame onFrame receives to the callback's
 * onData then onComplete, and errors to onError; a null callback drops both.
 */
package unnamed;

/** A hex query answered by one data frame. */
public class DataRequest extends HexRequest {
    private final ByteCallback callback;

    public DataRequest(byte[] command, ByteCallback callback) {
        super(command);
        this.callback = callback;
    }

    @Override
    protected boolean onFrame(byte[] frame) {
        if (callback != null) {
            callback.onData(frame);
            callback.onComplete();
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
