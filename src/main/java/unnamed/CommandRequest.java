/*
 * Sends a hex command and reports its acknowledgement to an optional callback.
 */
package unnamed;

/** A hex command whose acknowledgement is reported to a RequestCallback. */
public class CommandRequest extends HexRequest {
    private final RequestCallback callback;

    public CommandRequest(byte[] command, RequestCallback callback) {
        super(command);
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
