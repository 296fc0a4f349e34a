/*
 * Hands the one frame that answers a hex command to an optional ResponseCallback, calling
 * onReceive and then onComplete, and passes errors to the same callback; a null callback drops
 * both.
 */
package unnamed;

/** A hex query answered by one frame. */
public class AlarmRequest extends HexRequest {
    private final ResponseCallback callback;

    public AlarmRequest(byte[] command, ResponseCallback callback) {
        super(command);
        this.callback = callback;
    }

    @Override
    protected boolean onFrame(byte[] frame) {
        if (callback != null) {
            callback.onReceive(frame);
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
